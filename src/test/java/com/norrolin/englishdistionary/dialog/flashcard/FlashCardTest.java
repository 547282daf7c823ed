/*
 * Drives the Flash Card tab (tab 3) and the pack and game dialogs it opens, then checks the
 * learning schedule on FlashCardPack and FlashCardWord directly. The helpers open the tab and wait
 * for its list to fill, and open pack 1's words dialog from the first row. They also find a dialog
 * fragment by tag after idling, and read a word's stored state back from pack 1. Two more finish a
 * card's flip by hand and close the score notice that each game ends with. Game tests press
 * answers, advance the main-thread clock past each game's delay, and then read levels, turns and
 * learned flags back from the database.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrolin.englishdistionary.AppTest;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The Flash Card tab, its packs and games, and the learning schedule they rest on. */
@RunWith(RobolectricTestRunner.class)
public class FlashCardTest extends AppTest {

    /**
     * The tab's lists fill after start-up work, so the helper waits until the adapter reports a
     * row before a test reads it.
     */
    RecyclerView openTab(int id) throws Exception {
        tab(3);
        final RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Opens pack 1 from the tab as the user does: its words dialog. */
    View openBasicWords() throws Exception {
        // With no saved words, row 0 of the first list opens pack 1, Basic words. The dialog's
        // whole layout is reached through the root view of its header.
        item(openTab(R.id.recycler_view1), 0).performClick();
        idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_header).getRootView();
    }

    /**
     * idle runs the show transaction that the click queued, so the fragment can be found by its
     * tag.
     */
    DialogFragment shown(String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Reads pack 1 fresh from the database, so the values are what the games stored, not what the
     * dialogs' own objects hold.
     */
    static FlashCardWord stored(String word) {
        for (FlashCardWord w : DataFlashCardHelper.getListWordWithIdPack(1)) {
            if (w.getWord().equals(word)) return w;
        }
        throw new AssertionError(word);
    }

    /** Runs a card's flip to its end, as drawing the screen does. */
    static void turn(View card) {
        // Asking for the transformation at the current time starts the flip, and a second call one
        // full duration later ends it. Whatever the card does at the end of the flip has then run,
        // as it would while the screen is drawn.
        android.view.animation.Animation flip = card.getAnimation();
        long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        flip.getTransformation(now, new android.view.animation.Transformation());
        flip.getTransformation(now + flip.getDuration(), new android.view.animation.Transformation());
    }

    /** Closes the score notice the games end with, as its dismissal closes the game. */
    static String closeScore() {
        // Dismissing the notice is what closes the game, so idle runs that removal before the
        // caller checks isAdded or isShowing.
        Dialog notice = ShadowDialog.getLatestDialog();
        String message = ((TextView) notice.findViewById(android.R.id.message)).getText().toString();
        notice.dismiss();
        idle();
        return message;
    }

    @Test
    public void theTabListsMyPacksFirstTheSavedOneAndTheStoreOnesAndBuysOnTap() throws Exception {
        // With one word saved in pack -1, the first list shows Saved words in row 0 and pack 1 in
        // row 1.
        FlashCardWord saved = new FlashCardWord();
        saved.setPackId(-1);
        saved.setWord("water");
        DataFlashCardHelper.insertWord(saved);
        RecyclerView mine = openTab(R.id.recycler_view1);
        // Two rows show: Saved words and pack 1.
        assertEquals(2, mine.getAdapter().getItemCount());
        assertEquals("Saved words", text(item(mine, 0), R.id.tv_name));
        // Row 1 is pack 1, shown with its 8 words.
        assertEquals("8 words", text(item(mine, 1), R.id.tv_number));
        RecyclerView store = activity.findViewById(R.id.recycler_view2);
        assertEquals(3, store.getAdapter().getItemCount());
        assertEquals("0.99 $", text(item(store, 0), R.id.tv_price));
        // Buying the first store pack, priced at 0.99 $, moves it between the lists at once. My
        // packs grows from 2 to 3, the store shrinks from 3 to 2, and pack 2 is marked bought in
        // the database.
        item(store, 0).performClick();
        assertEquals(3, mine.getAdapter().getItemCount());
        assertEquals(2, store.getAdapter().getItemCount());
        assertEquals(1, DataFlashCardHelper.getPackWithId(2).getIsBought());
    }

    @Test
    public void aPackShowsItsWordsAndOpensEachGame() throws Exception {
        // A fresh pack 1 has 8 words and none learned, so the percent line reads "0.00% learned".
        View words = openBasicWords();
        assertEquals("Basic words", text(words, R.id.tv_header));
        assertEquals("8 words", text(words, R.id.tv_number));
        assertEquals("0.00% learned", text(words, R.id.tv_percent));
        assertEquals(8, ((RecyclerView) words.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Flip, true-false and quiz open as dialog fragments found by tag. Match opens as a plain
        // dialog, so it is found as the newest dialog instead.
        words.findViewById(R.id.layout_flip).performClick();
        shown("FlashCardFlipDialog").dismiss();
        words.findViewById(R.id.layout_true_false).performClick();
        shown("TrueFalseDialog").dismiss();
        words.findViewById(R.id.layout_quiz).performClick();
        shown("DialogQuiz").dismiss();
        words.findViewById(R.id.layout_match).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FlashCardMatchDialog);
    }

    @Test
    public void flipRecordsOkAndCancelAndEndsWithTheScore() throws Exception {
        openBasicWords().findViewById(R.id.layout_flip).performClick();
        FlashCardFlipDialog flip = (FlashCardFlipDialog) shown("FlashCardFlipDialog");
        // OK on the first card, apple, raises its short level to 1 and moves the counter to 2/8.
        flip.btnOK.performClick();
        assertEquals(1, stored("apple").getLevelShort());
        assertEquals("2/8", flip.tvNumber.getText().toString());
        // The first Cancel on a card only flips it to show the meaning, and turn runs the flip to
        // its end so that state can be checked.
        flip.btnCancel.performClick();
        turn(flip.fragments[1].getView().findViewById(R.id.layout_content));
        assertTrue("cancel first shows the meaning", flip.fragments[1].isShowMean());
        // A second Cancel moves on to the third card and stores book at level 0 with next turn 1.
        flip.btnCancel.performClick();
        assertEquals(2, flip.viewPager.getCurrentItem());
        assertEquals(0, stored("book").getLevelShort());
        assertEquals(stored("book").getNextTurn(), 1);
        flip.btnShuffle.performClick();
        flip.btnSound.performClick();
        flip.btnPlay.performClick();
        // With autoplay on, 3.1 seconds of main-thread clock are enough for it to leave page 2.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertTrue("autoplay moves on", flip.viewPager.getCurrentItem() != 2);
        // The second press of play stops autoplay before the jump to the last card. OK on that
        // card ends the game with all 8 words, and closing the score notice removes the flip
        // dialog.
        flip.btnPlay.performClick();
        flip.viewPager.setCurrentItem(7);
        flip.btnOK.performClick();
        assertEquals("You have got 8 words", closeScore());
        assertFalse(flip.isAdded());
    }

    @Test
    public void closingTheFlipGameWithBackStopsItsAutoplay() throws Exception {
        openBasicWords().findViewById(R.id.layout_flip).performClick();
        FlashCardFlipDialog flip = (FlashCardFlipDialog) shown("FlashCardFlipDialog");
        // Back while autoplay is running closes the dialog. Ten more seconds of clock then leave
        // the page unchanged, so nothing keeps advancing the closed game.
        flip.btnPlay.performClick();
        flip.getDialog().onBackPressed();
        idle();
        assertFalse(flip.isAdded());
        int page = flip.viewPager.getCurrentItem();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(page, flip.viewPager.getCurrentItem());
    }

    @Test
    public void gamesRecreatedWithTheActivityClose() throws Exception {
        View words = openBasicWords();
        // All three games are opened, and GotItDialog is shown with pack 1's words set before
        // show. After recreate, none of the four tags is restored.
        for (int game : new int[]{R.id.layout_flip, R.id.layout_true_false, R.id.layout_quiz}) {
            words.findViewById(game).performClick();
        }
        GotItDialog gotIt = new GotItDialog();
        gotIt.setListWords(DataFlashCardHelper.getListWordWithIdPack(1));
        gotIt.show(activity.getSupportFragmentManager(), "GotItDialog");
        idle();
        activity = controller.recreate().get();
        idle();
        for (String tag : new String[]{"FlashCardFlipDialog", "TrueFalseDialog", "DialogQuiz", "GotItDialog"}) {
            assertEquals(tag, null, activity.getSupportFragmentManager().findFragmentByTag(tag));
        }
    }

    @Test
    public void trueFalseRecordsAnswersAndEndsWithTheScore() throws Exception {
        openBasicWords().findViewById(R.id.layout_true_false).performClick();
        FlashCardTrueFalseDialog game = (FlashCardTrueFalseDialog) shown("TrueFalseDialog");
        int right = 0;
        for (int i = 0; i < 8; i++) {
            boolean answer = game.isTrue[i];
            // Even-numbered cards are answered right and odd ones wrong. OK is pressed when the
            // wanted outcome equals isTrue[i]: with isTrue true, card 0 gets OK and card 1 gets
            // Cancel. This makes right equal 4, and the 400 ms advance lets each answer's delay
            // pass before the next card.
            if (i % 2 == 0) right++;
            (i % 2 == 0 == answer ? game.btnOK : game.btnCancel).performClick();
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        }
        assertEquals("You have got " + right + " out of 8 correct answers", closeScore());
        assertFalse(game.isAdded());
        assertEquals(1, stored("apple").getLevelShort());
        assertEquals(0, stored("book").getLevelShort());
    }

    @Test
    public void quizRecordsAnswersAndEndsWithTheScore() throws Exception {
        openBasicWords().findViewById(R.id.layout_quiz).performClick();
        FlashCardQuizDialog quiz = (FlashCardQuizDialog) shown("DialogQuiz");
        TextView[] answers = {quiz.tvAnswer1, quiz.tvAnswer2, quiz.tvAnswer3, quiz.tvAnswer4};
        // Each question is answered by clicking the option whose text equals the word's
        // getVietnamesMean. After 1.1 seconds the counter shows the next question, so i = 0 gives
        // 2/8, and it stays at 8/8 after the last question.
        for (int i = 0; i < 8; i++) {
            String meaning = quiz.listWords.get(i).getVietnamesMean();
            for (TextView answer : answers) {
                if (answer.getText().toString().equals(meaning)) answer.performClick();
            }
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            assertEquals(i < 7 ? (i + 2) + "/8" : "8/8", quiz.tvNumber.getText().toString());
        }
        assertEquals("You have got 8 out of 8 correct answers", closeScore());
        // door, answered right like every other word, is stored at short level 1.
        assertEquals(1, stored("door").getLevelShort());
    }

    @Test
    public void matchRecordsPairsAndEndsWithTheScore() throws Exception {
        openBasicWords().findViewById(R.id.layout_match).performClick();
        FlashCardMatchDialog match = (FlashCardMatchDialog) ShadowDialog.getLatestDialog();
        // Cards alternate word and meaning, so each even row's word is matched to the odd row
        // whose text is its stored meaning. The pair is clicked and given 1.1 seconds, and the
        // rows are looked up again each time because clicks can rebind them. Two rounds cover all
        // 8 words.
        for (int turn = 0; turn < 2; turn++) {
            RecyclerView cards = match.recyclerView;
            int count = cards.getAdapter().getItemCount();
            for (int left = 0; left < count; left += 2) {
                View leftCard = item(cards, left);
                String word = text(leftCard, R.id.tv_title);
                String meaning = stored(word).getVietnamesMean();
                for (int right = 1; right < count; right += 2) {
                    if (text(item(cards, right), R.id.tv_title).equals(meaning)) {
                        item(cards, left).findViewById(R.id.card_view).performClick();
                        item(cards, right).findViewById(R.id.card_view).performClick();
                        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
                        break;
                    }
                }
            }
        }
        // Closing the score notice also closes the match dialog, and city is stored at short level
        // 1.
        assertEquals("You have got 8 words", closeScore());
        assertFalse(match.isShowing());
        assertEquals(1, stored("city").getLevelShort());
    }

    @Test
    public void wordsDueForGotItOpenGotItWhichLearnsThemAndTheListsFollow() throws Exception {
        // apple and book are stored at GOT_IT_LEVEL with next turn 3. This makes them due for the
        // got-it check, so tapping the pack opens GotItDialog for those two words.
        for (FlashCardWord word : DataFlashCardHelper.getListWordWithIdPack(1)) {
            if (word.getWord().equals("apple") || word.getWord().equals("book")) {
                word.setLevelShort(FlashCardWord.GOT_IT_LEVEL);
                word.setNextTurn(3);
                DataFlashCardHelper.updateWord(word);
            }
        }
        item(openTab(R.id.recycler_view1), 0).performClick();
        GotItDialog gotIt = (GotItDialog) shown("GotItDialog");
        assertEquals("1/2", gotIt.tvNumber.getText().toString());
        // OK on both words marks them learned. The words dialog that follows then shows 2 of 8
        // learned, "25.00% learned".
        gotIt.btnOK.performClick();
        assertEquals("2/2", gotIt.tvNumber.getText().toString());
        gotIt.btnOK.performClick();
        idle();
        assertEquals(1, stored("apple").getIsLearned());
        View words = ShadowDialog.getLatestDialog().findViewById(R.id.tv_header).getRootView();
        assertEquals("25.00% learned", text(words, R.id.tv_percent));
        ShadowDialog.getLatestDialog().dismiss();
        // Leaving the tab and opening it again rebuilds the list, and the progress bar for pack 1
        // then shows 2 learned words.
        tab(0);
        RecyclerView mine = openTab(R.id.recycler_view1);
        assertEquals(2, ((android.widget.ProgressBar) item(mine, 0).findViewById(R.id.progress_bar)).getProgress());
    }

    @Test
    public void theScheduleTurnsGotItAndReviewDates() {
        // The pack's word list and each word's pack are linked by hand before the schedule methods
        // are called. A fresh pack gives all 8 words both for the current turn and for today.
        FlashCardPack pack = DataFlashCardHelper.getPackWithId(1);
        pack.setListWords(DataFlashCardHelper.getListWordWithIdPack(1));
        for (FlashCardWord word : pack.getListWords()) word.setPack(pack);
        assertEquals(8, pack.checkAndGetWordsForCurrentTurn().size());
        assertEquals(8, pack.getWordNeedLearnToDay().size());

        FlashCardWord apple = pack.getListWords().get(0);
        // A correct answer takes apple out of the current turn, which leaves 7 words.
        apple.setAnswerCorrect(true);
        assertEquals("answered words wait for a later turn", 7, pack.checkAndGetWordsForCurrentTurn().size());
        // Once the other 7 are answered wrongly, the turn has no words left and moves on to the
        // nearest one, where all 8 are due again. Pack 1's new current turn, 1, is saved to the
        // database.
        for (FlashCardWord word : new ArrayList<>(pack.checkAndGetWordsForCurrentTurn())) word.setAnswerCorrect(false);
        assertEquals("the turn moves on to the nearest", 8, pack.checkAndGetWordsForCurrentTurn().size());
        assertEquals(1, DataFlashCardHelper.getPackWithId(1).getCurrentTurn());

        // Two more correct answers put apple among the got-it words and take it out of both
        // today's list and the current turn.
        apple.setAnswerCorrect(true);
        apple.setAnswerCorrect(true);
        assertEquals(1, pack.checkAndGetGotItWords().size());
        assertEquals(7, pack.getWordNeedLearnToDay().size());
        assertFalse(pack.checkAndGetWordsForCurrentTurn().contains(apple));

        // setGotIt counts apple as learned, removes it from the got-it list and sets its first
        // review for a later day.
        apple.setGotIt();
        assertEquals(1, pack.getNumberLearned());
        assertEquals(0, pack.checkAndGetGotItWords().size());
        assertFalse("reviewed from tomorrow", pack.getWordNeedLearnToDay().contains(apple));
        // A right review raises apple's long level to 2 and moves its next review later. A wrong
        // one puts the date back to the one setGotIt set.
        String tomorrow = apple.getNextLearn();
        apple.setAnswerCorrect(true);
        assertEquals(2, apple.getLevelLong());
        assertTrue("a right review puts the next one further", apple.getNextLearn().compareTo(tomorrow) > 0);
        apple.setAnswerCorrect(false);
        assertEquals(tomorrow, apple.getNextLearn());
        // That same date is what the database holds for apple.
        assertEquals(tomorrow, stored("apple").getNextLearn());
    }
}
