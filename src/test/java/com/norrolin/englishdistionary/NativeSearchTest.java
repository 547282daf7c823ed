package com.norrolin.englishdistionary;

import static org.junit.Assert.assertEquals;

import com.norrolin.englishdistionary.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The native headword search over a .lxd index, as SimpleWindow and Utils call it. */
@RunWith(RobolectricTestRunner.class)
public class NativeSearchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    MainActivity activity;
    String path;

    @Before
    public void setUp() throws Exception {
        activity = new MainActivity();
        File index = folder.newFile("en2ar.lxd");
        try (FileOutputStream out = new FileOutputStream(index)) {
            out.write("\rapple 0\n\rBook 16\n\rbookcase 16\n\rbooking 32\n\rgood\u0006morning 48\n\rzoo 64\n".getBytes("UTF-8"));
        }
        path = index.getPath();
    }

    @Test
    public void searchWordsListsPrefixMatchesWithoutCaseAndPages() {
        assertEquals("Book 16**bookcase 16**booking 32", activity.searchWords("boo", '\r', '\n', false, path, 0, 100));
        assertEquals("bookcase 16", activity.searchWords("BOO", '\r', '\n', false, path, 1, 1));
        assertEquals("Book 16", activity.searchWords("book", '\r', '\n', true, path, 0, 100));
        assertEquals("good\u0006morning 48", activity.searchWords("good m", '\r', '\n', false, path, 0, 100));
        assertEquals("", activity.searchWords("xyz", '\r', '\n', false, path, 0, 100));
        assertEquals("", activity.searchWords("a", '\r', '\n', false, path + ".missing", 0, 100));
    }

    @Test
    public void getWordListForKeywordFindsTheBlockWhereTheWordIsOrWouldBe() {
        assertEquals(32, activity.getWordListForKeyword("booking", '\r', '\n', false, path));
        assertEquals(16, activity.getWordListForKeyword("bookc", '\r', '\n', false, path));
        assertEquals(0, activity.getWordListForKeyword("a", '\r', '\n', false, path));
        assertEquals(64, activity.getWordListForKeyword("zzz", '\r', '\n', false, path));
        assertEquals(-1, activity.getWordListForKeyword("a", '\r', '\n', false, path + ".missing"));
    }
}
