/*
 * Lists the saved words of one type with the same search, paging and edit flow as the recent list:
 * loadData fills results from DataBaseHelper.findWordSaved, searchList filters them by prefix into
 * listSearch, and insertData pages ten at a time into listWords for the Adapter. Unlike the recent
 * list, the bookmark button on a row removes that row and its bookmark at once. When type is 14,
 * deleting rows by tick or by button also deletes the flash card with the same word and pack id
 * -1.
 */
package com.norrolin.englishdistionary.fragment.recent;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.dialog.WordDetailDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.model.RecentModel;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;

public class SavedRecyclerFragment extends BaseFragment implements TextWatcher {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_no_data)
    View layoutNoData;

    /**
     * Rows currently paged in; adapter positions and the tag set on each row index into this list.
     */
    ArrayList<RecentModel> listWords = new ArrayList<>();
    /**
     * Same list object as results when the search key is empty, otherwise a new filtered list.
     */
    ArrayList<RecentModel> listSearch = new ArrayList<>();
    /**
     * Starts empty but is replaced by each loadData with the list from findWordSaved.
     */
    ArrayList<RecentModel> results = new ArrayList<>();
    Adapter adapter;
    /**
     * Set only when the last page did not reach the end of listSearch; checked when the last row
     * is bound.
     */
    boolean isCanLoadMore = false;
    boolean isEditting = false;
    /**
     * Passed to findWordSaved, and compared with 14 to decide whether flash cards are removed too.
     */
    int type;
    EditText edtSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadData();
    }

    public void deleteSaved(boolean isAll) {
        if (isAll) {
            for (RecentModel it : results) {
                DataBaseHelper.deleteAllBookmark();
            }
            // The in-memory lists and ticks are emptied and the empty view shown straight away,
            // with no reload.
            results.clear();
            listSearch.clear();
            listWords.clear();
            adapter.listTicks.clear();
            adapter.notifyDataSetChanged();
            layoutNoData.setVisibility(View.VISIBLE);

        } else {
            // With nothing ticked, or before the adapter exists, nothing is deleted and the empty
            // view is left as it was.
            if (adapter != null && adapter.listTicks.size() > 0) {
                for (RecentModel it : adapter.listTicks) {
                    listWords.remove(it);
                    listSearch.remove(it);
                    results.remove(it);
                    DataBaseHelper.deleteBookmark(it.getWord(), it.getDictID());
                    // For type 14 the flash card with the same word and pack id -1 is deleted too.
                    if (type == 14) {
                        FlashCardWord card = new FlashCardWord();
                        card.setWord(it.getWord());
                        card.setPackId(-1);
                        DataFlashCardHelper.deleteWord(card);
                    }
                }

                adapter.listTicks.clear();
                adapter.notifyDataSetChanged();

                // The empty view follows listSearch, so matches not yet paged in keep it hidden.
                if (listSearch.size() == 0)
                    layoutNoData.setVisibility(View.VISIBLE);
                else
                    layoutNoData.setVisibility(View.GONE);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
    }

    public void setEditting(boolean editting) {
        isEditting = editting;
        // Guards against a call before onCreateView; the flag is kept for the first bind.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    void searchList() {

        String key = "";
        if (edtSearch != null && edtSearch.getText() != null)
            key = edtSearch.getText().toString();
        // Example: key "be" keeps "bear" and "best" and drops "Bell", since startsWith is
        // case-sensitive.
        if (TextUtils.isEmpty(key)) {
            listSearch = results;
        } else {
            listSearch = new ArrayList<>();
            if (results != null && results.size() != 0) {
                for (RecentModel it : results) {
                    if (it.getWord().startsWith(key))
                        listSearch.add(it);
                }
            }
        }
    }

    public void setEdtSearch(EditText edtSearch) {
        this.edtSearch = edtSearch;
        this.edtSearch.addTextChangedListener(this);
    }

    public void loadData() {
        // With no view there is nothing to fill, so a reload before creation or after destruction
        // is skipped.
        if (getView() == null)
            return;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Runs on the background thread; results is read again only in onPostExecute, on
                // the main thread.
                results = DataBaseHelper.findWordSaved(type);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                searchList();
                insertData(true);

                // Checks results, so a search with no match still hides the empty view.
                if (results == null || results.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Pages of 10, like the recent list; isCanLoadMore is cleared before the task starts and set
     * again only once the page is in listWords, so a bind cannot ask for the same page twice.
     */
    void insertData(final boolean refresh) {
        isCanLoadMore = false;
        new AsyncTask<Void, Void, Void>() {

            ArrayList<RecentModel> list = new ArrayList<>();
            int count;
            boolean isEnd = false;

            @Override
            protected Void doInBackground(Void... voids) {

                if (refresh) {
                    count = 0;
                } else {
                    // The next page starts after the shown rows; with 20 shown it copies indexes
                    // 20 to 29.
                    count = listWords.size();
                }

                for (int i = 0; i < 10; i++) {
                    // A count at or past listSearch's size, as when typing has shrunk it, or a null
                    // listSearch is treated as the end.
                    if (listSearch == null || listSearch.size() <= count) {
                        isEnd = true;
                        break;
                    }
                    RecentModel word = listSearch.get(count);
                    list.add(word);
                    count += 1;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (refresh) {
                    // Clearing here keeps the old rows on screen until the new first page is
                    // ready.
                    listWords.clear();
                }
                listWords.addAll(list);
                if (!isEnd) {
                    isCanLoadMore = true;
                }
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    void refreshData() {
        adapter.notifyDataSetChanged();
        // Called when the detail dialog closes, so changes made there are picked up from the
        // database.
        loadData();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit of the box re-filters and restarts paging from the first page.
        searchList();
        insertData(true);
    }

    /**
     * Binds listWords rows. listTicks holds the entries ticked in edit mode, matched by equals,
     * and deleteSaved consumes it.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        ArrayList<RecentModel> listTicks = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_recycler_home_recent, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final RecentModel model = listWords.get(position);
            if (isEditting) {
                holder.btnBookMark.setVisibility(View.GONE);
                holder.btnTick.setVisibility(View.VISIBLE);
                if (listTicks.contains(model)) {
                    holder.btnTick.setImageResource(R.drawable.btn_tick_focus);
                } else
                    holder.btnTick.setImageResource(R.drawable.btn_tick_normal);
            } else {
                holder.btnTick.setVisibility(View.GONE);
                holder.btnBookMark.setVisibility(View.VISIBLE);
            }
            if (model.getDictID() == 2
                    || model.getDictID() == 3)
                holder.btnVolumne.setVisibility(View.GONE);
            else
                holder.btnVolumne.setVisibility(View.VISIBLE);

            holder.tvTitle.setText(model.getWord());
            holder.tvType.setVisibility(View.GONE);
            holder.tvMean.setText(model.getShortMean());
            // Every row shows the focused bookmark icon; there is no per-row bookmark check as in
            // the recent list.
            holder.btnBookMark.setImageResource(R.drawable.btn_bookmark_focus);

            // The tag lets the shared clickListener map a tapped row back to its position in
            // listWords.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);

            // Binding the last row requests the next page; insertData clears isCanLoadMore first,
            // so repeated binds don't repeat the request.
            if (isCanLoadMore && position == getItemCount() - 1) {
                insertData(false);
            }

            holder.btnVolumne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.textToSpeech(mActivity, model.getWord());
                }
            });

            holder.btnBookMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A bookmark tap removes the row at once, using the position captured when the
                    // row was bound, and its entry from listSearch and results too.
                    listWords.remove(position);
                    listSearch.remove(model);
                    results.remove(model);
                    notifyDataSetChanged();
                    if (listWords.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    }
                    // The bookmark is deleted from the database after the in-memory lists are
                    // updated.
                    DataBaseHelper.deleteBookmark(model.getWord(), model.getDictID());

                    if (type == 14) {
                        FlashCardWord card = new FlashCardWord();
                        card.setWord(model.getWord());
                        card.setPackId(-1);
                        DataFlashCardHelper.deleteWord(card);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listWords.size();
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int position = (Integer) view.getTag();
                // Edit mode toggles the tick on this row; otherwise the detail dialog opens over
                // listWords at this position.
                final RecentModel model = listWords.get(position);

                if (isEditting) {
                    if (listTicks.contains(model)) {
                        listTicks.remove(model);
                    } else {
                        listTicks.add(model);
                    }
                    notifyItemChanged(position);

                } else {
                    WordDetailDialog dialog = new WordDetailDialog();
                    dialog.setListRecent(listWords, position);
                    dialog.setStyle(1, R.style.DialogAnimation);
                    dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Reloading after the dialog closes shows any bookmark changes made
                            // inside it.
                            refreshData();
                        }
                    });
                    dialog.show(mActivity.getSupportFragmentManager(), "DetailDialog");


                    // set delay click to eviect double tap
                    view.setOnClickListener(null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setOnClickListener(clickListener);
                        }
                    }, 300);
                }
            }
        };

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvType, tvMean;
            ImageView btnVolumne, btnBookMark, btnTick;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvType = (TextView) itemView.findViewById(R.id.tv_type);
                tvMean = (TextView) itemView.findViewById(R.id.tv_mean);
                btnVolumne = (ImageView) itemView.findViewById(R.id.btn_volumne);
                btnBookMark = (ImageView) itemView.findViewById(R.id.btn_bookmark);
                btnTick = (ImageView) itemView.findViewById(R.id.btn_tick);
            }
        }

        /**
         * Same effect as the fragment's setEditting; it needs no null check because it runs on the
         * adapter itself.
         */
        public void setEditting(boolean editting) {
            isEditting = editting;
            notifyDataSetChanged();
        }
    }
}
