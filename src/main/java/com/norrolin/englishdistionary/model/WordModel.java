/*
 * Holds one dictionary entry and turns its raw stored content into display HTML, with the parsing
 * chosen by dictID. setContent reads dictID, so setDictID must come first; with the default 0 the
 * generic bracket branch runs. While rewriting content, setContent also pulls out the
 * pronunciation and fills listMeans with plain-text meanings, which getShortMean joins and caches.
 * getPronunciation falls back to Utils.getTitile(content), and getContent for dictID 14 appends
 * examples at read time.
 */
package com.norrolin.englishdistionary.model;

import android.text.TextUtils;

import com.norrolin.englishdistionary.data.ExampleEnArHelper;
import com.norrolin.englishdistionary.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class WordModel implements Serializable {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDictID() {
        return dictID;
    }

    public void setDictID(int dictID) {
        this.dictID = dictID;
    }

    /**
     * Selects the branch in setContent and the extras in getContent and getPronunciation; changing
     * it after setContent does not reparse the stored content.
     */
    int dictID;
    String word;
    String content;
    int oob;
    int oib;
    int length;
    String type;
    String pronunciation;
    /**
     * Null until setContent or setListMeans fills it, and getShortMean calls size() on it.
     */
    ArrayList<String> listMeans;
    int isBookMark;
    String phonetic;
    String shortMean;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getContent() {
        // Examples are fetched on every call and never stored; with none found, content is
        // returned unchanged.
        if (dictID == 14) {
            ArrayList<ExampleEnArModel> listEE =
                ExampleEnArHelper.getListExample(word);
            if (listEE.size() == 0) return content;
            String outputStr = "<p class='type'>Examples</p>";
            for (int i = 0; i < listEE.size(); i++) {
                // Each pair becomes two divs: the getEn text in an example div, then the getAr
                // text in an rtl aexample div indented by one em.
                outputStr +=
                    String.format(
                        "<div class='example'>%s</div><div class='rtl aexample' style='margin-left:1em'>%s</div>",
                        listEE.get(i).getEn(),
                        listEE.get(i).getAr());
            }
            outputStr = Utils.addHrefArabic(outputStr);
            return content + outputStr;
        }
        return this.content;
    }

    public void setContent(String content) {
        // Any exception below, including a null content failing on its first indexOf, is caught
        // and content is stored as "", while listMeans keeps whatever it held before.
        try {
            if (dictID == 4) {
                // Only the first <o>...</o> pair is cut out, e.g. "ab<o>x</o>cd" gives x 2, y 6,
                // pronunciation "x" and content "abcd".
                int x = content.indexOf("<o>");
                int y = content.indexOf("</o>", x);
                if (x >= 0 && y > 0) {
                    pronunciation = content.substring(x + 3, y);
                    content = content.substring(0, x) + content.substring(y + 4);
                }
                // Meanings are read after the pronunciation is removed but before the stylesheet
                // link is prefixed.
                listMeans = Utils.getListMeansVE(content, 4);
                content =
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"
                        + Utils.parseHtmlEEString(content);
            } else if (dictID == 9) {
                // Content not starting with <li> gets its first segment wrapped, e.g. "a<br>b"
                // becomes "<li>a</li>b"; this must run before every <br> is removed below.
                if (content.indexOf("<li>") != 0) {
                    content = "<li>" + content;
                    int x = content.indexOf("<br>");
                    if (x >= 0) {
                        content =
                            content.substring(0, x) + "</li>" + content.substring(x + 4);
                    } else {
                        content += "</li>";
                    }
                }
                // Each <i> closes the current list item and opens an aexample paragraph, which its
                // </i> closes.
                content = content.replaceAll(Pattern.quote("<i>"), "</li><p class='aexample'>");
                content = content.replaceAll(Pattern.quote("</i>"), "</p>");
                content = content.replaceAll(Pattern.quote("<br>"), "");
                content = Utils.addHrefArabic(content);
                content =
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"
                        + String.format("<span>%s</span>", content);
                // Unlike dictID 4, meanings here are read from the already wrapped HTML; the empty
                // pronunciation makes getPronunciation fall back to Utils.getTitile.
                listMeans = Utils.getListMeansVE(content, 9);
                pronunciation = "";
            } else {
                if (dictID == 14) {
                    // dictID 14 marks pronunciation with <[ and ]>, others with plain brackets;
                    // only the first pair is removed, e.g. "w [p] m" gives pronunciation "p" and
                    // content "w  m".
                    int x = content.indexOf("<[");
                    int y = content.indexOf("]>", x);
                    if (x >= 0 && y > 0) {
                        pronunciation = content.substring(x + 2, y);
                        content = content.substring(0, x) + content.substring(y + 2);
                    }
                } else {
                    int x = content.indexOf("[");
                    int y = content.indexOf("]", x);
                    if (x >= 0 && y > 0) {
                        pronunciation = content.substring(x + 1, y);
                        content = content.substring(0, x) + content.substring(y + 1);
                    }
                }
                // Reset for every remaining dictID; for IDs other than 14, 15, 16 and 17 it stays
                // empty.
                listMeans = new ArrayList<>();
                int x, y;
                if (dictID == 14) { // enar
                    x = content.indexOf("<div class='li rtl aexample'>");
                    y = content.indexOf("</div>", x);
                    while (x >= 0 && y > 0 && listMeans.size() < 3) {
                        String s =
                            content.substring("<div class='li rtl aexample'>".length() + x, y);
                        // Strips tags by deleting each run from "<" to the next ">", e.g.
                        // "<b>cat</b>s" becomes "cats"; a "<" with no later ">" ends the loop and
                        // is kept.
                        int a = s.indexOf("<");
                        int b = s.indexOf(">", a);
                        while (a >= 0 && b >= 0) {
                            s = s.substring(0, a) + s.substring(b + 1);
                            a = s.indexOf("<");
                            b = s.indexOf(">", a);
                        }
                        listMeans.add(s);
                        // Searching from y finds the marker after the div just read; once x is -1
                        // the x >= 0 test ends the loop.
                        x = content.indexOf("<div class='li rtl aexample'>", y);
                        y = content.indexOf("</div>", x);
                    }
                } else if (dictID == 15) { // ear
                    content =
                        content.replaceAll(
                            Pattern.quote("007000"),
                            "333333");
                    x = content.indexOf("<span style='font-weight:bold'>");
                    y = content.indexOf("<br/>", x);
                    // Only the first bold span falls back to the end of content; for later spans a
                    // missing <br/> leaves y at -1 and ends the loop.
                    if (y == -1) y = content.length();
                    while (x >= 0 && y > 0 && listMeans.size() < 3) {
                        String s =
                            content.substring("<span style='font-weight:bold'>".length() + x, y);
                        // Only this branch turns &nbsp; and &amp; into plain characters, before
                        // the tags are stripped.
                        s = s.replaceAll("&nbsp;", " ").replaceAll("&amp;", "&");
                        int a = s.indexOf("<");
                        int b = s.indexOf(">", a);
                        while (a >= 0 && b >= 0) {
                            s = s.substring(0, a) + s.substring(b + 1);
                            a = s.indexOf("<");
                            b = s.indexOf(">", a);
                        }
                        listMeans.add(s);
                        x = content.indexOf("<span style='font-weight:bold'>", y);
                        y = content.indexOf("<br/>", x);
                    }
                } else if (dictID == 16) { // arar
                    // Unlike the other branches this keeps up to four pieces, i from 0 to 3,
                    // including empty ones between adjacent <br> tags.
                    String[] arr = content.split("<br>");
                    for (int i = 0; i < arr.length; i++) {
                        String s = arr[i];
                        int a = s.indexOf("<");
                        int b = s.indexOf(">", a);
                        while (a >= 0 && b >= 0) {
                            s = s.substring(0, a) + s.substring(b + 1);
                            a = s.indexOf("<");
                            b = s.indexOf(">", a);
                        }
                        listMeans.add(s);
                        if (i == 3) break;
                    }
                } else if (dictID == 17) { // extra syn
                    content = content.replaceAll(Pattern.quote("007000"), "333333");
                    x = content.indexOf("<span style='font-weight:bold'>");
                    y = content.indexOf("<br/>", x);
                    if (y == -1) y = content.length();
                    while (x >= 0 && y > 0 && listMeans.size() < 3) {
                        String s =
                            content.substring("<span style='font-weight:bold'>".length() + x, y);
                        int a = s.indexOf("<");
                        int b = s.indexOf(">", a);
                        while (a >= 0 && b >= 0) {
                            s = s.substring(0, a) + s.substring(b + 1);
                            a = s.indexOf("<");
                            b = s.indexOf(">", a);
                        }
                        // Each meaning is prefixed with U+202A, the Unicode left-to-right
                        // embedding character.
                        listMeans.add("\u202A" + s);
                        // The marker starts at x and is longer than 20 characters, so searching
                        // from x + 20 skips it and finds the next one.
                        x = content.indexOf("<span style='font-weight:bold'>", x + 20);
                        y = content.indexOf("<br/>", x);
                    }
                }
                // Every branch gets the same stylesheet link, but the linking helper differs per
                // dictID and dictID 16 is also wrapped in a right-to-left body.
                if (dictID == 15) {
                    content =
                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"
                            + Utils.addHrefAE(content);
                } else if (dictID == 17) {
                    content =
                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"
                            + Utils.addHrefSyn(content);
                } else if (dictID == 16) {
                    content =
                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" /><body dir=\"rtl\">"
                            + Utils.addHrefArabic(content)
                            + "</body>";
                } else {
                    content =
                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"
                            + Utils.addHrefArabic(content);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            content = "";
        }
        // Runs after the catch too, so empty span pairs are removed from every result, including
        // the "" left by a failure.
        content = content.replaceAll(Pattern.quote("<span></span>"), "");
        this.content = content;
    }

    public int getOob() {
        return oob;
    }

    public void setOob(int oob) {
        this.oob = oob;
    }

    public int getOib() {
        return oib;
    }

    public void setOib(int oib) {
        this.oib = oib;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPronunciation() {
        // An empty pronunciation is replaced by Utils.getTitile(content) and kept; otherwise it is
        // wrapped in slashes unless it starts with "/" or dictID is 4, e.g. "kat" becomes "/kat/",
        // and a second call leaves it as is.
        if (TextUtils.isEmpty(pronunciation))
            pronunciation = Utils.getTitile(content);
        else if (!pronunciation.startsWith("/") && dictID != 4)
            pronunciation = String.format("/%s/", pronunciation);
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public ArrayList<String> getListMeans() {
        return listMeans;
    }

    public void setListMeans(ArrayList<String> listMeans) {
        this.listMeans = listMeans;
    }

    /**
     * isBookMark and getIsBookMark read the same field, which setBookMark and setIsBookMark both
     * write.
     */
    public int isBookMark() {
        return isBookMark;
    }

    public void setBookMark(int bookMark) {
        isBookMark = bookMark;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public int getIsBookMark() {
        return isBookMark;
    }

    public void setIsBookMark(int isBookMark) {
        this.isBookMark = isBookMark;
    }

    public String getShortMean() {
        // Joins at most the first three meanings with newlines and no trailing one, e.g.
        // ["a","b","c","d"] gives "a\nb\nc"; the result is cached, but an empty result is rebuilt
        // on each call.
        if (TextUtils.isEmpty(shortMean)) {
            String s = "";
            for (int i = 0; i < getListMeans().size(); i++) {
                if (i != 2 && i != listMeans.size() - 1) s += listMeans.get(i) + "\n";
                else s += listMeans.get(i);
                if (i == 2) break;
            }
            shortMean = s;
        }
        return shortMean;
    }

    public void setShortMean(String shortMean) {
        this.shortMean = shortMean;
    }
}
