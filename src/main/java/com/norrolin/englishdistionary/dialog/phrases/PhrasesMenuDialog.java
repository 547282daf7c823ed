/*
 * Lists phrase categories, either sentence categories or conversation categories depending on the
 * flag passed in, and opens a PhraseDetailDialog for a category when its row is tapped. The
 * constructor binds the layout and calls initUI, which loads the matching category list from
 * DataPhraseHelper and attaches the adapter that reads it. Sentence rows show an icon resolved
 * from a drawable name stored on the category, while conversation rows hide the icon.
 */
package com.norrolin.englishdistionary.dialog.phrases;

import android.app.Dialog;
import android.content.Context;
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

import java.util.ArrayList;

public class PhrasesMenuDialog extends Dialog {

    BaseActivity mActivity;
    /**
     * Set by the caller and fixed for the dialog's life; it decides both which category list loads
     * and whether rows show an icon.
     */
    boolean isSentence;
    ArrayList<PhraseCate> listCates;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    public PhrasesMenuDialog(Context context, boolean isSentence) {
        super(context, R.style.AppTheme);
        // The cast means callers must pass a BaseActivity as context; it is later reused to open
        // the detail dialog and to resolve resources.
        mActivity = (BaseActivity) context;
        this.isSentence = isSentence;
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        setContentView(R.layout.dialog_phrases);
        // Binding must follow setContentView so the annotated views exist in the inflated layout
        // before initUI uses them.
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {
        // listCates is filled before the adapter is attached, so getItemCount never sees a null
        // list.
        if (isSentence) {
            listCates = DataPhraseHelper.getCateSentence();
        } else {
            listCates = DataPhraseHelper.getCateConversation();
        }
        layoutManager = new LinearLayoutManager(mActivity);
        // Auto-measure lets the list take its height from its rows, nested scrolling off keeps it
        // from passing scroll events to a parent, and setHasFixedSize(false) allows its size to
        // change with its content.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(new Adapter());
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhrasesMenuDialog.this.dismiss();
            }
        });
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_phrase_menu, parent, false);

            return new Adapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(Adapter.ViewHolder holder, int position) {
            final PhraseCate model = listCates.get(position);
            holder.tvTitle.setText(model.getEn());
            holder.tvDescription.setText(model.getAr());
            // The tint is reapplied on every bind, so each recycled holder shows the same grey.
            holder.btnMore.setColorFilter(ContextCompat.getColor(mActivity, R.color.text_gray));
            if (isSentence) {
                // getIdentifier looks up the category's icon name as a drawable in this app's
                // package and returns 0 when no drawable has that name.
                holder.imgIcon.setImageResource(mActivity.getResources().getIdentifier(model.getIcon(), "drawable", mActivity.getPackageName()));
            } else {
                // Because isSentence never changes while the dialog is open, a holder hidden here
                // is never rebound into a sentence row that would need the icon visible again.
                holder.imgIcon.setVisibility(View.GONE);
            }
            holder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap opens a new detail dialog on top of this one, which stays open
                    // underneath, so closing the detail returns to this list.
                    new PhraseDetailDialog(mActivity, model).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listCates.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvDescription;
            View layoutContent;
            ImageView btnMore, imgIcon;


            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
                // Taps are handled on layout_content rather than on the whole itemView, so only
                // that area opens the category.
                layoutContent = itemView.findViewById(R.id.layout_content);
                btnMore = (ImageView) itemView.findViewById(R.id.btn_more);
                imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);

            }
        }
    }
}
