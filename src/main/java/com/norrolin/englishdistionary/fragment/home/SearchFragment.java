/*
 * Runs the home search screen. Each change in the search box starts a background dictionary
 * lookup, and the matches are moved ten at a time into a list that loads more rows when its last
 * row is bound. Around the box it shows the latest lookups, up to ten cards from the last-used
 * flash card pack, and articles fetched over HTTP. A right-side drawer changes the dictionary id
 * held in type. AsyncTaskSearch fills the shared results field, insertData copies pages of it into
 * listWords for AdapterSearch, and closing any detail dialog reloads recents and returns focus and
 * the keyboard to the search box.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.api.NorroLinApi;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.dialog.WordDetailDialog;
import com.norrolin.englishdistionary.dialog.flashcard.SavedWordsDialog;
import com.norrolin.englishdistionary.dialog.voa.VoaDetailDialog;
import com.norrolin.englishdistionary.dialog.voa.VoaDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.model.GetVoaDataResult;
import com.norrolin.englishdistionary.model.RecentModel;
import com.norrolin.englishdistionary.model.TypeDictModel;
import com.norrolin.englishdistionary.model.VoaDataModel;
import com.norrolin.englishdistionary.model.WordModel;
import com.norrolin.englishdistionary.utils.SharedPref;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment is its own click and text listener: onClick dispatches on view id, and
 * afterTextChanged runs a search with the whole box contents.
 */
public class SearchFragment extends BaseFragment implements OnClickListener, TextWatcher {

    /**
     * These views are filled by ButterKnife.bind in onCreateView and stay null until then, which
     * is why clearFocus and requestFocus check edtSearch for null.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_choose_dictionary)
    ImageView btnChooseDictionary;
    @BindView(R.id.recyclerview_recent)
    RecyclerView recyclerViewRecent;
    @BindView(R.id.recyclerview_flashcard)
    RecyclerView recyclerViewFlashCard;
    @BindView(R.id.recyclerview_articles)
    RecyclerView recyclerViewArticles;
    @BindView(R.id.recycler_view_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.recycler_view_type_dict)
    RecyclerView recyclerViewTypeDict;
    @BindView(R.id.btn_rate)
    ImageView btnRate;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.layout_no_data)
    View layoutNodata;
    @BindView(R.id.tv_all_deck)
    TextView tvAllDeck;
    @BindView(R.id.tv_flash_card)
    TextView tvFlashCard;

    /**
     * One adapter serves every search; insertData changes listWords and notifies this adapter
     * instead of replacing it.
     */
    AdapterSearch adapterSearch;
    /**
     * Reassigned from the database on each refresh. AdapterRecent reads this field when binding,
     * so a new adapter is set after each reassignment.
     */
    ArrayList<RecentModel> listRecents = new ArrayList<>();
    SharedPref mPref;
    BaseActivity mActivity;

    // id of the dictionary currently searched
    int type = 14;
    /**
     * Drawer entries, loaded once in initUI; tapping an entry copies its id into type.
     */
    ArrayList<TypeDictModel> listTypeDict = new ArrayList<>();
    /**
     * Rows shown by AdapterSearch: a growing prefix of results, extended by up to ten rows per
     * insertData call.
     */
    ArrayList<WordModel> listWords = new ArrayList<>();
    /**
     * Paging gate. insertData clears it when a page load starts, and its onPostExecute sets it
     * from the background result, so binding the last row starts at most one load at a time.
     */
    boolean isCanLoadMore = false;
    /**
     * Latest search task. search cancels it before starting a new one, and a cancelled task never
     * updates the screen.
     */
    AsyncTaskSearch asyncTaskSearch = new AsyncTaskSearch();
    /**
     * Pack whose words fill the flash card row. refreshFlashCard writes it on a background thread;
     * AdapterFlashCard and the card click read it.
     */
    FlashCardPack flashCardPack;

    /**
     * Inflates and wires the view only on the first call. Later calls return the cached
     * contentView, so bindings, listeners and loaded lists survive; mActivity and mPref are
     * rebuilt on every call.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();
        mPref = new SharedPref(mActivity);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home_search, container, false);
            ButterKnife.bind(this, contentView);
            initUI();
            loadDataVoa();
        }
        return contentView;
    }

    /**
     * Cached root view; non-null means initUI and the first article load have already run.
     */
    View contentView;

    /**
     * Only hides the rate button, when key_show_rate_app equals 1, and never shows it. Callers
     * make it VISIBLE first and then call this to hide it again when needed.
     */
    public void updateBtnRate(){
        if (mPref.getInt("key_show_rate_app", 0) == 1) {
            btnRate.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the listeners, then gives the recent, flash card, article, search and drawer lists
     * their first data.
     */
    private void initUI() {
        btnClear.setOnClickListener(this);
        edtSearch.addTextChangedListener(this);
        btnChooseDictionary.setOnClickListener(this);
        tvAllDeck.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnRate.setOnClickListener(this);
        updateBtnRate();

        // Starting icon on the selector; tapping a drawer entry replaces it with that entry's
        // icon.
        btnChooseDictionary.setImageResource(R.drawable.ic_dict_en_ar);

        // The keyboard search action looks up one exact word instead of using the live result
        // list. A hit opens the detail dialog for that word alone; a miss offers to send the text
        // to translation.
        edtSearch.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before the empty check, so pressing search on an
                    // empty box still closes it and the action is still consumed.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(edtSearch.getText().toString()))
                        return true;
                    WordModel model = null;
                    // A failing lookup is logged and treated as no match, so it falls through to
                    // the translate prompt.
                    try {
                        model = Utils.searchWordSingle(mActivity, edtSearch.getText().toString(), type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (model != null) {
                        ArrayList<WordModel> list = new ArrayList<>();
                        list.add(model);
                        WordDetailDialog detailDialog = new WordDetailDialog();
                        detailDialog.setListWords(list, 0);
                        detailDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogAnimation);
                        detailDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // After the dialog closes, recents are reloaded and the box takes
                                // focus with its text selected, so the next typing replaces the
                                // old word.
                                refreshRecent();
                                if (edtSearch.requestFocus()) {
                                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
                                }
                                edtSearch.selectAll();
                            }
                        });
                        detailDialog.show(mActivity.getSupportFragmentManager(), "DetailDialog");
                    } else {
                        // Confirming sends the typed text to the translate screen. The language
                        // pair is ar-en only when type is 15 and en-ar otherwise.
                        mActivity.showAlertDialog(R.string.confirm, R.string.no_data_avaialbe, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String language = "en-ar";
                                if (type == 15)
                                    language = "ar-en";
                                MainActivity.getInstance().gotoTranslate(edtSearch.getText().toString(), language);
                            }
                        });
                    }
                    // Returning true marks the search action as handled; other editor actions
                    // return false so default handling goes on.
                    return true;
                }
                return false;
            }
        });
        edtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        requestFocus();

        // The first recents load runs on the calling thread; later reloads go through
        // refreshRecent's background task.
        listRecents = DataBaseHelper.findWordRecent(3, type);
        recyclerViewRecent.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewRecent.setNestedScrollingEnabled(false);
        recyclerViewRecent.setAdapter(new AdapterRecent());

        recyclerViewFlashCard.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        recyclerViewArticles.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewArticles.setNestedScrollingEnabled(false);
        // Articles first come from Utils.getListVoa. loadDataVoa swaps in a new adapter when the
        // network response has data.
        recyclerViewArticles.setAdapter(new AdapterVOA(Utils.getListVoa(mActivity)));

        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(mActivity));
        adapterSearch = new AdapterSearch();
        recyclerViewSearch.setAdapter(adapterSearch);

        listTypeDict = Utils.getListTypeDictionary();
        recyclerViewTypeDict.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewTypeDict.setAdapter(new AdapterTypeDictionary());
        refreshFlashCard();

        // Starting to drag the results list hides the keyboard; onScrolled only calls super.
        recyclerViewSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Utils.hideKeyBoard(mActivity, edtSearch);
                }
            }
        });
    }

    /**
     * Runs each time the view is created, including when onCreateView returns the cached view, so
     * focus and the keyboard are requested again every time.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestFocus();
    }

    /**
     * Called from outside this fragment to drop focus and hide the keyboard; it does nothing
     * before the view is bound.
     */
    public void clearFocus() {
        if (edtSearch != null) {
            edtSearch.clearFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }

    /**
     * SHOW_IMPLICIT only requests the keyboard softly. The null check lets outside callers use
     * this before onCreateView has bound the box.
     */
    public void requestFocus() {
        if (edtSearch != null) {
            edtSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Reloads the three sections that are not search results. The drawer calls it after changing
     * type, so recents follow the new dictionary.
     */
    public void refreshData() {
        refreshRecent();
        refreshFlashCard();
        loadDataVoa();
    }

    /**
     * Two-step prompt. Like calls Utils.rateApp and hides the button in this view; dislike opens a
     * second dialog offering feedback, and its not-now button does nothing.
     */
    void showPopupRate() {
        mActivity.showAlertDialog(R.string.content_rate, R.string.like, R.string.dislike, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.rateApp(mActivity);
                btnRate.setVisibility(View.GONE);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showAlertDialog(R.string.content_feedback, R.string.leave_feedback, R.string.not_now, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.feedback(mActivity);
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });
    }

    /**
     * Builds a new Retrofit client on every call. It uses the base URL stored under voa_base_url,
     * or VoaDialog.VOA_BASE_URL when none is stored. Lenient Gson accepts loosely formed JSON, and
     * on failure the current article list is kept.
     */
    void loadDataVoa() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mPref.getString("voa_base_url", VoaDialog.VOA_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        NorroLinApi client = retrofit
                .create(NorroLinApi.class);
        Call<GetVoaDataResult> call = client.getTopEntries("2.0");
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the adapter can
        // be replaced directly in onResponse.
        call.enqueue(new Callback<GetVoaDataResult>() {
            @Override
            public void onResponse(Call<GetVoaDataResult> call, Response<GetVoaDataResult> response) {
                if (response.body() != null) {
                    ArrayList<VoaDataModel> listVoaData = response.body().getData();
                    if (listVoaData != null && listVoaData.size() > 0) {
                        // Each article's audio is set to the first entry of its audio URL list;
                        // articles with no URLs keep whatever audio they already had.
                        for (VoaDataModel model : listVoaData) {
                            if (model.getAudioUrl() != null && model.getAudioUrl().size() > 0) {
                                model.setAudio(model.getAudioUrl().get(0));
                            }
                        }
                        // A missing or empty list leaves the previous adapter in place.
                        recyclerViewArticles.setAdapter(new AdapterVOA(listVoaData));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetVoaDataResult> call, Throwable t) {
            }
        });
    }

    /**
     * Full match list for the current query, shared across threads. AsyncTaskSearch clears or
     * replaces it in the background, insertData reads and extends it, and the search task's
     * onPostExecute checks its size for the empty state.
     */
    ArrayList<WordModel> results;

    // Shows up to 10 more results; when the cached results run out, loads more from the database
    void insertData(boolean refresh, String keyword) {
        // Closing the gate first stops further binds of the last row from starting another page
        // while this one is loading.
        isCanLoadMore = false;
        // Copying and loading happen in doInBackground. listWords, which the adapter reads,
        // changes only in onPostExecute on the main thread.
        new AsyncTask<Void, Void, Void>() {
            int count;
            boolean canLoadMore;
            ArrayList<WordModel> list = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... params) {
                // A refresh starts again at index 0; otherwise copying goes on from the number of
                // rows already shown. For example, after two full pages listWords has 20 rows, so
                // this page copies results 20 to 29.
                if (refresh) {
                    count = 0;
                } else {
                    count = listWords.size();
                }
                boolean needLoad = false;
                // Copies at most 10 items. If results runs out partway, the items copied so far
                // are still shown and needLoad starts a database fetch for the next call. For
                // example, with 25 results and 20 shown, five are copied and more are then
                // requested.
                for (int i = 0; i < 10; i++) {
                    if (results == null || results.size() <= count) {
                        needLoad = true;
                        break;
                    }
                    WordModel model = results.get(count);
                    model.getContent();
                    list.add(model);
                    count++;
                }

                // A full page of 10 means results may hold more, so paging stays on without a
                // database query.
                if (!needLoad) {
                    canLoadMore = true;
                    return null;
                } else {
                    try {
                        // More matches come from the dictionary of the first result, which can
                        // differ from type when the search fell back to another dictionary. If
                        // results is null or empty, get(0) throws here and the catch turns paging
                        // off.
                        ArrayList<WordModel> moreWords = Utils.searchWordLoadMore(mActivity, keyword, results.get(0).getDictID());
                        // New words go into results but not into this page. They appear on the
                        // next insertData call, which starts when the last row is bound again.
                        if (moreWords != null && moreWords.size() > 0) {
                            results.addAll(moreWords);
                            canLoadMore = true;
                        } else {
                            canLoadMore = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        canLoadMore = false;
                    }
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A refresh replaces the shown rows; a page load adds to them.
                if (refresh)
                    listWords.clear();
                listWords.addAll(list);
                // Loading more is allowed again only once this page's rows are in the list.
                isCanLoadMore = canLoadMore;
                // A full rebind also rebinds the last row, which starts the next page when the
                // gate is open.
                adapterSearch.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Empty text hides the results and the empty-state view, shows the rate button again unless
     * its stored flag hides it, and reloads the flash card row. Non-empty text cancels the running
     * lookup and starts a new AsyncTaskSearch, so each keystroke gets its own background search.
     */
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            recyclerViewSearch.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.GONE);
            btnRate.setVisibility(View.VISIBLE);
            updateBtnRate();
            refreshFlashCard();
        } else {
            // An AsyncTask instance can run only once, so each query needs a new one. cancel(true)
            // also interrupts the previous task's thread if it is still running.
            asyncTaskSearch.cancel(true);
            asyncTaskSearch = new AsyncTaskSearch();
            asyncTaskSearch.execute(key);
        }
    }

    /**
     * Returns true when it used the back press to close the results or empty-state view and clear
     * the box; false tells the caller to handle back itself. Clearing the text fires
     * afterTextChanged, which runs search with empty text.
     */
    public boolean onBackPress() {
        if (recyclerViewSearch.getVisibility() == View.VISIBLE || layoutNodata.getVisibility() == View.VISIBLE) {
            recyclerViewSearch.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.GONE);
            btnRate.setVisibility(View.VISIBLE);
            updateBtnRate();
            edtSearch.setText("");
            return true;
        }
        return false;
    }

    /**
     * Loads the chosen pack's words and links each word back to its pack. Then, on the main
     * thread, it builds a new AdapterFlashCard and shows the pack name.
     */
    public void refreshFlashCard() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Falls back to pack 1 when no last-used pack id has been saved, and below when
                // the saved pack no longer exists.
                flashCardPack = DataFlashCardHelper.getPackWithId(mPref.getInt("lastest_flash_card_pack", 1));
                ArrayList<FlashCardWord> list = flashCardPack == null ? null : DataFlashCardHelper.getListWordWithIdPack(flashCardPack.getId());
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setPack(flashCardPack);
                    }
                }
                if (flashCardPack != null)
                    flashCardPack.setListWords(list);

                // Pack 1 replaces a pack that is missing or reports zero words. The words are then
                // loaded again for whichever pack remains, so a pack that was kept has its list
                // read twice.
                if (flashCardPack == null || flashCardPack.getNumberWord() == 0)
                    flashCardPack = DataFlashCardHelper.getPackWithId(1);
                list = DataFlashCardHelper.getListWordWithIdPack(flashCardPack.getId());
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setPack(flashCardPack);
                    }
                }
                flashCardPack.setListWords(list);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A new adapter is needed because AdapterFlashCard copies its words in its
                // constructor.
                recyclerViewFlashCard.setAdapter(new AdapterFlashCard());
                tvFlashCard.setText(flashCardPack.getName());
            }
        }.execute();
    }

    /**
     * Reloads recents for the current type in the background, then sets a new adapter that reads
     * listRecents when binding.
     */
    private void refreshRecent() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                listRecents = DataBaseHelper.findWordRecent(3, type);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                recyclerViewRecent.setAdapter(new AdapterRecent());
            }
        }.execute();
    }

    /**
     * Clear and back both empty the box, which hides the results through afterTextChanged. The
     * dictionary button opens the right-side drawer and hides the keyboard.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
            case R.id.btn_back:
                edtSearch.setText("");
                break;

            case R.id.btn_choose_dictionary:
                drawerLayout.openDrawer(Gravity.RIGHT);
                Utils.hideKeyBoard(mActivity, edtSearch);
                break;
            case R.id.tv_all_deck:
                MainActivity.getInstance().gotoFlashCard();
                break;
            case R.id.btn_rate:
                showPopupRate();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Back and clear are shown only while there is text. Every change, including setText calls
     * from code, then runs search with the full text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(edtSearch.getText().toString())) {
            btnBack.setVisibility(View.GONE);
            btnClear.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.VISIBLE);
        }
        search(edtSearch.getText().toString());
    }

    /**
     * Binds listWords. Binding the last row while isCanLoadMore is set asks insertData for the
     * next page, so reaching the end of the list loads more results.
     */
    class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_home_search, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final WordModel model = listWords.get(position);
            // The title is the word and its pronunciation joined by a space.
            holder.tvTitle.setText(model.getWord() + " " + model.getPronunciation());
            if (!TextUtils.isEmpty(model.getType())) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(model.getType());
            } else {
                holder.tvType.setVisibility(View.GONE);
            }
            // Dictionary ids 15 and 16 get no speak button; words from any other id can be read
            // aloud through Utils.textToSpeech.
            if (model.getDictID() == 15 || model.getDictID() == 16) {
                holder.btnVolumne.setVisibility(View.GONE);
            } else {
                holder.btnVolumne.setVisibility(View.VISIBLE);
            }
            holder.tvMean.setText(model.getShortMean());

            if (model.isBookMark() == 1) {
                holder.btnBookMark.setImageResource(R.drawable.btn_bookmark_focus);
            } else {
                holder.btnBookMark.setImageResource(R.drawable.btn_bookmark);
            }

            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
            // For dictionary 14, the bookmark toggle also adds or removes a flash card word with
            // pack id -1 and the first meaning, or an empty string when there is none. For every
            // dictionary it then adds or removes the bookmark in DataBaseHelper, flips the model
            // flag and rebinds only this row.
            holder.btnBookMark.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getDictID() == 14) {
                        FlashCardWord word = new FlashCardWord();
                        word.setWord(model.getWord());
                        word.setPronunciation(model.getPronunciation());
                        word.setPackId(-1);
                        word.setVietnamesMean(model.getListMeans().size() > 0 ? model.getListMeans().get(0) : "");
                        if(model.getIsBookMark() == 1){
                            DataFlashCardHelper.deleteWord(word);
                        }else {
                            DataFlashCardHelper.insertWord(word);
                        }

                    }
                    if (model.isBookMark() == 1) {
                        DataBaseHelper.deleteBookmark(model.getWord(), model.getDictID());
                    } else {
                        DataBaseHelper.insertBookmark(model.getWord(), model.getDictID(), model.getShortMean());
                    }
                    // The in-memory flag flips after the database write, so the rebind shows the
                    // new state without querying again.
                    model.setBookMark(model.isBookMark() == 1 ? 0 : 1);
                    notifyItemChanged(position);
                }
            });
            holder.btnVolumne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.textToSpeech(mActivity, model.getWord());
                }
            });

            // Only the last position starts paging, and insertData closes the gate at once, so
            // repeated binds of that row don't start duplicate loads.
            if (isCanLoadMore) {
                if (position == getItemCount() - 1) {
                    insertData(false, edtSearch.getText().toString());
                }
            }
        }

        @Override
        public int getItemCount() {
            return listWords.size();
        }

        /**
         * One listener serves every row, reading the position from the view tag set in
         * onBindViewHolder. The dialog gets all of listWords, starting at the tapped word.
         */
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(final View view) {
                WordDetailDialog detailDialog = new WordDetailDialog();
                int position = (Integer) view.getTag();
                detailDialog.setListWords(listWords, position);
                detailDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogAnimation);
                detailDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshRecent();
                        // All rows are rebound after the dialog closes, because the dialog was
                        // given the same listWords models.
                        notifyDataSetChanged();
                        if (edtSearch.requestFocus()) {
                            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
                        }
                        edtSearch.selectAll();
                    }
                });
                detailDialog.show(mActivity.getSupportFragmentManager(), "DetailDialog");
                // ignore repeated taps while the dialog opens
                view.setOnClickListener(null);
                // The shared listener goes back on this row after 300 ms, through a handler on the
                // main thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(clickListener);
                    }
                }, 300);
            }
        };

        /**
         * Finds its child views once with findViewById, so binding only sets their values.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvType, tvMean;
            ImageView btnVolumne, btnBookMark;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvType = (TextView) itemView.findViewById(R.id.tv_type);
                tvMean = (TextView) itemView.findViewById(R.id.tv_mean);
                btnVolumne = (ImageView) itemView.findViewById(R.id.btn_volumne);
                btnBookMark = (ImageView) itemView.findViewById(R.id.btn_bookmark);
            }
        }
    }

    /**
     * Fills results for a keyword: it tries the current dictionary first, then 14 when type is
     * something else, then 15, and keeps the first non-empty answer. For example, type 16 with no
     * hits tries 14 and then 15. The keyword goes on to onPostExecute, so paging uses the query
     * that produced these results.
     */
    class AsyncTaskSearch extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... keywords) {
            // Clearing the old list first means a failing lookup leaves results empty instead of
            // showing the previous query's matches.
            if (results != null)
                results.clear();
            try {
                results = Utils.searchWord(mActivity, keywords[0], type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (results == null || results.size() == 0) {
                try {
                    // When type is already 14, this retry is skipped because that dictionary was
                    // just searched.
                    if (type != 14) {
                        results = Utils.searchWord(mActivity, keywords[0], 14);
                    }
                    if (results == null || results.size() == 0) {
                        results = Utils.searchWord(mActivity, keywords[0], 15);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return keywords[0];
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // A search that has been replaced stops here without touching the screen.
            if (isCancelled())
                return;
            // The box may have been emptied while this lookup ran, so the current text is checked
            // again and the empty screen takes priority.
            if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                layoutNodata.setVisibility(View.GONE);
                recyclerViewSearch.setVisibility(View.GONE);
                btnRate.setVisibility(View.VISIBLE);
                updateBtnRate();
            } else {
                // Starts the first page with the keyword this task searched, which can differ from
                // the box text if the user kept typing.
                insertData(true, aVoid);
                recyclerViewSearch.setVisibility(View.VISIBLE);
                btnRate.setVisibility(View.GONE);
                // The empty-state view follows results right away, while the list itself fills
                // when insertData's page arrives.
                if (results == null || results.size() == 0) {
                    layoutNodata.setVisibility(View.VISIBLE);
                } else {
                    layoutNodata.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows recent words from listRecents, and a null list shows nothing. Tapping one opens the
     * detail dialog on the recent list at that position.
     */
    class AdapterRecent extends RecyclerView.Adapter<AdapterRecent.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_recent, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvTitle.setText(listRecents.get(position).getWord());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            // Caps the count at 3 even when more recents were loaded; for example, 5 recents show
            // as 3.
            return listRecents != null ? listRecents.size() > 3 ? 3 : listRecents.size() : 0;
        }

        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                WordDetailDialog detailDialog = new WordDetailDialog();
                detailDialog.setListRecent(listRecents, (Integer) view.getTag());
                detailDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogAnimation);
                detailDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshRecent();
                        if (edtSearch.requestFocus()) {
                            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
                        }
                        edtSearch.selectAll();
                    }
                });
                detailDialog.show(mActivity.getSupportFragmentManager(), "DetailDialog");
            }
        };

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * Copies at most 10 words when built: the words due today or, when none are due, all words of
     * the pack; a null list becomes empty. flashCardPack and its due list must be non-null, since
     * the due list's size is read before any null check.
     */
    class AdapterFlashCard extends RecyclerView.Adapter<AdapterFlashCard.ViewHolder> {
        ArrayList<FlashCardWord> listItem;

        public AdapterFlashCard() {
            listItem = flashCardPack.getWordNeedLearnToDay();
            if (listItem.size() == 0) {
                listItem = flashCardPack.getListWords();
            }

            if (listItem == null) {
                listItem = new ArrayList<>();
            } else if (listItem.size() > 10) {
                // subList returns a view of the pack's list, so it is copied into a new list.
                listItem = new ArrayList<>(listItem.subList(0, 10));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_flash_card, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            FlashCardWord word = listItem.get(position);
            holder.tvTitle.setText(word.getWord());
            holder.tvDescription.setText(word.getVietnamesMean());
            // Every card opens the same saved-words dialog for the whole pack, whichever card was
            // tapped.
            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return listItem.size();
        }

        /**
         * After opening the dialog, the tapped card ignores further taps for 500 ms.
         */
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(final View view) {
                new SavedWordsDialog(mActivity, flashCardPack).show();
                view.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(clickListener);
                    }
                }, 500);
            }
        };

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvDescription;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            }
        }
    }

    /**
     * Lists article titles from the given list, which must be non-null because getItemCount reads
     * its size. A tap opens VoaDetailDialog for that article with the label Newest and blocks more
     * taps on that row for 500 ms.
     */
    class AdapterVOA extends RecyclerView.Adapter<AdapterVOA.ViewHolder> {
        ArrayList<VoaDataModel> listItem;

        public AdapterVOA(ArrayList<VoaDataModel> list) {
            listItem = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_voa, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            VoaDataModel model = listItem.get(position);
            holder.tvTitle.setText(model.getTitle());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return listItem.size();
        }

        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(final View view) {
                new VoaDetailDialog(mActivity, listItem.get((Integer) view.getTag()), "Newest").show();
                view.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(clickListener);
                    }
                }, 500);
            }
        };

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * Drawer list of dictionaries. Tapping one sets type to its id, closes the drawer, reruns the
     * current query, reloads recents, flash cards and articles, and then shows its icon on the
     * selector.
     */
    class AdapterTypeDictionary extends RecyclerView.Adapter<AdapterTypeDictionary.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_type_dictionary, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final TypeDictModel model = listTypeDict.get(position);
            holder.imgIcon.setImageResource(model.getIconId());
            holder.tvTitle.setText(model.getName());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    type = model.getId();
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    // The query is rerun so the shown results follow the new dictionary; with
                    // empty text it only resets the screen.
                    search(edtSearch.getText().toString());
                    refreshData();
                    btnChooseDictionary.setImageResource(model.getIconId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return listTypeDict.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgIcon;
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
