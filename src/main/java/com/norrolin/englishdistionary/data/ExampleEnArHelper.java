package com.norrolin.englishdistionary.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.englishdistionary.model.ExampleEnArModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** The English / Arabic example sentences of the English - Arabic dictionary's words. */
public class ExampleEnArHelper extends SQLiteOpenHelper {
    private static String DB_PATH;
    private static String DB_NAME = "example_en_ar.db";
    private static SQLiteDatabase myDataBase;
    private final Context myContext;

    public ExampleEnArHelper(Context context) {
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

    /** The examples of a headword; empty before the database is open. */
    public static ArrayList<ExampleEnArModel> getListExample(String word) {
        ArrayList<ExampleEnArModel> list = new ArrayList<>();
        if (myDataBase == null || word == null) {
            return list;
        }
        Cursor c = myDataBase.rawQuery("SELECT ID, EN, AR FROM Example WHERE WORD = ? ORDER BY ID",
                new String[]{word});
        while (c.moveToNext()) {
            ExampleEnArModel model = new ExampleEnArModel();
            model.setId(c.getInt(0));
            model.setEn(c.getString(1));
            model.setAr(c.getString(2));
            list.add(model);
        }
        c.close();
        return list;
    }
}
