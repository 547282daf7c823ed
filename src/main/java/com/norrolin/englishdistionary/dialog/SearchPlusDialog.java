/*
 * Runs a dictionary search over the text typed in a search box, in one of three modes (wildcard,
 * anagram or phonetic), and lists the matching words. The selected tab sets type to 0, 1 or 2, and
 * the background task reads it to pick the DataBaseHelper query. Typing restarts a 700 ms timer,
 * and search runs only when that timer ends. Each search cancels the previous task and starts a
 * new one, whose result replaces listWords for WordAdapter. Tapping a result opens
 * WordDetailDialog on the whole list at that position, and dismissing cancels any pending timer
 * and task.
 */
package com.norrolin.englishdistionary.dialog;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.model.WordModel;

import java.util.ArrayList;

public class SearchPlusDialog extends DialogFragment implements View.OnClickListener, TextWatcher {

    @BindView(R.id.tv_wildcard)
    TextView tvWildcard;
    @BindView(R.id.tv_anagram)
    TextView tvAnagram;
    @BindView(R.id.tv_phonetic)
    TextView tvPhonetic;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    WordAdapter adapter;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    BaseActivity mActivity;
    /**
     * WordAdapter reads this field on every count and bind, and a finished search replaces the
     * whole reference, so the adapter shows whichever list is held here.
     */
    ArrayList<WordModel> listWords = new ArrayList<>();
    CountDownTimer countDownTimer;
    /**
     * Search mode: 0 is wildcard, 1 is anagram, and any other value is phonetic, as chosen in
     * doInBackground.
     */
    int type = 0;
    /**
     * An AsyncTask can run only once, so search makes a new instance per query; this first
     * instance is never executed and gives the cancel calls in search and onDismiss an object
     * before the first query.
     */
    AsyncTaskSearch asyncTaskSearch = new AsyncTaskSearch();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity must be a BaseActivity, or this cast throws.
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.dialog_search_plus, container, false);
        // Views must be bound before initUI, which sets their listeners.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    /**
     * Picks the help text from the selected tab, falling back to the phonetic text when neither of
     * the first two tabs is selected.
     */
    void updateDescription() {
        if (tvWildcard.isSelected()) {
            tvDescription.setText(R.string.tv_search_plus_wildcard);
        } else if (tvAnagram.isSelected()) {
            tvDescription.setText(R.string.tv_search_plus_anagram);
        } else {
            tvDescription.setText(R.string.tv_search_plus_phonetic);
        }
    }

    void initUI() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before dismissing so it does not stay open over the
                // activity.
                InputMethodManager in = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(edtSearch.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dismiss();
            }
        });
        // Wildcard starts selected, matching the initial type of 0.
        tvWildcard.setSelected(true);
        updateDescription();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new WordAdapter();
        recyclerView.setAdapter(adapter);
        tvWildcard.setOnClickListener(this);
        tvAnagram.setOnClickListener(this);
        tvPhonetic.setOnClickListener(this);
        edtSearch.addTextChangedListener(this);
        btnClear.setOnClickListener(this);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the search key is handled: it hides the keyboard and returns true to
                // consume the action, while the search itself still comes from the text-change
                // timer.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager in = (InputMethodManager) getContext().getSystemService(mActivity.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(textView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    handled = true;
                }
                return handled;
            }
        });
    }

    void search(String key) {
        listWords.clear();
        // Cancelling the previous task makes its onPostExecute skip the update, so a slow older
        // query cannot overwrite newer results or fill the list for text that is gone.
        asyncTaskSearch.cancel(true);
        // The emptied list is shown at once, so no row of the old results is bound meanwhile.
        adapter.notifyDataSetChanged();
        // Empty text shows the help description instead of starting a query, and the list stays
        // empty.
        if (TextUtils.isEmpty(key)) {
            listWords.clear();
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            // A fresh task is needed because a finished or cancelled AsyncTask cannot be executed
            // again.
            asyncTaskSearch = new AsyncTaskSearch();
            asyncTaskSearch.execute(key);
        }
    }

    class AsyncTaskSearch extends AsyncTask<String, Void, Void> {
        ArrayList<WordModel> list;

        @Override
        protected Void doInBackground(String... strings) {
            // type is read when the task runs, so each new search uses the mode selected at that
            // moment.
            if (type == 0)
                list = DataBaseHelper.searchWildCard(strings[0]);
            else if (type == 1)
                list = DataBaseHelper.searchAnagram(strings[0]);
            else
                list = DataBaseHelper.searchPhonetic(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Results of a cancelled task are dropped.
            if (!isCancelled()) {
                listWords.clear();
                tvDescription.setVisibility(View.GONE);
                // A null result keeps the cleared list, so the view shows no rows.
                if (list != null)
                    listWords = list;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the enter and exit animations on the dialog's window.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wildcard:
                // Tapping the tab that is already selected does nothing. Otherwise the mode, tab
                // states and help text change, and the current text is searched again at once,
                // without the typing delay.
                if (!tvWildcard.isSelected()) {
                    type = 0;
                    tvWildcard.setSelected(true);
                    tvAnagram.setSelected(false);
                    tvPhonetic.setSelected(false);
                    updateDescription();
                    search(edtSearch.getText().toString());
                }
                break;
            case R.id.tv_anagram:
                // Same steps as the wildcard tab, for mode 1.
                if (!tvAnagram.isSelected()) {
                    tvAnagram.setSelected(true);
                    tvWildcard.setSelected(false);
                    tvPhonetic.setSelected(false);
                    type = 1;
                    updateDescription();
                    search(edtSearch.getText().toString());
                }
                break;
            case R.id.tv_phonetic:
                // Same steps as the wildcard tab, for mode 2.
                if (!tvPhonetic.isSelected()) {
                    type = 2;
                    tvWildcard.setSelected(false);
                    tvAnagram.setSelected(false);
                    tvPhonetic.setSelected(true);
                    updateDescription();
                    search(edtSearch.getText().toString());
                }
                break;
            case R.id.btn_clear:
                // Clearing the text fires afterTextChanged, so 700 ms later search runs on empty
                // text and brings the help description back.
                edtSearch.setText("");
                break;
        }
    }

    class WordAdapter extends RecyclerView.Adapter<WordAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_list_word, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            WordModel item = listWords.get(position);
            holder.tvTitle.setText(item.getWord());
            // Even positions get a white background and odd ones the list color, which gives
            // alternating stripes.
            if (position % 2 == 0) {
                holder.tvTitle.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            } else
                holder.tvTitle.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.bgr_list));
            // The position is stored in the tag so the shared click listener can open the detail
            // dialog at that word.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
        }

        /**
         * All rows share this one listener; it passes the current listWords and the tapped
         * position to WordDetailDialog.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordDetailDialog detailDialog = new WordDetailDialog();
                detailDialog.setListWords(listWords, (int) view.getTag());
                detailDialog.setStyle(STYLE_NO_TITLE, R.style.DialogAnimation);
                detailDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                });
                detailDialog.show(mActivity.getSupportFragmentManager(), "DetailDialog");
                // Block repeated taps briefly so only one detail dialog opens
                view.setOnClickListener(null);
                // After 300 ms the listener is put back on the same view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(clickListener);
                    }
                }, 300);

            }
        };

        @Override
        public int getItemCount() {
            return listWords.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Debounce typing: search only after input pauses
        if (countDownTimer == null) {
            // The interval equals the total, so onTick does no work and only onFinish matters.
            // Example: edits at 0, 300 and 500 ms restart the timer each time, so the search runs
            // once, at 1200 ms, with the text at that moment.
            countDownTimer = new CountDownTimer(700, 700) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    search(edtSearch.getText().toString());
                }
            };
            countDownTimer.start();
        } else {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Nothing is searched for a closed dialog.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // A task still running skips its update in onPostExecute once cancelled.
        asyncTaskSearch.cancel(true);
    }
}
