/*
 * Builds the sample's main screen in code: a full-size list of seven ad-demo menu rows, a
 * bottom-centred banner container and a native ad container. The constructor runs initParams,
 * initUI and handleEvents in that order. Row clicks are dispatched on each row's type to the IMain
 * delegate, except the banner row, which toggles the banner container itself.
 */
package com.norrolin.ppclinkads.sample.android.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norrolin.ppclinkads.sample.android.adapter.MenuAdapter;
import com.norrolin.ppclinkads.sample.android.data.ObjectMenu;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;

import java.util.ArrayList;

public class MainLayout extends RelativeLayout {

    private Context mContext;
    /**
     * Screen sizes are copied from ResourceManager once, at construction, so later changes to
     * those values are not seen here.
     */
    private int width, height, statusBarHeight;
    private ListView mListView;
    private MenuAdapter menuAdapter;
    private RelativeLayout rlBannerView, rlNativeAdView;
    /**
     * Receives every menu action except the banner toggle.
     */
    private IMain delegate;
    // list adapter menu
    private ArrayList<Object> arrMenus;

    public ListView getListView() {
        return this.mListView;
    }

    /**
     * The call order matters: initUI reads the sizes set by initParams, and handleEvents registers
     * on the mListView that initUI creates and edits the arrMenus and menuAdapter that initParams
     * builds.
     */
    public MainLayout(Context context, IMain delegate) {
        super(context);
        this.mContext = context;
        this.delegate = delegate;
        initParams();
        initUI();
        handleEvents();
    }

    private void initParams() {
        this.width = ResourceManager.getInstance().screenWidth;
        this.height = ResourceManager.getInstance().screenHeight;
        this.statusBarHeight = ResourceManager.getInstance().statusbarHeight;

        // Each row's first argument is its type, which handleEvents switches on, so the ids 0 to 6
        // here must stay in step with its cases. The banner row starts as Hide because the banner
        // container starts visible.
        this.arrMenus = new ArrayList<Object>();
        arrMenus.add(new ObjectMenu(0, "Banner Ad", "Hide"));
        arrMenus.add(new ObjectMenu(1, "Force show Interstitial all", ""));
        arrMenus.add(new ObjectMenu(2, "Force show Interstitial image only", ""));
        arrMenus.add(new ObjectMenu(3, "Force show Interstitial video only", ""));
        arrMenus.add(new ObjectMenu(4, "Show Interstitial constraint server", ""));
        arrMenus.add(new ObjectMenu(5, "Native Mopub Ad", ""));
        arrMenus.add(new ObjectMenu(6, "Remove Ads", ""));

        // Each row is a twelfth of the screen height; for example, 1920 px gives 160 px rows.
        menuAdapter = new MenuAdapter(mContext, arrMenus, width, height / 12);
    }

    @SuppressWarnings("deprecation")
    private void initUI() {
        // The layout fills the screen minus the status bar; for example, 1920 - 72 = 1848 px tall.
        LayoutParams lpUI = new LayoutParams(width, height - statusBarHeight);
        this.setLayoutParams(lpUI);
        this.setBackgroundColor(Color.WHITE);
        // list view
        mListView = new ListView(mContext);
        // A cache colour hint of zero is transparent, so the list does not paint a solid colour
        // over the white background while scrolling.
        mListView.setCacheColorHint(0);
        mListView.setVerticalScrollBarEnabled(false);
        // Three identical colour stops turn the gradient into a plain light-grey line, one pixel
        // high through setDividerHeight.
        mListView.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{0xffd8d8d8, 0xffd8d8d8, 0xffd8d8d8}));
        mListView.setDividerHeight(1);
        LayoutParams lpListView = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mListView.setLayoutParams(lpListView);
        // The list is added first, so the containers added after it draw on top of it where they
        // overlap.
        addView(mListView);
        // banner ad
        this.rlBannerView = new RelativeLayout(mContext);
        // The banner container is sized to the ad dimensions from ResourceManager and pinned at
        // bottom centre, over the lower end of the list.
        LayoutParams lpRlBannerView = new LayoutParams(ResourceManager.getInstance().advWidth, ResourceManager.getInstance().advHeight);
        lpRlBannerView.addRule(CENTER_HORIZONTAL);
        lpRlBannerView.addRule(ALIGN_PARENT_BOTTOM);
        this.rlBannerView.setLayoutParams(lpRlBannerView);
        this.addView(this.rlBannerView);

        rlNativeAdView = new RelativeLayout(mContext);
        // A fixed id of 1 lets this container be found by id.
        rlNativeAdView.setId(1);
        LayoutParams lp_rlNativeAdView = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_rlNativeAdView.addRule(CENTER_HORIZONTAL);
        lp_rlNativeAdView.addRule(BELOW, mListView.getId());
        rlNativeAdView.setLayoutParams(lp_rlNativeAdView);
        this.addView(rlNativeAdView);

    }

    public RelativeLayout getLayoutBannerView() {
        return this.rlBannerView;
    }

    public RelativeLayout getLayoutRlNativeAdView() {
        return this.rlNativeAdView;
    }

    /**
     * Returns the adapter that initParams built over arrMenus.
     */
    public MenuAdapter getMenuAdapter() {
        return this.menuAdapter;
    }

    private void handleEvents() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The cast assumes the list's adapter yields ObjectMenu items; any other item type
                // throws ClassCastException here.
                ObjectMenu obj = (ObjectMenu) adapterView.getItemAtPosition(pos);
                switch (obj.getType()) {
                    case 0:
                        // banner ad
                        ObjectMenu objMenu = (ObjectMenu) arrMenus.get(0);
                        if (rlBannerView.getVisibility() == View.VISIBLE) {
                            // GONE, unlike INVISIBLE, also frees the banner's space in the layout.
                            rlBannerView.setVisibility(View.GONE);
                            objMenu.setSubName("Show");
                        } else {
                            rlBannerView.setVisibility(View.VISIBLE);
                            objMenu.setSubName("Hide");
                        }
                        // Without this call the row would keep showing the old Show or Hide label.
                        menuAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        delegate.onClickForceShowInterstitialAll();
                        break;
                    // Type 2 is the image-only row and type 3 the video-only row, matching the
                    // labels in initParams rather than the order of IMain's methods.
                    case 2:
                        delegate.onClickForceShowInterstitialImageOnly();
                        break;
                    case 3:
                        delegate.onClickForceShowInterstitialVideoOnly();
                        break;
                    case 4:
                        delegate.onClickShowInterstitialConstaintServer();
                        break;
                    case 5:
                        //native mopub ad
                        delegate.onClickNativeMopubAd();
                        break;
                    case 6:
                        delegate.onClickRemoveAds();
                        break;
                    // Unknown types are ignored.
                    default:
                        break;
                }
            }
        });

    }

}
