/*
 * Shows a full-screen pair of lists for picking a source and a target language from the list
 * returned by Utils.getLanguages, with a tick on the chosen row of each list. The constructor
 * stores the two starting languages, and initUI finds their rows by language code and gives each
 * list its own adapter that keeps the chosen row index. Tapping a row moves that list's choice,
 * and the reset button swaps the two choices. The close button passes the two chosen languages to
 * the delegate, when one is set, and then dismisses.
 */
package com.norrolin.englishdistionary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.model.LanguageModel;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;

public class ChooseLanguageDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.btn_reset)
    ImageView btnReset;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.list_view1)
    ListView listView1;
    @BindView(R.id.list_view2)
    ListView listView2;
    /**
     * Starting languages from the caller; a swap overwrites them, but the pair reported on close
     * is read from the adapters, not from these fields.
     */
    LanguageModel fromLanguage, toLanguage;
    ArrayList<LanguageModel> languages;
    BaseActivity mActivity;
    /**
     * May be null, in which case closing just dismisses without reporting a choice.
     */
    OnChooseLanguage delegate;
    ChooseLanguageAdapter adapter1, adapter2;

    public interface OnChooseLanguage {
        void onChooseLanguage(LanguageModel from, LanguageModel to);
    }


    public ChooseLanguageDialog(Context context, LanguageModel from, LanguageModel to, OnChooseLanguage delegate) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.mActivity = (BaseActivity) context;
        this.delegate = delegate;
        fromLanguage = from;
        toLanguage = to;
        languages = Utils.getLanguages(mActivity);
        // The layout must be set before ButterKnife.bind so the bound ids can be found, and
        // binding must come before initUI, which uses the bound views.
        setContentView(R.layout.dialog_choose_language);
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {
        btnReset.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        // Both indexes default to 0, so a language whose code matches no entry starts on the first
        // row; if two entries share a code, the last match wins.
        int curentPosition1 = 0;
        int curentPosition2 = 0;
        for (int i = 0; i < Utils.getLanguages(mActivity).size(); i++) {
            if (Utils.getLanguages(mActivity).get(i).getLangCode().equals(fromLanguage.getLangCode())) {
                curentPosition1 = i;
            }
            if (Utils.getLanguages(mActivity).get(i).getLangCode().equals(toLanguage.getLangCode())) {
                curentPosition2 = i;
            }
        }
        adapter1 = new ChooseLanguageAdapter(curentPosition1);
        adapter2 = new ChooseLanguageAdapter(curentPosition2);
        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        // Scrolls each list so its chosen row is in view.
        listView1.setSelection(curentPosition1);
        listView2.setSelection(curentPosition2);
        btnClose.setOnClickListener(this);
        btnReset.setOnClickListener(this);
    }

    void swingLanguage() {
        // Reads the choices currently ticked in the lists, so rows tapped since opening are what
        // get swapped. Example: with list one on row 2 and list two on row 5, after the swap list
        // one ticks row 5 and list two ticks row 2.
        fromLanguage = languages.get(adapter1.getCurentPosition());
        toLanguage = languages.get(adapter2.getCurentPosition());
        LanguageModel temp = fromLanguage;
        fromLanguage = toLanguage;
        toLanguage = temp;
        int curentPosition1 = 0;
        int curentPosition2 = 0;
        for (int i = 0; i < Utils.getLanguages(mActivity).size(); i++) {
            if (Utils.getLanguages(mActivity).get(i).getLangCode().equals(fromLanguage.getLangCode())) {
                curentPosition1 = i;
            }
            if (Utils.getLanguages(mActivity).get(i).getLangCode().equals(toLanguage.getLangCode())) {
                curentPosition2 = i;
            }
        }
        // The adapters' positions are set directly and both lists are redrawn so the ticks move;
        // setSelection then scrolls each list to its new row.
        adapter1.curentPosition = curentPosition1;
        adapter2.curentPosition = curentPosition2;
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        listView1.setSelection(curentPosition1);
        listView2.setSelection(curentPosition2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // The reported pair is read from the adapters at the moment of closing.
                if (delegate != null)
                    delegate.onChooseLanguage(languages.get(adapter1.getCurentPosition()), languages.get(adapter2.getCurentPosition()));
                dismiss();
                break;
            case R.id.btn_reset:
                swingLanguage();
                break;
        }
    }

    /**
     * Each list gets its own instance, which keeps its own chosen index in curentPosition; both
     * instances read the same languages list.
     */
    class ChooseLanguageAdapter extends BaseAdapter {
        int curentPosition = 0;
        /**
         * Holder of the row last drawn as chosen; cleared when that holder is rebound to a
         * different row.
         */
        ViewHolder viewHolder;

        public ChooseLanguageAdapter(int selectPosition) {
            curentPosition = selectPosition;
        }

        public int getCurentPosition() {
            return curentPosition;
        }

        @Override
        public int getCount() {
            return languages.size();
        }

        @Override
        public Object getItem(int i) {
            return languages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder = null;
            // A row is inflated only when no recycled view is passed in; the holder is kept in the
            // view's tag so later reuse skips the findViewById lookups.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_choose_language, viewGroup, false);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                holder.imgTick = (ImageView) view.findViewById(R.id.btn_tick);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Each bind sets both the text color and the tick visibility, because a recycled view
            // may still show the previous row's state.
            if (i == curentPosition) {
                holder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                holder.imgTick.setVisibility(View.VISIBLE);
                viewHolder = holder;
            } else {
                if (viewHolder == holder) {
                    viewHolder = null;
                }
                holder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.imgTick.setVisibility(View.GONE);
            }
            // Example: a language named English with code en is shown as English(en).
            holder.tvTitle.setText(languages.get(i).getLangName() + "(" + languages.get(i).getLangCode() + ")");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the chosen row does nothing; tapping another one moves the choice
                    // and redraws the whole list so the old tick is hidden.
                    if (i != curentPosition) {
                        curentPosition = i;
                        notifyDataSetChanged();
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tvTitle;
            ImageView imgTick;
        }
    }

}
