/*
 * Keeps one flash-card word with its learning state. isNeedLearnToday and isWaitingGotIt only read
 * that state. setAnswerCorrect and setGotIt change it and then save the whole word through
 * DataFlashCardHelper.updateWord. Dates are kept as strings in TimeUtils.DATE_FORMAT_2 and parsed
 * back when checked. The word's pack must be set for turns to count from the pack's current turn.
 * setGotIt is what moves a word from the turn-based branch to the date-based one.
 */
package com.norrolin.englishdistionary.model;

import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.utils.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * A word of a flash-card pack. Short-term learning runs in turns of the pack: a right answer
 * raises LEVEL_SHORT and puts the word that many turns ahead (NEXT_TURN), a wrong one resets it to
 * the next turn. A word that reached GOT_IT_LEVEL waits for "got it"; from then on it is learned
 * and reviewed by date: LEVEL_LONG doubles the days until NEXT_LEARN on each right answer.
 */
public class FlashCardWord implements Serializable {
    /**
     * Starting from levelShort 0, three right answers in a row give 1, 2, 3, and then
     * isWaitingGotIt turns true.
     */
    public static final int GOT_IT_LEVEL = 3;

    int id;
    int packId;
    String word;
    String type;
    String pronunciation;
    String englishMean;
    String vietnamesMean;
    String example;
    /**
     * Used as a flag: 0 means still in turn-based learning, 1 means learned and reviewed by date.
     */
    int isLearned;
    /**
     * Both dates are strings in TimeUtils.DATE_FORMAT_2, written by setAnswerCorrect, setGotIt and
     * dayAfter.
     */
    String lastLearn;
    String nextLearn;
    /**
     * The pack turn at which the word comes up again, an absolute turn number rather than a
     * distance.
     */
    int nextTurn;
    int levelShort;
    int levelLong;
    FlashCardPack pack;

    /** True when the word is learned and its review date has come, or when it is not learned. */
    public boolean isNeedLearnToday(Date today) {
        // A word not yet learned is due on every day, and so is a learned word with no stored
        // review date.
        if (isLearned == 0 || nextLearn == null || nextLearn.isEmpty()) {
            return true;
        }
        Date next = TimeUtils.convertStringToDate(nextLearn, TimeUtils.DATE_FORMAT_2);
        // A stored date that TimeUtils cannot parse gives null and counts as due, so such a word
        // is never lost from review.
        return next == null || TimeUtils.day1BeforeDay2(next, today);
    }

    public boolean isWaitingGotIt() {
        return isLearned == 0 && levelShort >= GOT_IT_LEVEL;
    }

    /**
     * The first branch is for learned words (date-based) and the second for words still learning
     * (turn-based). Either way lastLearn becomes today and the word is saved at once.
     */
    public void setAnswerCorrect(boolean isCorrect) {
        Date today = new Date();
        lastLearn = TimeUtils.convertDateToString(today, TimeUtils.DATE_FORMAT_2);
        if (isLearned == 1) {
            // The gap is 2 to the power levelLong minus 1. For example, levelLong 2 becomes 3 on a
            // right answer, giving 1 << 2 = 4 days; a wrong answer gives level 1 and 1 day.
            levelLong = isCorrect ? levelLong + 1 : 1;
            nextLearn = dayAfter(today, 1 << (levelLong - 1));
        } else {
            // Without a pack the turn counts from 0.
            int currentTurn = pack == null ? 0 : pack.getCurrentTurn();
            levelShort = isCorrect ? levelShort + 1 : 0;
            // For example, at turn 5 with levelShort 2, a right answer gives level 3 and nextTurn
            // 8. A wrong answer gives level 0, and max(1, 0) still puts the word at turn 6, never
            // the current one.
            nextTurn = currentTurn + Math.max(1, levelShort);
        }
        // Every answer is written to storage straight away, so the object and the stored row stay
        // alike.
        DataFlashCardHelper.updateWord(this);
    }

    /**
     * Moves the word to date-based review at level 1, so its first review is tomorrow.
     */
    public void setGotIt() {
        Date today = new Date();
        isLearned = 1;
        levelLong = 1;
        lastLearn = TimeUtils.convertDateToString(today, TimeUtils.DATE_FORMAT_2);
        nextLearn = dayAfter(today, 1);
        DataFlashCardHelper.updateWord(this);
    }

    /**
     * Calendar.add rolls over months and years, so January 31 plus 1 day gives February 1. The
     * default time zone is used.
     */
    static String dayAfter(Date day, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.add(Calendar.DATE, days);
        return TimeUtils.convertDateToString(calendar.getTime(), TimeUtils.DATE_FORMAT_2);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setEnglishMean(String englishMean) {
        this.englishMean = englishMean;
    }

    public String getVietnamesMean() {
        return vietnamesMean;
    }

    public void setVietnamesMean(String vietnamesMean) {
        this.vietnamesMean = vietnamesMean;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public int getIsLearned() {
        return isLearned;
    }

    public void setIsLearned(int isLearned) {
        this.isLearned = isLearned;
    }

    public String getLastLearn() {
        return lastLearn;
    }

    public void setLastLearn(String lastLearn) {
        this.lastLearn = lastLearn;
    }

    public String getNextLearn() {
        return nextLearn;
    }

    public void setNextLearn(String nextLearn) {
        this.nextLearn = nextLearn;
    }

    public int getNextTurn() {
        return nextTurn;
    }

    public void setNextTurn(int nextTurn) {
        this.nextTurn = nextTurn;
    }

    public int getLevelShort() {
        return levelShort;
    }

    public void setLevelShort(int levelShort) {
        this.levelShort = levelShort;
    }

    public int getLevelLong() {
        return levelLong;
    }

    public void setLevelLong(int levelLong) {
        this.levelLong = levelLong;
    }

    public FlashCardPack getPack() {
        return pack;
    }

    public void setPack(FlashCardPack pack) {
        this.pack = pack;
    }
}
