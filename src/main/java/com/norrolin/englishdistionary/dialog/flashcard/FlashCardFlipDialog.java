/*
 * Shows a list of flash-card words as pages of a swipeable pager inside a dialog, each page a flip
 * fragment built on demand and cached by position. The words must be handed in with setListWords
 * before the view is created; initUI then builds the timers, the pager adapter and the click
 * handling. OK and Cancel record a first answer per word on the shared word objects and move
 * forward. Play drives an automatic loop of two 1.5-second timers that alternately flip the
 * current card and change page, and both timers are stopped on pause and when the dialog closes.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.fragment.flashcard.ItemPagerFlipFragment;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the click listener for all six bound buttons; each flip fragment gets a reference back
 * to this dialog through setFlipDialog.
 */
public class FlashCardFlipDialog extends DialogFragment implements View.OnClickListener {


    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_ok)
    ImageView btnOK;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_sound)
    ImageView btnSound;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.btn_shuffle)
    ImageView btnShuffle;
    @BindView(R.id.layout_blur)
    View layoutBlur;

    /**
     * The setter stores the caller's own list, so setAnswerCorrect writes results onto the same
     * word objects the caller holds.
     */
    ArrayList<FlashCardWord> listWords;

    FragmentPagerAdapter adapter;
    /**
     * One slot per word, filled by the adapter's getItem; a slot stays null until the pager first
     * asks for that page, which is why timer two checks for null.
     */
    ItemPagerFlipFragment[] fragments;
    BaseActivity mActivity;
    /**
     * Marks words that already have an answer, so only the first OK or Cancel on a word sets its
     * result and later presses just navigate.
     */
    boolean[] isCheck;
    boolean isSoundOn = true;
    boolean isPlaying = false;
    boolean isShuffe = true;


    /**
     * Autoplay cycle: timer two flips the card after 1.5 s, then timer one changes page after
     * another 1.5 s, and nextItem restarts timer two; the interval equals the total, so onTick
     * does nothing useful.
     */
    CountDownTimer countDownTimer1, countDownTimer2;
    Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.dialog_flash_card_flip, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    public void setListWords(ArrayList<FlashCardWord> listWords) {
        this.listWords = listWords;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    /**
     * Both timers are cancelled on every close, by a button, Back or a tap outside, so no pending
     * finish acts on the pager after the dialog is gone. They exist only after initUI has run.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        countDownTimer1.cancel();
        countDownTimer2.cancel();
    }

    void initUI() {

        countDownTimer1 = new CountDownTimer(1500, 1500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // A finish that arrives while not playing changes no page.
                if (isPlaying)
                    nextItem();
            }
        };

        countDownTimer2 = new CountDownTimer(1500, 1500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Flips only a card still showing its front; if the card was already turned, timer
                // one is not started and the cycle ends here.
                if (fragments[viewPager.getCurrentItem()] != null && !fragments[viewPager.getCurrentItem()].isShowMean()) {
                    fragments[viewPager.getCurrentItem()].flipCard(isSoundOn);
                    countDownTimer1.start();
                }
            }
        };

        // setListWords must be called before the dialog's view is created; a dialog that the
        // system recreates has no words, so it closes.
        if (listWords == null) {
            dismiss();
            return;
        }
        tvNumber.setText("1/" + listWords.size());
        fragments = new ItemPagerFlipFragment[listWords.size()];
        isCheck = new boolean[listWords.size()];
        for (int i = 0; i < listWords.size(); i++) isCheck[i] = false;

        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Creates the page fragment once and reuses it, so the same instance is what the
                // timers and buttons flip later.
                if (fragments[position] == null) {
                    ItemPagerFlipFragment flipFragment = new ItemPagerFlipFragment();
                    flipFragment.setWord(listWords.get(position));
                    flipFragment.setFlipDialog(FlashCardFlipDialog.this);
                    fragments[position] = flipFragment;
                }
                return fragments[position];
            }

            @Override
            public int getCount() {
                return listWords.size();
            }
        };

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 0 of 10 words shows 1/10.
                tvNumber.setText(position + 1 + "/" + listWords.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With clipToPadding off and 30 dp side padding, the neighbouring cards stay visible at
        // the edges of the current one.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(Utils.dpToPx(mActivity, 30), 0, Utils.dpToPx(mActivity, 30), 0);
        viewPager.setAdapter(adapter);

        btnBack.setOnClickListener(this);
        btnSound.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnShuffle.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOK.setOnClickListener(this);
    }

    public boolean isSoundOn() {
        return isSoundOn;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    private void nextItem() {
        // The card being left is turned back to its front, without sound, so when it is shown
        // again timer two can flip it.
        if (fragments[viewPager.getCurrentItem()].isShowMean()) {
            fragments[viewPager.getCurrentItem()].flipCard(false);
        }
        if (isShuffe) {
            // Picks a random page and bumps a clash with the current one to the next index: with 5
            // words on page 4, a draw of 4 becomes (4+1)%5 = 0. With a single word the result is
            // the current page, so the pager stays put.
            int rd = new Random().nextInt(listWords.size());
            if (rd == viewPager.getCurrentItem()) rd = (rd + 1) % listWords.size();
            viewPager.setCurrentItem(rd, true);
        } else viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % listWords.size(), true);
        // Restarts the cycle on the newly selected page.
        countDownTimer2.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_sound: {
                isSoundOn = !isSoundOn;
                if (isSoundOn) btnSound.setImageResource(R.drawable.btn_sound_white);
                else btnSound.setImageResource(R.drawable.btn_sound_off);
            }
            break;
            case R.id.btn_play:
                // Starting shows the blur layer and begins with a flip after 1.5 s; pausing
                // cancels both timers so no pending flip or page change fires.
                isPlaying = !isPlaying;
                if (isPlaying) {
                    btnPlay.setImageResource(R.drawable.btn_flip_pause);
                    layoutBlur.setVisibility(View.VISIBLE);
                    countDownTimer2.start();
                } else {
                    btnPlay.setImageResource(R.drawable.btn_play_white);
                    layoutBlur.setVisibility(View.GONE);
                    countDownTimer1.cancel();
                    countDownTimer2.cancel();
                }
                break;
            case R.id.btn_shuffle: {
                isShuffe = !isShuffe;
                if (isShuffe) btnShuffle.setImageResource(R.drawable.btn_shuffle);
                else btnShuffle.setImageResource(R.drawable.btn_loop);
            }
            break;
            case R.id.btn_ok:
                // Marks the word correct only if it had no answer yet; a word first answered with
                // Cancel keeps its false result.
                if (!isCheck[viewPager.getCurrentItem()]) {
                    isCheck[viewPager.getCurrentItem()] = true;
                    listWords.get(viewPager.getCurrentItem()).setAnswerCorrect(true);
                }
                // On the last page OK opens a notice, and this dialog closes only when that notice
                // is dismissed; the count shown is the total number of words.
                if (viewPager.getCurrentItem() < listWords.size() - 1)
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                else
                    Utils.showDialogNoti(mActivity, "Success", "You have got " + listWords.size() + " words", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dismiss();
                        }
                    });
                break;
            case R.id.btn_cancel:
                if (!isCheck[viewPager.getCurrentItem()]) {
                    isCheck[viewPager.getCurrentItem()] = true;
                    listWords.get(viewPager.getCurrentItem()).setAnswerCorrect(false);
                }
                // Cancel needs two presses per card: the first flips a front-facing card to show
                // its meaning, the second moves on, or closes the dialog on the last page.
                if (fragments[viewPager.getCurrentItem()].isShowMean()) {
                    if (viewPager.getCurrentItem() < listWords.size() - 1)
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    else dismiss();
                } else fragments[viewPager.getCurrentItem()].flipCard(isSoundOn);
                break;
        }
    }
}
