package wei.mark.example;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.model.RecentModel;
import com.norrolin.englishdistionary.model.TypeDictModel;
import com.norrolin.englishdistionary.model.WordModel;
import com.norrolin.englishdistionary.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.regex.Pattern;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public class SimpleWindow extends StandOutWindow implements TextWatcher {
    private static boolean isClosed = true;

    public static boolean isClosed() {
        return isClosed;
    }

    public static void setIsClosed(boolean isClosed) {
        SimpleWindow.isClosed = isClosed;
    }

    RecyclerView recyclerView;
    RoundedImageView imgIcon;
    View layoutNodata, layoutPronunciation;
    ImageView btnBack, btnBookmark, btnDict;
    View layoutHeader;
    WebView webView;
    TextView tvTitle;
    TextView tvPro;
    View layoutDetail;
    Adapter adapter;
    RecyclerView recyclerViewRecent;
    AdapterRecent adapterRecent;
    View btnVolume, btnVolume1;
    MainActivity mainActivity;
    ArrayList<String> listSearch = new ArrayList<>();
    int typeDict = 14;
    ArrayList<RecentModel> listRecents = new ArrayList<>();
    private ArrayList<TypeDictModel> listTypeDict;
    String keySearch = "";
    EditText edtSearch;

    @Override
    public String getAppName() {
        return getApplicationContext().getString(R.string.app_name);
    }

    @Override
    public int getAppIcon() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public void createAndAttachView(final int id, FrameLayout frame) {
        if (mainActivity == null) {
            mainActivity = new MainActivity();
        }
        listTypeDict = new ArrayList<>();
        listTypeDict.add(new TypeDictModel(14, "English - Arabic", R.drawable.ic_dict_en_ar));
        listTypeDict.add(new TypeDictModel(15, "Arabic - English", R.drawable.ic_dict_ar_en));
        listTypeDict.add(new TypeDictModel(16, "Arabic - Arabic", R.drawable.ic_dict_ar_ar));
        listTypeDict.add(new TypeDictModel(4, "WordNet", R.drawable.icon_type_dict_wordnet));
        imgIcon = new RoundedImageView(getApplicationContext());
        imgIcon.setImageResource(R.mipmap.ic_launcher);
        imgIcon.setCornerRadius(Utils.dpToPx(getApplicationContext(), 48));
        imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_quick_search, frame, true);
        layoutNodata = view.findViewById(R.id.layout_no_data);

        layoutHeader = view.findViewById(R.id.layout_header);
        btnBookmark = (ImageView) view.findViewById(R.id.btn_bookmark);
        btnVolume = view.findViewById(R.id.btn_volumne);
        btnVolume1 = view.findViewById(R.id.btn_volumne1);

        layoutPronunciation = view.findViewById(R.id.layout_pronunciation);

        tvPro = (TextView) view.findViewById(R.id.tv_pronuation);
        btnDict = (ImageView) view.findViewById(R.id.btn_choose_dictionary);
        btnDict.setImageResource(listTypeDict.get(0).getIconId());
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_search);
        recyclerViewRecent = (RecyclerView) view.findViewById(R.id.recycler_view_recent);
        webView = (WebView) view.findViewById(R.id.web_view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        btnBack = (ImageView) view.findViewById(R.id.btn_back);
        layoutDetail = view.findViewById(R.id.layout_detail);
        edtSearch = (EditText) view.findViewById(R.id.edt_search);
        edtSearch.addTextChangedListener(this);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    try {
                        WordModel wordModel = Utils.searchWordSingle(getApplicationContext(), edtSearch.getText().toString(), typeDict);
                        if (wordModel != null) {
                            setupWord(wordModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        recyclerViewRecent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapterRecent = new AdapterRecent();
        recyclerViewRecent.setAdapter(adapterRecent);
        setUpRecent();
        StandOutLayoutParams subParams = new StandOutLayoutParams(id, Utils.dpToPx(getApplicationContext(), 48),
                Utils.dpToPx(getApplicationContext(), 48), 0, 0);
        btnBack.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onTouchHandleMove(id, getWindow(id), btnBack, event, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (recyclerViewRecent.getVisibility() == View.VISIBLE) {
                            try {
                                Intent dialogIntent = new Intent(getApplicationContext(), MainActivity.class);
                                dialogIntent.setAction(Intent.ACTION_MAIN);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                dialogIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                startActivity(dialogIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getWindow(id).miniMum(true);
                        } else {
                            setUpRecent();
                        }
                    }
                });
            }
        });
        btnDict.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showTypeDict();
            }
        });
        layoutHeader.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onTouchHandleMove(id, getWindow(id), layoutHeader, event);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Utils.hideKeyBoard(getApplicationContext(), edtSearch);
                }
            }
        });

    }

    @Override
    public StandOutWindow.StandOutLayoutParams getParams(int id, Window window) {
        int width = mWindowManager.getDefaultDisplay().getWidth();
        return new StandOutWindow.StandOutLayoutParams(id, width - 50, width - 50, Integer.MIN_VALUE, 0);
    }

    @Override
    public int getFlags(int id) {
        return StandOutFlags.FLAG_DECORATION_SYSTEM
                | StandOutFlags.FLAG_BODY_MOVE_ENABLE
                | StandOutFlags.FLAG_WINDOW_HIDE_ENABLE
                | 0x40000;
    }

    @Override
    public String getPersistentNotificationMessage(int id) {
        return "Click to close the quick search";
    }

    @Override
    public Intent getPersistentNotificationIntent(int id) {
        return StandOutWindow.getCloseIntent(this, SimpleWindow.class, id);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public boolean onClose(int id, Window window) {
        isClosed = true;
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().updateDiscover();
        }
        return super.onClose(id, window);
    }

    @Override
    public boolean onCloseAll() {
        isClosed = true;
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().updateDiscover();
        }
        return super.onCloseAll();
    }

    @Override
    public boolean onShow(int id, Window window) {
        isClosed = false;
        return super.onShow(id, window);
    }

    void unfocusEditText() {
        Utils.hideKeyBoard(getApplicationContext(), edtSearch);
        edtSearch.clearFocus();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (edtSearch.getText() != null) {
            if (TextUtils.isEmpty(edtSearch.getText())) {
                keySearch = "";
                layoutNodata.setVisibility(View.GONE);
                layoutDetail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                recyclerViewRecent.setVisibility(View.VISIBLE);
            } else if (!keySearch.equals(edtSearch.getText().toString())) {
                keySearch = edtSearch.getText().toString();
                if (asyncTaskSearch != null) {
                    asyncTaskSearch.cancel(true);
                }
                asyncTaskSearch = new AsyncTaskSearch();
                asyncTaskSearch.execute(keySearch);
            }
        }
    }

    void setupWord(final WordModel model) {
        Utils.hideKeyBoard(getApplicationContext(), edtSearch);
        DataBaseHelper.insertRecent(model);
        layoutDetail.setVisibility(View.VISIBLE);
        layoutNodata.setVisibility(View.GONE);
        btnBack.setImageResource(R.drawable.btn_back);
        ((NestedScrollView) layoutDetail).scrollTo(0, 0);
        recyclerView.setVisibility(View.GONE);
        recyclerViewRecent.setVisibility(View.GONE);
        if (model.getDictID() == 16 || model.getDictID() == 15) {
            btnVolume.setVisibility(View.GONE);
            btnVolume1.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(model.getPronunciation())) {
                layoutPronunciation.setVisibility(View.GONE);
                btnVolume1.setVisibility(View.VISIBLE);
                btnVolume1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.textToSpeech(getApplicationContext(), model.getWord());
                    }
                });
            } else {
                layoutPronunciation.setVisibility(View.VISIBLE);
                btnVolume.setVisibility(View.VISIBLE);
                btnVolume1.setVisibility(View.GONE);
                btnVolume.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.textToSpeech(getApplicationContext(), model.getWord());
                    }
                });
            }
        }
        tvTitle.setText(model.getWord());
        tvPro.setText(model.getPronunciation());
        if (model.getIsBookMark() == 1) {
            btnBookmark.setImageResource(R.drawable.btn_bookmark_focus);
        } else {
            btnBookmark.setImageResource(R.drawable.btn_bookmark);
        }
        btnBookmark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getDictID() == 14) {
                    FlashCardWord flashCardWord = new FlashCardWord();
                    flashCardWord.setWord(model.getWord());
                    flashCardWord.setPronunciation(model.getPronunciation());
                    flashCardWord.setPackId(-1);
                    flashCardWord.setVietnamesMean(model.getListMeans().size() > 0 ? model.getListMeans().get(0) : "");
                    if (model.getIsBookMark() == 1) {
                        DataFlashCardHelper.deleteWord(flashCardWord);
                    } else {
                        DataFlashCardHelper.insertWord(flashCardWord);
                    }
                }
                if (model.isBookMark() == 1) {
                    btnBookmark.setImageResource(R.drawable.btn_bookmark);
                    model.setBookMark(0);
                    DataBaseHelper.deleteBookmark(model.getWord(), model.getDictID());
                } else {
                    btnBookmark.setImageResource(R.drawable.btn_bookmark_focus);
                    model.setBookMark(1);
                    DataBaseHelper.insertBookmark(model.getWord(), model.getDictID(), model.getShortMean());
                }
            }
        });
        DataBaseHelper.insertRecent(model);

        webView.loadDataWithBaseURL("file:///android_asset/", model.getContent(), "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
                                     @TargetApi(Build.VERSION_CODES.N)
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                         return super.shouldOverrideUrlLoading(view, request);
                                     }

                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         String word = url.replaceFirst(Pattern.quote("entry:"), "");
                                         word = word.replaceAll(Pattern.quote("file:///android_asset/"), "");
                                         try {
                                             word = URLDecoder.decode(word, "UTF-8");
                                         } catch (UnsupportedEncodingException e) {
                                             e.printStackTrace();
                                         }
                                         // Strip surrounding punctuation from the tapped word
                                         String letters = ",.?:'\"/)([]{}|*!\\<>#@ ";

                                         while (word.length() > 0 && letters.contains("" + word.charAt(0))) {
                                             word = word.substring(1);
                                         }

                                         while (word.length() > 0 && letters.contains("" + word.charAt(word.length() - 1))) {
                                             word = word.substring(0, word.length() - 1);
                                         }
                                         try {
                                             WordModel wordModel = Utils.searchWordSingle(getApplicationContext(), word, model.getDictID());
                                             if (wordModel != null) {
                                                 setupWord(wordModel);
                                             } else {
                                                 WordModel wordModel1 = Utils.searchWordSingle(getApplicationContext(), word, 14);
                                                 if (wordModel1 != null) {
                                                     setupWord(wordModel1);
                                                 } else {
                                                     WordModel wordModel2 = Utils.searchWordSingle(getApplicationContext(), word, 15);
                                                     if (wordModel2 != null) {
                                                         setupWord(wordModel2);
                                                     }
                                                 }
                                             }
                                         } catch (Exception e) {
                                             e.printStackTrace();
                                         }
                                         return true;
                                     }
                                 }

        );
    }

    class AdapterRecent extends RecyclerView.Adapter<AdapterRecent.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_recent, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            holder.tvTitle.setText(listRecents.get(position).getWord());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        WordModel wordModel = Utils.searchWordSingle(getApplicationContext(), listRecents.get(position).getWord(), listRecents.get(position).getDictID());
                        if (wordModel != null) {
                            setupWord(wordModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listRecents != null ? listRecents.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

            }
        }
    }


    void setUpRecent() {
        listRecents = DataBaseHelper.findWordRecent(50, typeDict);
        recyclerViewRecent.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        layoutDetail.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
        btnBack.setImageResource(R.drawable.btn_home);
        adapterRecent.notifyDataSetChanged();
    }

    void showTypeDict() {
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        final PopupWindow popupWindow = new PopupWindow(linearLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        Drawable drawable = getResources().getDrawable(R.drawable.bgr_conner_type_dict_quick_search);
        popupWindow.setBackgroundDrawable(drawable);
        for (int i = 0; i < listTypeDict.size(); i++) {
            final int position = i;
            View view = mLayoutInflater.inflate(R.layout.item_list_type_dict_quick_search, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            textView.setText(listTypeDict.get(i).getName());
            linearLayout.addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    typeDict = listTypeDict.get(position).getId();
                    btnDict.setImageResource(listTypeDict.get(position).getIconId());
                    if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                        setUpRecent();
                    } else {
                        if (asyncTaskSearch != null) {
                            asyncTaskSearch.cancel(true);
                        }
                        asyncTaskSearch = new AsyncTaskSearch();
                        asyncTaskSearch.execute(edtSearch.getText().toString());
                    }
                    popupWindow.dismiss();
                }
            });
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(btnDict, Gravity.TOP | Gravity.RIGHT, 0, btnDict.getBottom());
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_popup_search, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            String title = listSearch.get(position);
            holder.tvTitle.setText(title);
            if (typeDict == 15 || typeDict == 16) {
                holder.btnVolumne.setVisibility(View.GONE);
            } else {
                holder.btnVolumne.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        WordModel wordModel = Utils.searchWordSingle(getApplicationContext(), listSearch.get(position).toString(), typeDict);
                        if (wordModel != null) {
                            setupWord(wordModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.btnVolumne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.textToSpeech(getApplicationContext(), listSearch.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return listSearch.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView btnMore, btnVolumne;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                btnMore = (ImageView) itemView.findViewById(R.id.btn_more);
                btnVolumne = (ImageView) itemView.findViewById(R.id.btn_volumne);
                btnMore.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            }
        }
    }

    AsyncTaskSearch asyncTaskSearch;

    class AsyncTaskSearch extends AsyncTask<String, Void, Void> {
        ArrayList<String> list;

        @Override
        protected Void doInBackground(String... params) {
            String dictFile = "";
            switch (typeDict) {
                case 14:
                    dictFile = "en2ar";
                    break;
                case 15:
                    dictFile = "ar2en";
                    break;
                case 4:
                    dictFile = "ee";
                    break;
                default:
                    dictFile = "ar2ar";
                    break;
            }
            String path = getFilesDir().getPath() + "/" + dictFile + ".lxd";
            String s = mainActivity.searchWords(params[0], (char) 13, (char) 10, false, path, 0, 100);
            if (s.startsWith("**")) {
                s = s.substring(2);
            }
            if (s.endsWith("**")) {
                s = s.substring(0, s.length() - 2);
            }
            String[] array = s.split(Pattern.quote("**"));
            if (array != null && array.length > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < array.length; i++) {
                    String cur = array[i];
                    if (cur.contains(" ")) {
                        cur = cur.substring(0, cur.indexOf(" "));
                    }
                    cur = cur.replaceAll("\r", "").replaceAll("\n", "").replaceAll("\u0006", " ");
                    list.add(cur);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (list != null && list.size() > 0 && list.get(0).toLowerCase().contains(keySearch.toLowerCase())) {
                listSearch.clear();
                listSearch.addAll(list);
                layoutDetail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerViewRecent.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
                btnBack.setImageResource(R.drawable.btn_back);
                adapter.notifyDataSetChanged();
            } else {
                layoutNodata.setVisibility(View.VISIBLE);
                layoutDetail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                recyclerViewRecent.setVisibility(View.GONE);
            }

        }

    }
}
