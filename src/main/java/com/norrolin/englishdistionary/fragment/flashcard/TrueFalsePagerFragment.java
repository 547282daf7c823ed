/*
 * Shows a word and a content string on the same layout that PagerGotItFragment uses, and can shake
 * that page on demand. setData takes plain strings rather than a card object. It must be called
 * before onCreateView, because initUI copies the strings into the views there without a null
 * check.
 */
package com.norrolin.englishdistionary.fragment.flashcard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.dialog.flashcard.FlashCardTrueFalseDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;

public class TrueFalsePagerFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    String word, content;
    FlashCardTrueFalseDialog trueFalseDialog;
    View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pager_got_it, container, false);
        ButterKnife.bind(this, view);
        initUI();
        // shakeView plays its animation on this stored root view, so it only works after
        // onCreateView has run.
        contentView = view;
        return view;
    }

    void initUI() {
        tvTitle.setText(word);
        tvDescription.setText(content);
    }

    public void setTrueFalseDialog(FlashCardTrueFalseDialog dialog) {
        this.trueFalseDialog = dialog;
    }

    public void setData(String word, String content) {
        this.word = word;
        this.content = content;
    }

    public void shakeView() {
        // The animation is loaded through getActivity on each call, so the fragment must be
        // attached to an activity when this runs.
        contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
    }
}
