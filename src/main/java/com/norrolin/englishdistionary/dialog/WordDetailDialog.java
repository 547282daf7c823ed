/*
 * Builds a tabbed word-detail dialog. The caller gives a word list or a recent list and a position
 * through the setters before showing it. onCreateView binds the views and calls initUI, which
 * looks the current word up in every dictionary type and feeds the hits to a pager of
 * WebViewFragment pages. Previous and next move position and rebuild through initUI, while
 * onClickWord replaces listWords with one found word and rebuilds at position 0. The zoom lives in
 * textZoom and is pushed to the pages, and dismissal requests an interstitial ad before calling
 * the optional listener.
 */
package com.norrolin.englishdistionary.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.fragment.WebViewFragment;
import com.norrolin.englishdistionary.model.RecentModel;
import com.norrolin.englishdistionary.model.WordModel;
import com.norrolin.englishdistionary.utils.Utils;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;

import java.util.ArrayList;

/**
 * Shows one word's entries across every dictionary as tabs, with previous/next stepping through
 * either listWords or listRecent; listWords takes priority whenever it is non-null.
 */
public class WordDetailDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.layout_search)
    View layoutSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_previous)
    ImageView btnPrevious;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.btn_scale_text)
    ImageView btnScaleText;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.layout_banner)
    LinearLayout layoutBanner;
    @BindView(R.id.root_view)
    View rootView;

    /**
     * Set from getActivity in onCreateView and used as the context for lookups, colours, alerts
     * and sharing, so anything using it needs onCreateView to have run first.
     */
    BaseActivity mActivity;
    /**
     * The two sources the dialog pages through; position indexes whichever one is in use.
     */
    ArrayList<WordModel> listWords;
    ArrayList<RecentModel> listRecent;
    /**
     * Index into the active list; initUI greys the previous button at 0 and the next button at
     * size minus one.
     */
    int position;

    DialogInterface.OnDismissListener dismissListener;

    /**
     * Page zoom in percent; btn_scale_text cycles it 100, 120, 140, 160, 80, 100.
     */
    int textZoom = 100;

    /**
     * Replaced on each initUI call; setTextZoom reads it to reach the current pages.
     */
    FragmentStatePagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();

        View view = inflater.inflate(R.layout.dialog_detail_word, container, false);
        ButterKnife.bind(this, view);
        // A dialog that the system recreates has lost its words, so it closes.
        if (listWords == null && listRecent == null) {
            dismiss();
            return view;
        }

        // An out-of-range position or a failed lookup stops here; the error is only printed, so the
        // dialog opens with whatever UI was already set and no pages.
        try {
            initUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setListener();

        View bannerView = MediationAdHelper.getInstance().getBannerView();
        if (bannerView != null) {
            // Check if adView is already attached to its parent
            ViewGroup parent = (ViewGroup) bannerView.getParent();

            // If adView is attached to another parent, remove it
            if (parent != null) {
                parent.removeView(bannerView);
            }
            // Android lets a view have only one parent, so adding the banner without the removal
            // above would throw IllegalStateException.
            layoutBanner.addView(bannerView);
        }

        return view;
    }

    /**
     * When both setters have been used, listWords wins and the shared position is read against it.
     */
    public void setListWords(ArrayList<WordModel> listWords, int position) {
        this.listWords = listWords;
        this.position = position;
    }

    /**
     * The word and dictionary ID of each recent entry are looked up again in initUI, not shown as
     * stored.
     */
    public void setListRecent(ArrayList<RecentModel> listRecent, int position) {
        this.listRecent = listRecent;
        this.position = position;
    }

    /**
     * Called from onDismiss after the interstitial request and the base dismissal.
     */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    void setListener() {
        layoutSearch.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        btnScaleText.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }

    private void initUI() throws Exception {
        // initUI runs again on every navigation, so the old page views are cleared before a new
        // adapter is set.
        viewPager.removeAllViews();
        //update previous/next button state
        if (position == 0) {
            btnPrevious.setColorFilter(ContextCompat.getColor(mActivity, R.color.text_gray));
        } else
            btnPrevious.setColorFilter(ContextCompat.getColor(mActivity, R.color.white));
        if (listWords != null) {
            if (position == listWords.size() - 1) {
                btnNext.setColorFilter(ContextCompat.getColor(mActivity, R.color.text_gray));
            } else {
                btnNext.setColorFilter(ContextCompat.getColor(mActivity, R.color.white));
            }
            // An out-of-range position throws here, after the buttons are recoloured, so the title
            // and pages stay as they were.
            tvSearch.setText(listWords.get(position).getWord());
        } else {
            if (position == listRecent.size() - 1) {
                btnNext.setColorFilter(ContextCompat.getColor(mActivity, R.color.text_gray));
            } else {
                btnNext.setColorFilter(ContextCompat.getColor(mActivity, R.color.white));
            }
            tvSearch.setText(listRecent.get(position).getWord());
        }

        //add list
        final ArrayList<WordModel> listWordDetails = new ArrayList<>();
        // Entry 0 is always the current word's own dictionary, so it becomes the first tab and the
        // one saved to recents; for recents it is looked up again and left out when not found.
        if (listWords != null)
            listWordDetails.add(listWords.get(position));
        else {
            WordModel recent = Utils.searchWordSingle(mActivity, listRecent.get(position).getWord(), listRecent.get(position).getDictID());
            if (recent != null)
                listWordDetails.add(recent);
        }

        // Every other dictionary type is searched for the same word, skipping the word's own
        // dictionary already held in entry 0. Example: a word from dictionary 3 with types 1, 2
        // and 3 gives tabs for 3, then any hits from 1 and 2.
        for (int i = 0; i < Utils.getListTypeDictionary().size(); i++) {
            if (listWords != null) {
                if (listWords.get(position).getDictID() != Utils.getListTypeDictionary().get(i).getId()) {
                    WordModel wordModel = Utils.searchWordSingle(mActivity, listWords.get(position).getWord(),
                            Utils.getListTypeDictionary().get(i).getId());
                    if (wordModel != null)
                        listWordDetails.add(wordModel);
                }
            } else {
                if (listRecent.get(position).getDictID() != Utils.getListTypeDictionary().get(i).getId()) {
                    WordModel wordModel = Utils.searchWordSingle(mActivity, listRecent.get(position).getWord(),
                            Utils.getListTypeDictionary().get(i).getId());
                    if (wordModel != null)
                        listWordDetails.add(wordModel);
                }
            }
        }

        // With no hits neither branch runs, so the tab bar keeps whatever visibility it had.
        if (listWordDetails.size() > 1)
            tabLayout.setVisibility(View.VISIBLE);
        else if (listWordDetails.size() == 1)
            tabLayout.setVisibility(View.GONE);

        //add recent first
        if (listWordDetails.size() > 0)
            DataBaseHelper.insertRecent(listWordDetails.get(0));

        // Three or more tabs scroll sideways; one or two share the bar's width.
        if (listWordDetails.size() >= 3)
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        else
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With exactly three pages, a limit of 2 keeps all three alive from any page; other counts
        // keep one neighbour on each side.
        viewPager.setOffscreenPageLimit(listWordDetails.size() == 3 ? 2 : 1);

        // Caches each page once made, so getItem hands back the same fragment for an index.
        final WebViewFragment[] fragments = new WebViewFragment[listWordDetails.size()];
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(final int position) {
                if (fragments[position] == null) {
                    WebViewFragment webViewFragment = new WebViewFragment();
                    webViewFragment.setWordModel(listWordDetails.get(position));
                    webViewFragment.setTextZoom(textZoom);
                    webViewFragment.setWordDetailDialog(WordDetailDialog.this);
                    fragments[position] = webViewFragment;
                }
                return fragments[position];
            }

            @Override
            public int getCount() {
                return listWordDetails.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each tab is titled with the dictionary name for its entry's ID.
                return Utils.getTypeDictName(listWordDetails.get(position).getDictID());
            }

            @Nullable
            @Override
            public Parcelable saveState() {
                // Returning null makes the pager save no fragment states.
                return null;
            }
        };
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from getPageTitle, so it must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    void setTextZoom() {
        // No pages were built when initUI failed; the zoom then waits for the next build.
        if (adapter == null)
            return;
        // Each index goes through getItem, which also creates pages not yet visited, each with the
        // new zoom.
        for (int i = 0; i < adapter.getCount(); i++) {
            WebViewFragment webViewFragment = (WebViewFragment) adapter.getItem(i);
            webViewFragment.setTextZoom(textZoom);
        }
    }

    /**
     * Tapping the word already shown does nothing. Otherwise the lookup tries the page's own
     * dictionary, then the lowercased word in dictionary 14, then the word as given in dictionary
     * 15. The first hit becomes a one-item listWords shown at position 0, and since listWords is
     * now non-null it takes over from listRecent for paging.
     */
    public void onClickWord(WordModel wordModel, final String word) throws Exception {
        if (wordModel.getWord().equals(word))
            return;
        WordModel result = Utils.searchWordSingle(mActivity, word, wordModel.getDictID());
        if (result != null) {
            listWords = new ArrayList<>();
            listWords.add(result);
        } else {
            result = Utils.searchWordSingle(mActivity, word.toLowerCase(), 14);
            if (result != null) {
                listWords = new ArrayList<>();
                listWords.add(result);
            } else {
                result = Utils.searchWordSingle(mActivity, word, 15);
                if (result != null) {
                    listWords = new ArrayList<>();
                    listWords.add(result);
                } else {
                    // With no hit anywhere, the alert's button sends the word to the translate
                    // screen and closes the dialog. Direction is ar-en when the word is Arabic,
                    // otherwise en-ar.
                    mActivity.showAlertDialog(R.string.confirm, R.string.no_data_avaialbe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String type = "en-ar";
                            if (Utils.checkIsArabic(word))
                                type = "ar-en";
                            MainActivity.getInstance().gotoTranslate(word, type);
                            dismiss();
                        }
                    });
                    return;
                }
            }
        }
        position = 0;
        initUI();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimationFade);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The interstitial request comes before the base dismissal and the caller's listener.
        MediationAdHelper.getInstance().showInterstitialAd();
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
            case R.id.btn_search:
                dismiss();
                break;
            case R.id.btn_previous:
                // At position 0 previous does nothing; the button is only greyed, never disabled.
                if (position > 0) {
                    position--;
                    try {
                        initUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_next:
                // An empty listWords falls through to listRecent, which must then be non-null.
                if (listWords != null && listWords.size() > 0) {
                    if (position < listWords.size() - 1) {
                        position++;
                        try {
                            initUI();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (position < listRecent.size() - 1) {
                        position++;
                        try {
                            initUI();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.btn_scale_text:
                // Example: from 160 the check fails and the zoom wraps to 80, then climbs by 20
                // again.
                if (textZoom < 160) {
                    textZoom += 20;
                    setTextZoom();
                } else {
                    textZoom = 80;
                    setTextZoom();
                }
                break;
            case R.id.btn_share:
                // The size check keeps a stale position from throwing. The current list word is
                // passed whichever tab is showing.
                if (listWords != null && listWords.size() > 0) {
                    if (listWords.size() > position)
                        Utils.shareScreenshot(mActivity, listWords.get(position).getWord());
                } else {
                    if (listRecent.size() > position)
                        Utils.shareScreenshot(mActivity, listRecent.get(position).getWord());
                }
                break;

        }
    }

}
