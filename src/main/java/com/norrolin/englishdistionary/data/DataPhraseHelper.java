/*
 * Runs SELECT queries on phrases.db through static methods that share one static connection.
 * openDataBase, reached through AssetDatabaseHelper.createDataBase, must have run before any
 * static query, since they use myDataBase directly. Category queries and phrase queries each go
 * through one private helper that turns cursor rows into model objects in ID order.
 */
package com.norrolin.englishdistionary.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.norrolin.englishdistionary.model.PhraseCate;
import com.norrolin.englishdistionary.model.PhraseModel;

import java.util.ArrayList;

/** The phrase database: sentence and conversation categories and their English / Arabic lines. */
public class DataPhraseHelper extends AssetDatabaseHelper {
    /**
     * Static, so every instance shares it and the latest openDataBase call replaces it.
     */
    private static SQLiteDatabase myDataBase;

    public DataPhraseHelper(Context context) {
        super(context, "phrases.db");
    }

    @Override
    public void openDataBase() throws SQLException {
        myDataBase = open();
    }

    public static ArrayList<PhraseCate> getCateSentence() {
        return getCates("SELECT ID, EN, AR, ICON FROM SentenceCate", true);
    }

    public static ArrayList<PhraseCate> getCateConversation() {
        // Selects NULL as the fourth column so getCates can read the icon at index 3 for both
        // tables; conversation categories get a null icon.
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
        // ORDER BY is appended here, so the sql passed in must not end with its own ordering or a
        // semicolon.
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
        // The table name is concatenated and only comes from the two fixed callers; cateId is
        // bound as a parameter. A category with no rows gives an empty list.
        Cursor c = myDataBase.rawQuery("SELECT EN, AR FROM " + table + " WHERE CATE_ID = ? ORDER BY ID",
                new String[]{String.valueOf(cateId)});
        while (c.moveToNext()) {
            PhraseModel model = new PhraseModel();
            model.setEn(c.getString(0));
            model.setAr(c.getString(1));
            list.add(model);
        }
        c.close();
        return list;
    }
}
