/*
 * Runs a true/false quiz over a flash card pack: each pager page pairs a word with a meaning that
 * is either its own or another word's, and the user answers with the OK or Cancel button.
 * setUpTrueFalse makes a page's statement lazily, when the adapter first builds that page, and
 * stores it in contents and isTrue at the page's index for nextItem to read. A right answer
 * advances at once; a wrong one shakes the page, locks input for 300 ms and then advances. After
 * the last page a summary shows the score, and closing it closes the dialog.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.fragment.flashcard.TrueFalsePagerFragment;
import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.utils.Utils;
import com.norrolin.englishdistionary.view.MyViewPager;

import java.util.ArrayList;
import java.util.Random;

public class FlashCardTrueFalseDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.btn_ok)
    ImageView btnOK;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_back)
    ImageView btnBack;

    BaseActivity mActivity;
    FlashCardPack pack;
    ArrayList<FlashCardWord> listWords;
    boolean canClick = true;
    /**
     * Per-page answer key and shown meaning, indexed like listWords and filled by setUpTrueFalse.
     */
    boolean[] isTrue;
    String[] contents;
    FragmentPagerAdapter adapter;
    /**
     * Cache of built pages, so each page's statement is made once and nextItem can reach the
     * current page to shake it.
     */
    Fragment[] fragments;
    int numberTrue = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.dialog_flash_card_true_false, container, false);
        ButterKnife.bind(this, view);
        // A dialog that the system recreates has no pack, so it closes.
        if (pack == null) {
            dismiss();
            return view;
        }
        // The arrays are sized from the word list before initUI, since the adapter writes into
        // them as it builds pages.
        listWords = pack.checkAndGetWordsForCurrentTurn();
        contents = new String[listWords.size()];
        isTrue = new boolean[listWords.size()];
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
        tvNumber.setText("1/" + listWords.size());
        fragments = new Fragment[listWords.size()];

        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The cache hands back the first fragment for a position, so a repeated getItem
                // call does not redraw that page's statement at random.
                if (fragments[position] == null) {
                    TrueFalsePagerFragment fragment = new TrueFalsePagerFragment();
                    setUpTrueFalse(position);
                    fragment.setTrueFalseDialog(FlashCardTrueFalseDialog.this);
                    fragment.setData(listWords.get(position).getWord(), contents[position]);
                    fragments[position] = fragment;
                }
                return fragments[position];
            }

            @Override
            public int getCount() {
                return listWords.size();
            }
        };
        viewPager.setClipToPadding(false);
        viewPager.setPadding(Utils.dpToPx(mActivity, 12), 0, Utils.dpToPx(mActivity, 12), 0);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(adapter);

        btnBack.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Half the time the real meaning is shown. Otherwise a random word index is drawn, and if it
     * happens to be the page's own, the statement is still true. A page is therefore true with
     * chance 1/2 + 1/(2n), so with 4 words it is 5/8. A single-word list is forced into the true
     * branch.
     */
    void setUpTrueFalse(int position) {
        int rd = (new Random()).nextInt(2);
        if (listWords.size() == 1)
            rd = 0;
        if (rd == 0) {
            isTrue[position] = true;
            contents[position] = listWords.get(position).getVietnamesMean();
        } else {
            rd = (new Random()).nextInt(listWords.size());
            if (rd == position) {
                isTrue[position] = true;
                contents[position] = listWords.get(position).getVietnamesMean();
            } else {
                isTrue[position] = false;
                contents[position] = listWords.get(rd).getVietnamesMean();
            }
        }
    }

    public void nextItem(boolean isTrue) {
        // The user's choice is right when it equals the page's key; onClick passes true for OK and
        // false for Cancel.
        if (isTrue == this.isTrue[viewPager.getCurrentItem()]) {
            numberTrue++;
            listWords.get(viewPager.getCurrentItem()).setAnswerCorrect(true);
            // If this is not the last page, move to the next page and update the 1-based counter.
            if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                tvNumber.setText(viewPager.getCurrentItem() + 1 + "/" + listWords.size());
            } else {
                Utils.showDialogNoti(mActivity, "Success", "You have got " + numberTrue + " out of " + listWords.size() + " correct answers", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dismiss();
                    }
                });
            }
        } else {
            listWords.get(viewPager.getCurrentItem()).setAnswerCorrect(false);
            // Input is locked while the page shakes and released in the delayed step, which then
            // advances or shows the summary as the right-answer path does.
            canClick = false;
            ((TrueFalsePagerFragment) fragments[viewPager.getCurrentItem()]).shakeView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canClick = true;
                    if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        tvNumber.setText(viewPager.getCurrentItem() + 1 + "/" + listWords.size());
                    } else {
                        Utils.showDialogNoti(mActivity, "Success", "You have got " + numberTrue + " out of " + listWords.size() + " correct answers", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dismiss();
                            }
                        });
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onClick(View v) {
        // While the wrong-answer delay runs, all three buttons are ignored, back included.
        if (canClick)
            switch (v.getId()) {
                case R.id.btn_back:
                    dismiss();
                    break;
                case R.id.btn_ok:
                    nextItem(true);
                    break;
                case R.id.btn_cancel:
                    nextItem(false);
                    break;
            }
    }
}
