/*
 * Shows one flash-card pack as a dialog with its name, word count, percentage learned, a progress
 * bar and a list of every word with its meaning. Four tiles start study modes. Flip, true/false
 * and match open their own dialogs when there are words to study, and quiz does so only when there
 * are enough words. When a mode has nothing left to study, its tile shows the words from
 * checkAndGetGotItWords in a GotItDialog instead, and closing that dialog reruns initUI so the
 * numbers and list reflect the words just marked. All setup happens in the constructor, so the
 * dialog is ready to show once built.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;

import java.util.ArrayList;

public class SavedWordsDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.layout_flip)
    View layoutFlip;
    @BindView(R.id.layout_true_false)
    View layoutTrueFalse;
    @BindView(R.id.layout_match)
    View layoutMatch;
    @BindView(R.id.layout_quiz)
    View layoutQuiz;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_icon)
    ImageView imgIcon;

    /**
     * Cast from the constructor's context; it also supplies the support fragment manager that
     * hosts the fragment-based mode dialogs.
     */
    BaseActivity mActivity;
    /**
     * The true/false, match and quiz dialogs receive this same object.
     */
    FlashCardPack pack;

    public SavedWordsDialog(Context context, FlashCardPack pack) {
        // The context must be a BaseActivity, or the cast below throws ClassCastException.
        super(context, R.style.AppTheme);

        getWindow().setWindowAnimations(R.style.DialogAnimation);

        this.mActivity = (BaseActivity)context;
        this.pack = pack;

        // The content must be set before ButterKnife.bind, which finds the annotated views inside
        // it, and binding must come before initUI.
        setContentView(R.layout.dialog_saved_words);

        ButterKnife.bind(this);

        initUI();
    }

    /**
     * Reads everything from pack each time, so calling it again after words are marked redraws the
     * header, progress and list with a fresh adapter; the click listeners are simply set again.
     */
    void initUI() {

        tvHeader.setText(pack.getName());
        tvNumber.setText(pack.getNumberWord() + " words");
        // The percentage is learned over total times 100 with two decimals: 7 of 20 gives 7*100/20
        // = 35.0, shown as "35.00% learned". String.format uses the default locale, so the decimal
        // mark may be a comma.
        tvPercent.setText(String.format("%.2f", (double)pack.getNumberLearned()*100/(double)pack.getNumberWord()) + "% learned");

        imgIcon.setColorFilter(Color.WHITE);

        // Max is the word count and progress is the learned count, so the bar fills in the same
        // ratio as the percentage text.
        progressBar.setMax(pack.getNumberWord());
        progressBar.setProgress(pack.getNumberLearned());

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(new RecyclerAdapter());

        layoutFlip.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        layoutTrueFalse.setOnClickListener(this);
        layoutMatch.setOnClickListener(this);
        layoutQuiz.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.layout_flip: {
                // Flip mode draws on the words due today, while the other modes use the current
                // turn's words.
                ArrayList<FlashCardWord> list = pack.getWordNeedLearnToDay();
                if (list != null && list.size() > 0) {
                    if (list != null && list.size() != 0) {
                        FlashCardFlipDialog flipDialog = new FlashCardFlipDialog();
                        flipDialog.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
                        flipDialog.setListWords(list);
                        flipDialog.show(mActivity.getSupportFragmentManager(), "FlashCardFlipDialog");
                    }
                } else {
                    // If nothing is due and no got-it words are returned, the tap does nothing.
                    final ArrayList<FlashCardWord> temp = pack.checkAndGetGotItWords();
                    if (temp.size() >0) {
                        GotItDialog dialog = new GotItDialog();
                        dialog.setListWords(temp);
                        dialog.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
                        // Rerunning initUI here refreshes this dialog after GotItDialog marks
                        // words.
                        dialog.setDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                initUI();
                            }
                        });
                        dialog.show(mActivity.getSupportFragmentManager(), "GotItDialog");
                    }
                }
                break;
            }
            case R.id.layout_true_false: {
                // Only whether the current turn is empty is tested here; the true/false dialog is
                // given the whole pack, not this list.
                if (pack.checkAndGetWordsForCurrentTurn() != null && pack.checkAndGetWordsForCurrentTurn().size() != 0) {
                    FlashCardTrueFalseDialog trueFalseDialog = new FlashCardTrueFalseDialog();
                    trueFalseDialog.setPack(pack);
                    trueFalseDialog.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
                    trueFalseDialog.show(mActivity.getSupportFragmentManager(), "TrueFalseDialog");
                } else {
                    final ArrayList<FlashCardWord> temp = pack.checkAndGetGotItWords();
                    if (temp.size() >0) {
                        GotItDialog dialog = new GotItDialog();
                        dialog.setListWords(temp);
                        dialog.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
                        dialog.setDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                initUI();
                            }
                        });
                        dialog.show(mActivity.getSupportFragmentManager(), "GotItDialog");
                    }
                }
                break;
            }
            case R.id.layout_match: {
                if (pack.checkAndGetWordsForCurrentTurn() != null && pack.checkAndGetWordsForCurrentTurn().size() != 0) {
                    // Match is a plain Dialog shown directly, not through the fragment manager
                    // like the other modes.
                    FlashCardMatchDialog matchDialog = new FlashCardMatchDialog(mActivity, pack);
                    matchDialog.show();
                } else {
                    final ArrayList<FlashCardWord> temp = pack.checkAndGetGotItWords();
                    if (temp.size() >0) {
                        GotItDialog dialog = new GotItDialog();
                        dialog.setListWords(temp);
                        dialog.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
                        dialog.setDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                initUI();
                            }
                        });
                        dialog.show(mActivity.getSupportFragmentManager(), "GotItDialog");
                    }
                }
                break;
            }
            case R.id.layout_quiz: {
                // With one to three words for the turn, neither the quiz nor the got-it fallback
                // opens.
                if (pack.checkAndGetWordsForCurrentTurn() != null && pack.checkAndGetWordsForCurrentTurn().size() != 0) {
                    // the quiz is only shown with at least four words
                    if (pack.checkAndGetWordsForCurrentTurn().size() >= 4) {
                        FlashCardQuizDialog dialog = new FlashCardQuizDialog();
                        dialog.setPack(pack);
                        dialog.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
                        dialog.show(mActivity.getSupportFragmentManager(), "DialogQuiz");
                    }
                } else {
                    final ArrayList<FlashCardWord> temp = pack.checkAndGetGotItWords();
                    if (temp.size() >0) {
                        GotItDialog dialog = new GotItDialog();
                        dialog.setListWords(temp);
                        dialog.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
                        dialog.setDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                initUI();
                            }
                        });
                        dialog.show(mActivity.getSupportFragmentManager(), "GotItDialog");
                    }
                }
                break;
            }
        }
    }

    /**
     * Lists every word of the pack, not only the ones due, and reads pack.getListWords() on each
     * call so the count and rows follow the current list.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.Viewholder> {

        @Override
        public RecyclerAdapter.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_saved_words, parent, false);
            return new Viewholder(view);
        }

        @Override
        public void onBindViewHolder(Viewholder holder, int position) {
            // The position indexes straight into the pack's list; the row shows the word and its
            // getVietnamesMean text.
            FlashCardWord word = pack.getListWords().get(position);
            holder.tvTitle.setText(word.getWord());
            holder.tvDescription.setText(word.getVietnamesMean());
        }

        @Override
        public int getItemCount() {
            return pack.getListWords().size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvDescription;

            /**
             * Views are looked up once per holder, so rebinding a recycled row only sets text.
             */
            public Viewholder(View itemView) {
                super(itemView);
                tvTitle = (TextView)itemView.findViewById(R.id.tv_title);
                tvDescription = (TextView)itemView.findViewById(R.id.tv_description);
            }
        }
    }
}
