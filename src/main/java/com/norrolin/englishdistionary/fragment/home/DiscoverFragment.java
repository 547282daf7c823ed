/*
 * Builds the home Discover tab: it inflates its layout once and reuses it, wires the feature rows
 * to dialogs, app rating and a feedback mail, controls a floating quick-search window through a
 * switch, and fills one slot with a native ad. On every onCreateView, loadNativeAd picks either an
 * in-house ad from NotificationsHelper or a backfill network chosen by MainActivity's current
 * native index, and the matching setup method clears layoutNativeAds and renders into it. The
 * static showQuickSearch flag links the switch listener and updateSw. setupMoreApp, when called,
 * lists more-app notifications that have an icon in a horizontal list; tapping one launches the
 * installed app or opens its store page.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.constants.Constants;
import com.norrolin.englishdistionary.dialog.SearchPlusDialog;
import com.norrolin.englishdistionary.dialog.phrases.PhrasesMenuDialog;
import com.norrolin.englishdistionary.dialog.voa.VoaDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.utils.SharedPref;
import com.norrolin.englishdistionary.utils.Utils;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.Notifications.Notification;
import com.norrolin.ppclinkads.sample.android.Notifications.NotificationsHelper;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.utils.AppDataManager;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import wei.mark.example.SimpleWindow;
import wei.mark.standout.StandOutWindow;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root view, kept across onCreateView calls so inflation, ButterKnife binding and
     * listener wiring happen once per fragment instance; later calls return this same view.
     */
    View contentView;
    @BindView(R.id.layout_more_app)
    View layoutMoreApp;
    @BindView(R.id.layout_conversation)
    View layoutConversation;
    @BindView(R.id.sw_quick_search)
    SwitchCompat swQuickSearch;
    /**
     * Static, so it is shared by every instance. It is set only when the user taps the switch on,
     * and cleared on any other change. updateSw reads it so a pending quick-search request keeps
     * the switch checked while the window is still closed.
     */
    public static boolean showQuickSearch = false;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_native_ads)
    LinearLayout layoutNativeAds;
    /**
     * Holds the last MoPub ad view so setUpMopubNativeAds can detach it before creating a new one;
     * the other setup methods use a local variable of the same name that hides this field.
     */
    private View viewNativeAds;
    SharedPref mPref;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Recreated on every call; the switch listener uses it for the overlay-permission flag and
        // the toast counter.
        mPref = new SharedPref(mActivity);

        // The null check skips inflation and binding on later calls, so the bound fields keep
        // pointing into the cached view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home_discover, container, false);
            ButterKnife.bind(this, contentView);
            initUI(contentView);
        }

        // Ad loading and switch syncing run on every call, so returning to this tab can show a
        // different ad.
        loadNativeAd();

        this.updateSw();

        return contentView;
    }

    private void initUI(View view) {

        view.findViewById(R.id.layout_upgrade_pro).setOnClickListener(this);
        view.findViewById(R.id.layout_restore).setOnClickListener(this);
        view.findViewById(R.id.layout_voa).setOnClickListener(this);
        view.findViewById(R.id.layout_search_plus).setOnClickListener(this);
        view.findViewById(R.id.layout_world_of_the_day).setOnClickListener(this);
        view.findViewById(R.id.layout_phrases).setOnClickListener(this);
        view.findViewById(R.id.layout_rate).setOnClickListener(this);
        view.findViewById(R.id.layout_feedback).setOnClickListener(this);

        layoutConversation.setOnClickListener(this);
        // Only this listener reacts to the switch; the window itself is not opened here, only the
        // intent to show it is recorded.
        swQuickSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits the open path to real user taps. A programmatic
                // setChecked(false) from updateSw, a check while a window is already open, or any
                // unchecking all fall into the else branch, which clears the flag and closes every
                // SimpleWindow.
                if (isChecked && SimpleWindow.isClosed() && buttonView.isPressed()) {
                    showQuickSearch = true;
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(mActivity)) {
                        //From API 23 the draw-over-other-apps permission has to be requested at runtime
                        mPref.putBoolean("can_show_quick_search", false);
                        // The settings screen opens for this package only; its result goes to the
                        // hosting activity under request code 1234, so that activity has to handle
                        // it.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + mActivity.getPackageName()));
                        mActivity.startActivityForResult(intent, 1234);
                    }
                    // Caps the hint at three showings across launches: stored counts 0, 1 and 2
                    // show the toast and raise the count to 1, 2 and 3, and at 3 the toast stops.
                    if (mPref.getInt("key_show_text_quick_search", 0) < 3) {
                        mActivity.showToastShort("Quick search pop-up will appear outside this application");
                        mPref.putInt("key_show_text_quick_search", (mPref.getInt("key_show_text_quick_search", 0) + 1));
                    }

                } else {
                    showQuickSearch = false;
                    StandOutWindow.closeAll(mActivity, SimpleWindow.class);
                }

            }
        });

    }


    /**
     * Can only uncheck the switch, never check it. When a window is open or a request is pending,
     * the switch keeps whatever state it had.
     */
    public void updateSw() {
        if (SimpleWindow.isClosed() && !showQuickSearch) {
            swQuickSearch.setChecked(false);
        }
    }


    public void setupMoreApp() {
        ArrayList<Notification> list = NotificationsHelper.getInstance().getListOfNotificationForMoreApps(false);

        if (list != null && list.size() > 0) {
            // The index advances only when an item is kept, because removal shifts the next item
            // into slot i. With icons [empty, empty, "a"]: i=0 removes, i=0 removes again, then
            // "a" is kept at i=0 and i becomes 1, which ends the loop.
            for (int i = 0; i < list.size(); ) {
                if (TextUtils.isEmpty(list.get(i).getAdIconMoreApps())) {
                    list.remove(i);
                    continue;
                }
                i++;
            }


            // When filtering removes everything, visibility is not touched, so the section keeps
            // its layout default.
            if (list.size() > 0) {
                layoutMoreApp.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(new Adapter(list));
            }

        }

    }


    /**
     * Builds an ACTION_SEND intent with recipient, subject and a body naming the device. Any
     * exception from startActivity, such as no app accepting the intent, is caught and ignored, so
     * the tap then shows nothing.
     */
    public void sendMail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@dictionary.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for English - Arabic Dictionary by Example Studio version 1.0");
        // For a device whose Build.MODEL is "X1" on SDK 28, the body starts "Sent from X1 sdk 28"
        // followed by two blank lines for the user's text.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Sent from " + Build.MODEL + " sdk " + Build.VERSION.SDK_INT + "\n\n");

        try {
            startActivity(emailIntent);
        } catch (Exception e) {

        }
    }


    /**
     * load and show native ad
     */
    private void loadNativeAd() {

        //load for non-premium users
        if (!AppDataManager.getInstance().getIsPremiumUser() && MainActivity.getInstance() != null) {
            // Read as a 0–99 chance of preferring the in-house ad. At 0 the network ads take
            // priority and the in-house ad only fills in when none is cached.
            int percent = ServerConfig.getInstance().getPercentNorrolinNativeads();
            if (percent == 0) {
                NativeAd nativeAd = NativeAdHelper.getInstance().getNativeAd();
                com.mopub.nativeads.NativeAd nativeAdMopub = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
                NativeExpressAdView nativeExpressAdView = NativeAdHelper.getInstance().getCurrentNativeAdmob();

                // Any one of the three cached network ads is enough to go to backfill, even if it
                // is not the network that backfill then selects.
                if (nativeAd != null || nativeAdMopub != null || nativeExpressAdView != null) {
                    getBackFillNativeAd();

                } else {
                    if (NotificationsHelper.getInstance() != null) {
                        Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                        if (notification != null) {
                            setupNORROLINNativeAd(notification);
                        }
                    }
                }
            } else {
                // nextInt(100) yields 0–99, so with percent 30 the values 0–29 (30 of 100) pick
                // the in-house ad. With 100 or more it is always chosen, and with a negative value
                // never.
                int temp = new Random().nextInt(100);
                if (temp < percent) {
                    // If the in-house ad was picked but none is available, nothing is shown; this
                    // branch does not fall back to backfill.
                    if (NotificationsHelper.getInstance() != null) {
                        Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                        if (notification != null) {
                            setupNORROLINNativeAd(notification);
                        }
                    }
                } else {
                    getBackFillNativeAd();
                }
            }
        }

    }

    /**
     * Index -1 delegates to MediationAdHelper. Indexes 0, 1 and 2 render the cached ad of that
     * network, then ask MainActivity to load a fresh one for later. Any other value shows nothing.
     * MainActivity is known to be non-null because loadNativeAd checked it first.
     */
    private void getBackFillNativeAd() {
        switch (MainActivity.getInstance().getIndexCurrentNetworkNative()) {
            case -1:
                MediationAdHelper.getInstance().showNativeAds(false, false);
                break;
            case 0: // facebook
                setupFacebookNative();
                MainActivity.getInstance().loadNewNativeFacebook(false);

                break;
            case 1:
                setUpMopubNativeAds();
                MainActivity.getInstance().loadNewNativeMopub(false);
                break;
            case 2:
                setupAdmobNative();
                MainActivity.getInstance().loadNewNativeAdmob(false);
                break;

        }
    }

    /**
     * Renders an in-house ad from notification fields into the shared view_native_ads layout with
     * AdChoices hidden, then appends a one-pixel divider. It returns early if the activity is gone
     * or finishing, the container is unbound, or there is no notification.
     */
    public void setupNORROLINNativeAd(final Notification notification) {
        if (getActivity() == null || getActivity().isFinishing() || layoutNativeAds == null || notification == null)
            return;

        layoutNativeAds.setVisibility(View.VISIBLE);
        // Clearing first makes repeated calls replace the ad instead of stacking copies.
        layoutNativeAds.removeAllViews();

        //inflate layout view ads
        View viewNativeAds = LayoutInflater.from(getActivity()).inflate(R.layout.view_native_ads, null);

        TextView tvContent = viewNativeAds.findViewById(R.id.tv_content);
        TextView nativeAdCallToAction = viewNativeAds.findViewById(R.id.tv_install);
        ImageView imgChoices = viewNativeAds.findViewById(R.id.img_adchoices);
        imgChoices.setVisibility(View.GONE);

        ImageView imgCover = viewNativeAds.findViewById(R.id.img_cover);
        ImageView imgAvatar = viewNativeAds.findViewById(R.id.img_avatar);
        TextView tvTitle = viewNativeAds.findViewById(R.id.tv_title);


        // The sans-serif-medium family is requested only from API 21; older devices keep the
        // title's layout typeface.
        if (Build.VERSION.SDK_INT >= 21) {
            tvTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }

        if (!TextUtils.isEmpty(notification.getAdImage())) {
            ImageLoader.getInstance().displayImage(notification.getAdImage(), imgAvatar, Constants.optionsVOAEntry);
        }


        if (!TextUtils.isEmpty(notification.getTitle())) {
            tvTitle.setText(notification.getTitle());
        }

        String des = "";
        if (!TextUtils.isEmpty(notification.getDescription())) {
            des = notification.getDescription();
        }
        if (!TextUtils.isEmpty(des)) {
            // A description equal to this literal placeholder is blanked so the braces never
            // appear on screen.
            if (des.equals("{{product.description}}")) {
                des = "";
            }
        }
        tvContent.setText(des);

        // Click handling is attached only when call-to-action text exists. Without it the install
        // row keeps its layout text and does nothing on tap.
        if (!TextUtils.isEmpty(notification.getTryNowText())) {
            nativeAdCallToAction.setText(notification.getTryNowText());

            viewNativeAds.findViewById(R.id.layout_install).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL and the activity state are rechecked at tap time, since the tap can
                    // come after the activity starts finishing.
                    if (!TextUtils.isEmpty(notification.getURL())) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().startActivity(i);
                        }
                    }
                }
            });
        }

        // The cover image gets the same URL-opening handler as the install row, so either one
        // leads to the ad target.
        if (!TextUtils.isEmpty(notification.getAdRectangle())) {
            ImageLoader.getInstance().displayImage(notification.getAdRectangle(), imgCover, Constants.optionsVOAEntry);
            imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(notification.getURL())) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().startActivity(i);
                        }
                    }
                }
            });
        }


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewGroup parent = (ViewGroup) viewNativeAds.getParent();
        // A view inflated with a null root has no parent, so this normally removes nothing;
        // addView would throw if the view still had one.
        if (parent != null) parent.removeView(viewNativeAds);
        layoutNativeAds.addView(viewNativeAds, params);

        if (getActivity() != null && !getActivity().isFinishing()) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Height 1 is in pixels, giving a thin divider under the ad at full width.
            params.height = 1;

            View divider = new View(getActivity());
            divider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.divider_gray));
            layoutNativeAds.addView(divider, params);
        }

        // Advances the stored notification index by one after each display.
        int currentIndex = AppDataManager.getInstance().getCurrentIndexNotification();
        AppDataManager.getInstance().saveCurrentIndexNotification(currentIndex + 1);
    }

    /**
     * Renders the cached Audience Network ad into the same layout as the in-house ad, with
     * AdChoices shown. Images load through NativeAd.downloadAndDisplayImage, and only the install
     * row and cover image are registered as clickable.
     */
    public void setupFacebookNative() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        final NativeAd nativeAd = NativeAdHelper.getInstance().getNativeAd();

        if (layoutNativeAds == null || nativeAd == null) return;
        layoutNativeAds.setVisibility(View.VISIBLE);
        layoutNativeAds.removeAllViews();
        //inflate layout view ads
        View viewNativeAds = LayoutInflater.from(getActivity()).inflate(R.layout.view_native_ads, null);

        TextView tvContent = viewNativeAds.findViewById(R.id.tv_content);
        TextView nativeAdCallToAction = viewNativeAds.findViewById(R.id.tv_install);
        ImageView imgChoices = viewNativeAds.findViewById(R.id.img_adchoices);
        imgChoices.setVisibility(View.VISIBLE);

        ImageView imgCover = viewNativeAds.findViewById(R.id.img_cover);
        ImageView imgAvatar = viewNativeAds.findViewById(R.id.img_avatar);
        TextView tvTitle = viewNativeAds.findViewById(R.id.tv_title);


        if (nativeAd.getAdTitle() != null) {
            tvTitle.setText(nativeAd.getAdTitle());
        }

        String des = "";
        if (nativeAd.getAdBody() != null) {
            des = nativeAd.getAdBody();
        }
        // Same placeholder blanking as the in-house ad.
        if (!TextUtils.isEmpty(des)) {
            if (des.equals("{{product.description}}")) {
                des = "";
            }
        }
        tvContent.setText(des);

        if (nativeAd.getAdCallToAction() != null) {
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        }

        if (nativeAd.getAdCoverImage() != null) {
            NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), imgCover);
        }

        if (nativeAd.getAdChoicesIcon() != null) {
            NativeAd.downloadAndDisplayImage(nativeAd.getAdChoicesIcon(), imgChoices);
        }

        if (nativeAd.getAdIcon() != null) {
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), imgAvatar);
        }

        // Opens the AdChoices link, if any, in a viewer; the link is read when tapped.
        viewNativeAds.findViewById(R.id.layout_ad_choicesView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nativeAd.getAdChoicesLinkUrl() != null) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
                    getActivity().startActivity(i);
                }
            }
        });
        // The same ad object may already be bound to a view from an earlier onCreateView, so it is
        // unbound before binding the newly inflated view.
        nativeAd.unregisterView();
        nativeAd.registerViewForInteraction(viewNativeAds, Arrays.asList(viewNativeAds.findViewById(R.id.layout_install), imgCover));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        ViewGroup parent = (ViewGroup) viewNativeAds.getParent();
        if (parent != null) parent.removeView(viewNativeAds);
        layoutNativeAds.addView(viewNativeAds, params);

        // Checked again after attaching; if the activity began finishing, the ad stays but the
        // divider is skipped.
        if (getActivity() == null || getActivity().isFinishing()) return;

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = 1;

        View divider = new View(getActivity());
        divider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.divider_gray));
        layoutNativeAds.addView(divider, params);

    }

    /**
     * Needs a cached MoPub ad and MainActivity's view binder. It detaches the previous ad view
     * held in the field, creates and renders a new one, makes the background white, hides the
     * close button and adds the view with side margins.
     */
    public void setUpMopubNativeAds() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (NativeAdHelper.getInstance().getCurrentNativeAdMopub() == null) return;
        if (MainActivity.getInstance() == null || MainActivity.getInstance().getViewBinder() == null)
            return;

        final com.mopub.nativeads.NativeAd nativeAd = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
        try {
            if (viewNativeAds != null) {
                // Failures while detaching are only logged, so a problem with the old view does
                // not stop the new ad from rendering.
                ViewGroup parent = (ViewGroup) viewNativeAds.getParent();
                if (parent != null) {
                    parent.removeView(viewNativeAds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // layoutNativeAds is passed as the parent for creation only; the view is attached further
        // down, after the container is cleared.
        viewNativeAds = nativeAd.createAdView(getActivity(), layoutNativeAds);

        // If the ad helper is missing at this point, the method stops before rendering and the
        // container keeps its previous contents.
        if (viewNativeAds == null || NativeAdHelper.getInstance().getMoPubNative() == null)
            return;

        nativeAd.renderAdView(viewNativeAds);
        // renderAdView fills the view with ad content and prepare binds it for impression and
        // click tracking; both run before the view is shown.
        nativeAd.prepare(viewNativeAds);

        RelativeLayout relativeLayout = viewNativeAds.findViewById(R.id.id_bgr_ads);
        relativeLayout.setBackgroundResource(R.color.white);
        View imageViewClose = viewNativeAds.findViewById(R.id.btn_close);
        imageViewClose.setVisibility(View.GONE);

        if (layoutNativeAds != null) {
            layoutNativeAds.removeAllViews();

            if (layoutNativeAds != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins of 12dp on each side are converted to pixels for the current screen
                // density.
                params.rightMargin = Utils.dpToPx(getActivity(), 12);
                params.leftMargin = Utils.dpToPx(getActivity(), 12);
                layoutNativeAds.addView(viewNativeAds, params);
                layoutNativeAds.setVisibility(View.VISIBLE);

            }

        }


    }

    /**
     * The container is made visible and cleared even when no AdMob ad is cached, leaving an empty
     * visible slot in that case.
     */
    public void setupAdmobNative() {
        if (getActivity() == null || getActivity().isFinishing() || layoutNativeAds == null) return;
        layoutNativeAds.setVisibility(View.VISIBLE);
        layoutNativeAds.removeAllViews();

        if (layoutNativeAds != null) {
            try {
                if (NativeAdHelper.getInstance().getCurrentNativeAdmob() != null) {
                    NativeExpressAdView adView = NativeAdHelper.getInstance().getCurrentNativeAdmob();

                    // The cached NativeExpressAdView is a single instance that may still sit in a
                    // container from an earlier view. A view can have only one parent, so it is
                    // detached before being added here.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) parent.removeView(adView);
                    layoutNativeAds.addView(adView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Upgrade, restore and word-of-the-day rows are registered with this listener but have no
        // case here, so taps on them do nothing.
        switch (v.getId()) {
            // The same dialog class serves both the phrases and conversation rows; the boolean
            // argument is the only difference between the two cases.
            case R.id.layout_phrases:
                PhrasesMenuDialog phrasesMenuDialog = new PhrasesMenuDialog(mActivity, true);
                phrasesMenuDialog.show();
                break;
            case R.id.layout_conversation:
                PhrasesMenuDialog conversationDialog = new PhrasesMenuDialog(mActivity, false);
                conversationDialog.show();
                break;
            case R.id.layout_voa:
                VoaDialog voaDialog = new VoaDialog();
                // Both full-screen dialogs are title-less DialogFragments using the app theme,
                // added through the activity's fragment manager under a fixed tag.
                voaDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
                voaDialog.show(mActivity.getSupportFragmentManager(), "VOADialog");
                break;
            case R.id.layout_search_plus:
                SearchPlusDialog searchPlusDialog = new SearchPlusDialog();
                searchPlusDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
                searchPlusDialog.show(mActivity.getSupportFragmentManager(), "SearchPlusDialog");
                break;
            case R.id.layout_rate:
                Utils.rateApp(mActivity);
                break;
            case R.id.layout_feedback:
                sendMail();
                break;
        }
    }

    /**
     * Shows the list passed in by setupMoreApp, holding that same reference; a null list yields
     * zero items.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        ArrayList<Notification> list;

        public Adapter(ArrayList<Notification> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_more_app_discover, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The notification is captured as final so the click handler below uses this
            // position's app id.
            final Notification notification = list.get(position);

            holder.tvTitle.setText(notification.getTitle());
            ImageLoader.getInstance().displayImage(notification.getAdIconMoreApps(), holder.imgIcon, Constants.optionsVOACate);
            // If the app is installed, it is launched. If not, the store page opens when online
            // and a toast is shown when offline. Any other exception is only logged.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        PackageManager manager = getActivity().getPackageManager();
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launcher activity, which sends the tap down the store path.
                        Intent i = manager.getLaunchIntentForPackage(notification.getAppId());
                        if (i == null) {
                            if (com.norrolin.ppclinkads.sample.android.utils.Utils.checkInternetConnection(getContext())) {
                                try {
                                    mActivity.startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id="
                                                    + notification.getAppId())));
                                } catch (ActivityNotFoundException anfe) {
                                    mActivity.startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id="
                                                    + notification.getAppId())));
                                }
                            } else {
                                Toast.makeText(getActivity(), "Check network connection!", Toast.LENGTH_SHORT).show();
                            }

                            return;
                        }
                        // Adds the launcher category so the app opens as if started from the home
                        // screen.
                        i.addCategory(Intent.CATEGORY_LAUNCHER);


                        mActivity.startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * Looks up the icon and title views once per row so binding does not search the view tree
         * again.
         */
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
}
