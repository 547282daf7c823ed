/*
 * Shows one word in tvTitle. setWord must run before the view is created, because onCreateView
 * copies the word into the view once; a later setWord leaves the shown text unchanged.
 */
package com.norrolin.englishdistionary.fragment.flashcard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.fragment.BaseFragment;

/**
 * A quiz card: the word alone, whose meaning is to be picked among the answers.
 */
public class ItemPagerWordSingleFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Null until setWord is called; a null word leaves the title empty.
     */
    String word;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_pager_word_single, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(word);
        return view;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
