/*
 * Shows the recent lookups of one type as a paged, searchable list, with an edit mode for ticking
 * and deleting entries. loadData reads results from DataBaseHelper on a background task, then on
 * the main thread searchList narrows them by the search box prefix into listSearch, and insertData
 * copies ten entries at a time from listSearch into listWords, which is the only list the Adapter
 * shows. Binding the last row while isCanLoadMore is set requests the next page. type is read only
 * inside loadData, which first runs from onViewCreated, so a type set after that applies from the
 * next load on.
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
import com.norrolin.englishdistionary.model.WordModel;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;

public class RecentRecyclerFragment extends BaseFragment implements TextWatcher {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_no_data)
    View layoutNoData;

    /**
     * Created in initUI during onCreateView; deleteRecent, insertData and refreshRecent use it
     * without a null check, so they expect the view to exist.
     */
    Adapter adapter;
    /**
     * Passed to DataBaseHelper.findWordRecent together with the limit of 50.
     */
    int type;

    /**
     * Whole list from the last load; null until the first load's background step has run.
     */
    ArrayList<RecentModel> results;
    /**
     * With an empty search key this is the very same list object as results, so removing from one
     * removes from the other.
     */
    ArrayList<RecentModel> listSearch = new ArrayList<>();
    /**
     * Rows currently paged in, in listSearch order; adapter positions index straight into this
     * list.
     */
    ArrayList<RecentModel> listWords = new ArrayList<>();

    boolean isEditting = false;
    /**
     * Example with 23 matches: pages of 10, 10 and 3, and the short page sets isEnd. With exactly
     * 20, the second page still leaves this true, and a third, empty page ends paging.
     */
    boolean isCanLoadMore = false;
    EditText edtSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);
        // initUI runs here, before onViewCreated calls loadData, so the adapter exists when the
        // first page arrives.
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    public void setEdtSearch(EditText edtSearch) {
        this.edtSearch = edtSearch;
        // Every later edit of the box calls afterTextChanged, which re-filters and restarts paging
        // at the first page.
        this.edtSearch.addTextChangedListener(this);
    }

    void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * With isAll true, every entry of the filtered list is deleted one by one, shown or not yet
     * paged in, and removed from results as well.
     */
    public void deleteRecent(boolean isAll) {
        if (isAll) {
            for (RecentModel it : listSearch) {
                DataBaseHelper.deleteRecent(it);
            }
            // The copy matters when listSearch and results are the same list (empty key): removal
            // then works from a snapshot, not from the list being emptied.
            results.removeAll(new ArrayList<>(listSearch));
            listSearch.clear();
            listWords.clear();
            adapter.listTicks.clear();
            adapter.notifyDataSetChanged();
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            // Only ticked entries are deleted, each removed by equality from all three lists and
            // the database.
            for (RecentModel it : adapter.listTicks) {
                listSearch.remove(it);
                results.remove(it);
                listWords.remove(it);
                DataBaseHelper.deleteRecent(it);
            }

            adapter.listTicks.clear();
            adapter.notifyDataSetChanged();
            // The empty view follows listSearch rather than listWords, so matches not yet paged in
            // keep it hidden.
            if (listSearch.size() == 0)
                layoutNoData.setVisibility(View.VISIBLE);
            else
                layoutNoData.setVisibility(View.GONE);
        }
    }

    public void setEditting(boolean editting) {
        isEditting = editting;
        // The adapter can be null when this is called before onCreateView; the flag is kept and
        // used at the first bind.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * This runs on the main thread, from loadData's onPostExecute and from afterTextChanged, and it
     * always replaces listSearch.
     */
    void searchList() {

        String key = "";
        if (edtSearch != null && edtSearch.getText() != null)
            key = edtSearch.getText().toString();
        // Example: key "ap" keeps "apple" and "apply" and drops "map". startsWith is
        // case-sensitive, so "Apple" is dropped too.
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

    public void loadData() {
        // Without a view there are no widgets to update, so a reload requested before creation or
        // after destruction does nothing.
        if (getView() == null)
            return;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Written on the background thread and read only in onPostExecute, which runs on
                // the main thread after this step.
                results = DataBaseHelper.findWordRecent(50, type);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                searchList();
                insertData(true);
                // The check uses results, not listSearch, so a search with no matches still hides
                // the empty view and shows an empty list.
                if (results == null || results.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    void insertData(final boolean refresh) {
        isCanLoadMore = false;

        // The page is built on a background thread but listWords changes only in onPostExecute on
        // the main thread, where the adapter reads it.
        new AsyncTask<Void, Void, Void>() {

            ArrayList<RecentModel> list = new ArrayList<>();
            int count;
            boolean isEnd = false;

            @Override
            protected Void doInBackground(Void... voids) {

                if (refresh) {
                    count = 0;
                } else {
                    // The next page starts where the shown rows end; with 10 rows shown it copies
                    // indexes 10 to 19 of listSearch.
                    count = listWords.size();
                }

                for (int i = 0; i < 10; i++) {
                    if (count >= listSearch.size()) {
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
                    // Clearing here rather than before the task keeps the old rows visible until
                    // the new first page is ready.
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

    public void setType(int type) {
        this.type = type;
    }

    public void refreshRecent() {
        adapter.notifyDataSetChanged();
        // Reloads from the database, so bookmark changes made in the detail dialog show up after
        // it closes.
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
        searchList();
        insertData(true);
    }

    /**
     * Rows come from listWords. listTicks holds the entries ticked in edit mode, matched by
     * equals, and deleteRecent consumes it.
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
            // Dictionary IDs 2 and 3 hide the speak button; every other ID shows it.
            if (model.getDictID() == 2
                    || model.getDictID() == 3)
                holder.btnVolumne.setVisibility(View.GONE);
            else
                holder.btnVolumne.setVisibility(View.VISIBLE);

            holder.tvTitle.setText(model.getWord());
            holder.tvType.setVisibility(View.GONE);
            holder.tvMean.setText(model.getShortMean());

            if (model.isBookmark()) {
                holder.btnBookMark.setImageResource(R.drawable.btn_bookmark_focus);
            } else {
                holder.btnBookMark.setImageResource(R.drawable.btn_bookmark);
            }
            // The tag carries the position so the single shared clickListener can find the row's
            // model; each bind refreshes it.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
            holder.btnVolumne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.textToSpeech(mActivity, model.getWord());
                }
            });

            // Binding the last row asks for the next page; with 10 rows, binding position 9 calls
            // insertData(false), and that call clears isCanLoadMore, so later binds wait for the
            // page.
            if (isCanLoadMore && position == getItemCount() - 1) {
                insertData(false);
            }

            holder.btnBookMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The flag is flipped and the row redrawn first; the database calls below then
                    // follow the new flag.
                    model.setBookmark(!model.isBookmark());
                    notifyItemChanged(position);

                    // For dictionary 14 a flash card with pack id -1 is added or removed as well,
                    // chosen by the bookmark state of the word looked up through
                    // Utils.searchWordSingle, not by the flag just flipped. Any exception is
                    // printed, and the bookmark table below is still updated.
                    if (model.getDictID() == 14) {
                        try {
                            WordModel wordModel = Utils.searchWordSingle(mActivity, model.getWord(), model.getDictID());
                            FlashCardWord flashCardWord = new FlashCardWord();
                            flashCardWord.setWord(wordModel.getWord());
                            flashCardWord.setPronunciation(wordModel.getPronunciation());
                            flashCardWord.setPackId(-1);
                            flashCardWord.setVietnamesMean(wordModel.getListMeans().size() > 0 ? wordModel.getListMeans().get(0) : "");
                            if (wordModel.getIsBookMark() == 1) {
                                DataFlashCardHelper.deleteWord(flashCardWord);
                            } else {
                                DataFlashCardHelper.insertWord(flashCardWord);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (model.isBookmark()) {
                        DataBaseHelper.insertBookmark(model.getWord(), model.getDictID(), model.getShortMean());
                    } else {
                        DataBaseHelper.deleteBookmark(model.getWord(), model.getDictID());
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
                // In edit mode a tap toggles the tick; otherwise it opens WordDetailDialog over
                // the whole listWords at this position.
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
                            // Closing the dialog reloads the list, so changes made inside it
                            // appear.
                            refreshRecent();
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

    }

}
