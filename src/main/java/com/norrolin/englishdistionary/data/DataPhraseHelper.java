package com.norrolin.englishdistionary.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.englishdistionary.model.PhraseCate;
import com.norrolin.englishdistionary.model.PhraseModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** The phrase database: sentence and conversation categories and their English / Arabic lines. */
public class DataPhraseHelper extends SQLiteOpenHelper {
    private static String DB_PATH;
    private static String DB_NAME = "phrases.db";
    private static SQLiteDatabase myDataBase;
    private final Context myContext;

    public DataPhraseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.myContext = context;
    }

    public void createDataBase() throws IOException {
        if (!checkDataBase()) {
            // Makes the databases folder, then puts the bundled copy in its place.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
        openDataBase();
    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            // database doesn't exist yet
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open("databases/" + DB_NAME);
        OutputStream myOutput = new FileOutputStream(DB_PATH + DB_NAME);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void openDataBase() throws SQLException {
        myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static ArrayList<PhraseCate> getCateSentence() {
        return getCates("SELECT ID, EN, AR, ICON FROM SentenceCate", true);
    }

    public static ArrayList<PhraseCate> getCateConversation() {
        return getCates("SELECT ID, EN, AR, NULL FROM ConversationCate", false);
    }

    public static ArrayList<PhraseModel> getSentenceWithCate(int cateId) {
        return getPhrases("Sentence", cateId);
    }

    public static ArrayList<PhraseModel> getConversationWithCate(int cateId) {
        return getPhrases("Conversation", cateId);
    }

    private static ArrayList<PhraseCate> getCates(String sql, boolean isSentence) {
        ArrayList<PhraseCate> list = new ArrayList<>();
        Cursor c = myDataBase.rawQuery(sql + " ORDER BY ID", null);
        while (c.moveToNext()) {
            PhraseCate cate = new PhraseCate();
            cate.setId(c.getInt(0));
            cate.setEn(c.getString(1));
            cate.setAr(c.getString(2));
            cate.setIcon(c.getString(3));
            cate.setSentence(isSentence);
            list.add(cate);
        }
        c.close();
        return list;
    }

    private static ArrayList<PhraseModel> getPhrases(String table, int cateId) {
        ArrayList<PhraseModel> list = new ArrayList<>();
        Cursor c = myDataBase.rawQuery("SELECT ID, CATE_ID, EN, AR FROM " + table + " WHERE CATE_ID = ? ORDER BY ID",
                new String[]{String.valueOf(cateId)});
        while (c.moveToNext()) {
            PhraseModel model = new PhraseModel();
            model.setId(c.getInt(0));
            model.setCateId(c.getInt(1));
            model.setEn(c.getString(2));
            model.setAr(c.getString(3));
            list.add(model);
        }
        c.close();
        return list;
    }
}
