/*
 * Steps through a list of flash-card words one page at a time and marks each as got-it when the
 * user presses OK. The caller must pass the words with setListWords before the dialog is shown.
 * onCreateView then builds a pager with one word per page, and a counter text tracks the page.
 * Swiping is turned off, so OK is the only way forward. After the last word the dialog opens
 * SavedWordsDialog for the pack and closes, and each dismissal is passed on to the listener set
 * with setDismissListener.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.fragment.flashcard.PagerGotItFragment;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.utils.Utils;
import com.norrolin.englishdistionary.view.MyViewPager;

import java.util.ArrayList;

public class GotItDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_ok)
    ImageView btnOK;

    /**
     * Called after the fragment's own dismissal handling, with null in place of the dialog;
     * SavedWordsDialog uses it to redraw its statistics.
     */
    DialogInterface.OnDismissListener dismissListener;
    /**
     * Held only in this field and not saved in the fragment's arguments, which is why a recreated
     * dialog finds it null.
     */
    ArrayList<FlashCardWord> listWords;
    BaseActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes the host activity is a BaseActivity; it is the Context for dp
        // conversion and for the follow-up SavedWordsDialog.
        mActivity = (BaseActivity)getActivity();
        final View view = inflater.inflate(R.layout.dialog_got_it, container, false);
        ButterKnife.bind(this, view);

        initUI();

        return view;
    }

    public void setListWords(ArrayList<FlashCardWord> listWords) {
        this.listWords = listWords;
    }

    void initUI() {
        // A dialog that the system recreates has no words, so it closes.
        if (listWords == null) {
            dismiss();
            return;
        }
        viewPager.setPagingEnabled(false);
        // Pages are built on demand from listWords, each a new PagerGotItFragment holding one
        // word, under the child fragment manager so this dialog owns them.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FlashCardWord word = listWords.get(position);
                PagerGotItFragment fragment = new PagerGotItFragment();
                fragment.setWord(word);

                return fragment;
            }

            @Override
            public int getCount() {
                return listWords.size();
            }
        };
        viewPager.setAdapter(adapter);

        viewPager.setClipToPadding(false);
        // With clipToPadding off, the 12 dp side padding lets the edges of neighbouring pages show
        // beside the current one.
        viewPager.setPadding(Utils.dpToPx(mActivity, 12), 0, Utils.dpToPx(mActivity, 12), 0);

        btnBack.setOnClickListener(this);
        // The counter is 1-based: position 0 of 5 words reads "1/5".
        tvNumber.setText("1/" + listWords.size());
        btnOK.setOnClickListener(this);
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_ok:
                listWords.get(viewPager.getCurrentItem()).setGotIt();
                // With 3 words, OK on page 0 shows "2/3" and moves to page 1; on page 2 the test 2
                // < 2 fails and the pack dialog opens instead.
                if (viewPager.getCurrentItem() < listWords.size()-1) {
                    tvNumber.setText((viewPager.getCurrentItem()+2) + "/" + listWords.size());
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
                } else {
                    // The pack is taken from the first word, so all the words are expected to
                    // belong to one pack.
                    new SavedWordsDialog(mActivity, listWords.get(0).getPack()).show();
                    dismiss();
                }
                break;
        }
    }
}
