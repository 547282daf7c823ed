/*
 * Ships a prebuilt SQLite file from the app's assets into the app's database folder, opens it into
 * one static handle, and serves static reads and writes on flash-card packs and words. The
 * expected order is: construct the helper (which sets DB_PATH), call createDataBase (which copies
 * the file if it is absent, then calls openDataBase), and only then use the static query methods,
 * which all go through the shared myDataBase. Rows become model objects through
 * convertCursorToWord and convertCursorToPack, which read columns by name. The insert methods
 * first check for an existing row, so a repeated insert is skipped.
 */
package com.norrolin.englishdistionary.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataFlashCardHelper extends SQLiteOpenHelper {

    /**
     * Default directory only; the constructor overwrites it. Because the field is static, every
     * instance and every static method sees the last value set.
     */
    private static String DB_PATH = "/data/data/YOUR_PACKAGE/databases/";

    /**
     * Shared by all static query methods. It stays null until openDataBase runs, so those methods
     * need createDataBase or openDataBase to have been called first.
     */
    private static SQLiteDatabase myDataBase;

    /**
     * Used only by copyDataBase, to read the bundled asset.
     */
    private final Context myContext;

    private static String TABLE_FLASH_CARD_PACK = "Flashcard_Pack";
    private static String TABLE_FLASH_CARD_WORD = "Flashcard_Word";

    /**
     * Columns of TABLE_FLASH_CARD_PACK
     */
    private static String COLUMN_PACK_ID = "ID";
    private static String COLUMN_PACK_NAME = "NAME";
    private static String COLUMN_PACK_LAST_LEARN = "LAST_LEARN";
    private static String COLUMN_PACK_CURRENT_TURN = "CURRENT_TURN";
    private static String COLUMN_PACK_IMAGE = "IMAGE";
    private static String COLUMN_PACK_PRICE = "PRICE";
    private static String COLUMN_PACK_IS_BOUGHT = "IS_BOUGHT";

    /**
     * Both tables key on a column named ID, so either converter reads its id through the same
     * column name.
     */
    private static String COLUMN_WORD_ID = "ID";
    private static String COLUMN_WORD_PACK_ID = "PACK_ID";
    private static String COLUMN_WORD_WORD = "WORD";
    private static String COLUMN_WORD_TYPE = "TYPE";
    private static String COLUMN_WORD_PRONUNCIATION = "PRONUNCIATION";
    private static String COLUMN_WORD_ENGLISH_MEAN = "ENGLISH_MEAN";
    private static String COLUMN_WORD_VIETNAMESE_MEAN = "VIETNAMESE_MEAN";
    private static String COLUMN_WORD_EXAMPLE = "EXAMPLE";
    private static String COLUMN_WORD_IS_LEARNED = "IS_LEARNED";
    private static String COLUMN_WORD_LAST_LEARN = "LAST_LEARN";
    /**
     * Used for the NEXT_LEARN column in both convertCursorToWord and updateWord, so renaming it
     * means changing both places.
     */
    private static String COLUMN_WORE_NEXT_LEARN = "NEXT_LEARN";
    private static String COLUMN_WORD_NEXT_TURN = "NEXT_TURN";
    private static String COLUMN_WORD_LEVEL_SHORT = "LEVEL_SHORT";
    private static String COLUMN_WORD_LEVEL_LONG = "LEVEL_LONG";

    /**
     * The same file name serves as the asset source under databases/ and as the file name of the
     * on-device target.
     */
    private static String DB_NAME = "FlashCard.sqlite";

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     *
     * @param context
     */
    public DataFlashCardHelper(Context context) {

        // Version 1, and onCreate and onUpgrade are empty, so the helper never builds or migrates
        // a schema itself; the tables come only from the copied asset.
        super(context, DB_NAME, null, 1);
        // Takes the parent folder of the platform's path for this database and adds "/", so that
        // DB_PATH + DB_NAME forms the full file path used by the check, the copy and the open.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.myContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     *
     * @throws IOException
     */
    public void createDataBase() throws IOException {

        // The probe decides whether a copy is needed, so an existing file, including one the user
        // has changed, is never overwritten.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            // do nothing - database already exist
        } else {

            // By calling this method and empty database will be created into
            // the default system path of your application
            // so we are going to be able to overwrite that database with our
            // database.
            this.getReadableDatabase();

            // getReadableDatabase has just created the file at the target path, and the copy then
            // writes the asset bytes over it.
            try {

                copyDataBase();

            } catch (IOException e) {

                // The IOException is rethrown as an Error, so a caller that catches IOException
                // around createDataBase will not catch a failed copy.
                throw new Error("Error copying database");

            }
        }

        // Runs in both branches, so after this call the static handle is open whether the file was
        // copied now or on an earlier run.
        openDataBase();

    }

    /**
     * Check if the database already exist to avoid re-copying the file each time
     * you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {

            String myPath = DB_PATH + DB_NAME;
            // Opening read-write succeeds only if a usable file exists. A SQLiteException is taken
            // to mean the file is not there, and checkDB stays null.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteException e) {

            // database does't exist yet.

        }

        if (checkDB != null) {

            // The probe handle only shows that the file exists, so it is closed at once and the
            // real handle is opened later in openDataBase.
            checkDB.close();

        }

        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transfering bytestream.
     *
     * */
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open("databases/"
                + DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the length
        // actually read, so the final partial chunk, for example 300 of 1024 bytes, is copied
        // exactly.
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
        // Replaces the static handle that every static method uses.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {

        // Closes the static handle that openDataBase opened, then lets the parent close its own
        // handle, which comes from getReadableDatabase.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * Left empty because the schema arrives with the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Fills every word field from the cursor's current row by column name. The cursor must be on a
     * row and include all of these columns, as the SELECT * queries over the word table do.
     */
    public static FlashCardWord convertCursorToWord(Cursor c) {
        FlashCardWord word = new FlashCardWord();

        int tmpId = c.getInt(c.getColumnIndex(COLUMN_WORD_ID));
        word.setId(tmpId);

        int tmpPackId = c.getInt(c.getColumnIndex(COLUMN_WORD_PACK_ID));
        word.setPackId(tmpPackId);

        String tmpWord = c.getString(c.getColumnIndex(COLUMN_WORD_WORD));
        word.setWord(tmpWord);

        String tmpType = c.getString(c.getColumnIndex(COLUMN_WORD_TYPE));
        word.setType(tmpType);

        String tmpPronunciation = c.getString(c.getColumnIndex(COLUMN_WORD_PRONUNCIATION));
        word.setPronunciation(tmpPronunciation);

        String tmpEnglish = c.getString(c.getColumnIndex(COLUMN_WORD_ENGLISH_MEAN));
        word.setEnglishMean(tmpEnglish);

        String tmpVietnamese = c.getString(c.getColumnIndex(COLUMN_WORD_VIETNAMESE_MEAN));
        word.setVietnamesMean(tmpVietnamese);

        String tmpExample = c.getString(c.getColumnIndex(COLUMN_WORD_EXAMPLE));
        word.setExample(tmpExample);

        int tmpIsLearned = c.getInt(c.getColumnIndex(COLUMN_WORD_IS_LEARNED));
        word.setIsLearned(tmpIsLearned);

        String tmpLastLearn = c.getString(c.getColumnIndex(COLUMN_WORD_LAST_LEARN));
        word.setLastLearn(tmpLastLearn);

        String tmpNextLearn = c.getString(c.getColumnIndex(COLUMN_WORE_NEXT_LEARN));
        word.setNextLearn(tmpNextLearn);

        int tmpNextTurn = c.getInt(c.getColumnIndex(COLUMN_WORD_NEXT_TURN));
        word.setNextTurn(tmpNextTurn);

        int tmpLevelShort = c.getInt(c.getColumnIndex(COLUMN_WORD_LEVEL_SHORT));
        word.setLevelShort(tmpLevelShort);

        int tmpLevelLong = c.getInt(c.getColumnIndex(COLUMN_WORD_LEVEL_LONG));
        word.setLevelLong(tmpLevelLong);

        return word;
    }

    public static FlashCardPack convertCursorToPack(Cursor c) {
        FlashCardPack pack = new FlashCardPack();

        int tmpId = c.getInt(c.getColumnIndex(COLUMN_PACK_ID));
        pack.setId(tmpId);

        String tmpName = c.getString(c.getColumnIndex(COLUMN_PACK_NAME));
        pack.setName(tmpName);

        String tmpLastLearn = c.getString(c.getColumnIndex(COLUMN_PACK_LAST_LEARN));
        pack.setLastLearn(tmpLastLearn);

        int tmpCurrentTurn = c.getInt(c.getColumnIndex(COLUMN_PACK_CURRENT_TURN));
        pack.setCurrentTurn(tmpCurrentTurn);

        String tmpImage = c.getString(c.getColumnIndex(COLUMN_PACK_IMAGE));
        pack.setImage(tmpImage);

        // The price is read as a float. IS_BOUGHT is kept as an int flag, and the list queries
        // compare it against 1 and 0.
        float tmpPrice = c.getFloat(c.getColumnIndex(COLUMN_PACK_PRICE));
        pack.setPrice(tmpPrice);

        int tmpIsBought = c.getInt(c.getColumnIndex(COLUMN_PACK_IS_BOUGHT));
        pack.setIsBought(tmpIsBought);

        return pack;
    }

    public static ArrayList<FlashCardWord> getListWordWithIdPack(int id) {
        // For example, id 3 builds "SELECT * FROM Flashcard_Word WHERE PACK_ID = '3'".
        String selectQuery = "SELECT * FROM " + TABLE_FLASH_CARD_WORD + " WHERE " + COLUMN_WORD_PACK_ID + " = '" + id + "'";

        Cursor c = myDataBase.rawQuery(selectQuery, null);

        ArrayList<FlashCardWord> list = new ArrayList<FlashCardWord>();

        // moveToFirst returns false on an empty result, so a pack with no words yields an empty
        // list, never null.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                FlashCardWord word = convertCursorToWord(c);

                list.add(word);

                c.moveToNext();
            }
        } 

        // The cursor is closed before returning, after each row has been turned into its own word
        // object.
        c.close();

        return list;
    }

    public static ArrayList<FlashCardPack> getListPackBought() {
        // Selects only packs flagged 1. Packs holding any other value appear in neither this list
        // nor the not-bought list.
        String selectQuery = "SELECT * FROM " + TABLE_FLASH_CARD_PACK + " WHERE " + COLUMN_PACK_IS_BOUGHT + " = '1'";

        Cursor c = myDataBase.rawQuery(selectQuery, null);

        ArrayList<FlashCardPack> list = new ArrayList<FlashCardPack>();

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                FlashCardPack pack = convertCursorToPack(c);

                list.add(pack);

                c.moveToNext();
            }
        } 

        c.close();

        return list;
    }


    public static FlashCardPack getPackSaveWord() {
        // Fetches the pack stored under the fixed ID -1. It returns null when no such row exists,
        // so callers must handle null.
        String selectQuery = "SELECT * FROM " + TABLE_FLASH_CARD_PACK + " WHERE " + COLUMN_PACK_ID + " = '-1'";

        Cursor c = myDataBase.rawQuery(selectQuery, null);
        FlashCardPack pack = null;

        if (c.moveToFirst()) {
            pack = convertCursorToPack(c);
        } 

        c.close();

        return pack;
    }

    /**
     * Returns only the first matching row, or null when no pack has this id.
     */
    public static FlashCardPack getPackWithId(int id) {
        String selectQuery = "SELECT * FROM " + TABLE_FLASH_CARD_PACK + " WHERE " + COLUMN_PACK_ID + " = '" + id + "'";

        Cursor c = myDataBase.rawQuery(selectQuery, null);
        FlashCardPack pack = null;

        if (c.moveToFirst()) {
            pack = convertCursorToPack(c);
        } 

        c.close();

        return pack;
    }

    public static ArrayList<FlashCardPack> getListPackNotBought() {
        // The counterpart of getListPackBought, matching IS_BOUGHT 0.
        String selectQuery = "SELECT * FROM " + TABLE_FLASH_CARD_PACK + " WHERE " + COLUMN_PACK_IS_BOUGHT + " = '0'";

        Cursor c = myDataBase.rawQuery(selectQuery, null);

        ArrayList<FlashCardPack> list = new ArrayList<FlashCardPack>();

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                FlashCardPack pack = convertCursorToPack(c);

                list.add(pack);

                c.moveToNext();
            }
        } 

        c.close();

        return list;
    }

    public static void insertPack(FlashCardPack pack) {
        // A pack whose id already exists is left untouched rather than overwritten. Only id, name,
        // image, price and the bought flag are written; LAST_LEARN and CURRENT_TURN are not set
        // here.
        if (checkExist(pack) == false) {

            ContentValues values = new ContentValues();
            values.put(COLUMN_PACK_ID, pack.getId());
            values.put(COLUMN_PACK_NAME, pack.getName());
            values.put(COLUMN_PACK_IMAGE, pack.getImage());
            values.put(COLUMN_PACK_PRICE, pack.getPrice());
            values.put(COLUMN_PACK_IS_BOUGHT, pack.getIsBought());

            myDataBase.insert(TABLE_FLASH_CARD_PACK, null, values);
        } 
    }

    public static void insertWord(FlashCardWord word) {
        // A word counts as existing when its text and pack id both match. ID is not supplied, and
        // only pack, word, pronunciation and Vietnamese meaning are written.
        if (checkExist(word) == false) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_WORD_PACK_ID, word.getPackId());
            values.put(COLUMN_WORD_WORD, word.getWord());
            values.put(COLUMN_WORD_PRONUNCIATION, word.getPronunciation());
            values.put(COLUMN_WORD_VIETNAMESE_MEAN, word.getVietnamesMean());

            myDataBase.insert(TABLE_FLASH_CARD_WORD, null, values);

        } 
    }

    public static void deleteWord(FlashCardWord word) {
        String deleteQuery = "DELETE FROM " + TABLE_FLASH_CARD_WORD
                + " WHERE " + COLUMN_WORD_WORD + " = ?"
                + " AND " + COLUMN_WORD_PACK_ID + " = ?";

        // Removes every row matching the word text and pack id, so duplicates are removed
        // together. String.valueOf turns a null word into the text "null".
        myDataBase.execSQL(deleteQuery, new Object[] {
                String.valueOf(word.getWord()), String.valueOf(word.getPackId()) });

    }

    /**
     * Uses the same word text and pack id match as deleteWord, so insertWord and deleteWord agree
     * on which rows are the same word.
     */
    public static boolean checkExist(FlashCardWord word) {
        String selectQuery = "SELECT * FROM " + TABLE_FLASH_CARD_WORD + " WHERE " + COLUMN_WORD_WORD + " = ?"
                + " AND " + COLUMN_WORD_PACK_ID + " = ?";

        Cursor c = myDataBase.rawQuery(selectQuery, new String[] {
                String.valueOf(word.getWord()), String.valueOf(word.getPackId()) });

        boolean check = false;
        // moveToFirst succeeding already means at least one row exists, so check becomes true
        // exactly when a match is found.
        if (c.moveToFirst()) {
            if (!c.isAfterLast()) {
                check = true;
            }
        } 

        c.close();

        return check;
    }

    public static boolean checkExist(FlashCardPack pack) {
        // Matches on id alone, with the same quoted form as getPackWithId.
        String selectQuery = "SELECT * FROM " + TABLE_FLASH_CARD_PACK + " WHERE " + COLUMN_PACK_ID + " = '" + pack.getId() + "'";

        Cursor c = myDataBase.rawQuery(selectQuery, null);

        boolean check = false;
        if (c.moveToFirst()) {
            if (!c.isAfterLast()) {
                check = true;
            }
        } 

        c.close();

        return check;
    }

    /**
     * Writes only the learning-progress fields, keyed by the word's ID. Word text, meanings and
     * pack stay as they are, so the word must already carry the ID it was loaded with.
     */
    public static void updateWord(FlashCardWord word) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_WORD_IS_LEARNED, word.getIsLearned());
        values.put(COLUMN_WORD_LAST_LEARN, word.getLastLearn());
        values.put(COLUMN_WORE_NEXT_LEARN, word.getNextLearn());
        values.put(COLUMN_WORD_NEXT_TURN, word.getNextTurn());
        values.put(COLUMN_WORD_LEVEL_SHORT, word.getLevelShort());
        values.put(COLUMN_WORD_LEVEL_LONG, word.getLevelLong());

        myDataBase.update(TABLE_FLASH_CARD_WORD, values, COLUMN_WORD_ID + " = '" + word.getId() + "'", null);

    }

    /**
     * Writes only the bought flag and the current turn, keyed by ID; the pack's LAST_LEARN, name,
     * image and price are not updated here.
     */
    public static void updatePack(FlashCardPack pack) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PACK_IS_BOUGHT, pack.getIsBought());
        values.put(COLUMN_PACK_CURRENT_TURN, pack.getCurrentTurn());

        myDataBase.update(TABLE_FLASH_CARD_PACK, values, COLUMN_PACK_ID + " = '" + pack.getId() + "'", null);

    }

}
