/*
 * Shows the entries of one phrase category full-screen, each with its English text and a second
 * text beneath it, and speaks the English text aloud when a row is tapped. The constructor uses
 * the category's isSentence flag and id to load either the sentence list or the conversation list
 * from DataPhraseHelper. It then binds the views and calls initUI, which attaches an adapter that
 * reads that same list for each row and for the row count. Dismissing the dialog, whether from the
 * back button or in any other way, stops any speech that Utils started.
 */
package com.norrolin.englishdistionary.dialog.phrases;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.data.DataPhraseHelper;
import com.norrolin.englishdistionary.model.PhraseCate;
import com.norrolin.englishdistionary.model.PhraseModel;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;

public class PhraseDetailDialog extends Dialog {
    /**
     * The hosting activity, cast from the constructor's context, so callers must pass a
     * BaseActivity or the cast throws ClassCastException; it supplies colours, the layout manager
     * context and the speech context.
     */
    BaseActivity mActivity;
    PhraseCate categoryModel;
    /**
     * Loaded once in the constructor and never replaced; the adapter indexes it by position and
     * reports its size as the row count.
     */
    ArrayList<PhraseModel> listModel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.btn_back)
    ImageView btnBack;


    public PhraseDetailDialog(Context context, PhraseCate cate) {
        super(context, R.style.AppTheme);
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        mActivity = (BaseActivity) context;
        this.categoryModel = cate;
        // setContentView must come before ButterKnife.bind, because binding looks up the annotated
        // views inside this layout; before it the bound fields are null.
        setContentView(R.layout.dialog_phrase_detail);
        ButterKnife.bind(this);
        if (cate.isSentence()) {
            listModel = DataPhraseHelper.getSentenceWithCate(cate.getId());
        } else {
            listModel = DataPhraseHelper.getConversationWithCate(cate.getId());
        }
        // initUI runs only after listModel is assigned, since attaching the adapter lets the
        // RecyclerView query getItemCount, which would throw on a null list.
        initUI();

        // Registered on the dialog rather than on the back button, so speech also stops when the
        // dialog closes through the system back key or any other dismissal.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Utils.stopSpeech();
            }
        });
    }

    void initUI() {
        tvHeader.setText(categoryModel.getEn());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(new AdapterSentence());
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhraseDetailDialog.this.dismiss();
            }
        });
    }

    class AdapterSentence extends RecyclerView.Adapter<AdapterSentence.ViewHolder> {
        @Override
        public AdapterSentence.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_sentence, parent, false);

            return new AdapterSentence.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdapterSentence.ViewHolder holder, int position) {
            final PhraseModel model = listModel.get(position);
            holder.tvTitle.setText(model.getEn());
            holder.tvDescription.setText(model.getAr());
            // Rows alternate backgrounds by parity, so positions 0, 2, 4 get bgr_list and 1, 3, 5
            // get white; both branches set a colour because a recycled view keeps the previous
            // row's background.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.bgr_list));
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            }
            // The listener is replaced on every bind and captures this row's model, so a recycled
            // view speaks the text of the row it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.textToSpeech(mActivity, model.getEn());

                }
            });
        }

        @Override
        public int getItemCount() {
            return listModel.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvDescription;


            public ViewHolder(View itemView) {
                super(itemView);
                // The views are looked up once per holder and reused across every later bind of
                // that holder.
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvDescription = (TextView) itemView.findViewById(R.id.tv_description);

            }
        }
    }


}
