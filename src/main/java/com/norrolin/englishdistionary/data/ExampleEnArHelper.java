/*
 * Looks up English / Arabic example pairs in example_en_ar.db through a static connection that
 * openDataBase fills, reached through AssetDatabaseHelper.createDataBase.
 */
package com.norrolin.englishdistionary.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.norrolin.englishdistionary.model.ExampleEnArModel;

import java.util.ArrayList;

/** The English / Arabic example sentences of the English - Arabic dictionary's words. */
public class ExampleEnArHelper extends AssetDatabaseHelper {
    /**
     * Shared by all instances; getListExample checks it for null instead of failing.
     */
    private static SQLiteDatabase myDataBase;

    public ExampleEnArHelper(Context context) {
        super(context, "example_en_ar.db");
    }

    @Override
    public void openDataBase() throws SQLException {
        myDataBase = open();
    }

    /** The examples of a headword; empty before the database is open. */
    public static ArrayList<ExampleEnArModel> getListExample(String word) {
        ArrayList<ExampleEnArModel> list = new ArrayList<>();
        // A null word also returns the empty list, without running a query.
        if (myDataBase == null || word == null) {
            return list;
        }
        // Rows whose WORD equals the given word come back in ID order, each mapped to an English /
        // Arabic pair.
        Cursor c = myDataBase.rawQuery("SELECT EN, AR FROM Example WHERE WORD = ? ORDER BY ID",
                new String[]{word});
        while (c.moveToNext()) {
            ExampleEnArModel model = new ExampleEnArModel();
            model.setEn(c.getString(0));
            model.setAr(c.getString(1));
            list.add(model);
        }
        c.close();
        return list;
    }
}
