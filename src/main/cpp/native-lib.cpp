// The dictionary's native headword search over a .lxd index.
//
// A .lxd index is a run of records sorted by headword (ASCII letters compared without case):
//   <startScript><headword> <block offset><endScript>
// where a space inside the headword is written as \u0006. The block offset points into the
// dictionary's data file, at the block that holds the word's entry.
#include <jni.h>

#include <algorithm>
#include <cstdlib>
#include <cctype>
#include <fstream>
#include <sstream>
#include <string>
#include <vector>

namespace {

struct Record {
    std::string text;      // the whole record, without its bounding characters
    std::string headword;  // spaces still written as \u0006
    long offset;
};

std::string fold(const std::string &s) {
    std::string out(s);
    for (char &c : out) c = (char) std::tolower((unsigned char) c);
    return out;
}

std::string toIndexForm(std::string word) {
    std::replace(word.begin(), word.end(), ' ', '\x06');
    return fold(word);
}

std::vector<Record> readIndex(const std::string &path, char start, char end) {
    std::vector<Record> records;
    std::ifstream in(path.c_str(), std::ios::binary);
    if (!in) return records;
    std::stringstream buffer;
    buffer << in.rdbuf();
    const std::string data = buffer.str();
    size_t pos = 0;
    while ((pos = data.find(start, pos)) != std::string::npos) {
        size_t stop = data.find(end, pos + 1);
        if (stop == std::string::npos) break;
        Record record;
        record.text = data.substr(pos + 1, stop - pos - 1);
        size_t space = record.text.rfind(' ');
        record.headword = record.text.substr(0, space);
        record.offset = space == std::string::npos ? 0 : std::atol(record.text.c_str() + space + 1);
        records.push_back(record);
        pos = stop + 1;
    }
    return records;
}

std::string jstringToString(JNIEnv *env, jstring value) {
    const char *chars = env->GetStringUTFChars(value, nullptr);
    std::string out(chars);
    env->ReleaseStringUTFChars(value, chars);
    return out;
}

bool matches(const std::string &headword, const std::string &word, bool exactly) {
    std::string folded = fold(headword);
    return exactly ? folded == word : folded.compare(0, word.size(), word) == 0;
}

}  // namespace

// The records whose headword starts with word (is word, when isExactlyMatch), in index order,
// from the offset-th match on and at most limit of them, each "<headword> <block offset>",
// joined with "**". Empty when nothing matches or the index can't be read.
extern "C" JNIEXPORT jstring JNICALL
Java_com_norrolin_englishdistionary_activity_MainActivity_searchWords(
        JNIEnv *env, jobject, jstring word, jchar startScript, jchar endScript, jboolean isExactlyMatch,
        jstring dbPath, jint offset, jint limit) {
    std::vector<Record> records = readIndex(jstringToString(env, dbPath), (char) startScript, (char) endScript);
    std::string key = toIndexForm(jstringToString(env, word));
    std::string result;
    int skipped = 0, taken = 0;
    for (const Record &record : records) {
        if (taken >= limit) break;
        if (!matches(record.headword, key, isExactlyMatch)) continue;
        if (skipped++ < offset) continue;
        if (taken++ > 0) result += "**";
        result += record.text;
    }
    return env->NewStringUTF(result.c_str());
}

// The block offset of the record where word is, or where it would stand: the first headword not
// below it, else the last record. -1 when the index can't be read or is empty.
extern "C" JNIEXPORT jlong JNICALL
Java_com_norrolin_englishdistionary_activity_MainActivity_getWordListForKeyword(
        JNIEnv *env, jobject, jstring word, jchar startScript, jchar endScript, jboolean isExactlyMatch,
        jstring dbPath) {
    std::vector<Record> records = readIndex(jstringToString(env, dbPath), (char) startScript, (char) endScript);
    if (records.empty()) return -1;
    std::string key = toIndexForm(jstringToString(env, word));
    for (const Record &record : records) {
        if (fold(record.headword) >= key) return record.offset;
    }
    return records.back().offset;
}
