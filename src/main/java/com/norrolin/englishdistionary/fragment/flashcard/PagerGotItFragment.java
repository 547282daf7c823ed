/*
 * Displays a card's word and the text from getVietnamesMean as a fixed page with no tap handling.
 * setWord must run before onCreateView, since initUI copies the word into the views only then. A
 * word set later stays off screen until the view is rebuilt, and a null word leaves the layout's
 * own text in place.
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
import com.norrolin.englishdistionary.model.FlashCardWord;

public class PagerGotItFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    FlashCardWord word;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_got_it, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    void initUI() {
        if (this.word != null) {
            tvTitle.setText(word.getWord());
            tvDescription.setText(word.getVietnamesMean());
        }
    }

    public void setWord(FlashCardWord word) {
        this.word = word;
    }
}
