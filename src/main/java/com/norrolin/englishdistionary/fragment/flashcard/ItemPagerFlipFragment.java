/*
 * Shows one flash card: the front holds the word, and the back repeats it with the text from
 * getVietnamesMean. Callers must pass in the card and the owning FlashCardFlipDialog through
 * setWord and setFlipDialog before the view is created, because initUI reads the word only once,
 * in onCreateView. A tap on the root view flips the card, and the dialog decides whether the word
 * is spoken. The visibility of tvWord is the shared state: flipCard uses it to choose the flip
 * direction, and isShowMean uses it to report which side is up.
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
import com.norrolin.englishdistionary.animations.FlipAnimation;
import com.norrolin.englishdistionary.dialog.flashcard.FlashCardFlipDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.utils.Utils;

public class ItemPagerFlipFragment extends BaseFragment {

    @BindView(R.id.tv_word)
    TextView tvWord;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.layout_full)
    View layoutFull;

    @BindView(R.id.layout_content)
    View layoutContent;

    FlashCardWord word;
    FlashCardFlipDialog flipDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.item_pager_flip, container, false);
        ButterKnife.bind(this, view);
        initUI();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flipDialog is read on every tap, so it must be set before the user can touch the
                // card.
                flipCard(flipDialog.isSoundOn());
            }
        });
        return view;
    }

    public void setWord(FlashCardWord word) {
        this.word = word;
    }

    public void setFlipDialog(FlashCardFlipDialog dialog) {
        this.flipDialog = dialog;
    }

    void initUI() {
        if (this.word != null) {
            tvWord.setText(word.getWord());
            tvTitle.setText(word.getWord());
            tvDescription.setText(word.getVietnamesMean());
        }
    }


    public void flipCard(boolean isSoundOn) {
        FlipAnimation flipAnimation = new FlipAnimation(tvWord, layoutFull);

        // GONE here means the back is showing, so the animation is reversed to return to the
        // front. Speech only happens when flipping from the front to the back.
        if (tvWord.getVisibility() == View.GONE) {
            flipAnimation.reverse();
        } else{
            if(isSoundOn) {
                Utils.textToSpeech(mActivity, word.getWord());
            }
        }

        layoutContent.startAnimation(flipAnimation);
    }

    public boolean isShowMean() {
        return tvWord.getVisibility() == View.GONE;
    }
}
