/*
 * Runs a four-choice quiz over the words of a flash card pack. The pager shows one word per page
 * with swiping turned off, and four cards below it offer meanings, one of them right. randomAnswer
 * fills the cards for the word at currentPosition. onClick colours the chosen card and the right
 * card, then hands off to startNewQuestion, which records the result on the word and, after a
 * short delay, calls randomAnswer for the next index. tvTrue and cardViewTrue, set by
 * randomAnswer, are what onClick compares the tapped view against, so they must be set before any
 * answer is taken. After the last word a summary dialog shows the score, and closing it closes
 * this dialog.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.fragment.flashcard.ItemPagerWordSingleFragment;
import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.utils.Utils;
import com.norrolin.englishdistionary.view.MyViewPager;

import java.util.ArrayList;
import java.util.Random;

public class FlashCardQuizDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;
    @BindView(R.id.tv_answer2)
    TextView tvAnswer2;
    @BindView(R.id.tv_answer3)
    TextView tvAnswer3;
    @BindView(R.id.tv_answer4)
    TextView tvAnswer4;
    @BindView(R.id.card_view1)
    CardView cardView1;
    @BindView(R.id.card_view2)
    CardView cardView2;
    @BindView(R.id.card_view3)
    CardView cardView3;
    @BindView(R.id.card_view4)
    CardView cardView4;
    /**
     * Words of the current turn, taken from the pack in initUI; their indices are both the pager
     * pages and the question numbers.
     */
    ArrayList<FlashCardWord> listWords;
    BaseActivity mActivity;
    FlashCardPack pack;
    /**
     * Cleared when an answer is picked and set again only when the next question is drawn, so taps
     * during the feedback delay are ignored, including the back button.
     */
    boolean canClick = true;
    /**
     * Index of the word being asked; startNewQuestion moves it forward before its delayed redraw
     * runs, so the redraw reads the new index.
     */
    int currentPosition = 0;
    /**
     * The answer text and card holding the right meaning for the current question, chosen by
     * randomAnswer.
     */
    TextView tvTrue;
    CardView cardViewTrue;
    /**
     * Count of right answers, shown in the final summary.
     */
    int numberTrue=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for colours, dp conversion and the summary dialog; the cast fails unless the host
        // is a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.dialog_flash_card_quiz, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    public void setPack(FlashCardPack pack) {
        this.pack = pack;
    }

    void initUI() {
        // setPack must have been called before the view is created; a dialog that the system
        // recreates has no pack, so it closes.
        if (pack == null) {
            dismiss();
            return;
        }
        // The size of this list fixes how many pages and questions there are, and each word in it
        // is marked right or wrong as the quiz goes on.
        listWords = pack.checkAndGetWordsForCurrentTurn();

        // A state pager adapter builds a fresh page fragment from the word at each position; pages
        // hold only the word, while the meanings live on the cards.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ItemPagerWordSingleFragment word = new ItemPagerWordSingleFragment();
                word.setWord(listWords.get(position).getWord());
                return word;
            }

            @Override
            public int getCount() {
                return listWords.size();
            }
        };
        // With paging off, the page moves only when randomAnswer calls setCurrentItem; the side
        // padding with clipping off leaves the pages inset from the edges.
        viewPager.setPagingEnabled(false);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(Utils.dpToPx(mActivity, 12), 0, Utils.dpToPx(mActivity, 12), 0);
        viewPager.setAdapter(adapter);
        // Draws the first question, at index 0.
        randomAnswer(currentPosition);

        btnBack.setOnClickListener(this);
        tvAnswer1.setOnClickListener(this);
        tvAnswer2.setOnClickListener(this);
        tvAnswer3.setOnClickListener(this);
        tvAnswer4.setOnClickListener(this);
    }

    /**
     * Picks a random slot 0 to 3 for the right meaning and three other word indices for the wrong
     * ones. Each wrong index starts random and steps forward modulo the list size until it differs
     * from position and from the indices already taken. For example, with 10 words at position 3,
     * a draw of 3 for rd1 becomes 4, and a draw of 4 for rd2 then becomes 5.
     */
    void randomAnswer(int position) {
        Random random = new Random();
        int rd = random.nextInt(4);
        int rd1 = random.nextInt(listWords.size());
        if (rd1 == position) {
            rd1 = (rd1 + 1) % listWords.size();
        }
        int rd2 = random.nextInt(listWords.size());
        while (rd2 == rd1 || rd2 == position) {
            rd2 = (rd2 + 1) % listWords.size();
        }
        int rd3 = random.nextInt(listWords.size());
        while (rd3 == rd1 || rd3 == rd2 || rd3 == position) {
            rd3 = (rd3 + 1) % listWords.size();
        }
        // All four cards are reset to white with black text, undoing the highlight and red colours
        // left by the previous answer.
        cardView1.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        cardView2.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        cardView3.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        cardView4.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));

        tvAnswer1.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
        tvAnswer2.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
        tvAnswer3.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
        tvAnswer4.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));

        // rd decides which card gets the right meaning; the other three cards take rd1, rd2 and
        // rd3 in order, and tvTrue and cardViewTrue point at the right one.
        if (rd == 0) {
            tvTrue = tvAnswer1;
            cardViewTrue = cardView1;
            tvAnswer1.setText(listWords.get(position).getVietnamesMean());
            tvAnswer2.setText(listWords.get(rd1).getVietnamesMean());
            tvAnswer3.setText(listWords.get(rd2).getVietnamesMean());
            tvAnswer4.setText(listWords.get(rd3).getVietnamesMean());
        } else if (rd == 1) {
            tvTrue = tvAnswer2;
            cardViewTrue = cardView2;

            tvAnswer1.setText(listWords.get(rd1).getVietnamesMean());
            tvAnswer2.setText(listWords.get(position).getVietnamesMean());
            tvAnswer3.setText(listWords.get(rd2).getVietnamesMean());
            tvAnswer4.setText(listWords.get(rd3).getVietnamesMean());
        } else if (rd == 2) {
            tvTrue = tvAnswer3;
            cardViewTrue = cardView3;

            tvAnswer1.setText(listWords.get(rd1).getVietnamesMean());
            tvAnswer2.setText(listWords.get(rd2).getVietnamesMean());
            tvAnswer3.setText(listWords.get(position).getVietnamesMean());
            tvAnswer4.setText(listWords.get(rd3).getVietnamesMean());
        } else {
            tvTrue = tvAnswer4;
            cardViewTrue = cardView4;

            tvAnswer1.setText(listWords.get(rd1).getVietnamesMean());
            tvAnswer2.setText(listWords.get(rd2).getVietnamesMean());
            tvAnswer3.setText(listWords.get(rd3).getVietnamesMean());
            tvAnswer4.setText(listWords.get(position).getVietnamesMean());
        }
        // Moves the pager to the asked word with animation and shows a 1-based counter, e.g. 4/10
        // at index 3.
        viewPager.setCurrentItem(position, true);
        tvNumber.setText(position + 1 + "/" + listWords.size());
    }

    /**
     * Records the answer on the current word and schedules the next question. The wait is 300 ms
     * after a right answer and 1000 ms after a wrong one, so the red card stays visible longer.
     */
    void startNewQuestion(boolean isTrue) {
        int time;
        if (isTrue) {
            time = 300;
        } else {
            time = 1000;
        }
        if(isTrue){
            listWords.get(currentPosition).setAnswerCorrect(true);
            numberTrue++;
        }
        else{
            listWords.get(currentPosition).setAnswerCorrect(false);
        }
        // Only when a next word exists are the index moved and the next question drawn. On the
        // last word canClick stays false, and the summary appears after 300 ms.
        if(currentPosition<listWords.size()-1) {
            currentPosition++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canClick = true;
                    randomAnswer(currentPosition);
                }
            }, time);
        }
        else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The score is numberTrue out of the list size; dismissing this summary also
                    // dismisses the quiz dialog.
                    Utils.showDialogNoti(mActivity, "Success","You have got "+ numberTrue+" out of "+listWords.size()+" correct answers" , new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismiss();
                        }
                    });
                }
            }, 300);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch, back included, does nothing while canClick is false.
        if (canClick)
            switch (v.getId()) {
                case R.id.btn_back:
                    dismiss();
                    break;
                case R.id.tv_answer1:
                    // The right card is always highlighted; if the tapped card is a different one,
                    // it is also turned red before moving on.
                    canClick = false;
                    tvTrue.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    cardViewTrue.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    if (tvTrue == tvAnswer1) {
                        startNewQuestion(true);
                    } else {
                        tvAnswer1.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                        cardView1.setCardBackgroundColor(Color.RED);
                        startNewQuestion(false);
                    }
                    break;
                case R.id.tv_answer2:
                    canClick = false;
                    tvTrue.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    cardViewTrue.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));

                    if (tvTrue == tvAnswer2) {
                        startNewQuestion(true);
                    } else {
                        tvAnswer2.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                        cardView2.setCardBackgroundColor(Color.RED);
                        startNewQuestion(false);
                    }
                    break;
                case R.id.tv_answer3:
                    canClick = false;
                    tvTrue.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    cardViewTrue.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    if (tvTrue == tvAnswer3) {
                        startNewQuestion(true);
                    } else {
                        tvAnswer3.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                        cardView3.setCardBackgroundColor(Color.RED);
                        startNewQuestion(false);
                    }
                    break;
                case R.id.tv_answer4:
                    canClick = false;
                    tvTrue.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    cardViewTrue.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    if (tvTrue == tvAnswer4) {
                        startNewQuestion(true);
                    } else {
                        tvAnswer4.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                        cardView4.setCardBackgroundColor(Color.RED);
                        startNewQuestion(false);
                    }
                    break;
            }
    }
}
