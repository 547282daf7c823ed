/*
 * Runs the static query methods of DataBaseHelper and DataFlashCardHelper with no activity
 * running, against the databases that setUp creates before each test. Each test builds its rows
 * with the word helper or with model setters, writes them through the helpers' insert methods and
 * checks the lists that the find and get methods return. The databases must therefore be created
 * before any helper call. Recent words and bookmarks are keyed by word together with dictionary
 * id, and the flash-card test depends on the pack and word counts of the seeded database.
 */
package com.norrolin.englishdistionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.model.RecentModel;
import com.norrolin.englishdistionary.model.WordModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The databases copied from assets, used as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @Before
    public void setUp() throws Exception {
        // Both databases are created before every test, because the static helpers below read and
        // write them and the flash-card counts assume the seeded contents.
        Context context = RuntimeEnvironment.getApplication();
        new DataBaseHelper(context).createDataBase();
        new DataFlashCardHelper(context).createDataBase();
    }

    /**
     * Builds a word as a lookup result holds it: a dictionary id, a headword and a mutable
     * one-item meaning list, so "apple" carries the single meaning "meaning of apple".
     */
    static WordModel word(String text, int dictID) {
        WordModel model = new WordModel();
        model.setDictID(dictID);
        model.setWord(text);
        model.setListMeans(new ArrayList<>(Arrays.asList("meaning of " + text)));
        return model;
    }

    @Test
    public void recentWordsAreNewestFirstPerDictionaryWithoutRepeats() {
        // Inserting apple a second time, after book, moves apple to the front without adding a
        // second row. Dictionary 14 then returns apple and book in that order, and the
        // dictionary-15 word is left out.
        DataBaseHelper.insertRecent(word("apple", 14));
        DataBaseHelper.insertRecent(word("book", 14));
        DataBaseHelper.insertRecent(word("كتاب", 15));
        DataBaseHelper.insertRecent(word("apple", 14));
        ArrayList<RecentModel> recent = DataBaseHelper.findWordRecent(10, 14);
        assertEquals(2, recent.size());
        assertEquals("apple", recent.get(0).getWord());
        assertEquals("book", recent.get(1).getWord());
        // The first argument caps the row count, so a limit of 1 returns only the newest word.
        assertEquals(1, DataBaseHelper.findWordRecent(1, 14).size());
    }

    @Test
    public void bookmarksAreSavedCheckedAndDeleted() {
        // A recent row for a word that is bookmarked in the same dictionary comes back flagged as
        // bookmarked. The saved list returns the short meaning that was passed to insertBookmark.
        DataBaseHelper.insertBookmark("water", 14, "ماء");
        DataBaseHelper.insertRecent(word("water", 14));
        assertTrue(DataBaseHelper.checkExistBookmark("water", 14));
        // Bookmarks match on word and dictionary id together, so water is not bookmarked in
        // dictionary 15.
        assertFalse(DataBaseHelper.checkExistBookmark("water", 15));
        assertTrue(DataBaseHelper.findWordRecent(5, 14).get(0).isBookmark());
        assertEquals("ماء", DataBaseHelper.findWordSaved(14).get(0).getShortMean());
        DataBaseHelper.deleteBookmark("water", 14);
        assertFalse(DataBaseHelper.checkExistBookmark("water", 14));
    }

    @Test
    public void arabicEnglishMeaningsKeepTheirTextAroundEntities() {
        // For dictionary 15 the content is HTML: the tags are dropped and &nbsp; becomes a plain
        // space, so the first meaning reads "1. book, volume".
        WordModel model = new WordModel();
        model.setDictID(15);
        model.setContent("<span style='font-weight:bold'>1.&nbsp;<i>book</i>, volume<br/>");
        assertEquals("1. book, volume", model.getListMeans().get(0));
    }

    @Test
    public void packsAndTheirWordsComeFromTheSeededDatabase() {
        // The seed holds 2 bought packs and 3 unbought ones, and the pack for saved words has id
        // -1.
        ArrayList<FlashCardPack> bought = DataFlashCardHelper.getListPackBought();
        assertEquals(2, bought.size());
        assertEquals(3, DataFlashCardHelper.getListPackNotBought().size());
        assertEquals(-1, DataFlashCardHelper.getPackSaveWord().getId());
        ArrayList<FlashCardWord> words = DataFlashCardHelper.getListWordWithIdPack(1);
        assertEquals(8, words.size());
        for (FlashCardWord w : words) assertEquals(1, w.getPackId());

        FlashCardWord saved = new FlashCardWord();
        saved.setPackId(-1);
        saved.setWord("water");
        // Inserting the same word object twice into pack -1 still leaves a single row.
        DataFlashCardHelper.insertWord(saved);
        DataFlashCardHelper.insertWord(saved);
        assertEquals(1, DataFlashCardHelper.getListWordWithIdPack(-1).size());
        // deleteWord is given the row as it is read back from the database, not the object built
        // above.
        DataFlashCardHelper.deleteWord(DataFlashCardHelper.getListWordWithIdPack(-1).get(0));
        assertEquals(0, DataFlashCardHelper.getListWordWithIdPack(-1).size());
    }
}
