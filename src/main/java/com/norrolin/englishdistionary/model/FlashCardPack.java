/*
 * Keeps a pack's stored fields and its word list, and derives the counts and the word selections
 * for today or the current turn by scanning listWords on every call; nothing is cached. Only
 * checkAndGetWordsForCurrentTurn changes state: it may advance currentTurn and save the pack
 * through DataFlashCardHelper.updatePack. Because the class is Serializable, listWords and each
 * FlashCardWord in it must be serializable too for the pack to serialize.
 */
package com.norrolin.englishdistionary.model;

import com.norrolin.englishdistionary.data.DataFlashCardHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A flash-card pack (id -1 is the pack of saved words). CURRENT_TURN is the turn the games play:
 * when no word is left for it, the turn moves on to the nearest NEXT_TURN of the words.
 */
public class FlashCardPack implements Serializable {
    int id;
    String name;
    String lastLearn;
    int currentTurn;
    String image;
    float price;
    int isBought;
    /**
     * Starts empty, so the counts return 0. Passing null to setListWords would make every scan
     * throw NullPointerException.
     */
    ArrayList<FlashCardWord> listWords = new ArrayList<>();

    public int getNumberWord() {
        return listWords.size();
    }

    /**
     * Counts only words whose isLearned is exactly 1, e.g. 5 words with two marked 1 gives 2; any
     * other value counts as not learned.
     */
    public int getNumberLearned() {
        int count = 0;
        for (FlashCardWord word : listWords) {
            if (word.getIsLearned() == 1) {
                count++;
            }
        }
        return count;
    }

    public ArrayList<FlashCardWord> getWordNeedLearnToDay() {
        ArrayList<FlashCardWord> list = new ArrayList<>();
        // One Date serves the whole loop, so every word is checked against the same instant.
        Date today = new Date();
        for (FlashCardWord word : listWords) {
            if (word.isNeedLearnToday(today) && !word.isWaitingGotIt()) {
                list.add(word);
            }
        }
        return list;
    }

    public ArrayList<FlashCardWord> checkAndGetWordsForCurrentTurn() {
        ArrayList<FlashCardWord> list = new ArrayList<>();
        int nearestTurn = Integer.MAX_VALUE;
        for (FlashCardWord word : listWords) {
            // Learned words and words waiting for got-it are neither returned nor used to find the
            // nearest turn.
            if (word.getIsLearned() == 0 && !word.isWaitingGotIt()) {
                if (word.getNextTurn() <= currentTurn) {
                    list.add(word);
                }
                // The minimum covers every eligible word, but it is used only when the list is
                // empty, when all of them lie above currentTurn, so the turn only moves forward.
                nearestTurn = Math.min(nearestTurn, word.getNextTurn());
            }
        }
        // Example: with currentTurn 3 and eligible words due at turns 5 and 7, nothing is due, so
        // the turn becomes 5 and the second pass returns the word due at 5. If no word is
        // eligible, an empty list returns and the turn is unchanged.
        if (list.isEmpty() && nearestTurn != Integer.MAX_VALUE) {
            currentTurn = nearestTurn;
            // Saved before the second pass, so the stored turn matches the one the returned words
            // belong to.
            DataFlashCardHelper.updatePack(this);
            return checkAndGetWordsForCurrentTurn();
        }
        return list;
    }

    public ArrayList<FlashCardWord> checkAndGetGotItWords() {
        // Collects every word waiting for got-it, whether or not it is marked learned.
        ArrayList<FlashCardWord> list = new ArrayList<>();
        for (FlashCardWord word : listWords) {
            if (word.isWaitingGotIt()) {
                list.add(word);
            }
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastLearn(String lastLearn) {
        this.lastLearn = lastLearn;
    }

    public int getCurrentTurn() {
        return currentTurn;
    }

    public void setCurrentTurn(int currentTurn) {
        this.currentTurn = currentTurn;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getIsBought() {
        return isBought;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public ArrayList<FlashCardWord> getListWords() {
        return listWords;
    }

    public void setListWords(ArrayList<FlashCardWord> listWords) {
        this.listWords = listWords;
    }
}
