/*
 * Ships a prebuilt SQLite dictionary in the app's assets and serves every query from it. On first
 * run createDataBase lets the framework create an empty database file, overwrites it with the
 * asset copy, then opens it into one static connection. All query and write methods are static and
 * use that shared connection, so createDataBase or openDataBase must run before any of them, and
 * close releases it for all callers. Word searches read the WordDict table, while recent,
 * bookmark, translation and VOA rows are written from model objects and read back through
 * per-table cursor-to-model converters.
 */
package com.norrolin.englishdistionary.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.norrolin.englishdistionary.model.RecentModel;
import com.norrolin.englishdistionary.model.TranslateModel;
import com.norrolin.englishdistionary.model.VoaDataModel;
import com.norrolin.englishdistionary.model.WordModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class DataBaseHelper extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/YOUR_PACKAGE/databases/";
    /**
     * The one connection every static method uses; it stays null until openDataBase runs, so a
     * static query made earlier fails with a NullPointerException.
     */
    private static SQLiteDatabase myDataBase;
    // DATA MODEL ///
    private static String COLUMN_ID = "ID";
    private static String COLUMN_WORD = "WORD";
    private static String COLUMN_DICT_ID = "DICT_ID";
    private static String COLUMN_SHORT_MEAN = "SHORT_MEAN";
    //RECENT
    private static String TABLE_NAME = "WordDict";
    private static String TABLE_RECENT = "Recent";
    private static String TABLE_BOOKMART = "Bookmark";
    /**
     * Both findWordRecent and findWordSaved sort on this column in descending order.
     */
    private static String RECENT_COLUMN_INDEX = "STT";
    //TRANSLATE
    private static String TABLE_TRANSLATE = "Translate";
    private static String TRANSLATE_COLUMN_INPUT = "INPUT";
    private static String TRANSLATE_COLUMN_OUTPUT = "OUTPUT";
    private static String TRANSLATE_COLUMN_LANGUAGE = "LANGUAGE";
    //VOA
    private static String TABLE_VOA = "VOA";
    private static String VOA_COLUMN_ID = "ID";
    private static String VOA_COLUMN_TOPIC_ID = "TOPIC_ID";
    private static String VOA_COLUMN_TITLE = "TITLE";
    private static String VOA_COLUMN_LINK = "LINK";
    private static String VOA_COLUMN_DATE_TIME = "DATE_TIME";
    private static String VOA_COLUMN_TEXT_CONTENT = "TEXT_CONTENT";
    private static String VOA_COLUMN_IMAGE_URL = "IMAGE_URL";
    private static String VOA_COLUMN_TIME_UPDATE = "TIME_UPDATE";
    private static String VOA_COLUMN_AUDIO = "AUDIO";


    // Database name
    private static String DB_NAME = "word_dict.db";

    /**
     * Kept so copyDataBase can open the bundled asset.
     */
    private final Context myContext;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets.
     *
     * @param context
     */
    public DataBaseHelper(Context context) {
        // Version 1 is passed here, and onUpgrade runs only if this number is raised above the
        // version stored in the opened file.
        super(context, DB_NAME, null, 1);
        // The path is the app's own database folder. It is static, so the most recently
        // constructed helper sets it for every instance.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.myContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException {
        // The read-write open in checkDataBase is the existence test, so a file that is present
        // but cannot be opened is treated as missing and overwritten.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // do nothing - database already exist
        } else {
            // By calling this method and empty database will be created into
            // the default system path
            // of your application so we are going to be able to overwrite that
            // database with our database.
            this.getReadableDatabase();
            // The getReadableDatabase call above makes the framework create the database folder
            // and an empty file, so the FileOutputStream in copyDataBase has a place to write and
            // replaces that file's contents.
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, which is not an Exception, so catch
                // (Exception) blocks in callers will not stop it.
                throw new Error("Error copying database");
            }
        }
        // Runs on both branches, so after createDataBase the shared connection is open whether or
        // not a copy was made.
        openDataBase();
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            // A missing or unopenable file throws SQLiteException, which is swallowed below and
            // leaves checkDB null; that null is the "does not exist" answer.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteException e) {

            // database does't exist yet.

        }

        if (checkDB != null) {

            // The probe handle is closed at once, so only the connection opened by openDataBase
            // stays open.
            checkDB.close();

        }

        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open("databases/"+DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1 KB chunks until read returns -1 at end of stream; for example, a 2500-byte
        // asset is written as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void openDataBase() throws SQLException {
        // Open the database
        String myPath = DB_PATH + DB_NAME;
        // Assigns the shared static connection, replacing whatever it held before.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {

        // The static connection is closed here because super.close only handles databases the
        // helper opened itself.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * Left empty because the schema and data come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("Debug", "Onupdate Database " + oldVersion + " " + newVersion);
    }

    public static ArrayList<WordModel> searchWildCard(String key) {
        // Maps user wildcards to SQL LIKE: ? becomes _ (exactly one character) and * becomes %
        // (any run). For example, "c?t*" becomes "c_t%", which matches cat and cotton. A % or _
        // typed by the user passes through unchanged and also acts as a wildcard.
        key = key.replaceAll(Pattern.quote("?"), "_");
        key = key.replaceAll(Pattern.quote("*"), "%");
        // The pattern is bound as an argument, and at most 30 rows come back.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_WORD + " LIKE ? LIMIT 30";
        Cursor c = myDataBase.rawQuery(sql, new String[]{key});
        ArrayList<WordModel> wordList = new ArrayList<WordModel>();
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                // convertCusorToWord fills only ID and WORD, so these models carry no dictionary
                // ID or short meaning.
                wordList.add(convertCusorToWord(c));
                c.moveToNext();
            }

        }
        c.close();
        return wordList;
    }

    public static ArrayList<WordModel> searchPhonetic(String key) {

        ArrayList<WordModel> wordList = null;
        WordModel model = null;
        if (model != null) {
            String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + " = '" + model.getPhonetic() + "' LIMIT 30";
            Cursor c = myDataBase.rawQuery(sql, null);
            wordList = new ArrayList<WordModel>();
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    c.moveToNext();
                }

            }
            c.close();

        }


        return wordList;
    }

    /**
     * Finds words that contain every given letter in any order, plus an optional substring and an
     * optional exact length. The key is split on ';' into letters, substring and length.
     */
    public static ArrayList<WordModel> searchAnagram(String key) {
        ArrayList<WordModel> wordList = new ArrayList<WordModel>();
        if (!TextUtils.isEmpty(key)) {
            // key format: letters;required substring;word length
            String[] arrKey = key.split(Pattern.quote(";"));
            String col1 = "";
            String col2 = "";
            // A key with no ';' has one part, leaving the substring empty and the length unset.
            if (arrKey.length > 1) {
                col2 = arrKey[1];
            }
            // distinct letters of the first part that are not already in the substring
            for (int i = 0; i < arrKey[0].length(); i++) {
                // Keeps each letter once and drops letters already covered by the substring. For
                // example, "aabc;b;3" gives col2 "b" and col1 "ac": the second a is a repeat and b
                // is in the substring.
                if (!col1.contains("" + arrKey[0].charAt(i)) && !col2.contains("" + arrKey[0].charAt(i))) {
                    col1 += arrKey[0].charAt(i);
                }
            }
            int length = 0;
            if (arrKey.length > 2) {
                // A length that is not a number leaves length at 0, which turns the length filter
                // off.
                try {
                    length = Integer.parseInt(arrKey[2]);
                } catch (Exception ex) {
                }
            }
            String sql = "";
            ArrayList<String> args = new ArrayList<String>();
            // Each condition is ANDed, so for "aabc;b;3" the query is WORD LIKE '%b%' AND WORD
            // LIKE '%a%' AND WORD LIKE '%c%'. A letter only has to appear at least once, so words
            // with extra or repeated letters also match.
            if (!TextUtils.isEmpty(col2)) {
                sql = COLUMN_WORD + " LIKE ?";
                args.add("%" + col2 + "%");
            }

            for (int i = 0; i < col1.length(); i++) {
                if (TextUtils.isEmpty(sql)) {
                    sql = COLUMN_WORD + " LIKE ?";
                } else {
                    sql += " AND " + COLUMN_WORD + " LIKE ?";
                }
                args.add("%" + col1.charAt(i) + "%");
            }
            // If both the letters and the substring come out empty, as with an input such as ";"
            // that has no letters, there is nothing to match and the list stays empty.
            if (TextUtils.isEmpty(sql))
                return wordList;
            // The 100-row cap applies before the length filter below, so a length search can
            // return fewer than 100 words even when more matching words exist.
            sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + sql + " LIMIT " + 100;

            Cursor c = myDataBase.rawQuery(sql, args.toArray(new String[0]));

            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    wordList.add(convertCusorToWord(c));
                    c.moveToNext();
                }

            }
            // Filters in memory after the query. With length 3, "cab" is kept and "cabin" is
            // removed.
            if (length > 0) {
                for (int i = 0; i < wordList.size(); i++) {
                    if (wordList.get(i).getWord().length() != length) {
                        wordList.remove(i);
                        // remove shifts the next element into index i, so i is stepped back to
                        // avoid skipping it.
                        i--;
                    }
                }
            }
            c.close();
        }

        return wordList;

    }

    /**
     * Each column is located by name, so the order of columns in the table does not matter.
     */
    public static TranslateModel convertCusorToTranslate(Cursor c) {
        TranslateModel model = new TranslateModel();
        model.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
        model.setInput(c.getString(c.getColumnIndex(TRANSLATE_COLUMN_INPUT)));
        model.setOutput(c.getString(c.getColumnIndex(TRANSLATE_COLUMN_OUTPUT)));
        model.setLanguage(c.getString(c.getColumnIndex(TRANSLATE_COLUMN_LANGUAGE)));
        return model;
    }

    public static VoaDataModel convertCusorToVoa(Cursor c) {
        VoaDataModel model = new VoaDataModel();
        model.setId(c.getString(c.getColumnIndex(VOA_COLUMN_ID)));
        model.setTopicId(c.getString(c.getColumnIndex(VOA_COLUMN_TOPIC_ID)));
        model.setTitle(c.getString(c.getColumnIndex(VOA_COLUMN_TITLE)));
        model.setLink(c.getString(c.getColumnIndex(VOA_COLUMN_LINK)));
        model.setDateTime(c.getString(c.getColumnIndex(VOA_COLUMN_DATE_TIME)));
        model.setTextContent(c.getString(c.getColumnIndex(VOA_COLUMN_TEXT_CONTENT)));
        model.setImageurl(c.getString(c.getColumnIndex(VOA_COLUMN_IMAGE_URL)));
        model.setTimeUpdate(c.getString(c.getColumnIndex(VOA_COLUMN_TIME_UPDATE)));
        model.setAudio(c.getString(c.getColumnIndex(VOA_COLUMN_AUDIO)));
        return model;
    }

    public static WordModel convertCusorToWord(Cursor c) {
        WordModel model = new WordModel();
        model.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
        model.setWord(c.getString(c.getColumnIndex(COLUMN_WORD)));
        return model;
    }

    public static RecentModel convertCusorToRecen(Cursor c) {
        RecentModel model = new RecentModel();
        model.setIndex(c.getInt(c.getColumnIndex(RECENT_COLUMN_INDEX)));
        model.setDictID(c.getInt(c.getColumnIndex(COLUMN_DICT_ID)));
        model.setWord(c.getString(c.getColumnIndex(COLUMN_WORD)));
        model.setShortMean(c.getString(c.getColumnIndex(COLUMN_SHORT_MEAN)));
        return model;
    }

    public static ArrayList<RecentModel> findWordRecent(int limit, int dictID) {
        // Returns the newest rows first by STT, up to limit rows, for one dictionary. Each row
        // then gets its bookmark flag from a separate checkExistBookmark query.
        String sql = "SELECT * FROM " + TABLE_RECENT + " WHERE " + COLUMN_DICT_ID + " = '" + dictID + "' ORDER BY " + RECENT_COLUMN_INDEX + " DESC LIMIT " + limit;

        Cursor c = myDataBase.rawQuery(sql, null);
        ArrayList<RecentModel> wordList = new ArrayList<RecentModel>();
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                RecentModel model = convertCusorToRecen(c);
                model.setBookmark(checkExistBookmark(model.getWord(), model.getDictID()));
                wordList.add(model);
                c.moveToNext();
            }
        }
        c.close();
        return wordList;

    }

    public static void deleteBookmark(String word, int dictID) {
        // Matches on both word and dictionary, so the same word saved under another dictionary is
        // left alone.
        myDataBase.delete(TABLE_BOOKMART, COLUMN_WORD + " = ? AND " + COLUMN_DICT_ID + " = ?", new String[]{word, dictID + ""});
    }

    public static void insertBookmark(String word, int dictID, String short_mean) {
        // Deleting first means re-adding a word replaces its bookmark row rather than adding a
        // second one.
        deleteBookmark(word, dictID);
        ContentValues c = new ContentValues();
        c.put(COLUMN_WORD, word);
        c.put(COLUMN_DICT_ID, dictID);
        c.put(COLUMN_SHORT_MEAN, short_mean);
        myDataBase.insert(TABLE_BOOKMART, null, c);
    }

    public static void deleteRecent(WordModel model) {
        // Same delete as the RecentModel overload below, keyed on word and dictionary ID and
        // taking either model type.
        myDataBase.delete(TABLE_RECENT, COLUMN_WORD + " = ? AND " + COLUMN_DICT_ID + " = ?", new String[]{model.getWord(), model.getDictID() + ""});
    }

    public static void deleteRecent(RecentModel model) {
        myDataBase.delete(TABLE_RECENT, COLUMN_WORD + " = ? AND " + COLUMN_DICT_ID + " = ?", new String[]{model.getWord(), model.getDictID() + ""});
    }

    public static void deleteAllBookmark() {
        String sql = "DELETE FROM " + TABLE_BOOKMART;
        myDataBase.execSQL(sql);
    }

    public static boolean checkExistBookmark(String word, int dictID) {
        // Only existence matters, so one row for the pair is enough to return true.
        Cursor c = myDataBase.query(TABLE_BOOKMART, new String[]{COLUMN_WORD}, COLUMN_WORD + " = ? AND " + COLUMN_DICT_ID + " = ?", new String[]{word, "" + dictID}, null, null, null);
        boolean result = false;
        if (c.moveToFirst()) {
            result = true;
        }
        c.close();
        return result;
    }

    public static ArrayList<RecentModel> findWordSaved(int dictID) {
        // Unlike findWordRecent there is no limit, so every bookmark of the dictionary is
        // returned.
        String sql = "SELECT * FROM " + TABLE_BOOKMART + " WHERE " + COLUMN_DICT_ID + " = '" + dictID + "' ORDER BY " + RECENT_COLUMN_INDEX + " DESC";

        Cursor c = myDataBase.rawQuery(sql, null);
        ArrayList<RecentModel> wordList = new ArrayList<RecentModel>();
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                RecentModel model = convertCusorToRecen(c);
                wordList.add(model);
                c.moveToNext();
            }
        }
        c.close();
        return wordList;

    }

    public static void insertRecent(WordModel model) {
        // As with bookmarks, an existing recent entry for the same word and dictionary is removed
        // before a fresh row is inserted.
        deleteRecent(model);
        ContentValues c = new ContentValues();
        c.put(COLUMN_DICT_ID, model.getDictID());
        c.put(COLUMN_WORD, model.getWord());
        c.put(COLUMN_SHORT_MEAN, model.getShortMean());
        myDataBase.insert(TABLE_RECENT, null, c);
    }

    public static void insertTranslate(TranslateModel model) {
        // Duplicates are matched on the input text alone, so the same input saved under a
        // different language replaces the earlier row.
        deleteTranslate(model);
        ContentValues c = new ContentValues();
        c.put(TRANSLATE_COLUMN_INPUT, model.getInput());
        c.put(TRANSLATE_COLUMN_OUTPUT, model.getOutput());
        c.put(TRANSLATE_COLUMN_LANGUAGE, model.getLanguage());
        long id = myDataBase.insert(TABLE_TRANSLATE, null, c);
        // insert returns the new row ID, or -1 when the insert fails, and that value is copied
        // into the model.
        model.setId((int) id);
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public static Cursor getMaxValue(String tableName, String columnName) {
        String sql = "SELECT MAX(" + columnName + ") FROM " + tableName;

        return myDataBase.rawQuery(sql, null);
    }

    public static ArrayList<TranslateModel> findAllTranslateByLanguage(String language, int currentID) {
        // -1 means no caller-supplied bound: the current highest ID is used instead, so every row
        // for the language qualifies. Any other value keeps only rows with ID up to it; for
        // example, 42 returns that language's rows with IDs 1 through 42, with no ORDER BY.
        if (currentID == -1) {
            Cursor c1 = getMaxValue(TABLE_TRANSLATE, COLUMN_ID);
            if (c1.moveToFirst()) {
                currentID = c1.getInt(0);
            } else {
                currentID = 100;
            }
            c1.close();
        }
        String sql = "SELECT * FROM " + TABLE_TRANSLATE + " WHERE " + TRANSLATE_COLUMN_LANGUAGE + " = ? AND " + COLUMN_ID + " <= '" + currentID + "'";
        Cursor c = myDataBase.rawQuery(sql, new String[]{language});
        ArrayList<TranslateModel> wordList = new ArrayList<TranslateModel>();
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                TranslateModel model = convertCusorToTranslate(c);
                wordList.add(model);
                c.moveToNext();
            }
        }
        c.close();
        return wordList;

    }

    public static void deleteTranslate(TranslateModel model) {
        myDataBase.delete(TABLE_TRANSLATE, TRANSLATE_COLUMN_INPUT + " = ?", new String[]{model.getInput()});
    }

    public static boolean checkVoaExist(VoaDataModel model) {
        // Existence is checked by ID only, matching the key that deleteVoa uses.
        Cursor c = myDataBase.query(TABLE_VOA, new String[]{VOA_COLUMN_ID}, VOA_COLUMN_ID + " = ?", new String[]{model.getId() + ""}, null, null, null);
        boolean result = false;
        if (c.moveToFirst()) {
            result = true;
        }
        c.close();
        return result;
    }

    public static void insertVoa(VoaDataModel model) {
        // Unlike the bookmark and recent inserts, no existing row is deleted first; checkVoaExist
        // can test for the ID beforehand.
        ContentValues c = new ContentValues();
        c.put(VOA_COLUMN_ID, model.getId());
        c.put(VOA_COLUMN_TOPIC_ID, model.getTopicId());
        c.put(VOA_COLUMN_TITLE, model.getTitle());
        c.put(VOA_COLUMN_TEXT_CONTENT, model.getTextContent());
        c.put(VOA_COLUMN_LINK, model.getLink());
        c.put(VOA_COLUMN_DATE_TIME, model.getDateTime());
        c.put(VOA_COLUMN_IMAGE_URL, model.getImageurl());
        c.put(VOA_COLUMN_TIME_UPDATE, model.getTimeUpdate());
        c.put(VOA_COLUMN_AUDIO, model.getAudio());
        try {
            myDataBase.insert(TABLE_VOA, null, c);
        } catch (Exception ex) {
        }
    }

    public static void deleteVoa(VoaDataModel model) {
        myDataBase.delete(TABLE_VOA, VOA_COLUMN_ID + " = ?", new String[]{model.getId() + ""});
    }

    public static ArrayList<VoaDataModel> getAllVoa() {
        // Returns every stored VOA row with no filter or ORDER BY.
        String sql = "SELECT * FROM " + TABLE_VOA;
        Cursor c = myDataBase.rawQuery(sql, null);
        ArrayList<VoaDataModel> wordList = new ArrayList<VoaDataModel>();
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                VoaDataModel model = convertCusorToVoa(c);
                wordList.add(model);
                c.moveToNext();
            }
        }
        c.close();
        return wordList;

    }


}
