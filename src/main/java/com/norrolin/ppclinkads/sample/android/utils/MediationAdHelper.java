/*
 * Chooses which ad network supplies banner, interstitial and native ads by keeping one ordered
 * list of network names per ad kind and a cursor into each list. The banner, video and native
 * lists are filled from '#'-separated server config strings, while the image/mixed interstitial
 * list and the native remove list are fixed. Show and load calls walk the matching cursor, ask
 * AdMobHelper, MoPubHelper, AdColonyHelper or NativeAdHelper whether a network is ready, and move
 * on to the next network when it is not. Interstitials pass a chain of time and product gates
 * before display, and native results go back to the host activity through IMediationAdHelper
 * callbacks. configure must run first with an activity that implements IMediationAdHelper and
 * IMain, because dialogs, connectivity checks and callbacks all use it.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.ViewBinder;
import com.norrolin.ppclinkads.sample.android.AdColony.AdColonyHelper;
import com.norrolin.ppclinkads.sample.android.AdMob.AdMobHelper;
import com.norrolin.ppclinkads.sample.android.MoPub.MoPubHelper;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.Notifications.Notification;
import com.norrolin.ppclinkads.sample.android.Notifications.NotificationsHelper;
import com.norrolin.ppclinkads.sample.android.data.DebugConfig;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeExpressAd;

import java.util.ArrayList;
import java.util.Random;

/**
 * The shared instance is meant to be reached through getInstance. Many native-ad methods call
 * getInstance() internally instead of using this, so they act on that shared instance.
 */
public class MediationAdHelper {
	
	private final String LOG			=	MediationAdHelper.class.getSimpleName();
	/**
	 * Created lazily by getInstance, with no locking, and never reset.
	 */
	private static MediationAdHelper instance; 
	/**
	 * Host activity set by configure. It is null until then, so dialogs, the connectivity check
	 * and native configuration all need configure to have run.
	 */
	private Activity controller;
	private IMediationAdHelper delegate;
	private IMain				delegateIMain;

	private View nativeAdView;

	private NativeAdsManager nativeAdList;

	private NativeExpressAdView nativeExpressAdView;

	/**
	 * Set through saveQualifiedBonus and read by checkQualifiedBunus. Starting a regular
	 * interstitial or storing a bonus notification clears it again.
	 */
	private boolean	bIsQualifiedBonus			=	false;	//Biến cho biết đủ điều kiện nhận điểm thưởng hay không
	/**
	 * Non-null only while a notification bonus ad is pending. showInterstitialAd(int,
	 * Notification) sets it, the regular showInterstitialAd(int, boolean, boolean) clears it, and
	 * checkQualifiedBunus branches on it.
	 */
	private Notification tmpObjNotification		=	null;	//Biến tạm lưu obj Notification khi show ads xong
	/**
	 * Last banner view handed out by getBannerView. It is kept when the current network name is
	 * neither admob nor mopub, so checkBanner may then act on an earlier view.
	 */
	private View adView = null;
	
	/**
	 * Starts false and only the open-app countdown's onFinish turns it true. Until then, automatic
	 * interstitials are blocked for the configured interval after the helper is created. Nothing
	 * in this class sets it back to false.
	 */
	private boolean bAllowShowInterstitial		=	false;	//Biến cho biết có đc hiển thị quảng cáo full màn hình hay ko???
	/**
	 * Remembers whether the previous showNativeAds call was in remove mode; leaving remove mode
	 * resets the native cursor to 0.
	 */
	private boolean isEnableRemoveNativeAd 		= 	false;
	private boolean isAllNativeFail 			= 	false; //Biến cho biết là tất cả native đều fail

	private boolean isConfigured				=	false;

	public void setAllNativeFail(boolean allNativeFail) {
		isAllNativeFail = allNativeFail;
	}

	/**
	 * Rebuilds the banner list from the server config string split on '#', keeping the order:
	 * "admob#mopub" gives [admob, mopub]. If the config is null or empty, the old list stays as it
	 * was. The banner cursor is not reset, so after a shorter list it can be out of range, and
	 * currentRunningBannerAd then returns null.
	 */
	public void updateBannerAdNetworkGroup(){
		if(ServerConfig.getInstance().getNORROLINMediationConfig_AdBanner() != null && ServerConfig.getInstance().getNORROLINMediationConfig_AdBanner().length() > 0){
			bannerAdNetworkGroup.clear();
			// String.split drops trailing empty pieces, so "admob#" yields one entry, but a
			// leading or doubled '#' leaves an empty-string entry that matches no network name.
			String[] arrAdBanner = ServerConfig.getInstance().getNORROLINMediationConfig_AdBanner().split("#");
			int len = arrAdBanner.length;
			if(len > 0){
				for(int i = 0; i < len; i++){
					bannerAdNetworkGroup.add(arrAdBanner[i]);
				}
			}
		}

	}

	/**
	 * Same parsing as the banner list, for native ad networks. The remove list is reset to just
	 * "admob" on every call, even when the native config is missing. It names the networks that
	 * remove-mode native display skips.
	 */
	public void updateNativeAdNetwordGroup(){
		if(ServerConfig.getInstance().getNORROLINMediationConfig_NativeAd() != null && ServerConfig.getInstance().getNORROLINMediationConfig_NativeAd().length() > 0){
			nativeAdNetworkGroup.clear();
			String[] arrNativeAd = ServerConfig.getInstance().getNORROLINMediationConfig_NativeAd().split("#");
			int len = arrNativeAd.length;
			if(len > 0){
				for(int i = 0; i < len; i++){
					nativeAdNetworkGroup.add(arrNativeAd[i]);
				}
			}
		}
		removeNativeAdNetworkGroup.clear();
		removeNativeAdNetworkGroup.add("admob");
	}
	
	/**
	 * Ignores server config. The image/mixed interstitial list is always admob, mopub, adcolony,
	 * and the cursor tries them in that order.
	 */
	public void updateInterstitialAdNetworkGroup(){
		interstitialAdNetworkGroup.clear();
		interstitialAdNetworkGroup.add("admob");
		interstitialAdNetworkGroup.add("mopub");
		interstitialAdNetworkGroup.add("adcolony");
	}
	
	/**
	 * Builds the video interstitial list from the server config split on '#'. Like the banner
	 * list, it is left untouched when the config is null or empty, and its cursor is not reset.
	 */
	public void updateInterstitialVideoAdNetworkGroup(){
		if(ServerConfig.getInstance().getNORROLINMediationConfig_VideoInterstitial() != null && ServerConfig.getInstance().getNORROLINMediationConfig_VideoInterstitial().length() > 0){
			interstitialVideoAdNetworkGroup.clear();
			String[] arrAdInterstitialVideo = ServerConfig.getInstance().getNORROLINMediationConfig_VideoInterstitial().split("#");

			int len = arrAdInterstitialVideo.length;
			if(len > 0){
				for(int i = 0; i < len; i++){
					interstitialVideoAdNetworkGroup.add(arrAdInterstitialVideo[i]);
				}
			}
		}
	}


	/**
	 * Answers whether some listed network could show an interstitial now, without moving any
	 * cursor. adType 1 checks admob then mopub image ads; adType 2 checks adcolony, admob and
	 * mopub video ads in the video list. Any other value checks adcolony video, then admob and
	 * mopub image ads, in the image list. With bBonus admob is never counted, matching the show
	 * path.
	 */
	public boolean isInterstitialAdAvailable(int adType, boolean bBonus) {
		// Ads image
		if (adType == 1) {
			// Use for showing regular and bonus interstitial ads
			if (!bBonus && interstitialAdNetworkGroup.contains("admob") && AdMobHelper.getInstance().isInterstitialImageReady()) {
				return true;
			} else
				if (interstitialAdNetworkGroup.contains("mopub") && MoPubHelper.getInstance().isInterstitialImageReady()) {
				return true;
			}
		} else // ads video
		if (adType == 2) {
			// Use for showing regular and bonus ads
			if (interstitialVideoAdNetworkGroup.contains("adcolony") && AdColonyHelper.getInstance().isInterstitialVideoReady()) {
				return true;
			} else{
				if (!bBonus && interstitialVideoAdNetworkGroup.contains("admob") && AdMobHelper.getInstance().isInterstitialVideoReady()){
					return true;
				}else{
					if (interstitialVideoAdNetworkGroup.contains("mopub") && MoPubHelper.getInstance().isInterstitialVideoReady()) {
						return true;
					}
				}
			}

		} else {
			// Use for showing regular and bonus ads
			if (interstitialAdNetworkGroup.contains("adcolony") && AdColonyHelper.getInstance().isInterstitialVideoReady()) {
				return true;
			} else {
				if (!bBonus && interstitialAdNetworkGroup.contains("admob") && AdMobHelper.getInstance().isInterstitialImageReady()){
					return true;
				}else{
					if (interstitialAdNetworkGroup.contains("mopub") && MoPubHelper.getInstance().isInterstitialImageReady()) {
						return true;
					}
				}

			}
		}

		// Reached when no checked network is both listed and ready, including when the lists are
		// empty.
		return false;

	}
	
	/**
	 * Network names per ad kind. Interstitial and banner names are compared ignoring case, native
	 * names with equals. Each list's order is the rotation order of its cursor.
	 */
	private ArrayList<String> 					bannerAdNetworkGroup		= new ArrayList<String>();
	private ArrayList<String> 					interstitialAdNetworkGroup	= new ArrayList<String>();
	private ArrayList<String> 					interstitialVideoAdNetworkGroup	= new ArrayList<String>();
	private ArrayList<String> 					nativeAdNetworkGroup	= new ArrayList<String>();
	private ArrayList<String> 					removeNativeAdNetworkGroup	= new ArrayList<String>();
	/**
	 * Cursors into the lists above. The two interstitial cursors are wrapped to 0 by their getters
	 * when they run past the end. The banner and native getters return null for an out-of-range
	 * cursor instead, and the native cursor wraps only when updateCurrentRunningNativeAd moves it.
	 */
	private int currentBannerAdNetworkIndex		= 0;
	private int currentInterstitialAdNetworkIndex	= 0;
	private int currentInterstitialVideoAdNetworkIndex	= 0;
	private int currentNativeAdNetworkIndex = 0;
	
	
	/**
	 * Starts the open-app countdown as soon as the singleton is built, so the delay runs from the
	 * first getInstance call, not from configure.
	 */
	public MediationAdHelper(){
		// The config value is multiplied by 1000, so 30 gives a 30000 ms timer ticking every 1000
		// ms. Ticks do nothing; only the finish matters.
		countDownTimerFullScreenAdFreeWhenOpenApp = new CountDownTimerFullScreenAdFreeWhenOpenApp(ServerConfig.getInstance().getFullScreenAdFreeWhenOpenAppTimeInterval() * 1000, 1000L);
		countDownTimerFullScreenAdFreeWhenOpenApp.start();
	}
	
	/**
	 * The first call builds the helper, which also starts the countdown in the constructor.
	 */
	public static MediationAdHelper getInstance() {
		if (instance == null) {
			instance = new MediationAdHelper();
		}
		return instance;
	}
	
	/**
	 * Binds the helper to the host activity and passes it to the AdColony, AdMob and MoPub
	 * helpers. The activity must implement both IMediationAdHelper and IMain, or the casts throw
	 * ClassCastException.
	 */
	public void configure(Activity activity){
		this.controller=	activity ;
		delegate        =   (IMediationAdHelper)    controller;
		delegateIMain	= 	(IMain)				controller;
		
		//Khởi tạo các mạng quảng cáo tham gia trao đổi ở đây
		AdColonyHelper.getInstance().configure(controller);
		AdMobHelper.getInstance().configure(controller);
		MoPubHelper.getInstance().configure(controller);

		isConfigured				=	true;
	}

	private CountDownTimerFullScreenAdFreeWhenOpenApp countDownTimerFullScreenAdFreeWhenOpenApp;

	/**
	 * Created and started only by the constructor, so it runs once per helper instance.
	 */
	private class CountDownTimerFullScreenAdFreeWhenOpenApp extends CountDownTimer{

		public CountDownTimerFullScreenAdFreeWhenOpenApp(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long l) {

		}

		@Override
		public void onFinish() {
			// After this the timer drops itself, so the flag stays true for the life of this
			// helper.
			bAllowShowInterstitial = true;

			countDownTimerFullScreenAdFreeWhenOpenApp.cancel();
			countDownTimerFullScreenAdFreeWhenOpenApp = null;
		}
	}

	/**
	 * Use for showing interstitial ads for regular and bonus
	 * @param adType = 0: Image, video mixed; = 1: Image only; = 2: Video only
	 */
	public void showInterstitialAd(int adType, boolean bForceShow, boolean bBonus){
		//Mặc định là hiển thị bình thường!
		tmpObjNotification		=	null;
		// Clears any pending bonus notification. After this ad, checkQualifiedBunus then takes the
		// plain path and reports through onCompleteClickFullAds.
		bIsQualifiedBonus		=	false;

		//Kiểm tra trước xem có hợp lệ không đã (dựa vào thời gian từ lúc mở ứng dụng)
		//If not force show, only show if done counting down time
		if(!bForceShow){
			//Config chưa hết thời gian chờ!
			if(!bAllowShowInterstitial){
				// Gate 1: the open-app countdown has not finished. In release builds this gate and
				// the next one do nothing at all; their dialogs appear only in debug mode.
				if(DebugConfig.isDebugMode){
					AlertDialog.Builder builder		= 	new AlertDialog.Builder(controller);
					builder.setTitle("Thông báo");
					builder.setMessage("Không hiện được vì chưa hết thời gian config!");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.create().show();
				}
			}else
				//đang trong khoảng thời gian chờ
				if(AppDataManager.getInstance().interstitialAdFreeExpiredDate > System.currentTimeMillis()){
					if(DebugConfig.isDebugMode){
						AlertDialog.Builder builder		= 	new AlertDialog.Builder(controller);
						builder.setTitle("NORROLIN ADS SDK");
						builder.setMessage(String.format("showInterstitialAd:In %ds remaining of interstitial ad free time interval.", ((AppDataManager.getInstance().interstitialAdFreeExpiredDate - System.currentTimeMillis()) / 1000L)));
						builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						builder.create().show();
					}
				}else{
					//Cho phép hiển thị quảng cáo chèn -> reset lại thời gian cần show quảng cáo chèn
					AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(-1L);
					
					// The stored expiry is already reset to -1 here, even if this check or the
					// ad-free check below then stops the ad. A productType of 2, which the log
					// calls the Pro version, suppresses every non-forced interstitial.
					if(AppDataManager.getInstance().productType == 2){
						//Tắt quảng cáo chèn cho bản pro
						Log.d(LOG, "showInterstitialAd:NOT SHOW because this is Pro Version");
						if(DebugConfig.isDebugMode){
							AlertDialog.Builder builder		= 	new AlertDialog.Builder(controller);
							builder.setTitle("NORROLIN ADS SDK");
							builder.setMessage("showInterstitialAd:NOT SHOW because this is Pro Version.");
							builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							builder.create().show();
						}
						return;
					}
					
					// Ad-free hours granted through notification bonuses (see checkQualifiedBunus)
					// also block automatic interstitials.
					if(NotificationsHelper.getInstance().isInAdFreeTime()) {
						//Đang trong khoảng thời gian ko được xem quảng cáo -> làm gì nữa!
						if(DebugConfig.isDebugMode){
							AlertDialog.Builder builder		= 	new AlertDialog.Builder(controller);
							builder.setTitle("NORROLIN ADS SDK");
							builder.setMessage("showInterstitialAd: NOT SHOW because In Ad-Free time!");
							builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							builder.create().show();
						}
						return;
					}
					
					//Đạt điều kiện
					startShowInterstitialAd(adType, bForceShow, bBonus);
				}
		}//Người dùng chủ động click show quảng cáo
		else{
			// Forced shows skip every gate above, including the pro check, and go straight to the
			// network search.
			startShowInterstitialAd(adType, bForceShow, bBonus);
		}
	}

	/**
	 * Default automatic show: mixed image/video, not forced, not bonus.
	 */
	public void showInterstitialAd() {
		showInterstitialAd(0, false, false);
	}

	/**
	 * Bonus show for a notification: forced, so no gates, and bonus, so admob is never used. A
	 * null notification leaves any earlier stored notification and bonus flag untouched.
	 */
	public void showInterstitialAd(int adType, Notification objNotification) {
		if (objNotification != null) {
			tmpObjNotification = objNotification;
			bIsQualifiedBonus = false;
		}
		startShowInterstitialAd(adType, true, true); // Show bonus ads
	}

		
	/**
	 * Searches the list for adType (1 image, 2 video, anything else mixed) from the saved cursor
	 * and shows the first ready network. Without an internet connection nothing happens.
	 * bForceShow matters only at the end: forced shows neither start the between-ads free interval
	 * nor advance the cursor.
	 */
	private void startShowInterstitialAd(int adType, boolean bForceShow, boolean bBonus){
		//Kiểm tra kết nối
		boolean	bShowSuccess		= false;
		if(Utils.checkInternetConnection(controller)){
			// The native-ad frequency counter is reset on every interstitial attempt made with a
			// connection, whether or not an ad is then shown.
			ServerConfig.getInstance().setFrequencyShowNativeAd(0);
			String activeAdNetworkName = null;
			if(adType == 1){
				//Use for showing image interstitial ads for regular and bonus
				activeAdNetworkName = currentRunningInterstitialAd();
				// The search starts from the saved index, not from 0, and tries each network once,
				// wrapping past the end. The index moves forward only when a network is not ready
				// or not handled, so it stops on the network that showed.
				for(int tries = 0; tries < interstitialAdNetworkGroup.size(); tries++){
					activeAdNetworkName = currentRunningInterstitialAd();

					if(activeAdNetworkName != null){
						// With bBonus, admob falls through to the mopub test and then to the skip
						// branch. Example: a bonus show with [admob, mopub, adcolony] and cursor 0
						// skips admob (cursor 1) and shows mopub if it is ready. adcolony is
						// always skipped in this image-only branch.
						if(!bBonus && activeAdNetworkName.equalsIgnoreCase("admob")){
							if(AdMobHelper.getInstance().isInterstitialImageReady()){
								AdMobHelper.getInstance().showImageInterstitial();
								bShowSuccess = true;
								break;
							}else{
								currentInterstitialAdNetworkIndex++;
							}
						}else
						if(activeAdNetworkName.equalsIgnoreCase("mopub")){
							if(MoPubHelper.getInstance().isInterstitialImageReady()){
								MoPubHelper.getInstance().showImageInterstitial();
								bShowSuccess = true;
								break;
							}else{
								currentInterstitialAdNetworkIndex++;
							}
						}else{
                            // Skip ad networks not handled here
                            currentInterstitialAdNetworkIndex++;
                        }
					}

				}
			}else
			if(adType == 2){
				//Use for showing video interstitial ads for regular and bonus
				activeAdNetworkName = currentRunningInterstitialVideoAd();
				// The list object always exists, so this is null only when the video list is
				// empty, and then nothing is tried.
				if(currentRunningInterstitialVideoAd() != null){
					for(int tries = 0; tries < interstitialVideoAdNetworkGroup.size(); tries++){
						activeAdNetworkName = currentRunningInterstitialVideoAd();
						// Same walk as the image branch, over the video list and its own cursor.
						// Here adcolony is tried as a video network, and admob is again skipped
						// for bonus shows.
						if(activeAdNetworkName.equalsIgnoreCase("adcolony")){
							if(AdColonyHelper.getInstance().isInterstitialVideoReady()){
								AdColonyHelper.getInstance().showVideoInterstitial();
								bShowSuccess = true;
								break;
							}else{
								currentInterstitialVideoAdNetworkIndex++;
							}
						}else
						if(!bBonus && activeAdNetworkName.equalsIgnoreCase("admob")){
							if(AdMobHelper.getInstance().isInterstitialVideoReady()){
								AdMobHelper.getInstance().showVideoInterstitial();
								bShowSuccess = true;
								break;
							}else{
								currentInterstitialVideoAdNetworkIndex++;
							}
						}else
						if(activeAdNetworkName.equalsIgnoreCase("mopub")){
							if(MoPubHelper.getInstance().isInterstitialVideoReady()){
								MoPubHelper.getInstance().showVideoInterstitial();
								bShowSuccess = true;
								break;
							}else{
								currentInterstitialVideoAdNetworkIndex++;
							}
						}else{
                            // Skip ad networks not handled here
                            currentInterstitialVideoAdNetworkIndex++;
                        }
					}
				}
			}else{//Use for showing mixed ads for regular and bonus
				activeAdNetworkName = currentRunningInterstitialAd();
				// Mixed branch over the image list: adcolony shows a video, while admob and mopub
				// may show either format.
				for(int tries = 0; tries < interstitialAdNetworkGroup.size(); tries++){
					activeAdNetworkName = currentRunningInterstitialAd();

					if(activeAdNetworkName.equalsIgnoreCase("adcolony")){
						if(AdColonyHelper.getInstance().isInterstitialVideoReady()){
                            AdColonyHelper.getInstance().showVideoInterstitial();
                            bShowSuccess = true;
                            break;
                        }else{
                            currentInterstitialAdNetworkIndex++;
                        }
					}else{
                        if(activeAdNetworkName != null){
                            if(!bBonus && activeAdNetworkName.equalsIgnoreCase("admob")){
                                if(AdMobHelper.getInstance().isInterstitialImageReady()){
                                    // This branch sees adType 0 or any value other than 1 and 2.
                                    // Only 0 picks a format at random; other values always show
                                    // the image ad.
                                    if(adType == 0){
                                        // The config gives the percent chance of preferring video.
                                        // With 30, a draw of 12 is below 30, so a ready video is
                                        // shown and the image is the fallback. A draw of 70
                                        // prefers the image and falls back to video.
                                        int	nPercentVideoAd	= ServerConfig.getInstance().getPercentVideoInterstitalAd();
                                        int nRandomIn100	= Utils.getRandomNumber(0, 100, new Random());
                                        if(nRandomIn100 < nPercentVideoAd){
                                            if(AdMobHelper.getInstance().isInterstitialVideoReady()){
                                                AdMobHelper.getInstance().showVideoInterstitial();
                                            }else{
                                                if(AdMobHelper.getInstance().isInterstitialImageReady()){
                                                    AdMobHelper.getInstance().showImageInterstitial();
                                                }
                                            }
                                        }else{
                                            if(AdMobHelper.getInstance().isInterstitialImageReady()){
                                                AdMobHelper.getInstance().showImageInterstitial();
                                            }else{
                                                if(AdMobHelper.getInstance().isInterstitialVideoReady()){
                                                    AdMobHelper.getInstance().showVideoInterstitial();
                                                }
                                            }
                                        }
                                    }else{
                                        AdMobHelper.getInstance().showImageInterstitial();
                                    }
                                    // Counted as shown once the image readiness check passed,
                                    // whichever format was then requested.
                                    bShowSuccess = true;
                                    break;
                                }else{
                                    currentInterstitialAdNetworkIndex++;
                                }
                            }else if(activeAdNetworkName.equalsIgnoreCase("mopub")){
                                if(MoPubHelper.getInstance().isInterstitialImageReady()){
                                    // Same random format choice as the admob case, using
                                    // MoPubHelper.
                                    if(adType == 0){
                                        int	nPercentVideoAd	= ServerConfig.getInstance().getPercentVideoInterstitalAd();
                                        int nRandomIn100	= Utils.getRandomNumber(0, 100, new Random());
                                        if(nRandomIn100 < nPercentVideoAd){
                                            if(MoPubHelper.getInstance().isInterstitialVideoReady()){
                                                MoPubHelper.getInstance().showVideoInterstitial();
                                            }else{
                                                if(MoPubHelper.getInstance().isInterstitialImageReady()){
                                                    MoPubHelper.getInstance().showImageInterstitial();
                                                }
                                            }
                                        }else{
                                            if(MoPubHelper.getInstance().isInterstitialImageReady()){
                                                MoPubHelper.getInstance().showImageInterstitial();
                                            }else{
                                                if(MoPubHelper.getInstance().isInterstitialVideoReady()){
                                                    MoPubHelper.getInstance().showVideoInterstitial();
                                                }
                                            }
                                        }
                                    }else{
                                        MoPubHelper.getInstance().showImageInterstitial();
                                    }
                                    bShowSuccess = true;
                                    break;
                                }else{
                                    currentInterstitialAdNetworkIndex++;
                                }
                            }else{
                                // Skip ad networks not handled here
                                currentInterstitialAdNetworkIndex++;
                            }
                        }
                    }
				}
			}

			//Có hiển thị quảng cáo thành công và xảy ra ở chế độ tự hiện quảng cáo -> update Key
			if(bShowSuccess && !bForceShow){
				//Update lại thời gian, tần suất hiển thị của quảng cáo chèn
				//Tạm ngưng show ads
				AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);

				//Số lần hiển thị của mỗi mạng quảng cáo
				if(ServerConfig.getInstance().getRecirculateAdNetworkEnable() > 0){
					// Only a successful automatic show gets here. The free interval saved just
					// above is the config's between-ads value times 1000 (60 becomes 60000). With
					// a positive recirculation setting, the cursor then moves past the network
					// that showed: with three networks, cursor 2 becomes 3, which
					// currentRunningInterstitialAd wraps to 0. Otherwise the same network is tried
					// first next time.
					if(adType == 2){
						if(currentInterstitialVideoAdNetworkIndex >= interstitialVideoAdNetworkGroup.size()){
							currentInterstitialVideoAdNetworkIndex	= 0;
						}else{
							currentInterstitialVideoAdNetworkIndex++;
						}
					}else{
						if(currentInterstitialAdNetworkIndex >= interstitialAdNetworkGroup.size()){
							currentInterstitialAdNetworkIndex	= 0;
						}else{
							currentInterstitialAdNetworkIndex++;
						}
					}
				}
			}
		}
	}
	
	
	/****************************EventListener*****************************/
	public void onGetBannerError(){
		// Moves the banner cursor to the next network, wrapping to 0 at the end; an empty list
		// also lands on 0. It then lets the host react, and the next getBannerView call picks the
		// following network.
		int len			=	bannerAdNetworkGroup.size();
		currentBannerAdNetworkIndex++;
		if(currentBannerAdNetworkIndex >= len)	currentBannerAdNetworkIndex = 0;
		delegate.onGetBannerError();
	}

	/**
	 * In remove mode the index keeps moving forward, wrapping around, until it lands on a network
	 * that is not in the remove group; after one full round with none it stays where it started.
	 */
	public void updateCurrentRunningNativeAd(boolean remove) {
		int len = nativeAdNetworkGroup.size();
		if(remove){
			boolean check = true;
			int steps = 0;
			// steps caps the search at len moves. Example: list [facebook, admob, mopub], remove
			// list [admob], cursor 0. The first move lands on admob, which is in the remove list,
			// so check stays true; the second move lands on mopub and stops.
			while (check && steps++ < len){
				currentNativeAdNetworkIndex++;
				if(currentNativeAdNetworkIndex >= len) currentNativeAdNetworkIndex = 0;
				check = false;
				for(int i = 0; i < removeNativeAdNetworkGroup.size(); i++){
					if(nativeAdNetworkGroup.get(currentNativeAdNetworkIndex).equals(removeNativeAdNetworkGroup.get(i))){
						check = true;
						break;
					}
				}
			}
		}else{
			// Outside remove mode this is a plain one-step rotation with wrap.
			currentNativeAdNetworkIndex++;
			if(currentNativeAdNetworkIndex >= len) currentNativeAdNetworkIndex = 0;
		}

	}


	/**
	 * Forwards to the host; like most forwarders here, it needs configure to have set the
	 * delegate.
	 */
	public void onBannerAdLoaded(View bannerView){
		delegate.onBannerAdLoaded(bannerView);
	}

    public void onLoadedNativeAdsList(NativeAd ad) {
        delegate.onLoadedNativeAdList(ad);
    }




	 //Network changed
	public void onNetworkChange(boolean isConnected){
		// Unlike the other forwarders, this one tolerates being called before configure.
		if(delegate != null){
			delegate.onNetworkChange(isConnected);
		}	
	}


	/**
	 * Takes the view from the network at the banner cursor without moving it; rotation happens
	 * only in onGetBannerError.
	 */
	public View getBannerView(){
		//Lấy mạng quảng cáo tiếp theo để show lên
		String activeAdNetworkName = currentRunningBannerAd();
		if(activeAdNetworkName !=null){
			if(activeAdNetworkName.equalsIgnoreCase("admob")){
				adView = AdMobHelper.getInstance().getBannerView();
			}else{
				if(activeAdNetworkName.equalsIgnoreCase("mopub")){
					adView = MoPubHelper.getInstance().getBannerView();
				}
			}
		}
		
		//Kiểm tra xem có cho hiển thị ads banner trong cờ-míp hay ko
		checkBanner();
		return adView;
	}
	
	/**
	 * Hides the banner while notification ad-free time is active and shows it otherwise. Before
	 * any banner view has been obtained it does nothing.
	 */
	public void checkBanner(){
		if(adView != null){
			if(NotificationsHelper.getInstance().isInAdFreeTime()){
				adView.setVisibility(View.GONE);
			}else{
				adView.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Configures the Facebook native ad with the host activity and listener, caches the resulting
	 * view for getNativeAdView, and returns it.
	 */
	public View getNativeAdFacebook(INativeAd INativeAd){
		NativeAdHelper.getInstance().configureNativeFacebook(controller, INativeAd);
		nativeAdView = NativeAdHelper.getInstance().getNativeAdView();
		return nativeAdView;
	}

	/**
	 * Returns the view cached by the last getNativeAdFacebook call, or null before one.
	 */
	public View getNativeAdView(){
		return this.nativeAdView;
	}

	/**
	 * Configures the MoPub native loader and returns it; nothing is cached here.
	 */
	public MoPubNative getNativeAdMopub(INativeAdMopub INativeAdMopub, ViewBinder viewBinder){
		NativeAdHelper.getInstance().configNativeAdMopub(controller,INativeAdMopub, viewBinder);
		return NativeAdHelper.getInstance().getMoPubNative();
	}

	/**
	 * Only configures the native express ad with the listener; no view is returned or cached here.
	 */
	public void getNativeExpressAdView(INativeExpressAd INativeExpressAd){
		NativeAdHelper.getInstance().configNativeExpressAdView(controller, INativeExpressAd);
	}

	/**
	 * Configures the Facebook native ads manager, keeps it in nativeAdList and also returns it.
	 */
	public NativeAdsManager getNativeAdList(INativeAd INativeAd){
		NativeAdHelper.getInstance().configureNativeAdList(controller,INativeAd);
		nativeAdList = NativeAdHelper.getInstance().getListNativeAds();
		return nativeAdList;
	}
	
	public String currentRunningBannerAd(){
		int len = bannerAdNetworkGroup.size();
		// Returns null for an empty list or an out-of-range cursor instead of wrapping.
		return (len > 0 && currentBannerAdNetworkIndex < len) ? bannerAdNetworkGroup.get(currentBannerAdNetworkIndex) : null;
	}

	public String currentRunningNativeAd(){
		int len = nativeAdNetworkGroup.size();
		return (len > 0 && currentNativeAdNetworkIndex < len) ? nativeAdNetworkGroup.get(currentNativeAdNetworkIndex) : null;
	}
	
	/**
	 * Unlike the banner and native getters, this wraps an out-of-range cursor to 0 before reading,
	 * so a cursor left at size by the show path becomes valid again. It returns null only for an
	 * empty list.
	 */
	public String currentRunningInterstitialAd(){
		int len = interstitialAdNetworkGroup.size();
		if(currentInterstitialAdNetworkIndex >= len){
			currentInterstitialAdNetworkIndex  = 0;
		}
		return (len > 0 && currentInterstitialAdNetworkIndex < len) ? interstitialAdNetworkGroup.get(currentInterstitialAdNetworkIndex) : null;
	}
	
	/**
	 * Same wrap-then-read rule for the video list and its cursor.
	 */
	public String currentRunningInterstitialVideoAd(){
		int len = interstitialVideoAdNetworkGroup.size();
		if(currentInterstitialVideoAdNetworkIndex >= len){
			currentInterstitialVideoAdNetworkIndex  = 0;
		}
		return (len > 0 && currentInterstitialVideoAdNetworkIndex < len) ? interstitialVideoAdNetworkGroup.get(currentInterstitialVideoAdNetworkIndex) : null;
	}	

	/**
	 * Pause and resume reach only AdColony; destroy reaches only MoPub.
	 */
	public void onPause() {
		
		AdColonyHelper.getInstance().onPause();
	}

	public void onResume() {
		
		AdColonyHelper.getInstance().onResume();
	}

	public void onBackPressed(){
		
	}
	
	public void onDestroy(){
		MoPubHelper.getInstance().onDestroy();
	}
	
	/*Mọi hành động xem, click quảng cáo xong đều quay về đây
	 */
	public void saveQualifiedBonus(boolean bValue){
		// Stores the flag read by checkQualifiedBunus. It stays set until the next regular
		// interstitial start or bonus notification clears it.
		this.bIsQualifiedBonus		= bValue;
	}

	/**
	 * kiểm tra điều kiện nhận thưởng
	 */
	public void checkQualifiedBunus(){
		// There are three outcomes. A pending notification without qualification shows a dialog
		// and grants nothing. A qualified notification grants ad-free hours. With no notification,
		// the flag goes to the host's onCompleteClickFullAds. The notification is not cleared
		// here, so calling again repeats the same outcome.
		if(tmpObjNotification != null && !bIsQualifiedBonus){
			//Không nhận được bonus hoặc bị quay về do click vào banner ads (phải chỉ click vào full ads mới đc bonus)
			AlertDialog.Builder builder		= 	new AlertDialog.Builder(controller);
			builder.setTitle("NORROLIN ADS SDK");
			builder.setMessage("Bạn phai click quang cao moi duoc thuong!");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
		}else
			//Hiển thị quảng cáo Bonus từ link Push notification
			if(tmpObjNotification != null && bIsQualifiedBonus){
				//Lấy điểm thưởng của link push notification
				int nRewardPoints			= tmpObjNotification.getInstalledRewardPoints();
				// Integer division truncates: 250 reward points with a config cost of 100 give 2
				// ad-free hours, and any amount under the cost gives 0.
				int	nRewardFreeAdHours	= nRewardPoints/ServerConfig.getInstance().getCostOneDayFreeAd();

				//Xử lý lưu Ad-Free hours
				NotificationsHelper.getInstance().addAdFreeHours(nRewardFreeAdHours);
				
				//Hiển thị thông báo
				AlertDialog.Builder builder		= 	new AlertDialog.Builder(controller);
				builder.setTitle("Chúc mừng");
				builder.setMessage(String.format("Bạn được tặng %d giờ không phải xem quảng cáo!", nRewardFreeAdHours));
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.create().show();
			}
			else
				if (tmpObjNotification == null) {
					// call IMediationAdHelper delegate
					delegate.onCompleteClickFullAds(bIsQualifiedBonus);
				}
	}
	
	/**
	 * Click quang cao
	 */
	public void onClickBanner() {
		// Forwarded through the IMain side of the host activity rather than IMediationAdHelper.
		delegateIMain.onClickBannerAd();
	}

	/**
	 * True while any of the Facebook, MoPub or AdMob native loads is in progress.
	 */
	public boolean getNativeRunning(){
		return (NativeAdHelper.getInstance().getLoadingNativeAd() || NativeAdHelper.getInstance().getLoadingNativeMopub() || NativeAdHelper.getInstance().getLoadingNativeAdmob());
	}

	/**
	 * Shows the current network's native ad if it has loaded; otherwise loadNewAds starts loading.
	 * With updateFrequencyShowNativeAd, a missing ad, or a loaded ad from a remove-list network in
	 * remove mode, decrements the frequency counter. Any other loaded ad resets the counter to 0.
	 */
	public void showNativeAds(boolean updateFrequencyShowNativeAd , boolean isRemoveNative){
		//Hiển thị native ad lên
		if(isRemoveNative){
			isEnableRemoveNativeAd = true;
		}else{
			if(isEnableRemoveNativeAd){
				// Leaving remove mode restarts native rotation from the first network.
				currentNativeAdNetworkIndex = 0;
			}
			isEnableRemoveNativeAd = false;
		}
		// A null name (empty list or cursor out of range) means nothing is shown or loaded. Names
		// other than facebook, mopub and admob are also ignored.
		if(MediationAdHelper.getInstance().currentRunningNativeAd() != null){
			if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")){

				//Kiem tra quang cao da load
				if(NativeAdHelper.getInstance().getCurrentNativeAd() != null){
					//native loaded
					//Kiem tra neu isEnableRemoveNativeAd thi ma mang quang cao hien tai khong remove native thi mac dinh tan suat bang 0.
					if(updateFrequencyShowNativeAd){
						if(isRemoveNative && checkIsRemoveCurrentNativeNetwork()){
							ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
						}else{
							ServerConfig.getInstance().setFrequencyShowNativeAd(0);
						}
					}

					addNativeAd(isRemoveNative);
				}else{
					//native not loaded
					if(updateFrequencyShowNativeAd){
						ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
					}
					loadNewAds(isRemoveNative);
				}
			}else{
				if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")){
					//Kiem tra quang cao da load
					if(NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null){
						//native loaded
						//Kiem tra neu isEnableRemoveNativeAd thi ma mang quang cao hien tai khong remove native thi mac dinh tan suat bang 0.
						if(updateFrequencyShowNativeAd){
							if(isRemoveNative && checkIsRemoveCurrentNativeNetwork()){
								ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
							}else{
								ServerConfig.getInstance().setFrequencyShowNativeAd(0);
							}
						}
						addNativeAd(isRemoveNative);
					}else{
						//native not loaded
						if(updateFrequencyShowNativeAd){
							ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
						}
						loadNewAds(isRemoveNative);

					}
				}else{
					if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")){
						//Kiem tra quang cao da load
						if(NativeAdHelper.getInstance().getCurrentNativeAdmob() != null){
							//native loaded
							//Kiem tra neu isEnableRemoveNativeAd thi ma mang quang cao hien tai khong remove native thi mac dinh tan suat bang 0.
							if(updateFrequencyShowNativeAd){
								if(isRemoveNative && checkIsRemoveCurrentNativeNetwork()){
									ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
								}else{
									ServerConfig.getInstance().setFrequencyShowNativeAd(0);
								}
							}
							addNativeAd(isRemoveNative);
						}else{
							//native not loaded
							if(updateFrequencyShowNativeAd){
								ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
							}
							loadNewAds(isRemoveNative);
						}
					}
				}
			}
		}
	}

	/**
	 * Reports whether the network at the native cursor is in the remove list. It reads the native
	 * list directly, so the cursor must be a valid index.
	 */
	public boolean checkIsRemoveCurrentNativeNetwork(){
		boolean check = false;
		for(int j = 0; j < removeNativeAdNetworkGroup.size(); j++){
			if(removeNativeAdNetworkGroup.get(j).equals(nativeAdNetworkGroup.get(currentNativeAdNetworkIndex))){
				check = true;
				break;
			}
		}
		return check;
	}

	/**
	 * Asks the host to set up the current network's loaded ad. If that network has nothing loaded,
	 * nothing happens.
	 */
	private void addNativeAd(boolean isRemoveNative){
		if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")){
			//nativeloaded
			if(NativeAdHelper.getInstance().getCurrentNativeAd() != null){
				delegate.setupNativeFBAds(isRemoveNative);
			}
		}else {
			if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")){
				//native loaded
				if(NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null){
					delegate.setupNativeMopubAds(isRemoveNative);
				}
			}else{
				if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")){
					//native loaded
					if(NativeAdHelper.getInstance().getCurrentNativeAdmob() != null){
						delegate.setupNativeAdmobAds(isRemoveNative);
					}
				}
			}
		}
	}


	/**
	 * Moves the native cursor once, skipping remove-list networks in remove mode. The new network
	 * starts loading only if it is idle, has no error and has nothing loaded. If the move lands
	 * back on facebook, as with a one-entry list, nothing is loaded.
	 */
	private void reCirculateAdNetWorkFB(boolean isRemoveNative){
		MediationAdHelper.getInstance().updateCurrentRunningNativeAd(isRemoveNative);
		if(!MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")){
			if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")){
				if(!NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getErrorNativeAdMopub() && !NativeAdHelper.getInstance().getLoadedNativeMopub()){
					delegate.loadNativeAdMopub();
				}
			}else{
				if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")){
					if(!NativeAdHelper.getInstance().getLoadingNativeAdmob() && !NativeAdHelper.getInstance().getErrorNativeAdmob() && !NativeAdHelper.getInstance().getLoadedNativeAdmob()){
						delegate.loadNativeAdAdmob();
					}
				}
			}
		}
	}

	/**
	 * Same as the Facebook variant, starting from mopub. Facebook is also passed over when its
	 * error code is 1203.
	 */
	private void reCirculateAdNetworkMOPUB(boolean isRemoveNative){
		MediationAdHelper.getInstance().updateCurrentRunningNativeAd(isRemoveNative);
		if(!MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")){
			if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")){
				if(!NativeAdHelper.getInstance().getLoadingNativeAd() && NativeAdHelper.getInstance().getErrorCodeNativead() != 1203 && !NativeAdHelper.getInstance().getErrorNativead() && !NativeAdHelper.getInstance().getLoadedNativeAd()){
					delegate.loadNativeAdFacebook();
				}
			}else{
				if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")){
					if(!NativeAdHelper.getInstance().getLoadingNativeAdmob() && !NativeAdHelper.getInstance().getErrorNativeAdmob() && !NativeAdHelper.getInstance().getLoadedNativeAdmob()){
						delegate.loadNativeAdAdmob();
					}
				}
			}
		}
	}

	/**
	 * Same as the Facebook variant, starting from admob, with the same 1203 check for Facebook.
	 */
	private void reCirculateAdNetworkADMOB(boolean isRemoveNative){
		MediationAdHelper.getInstance().updateCurrentRunningNativeAd(isRemoveNative);
		if(!MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")){
			if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")){
				if(!NativeAdHelper.getInstance().getLoadingNativeAd() && NativeAdHelper.getInstance().getErrorCodeNativead() != 1203 && !NativeAdHelper.getInstance().getErrorNativead() && !NativeAdHelper.getInstance().getLoadedNativeAd()){
					delegate.loadNativeAdFacebook();
				}
			}else{
				if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")){
					if(!NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getErrorNativeAdMopub() && !NativeAdHelper.getInstance().getLoadedNativeMopub()){
						delegate.loadNativeAdMopub();
					}
				}
			}
		}
	}

	/**
	 * Decides per network what to do when no native ad is ready. With recirculation 0 the current
	 * network is kept while idle: it is set up if loaded, loaded if not, and left only on error
	 * or, in remove mode, when it is in the remove list. With 1, nothing happens while any network
	 * loads; a loaded, non-removed network is set up, and anything else rotates through
	 * loadNativeAd. Other values do nothing.
	 */
	public void loadNewAds(boolean isRemoveNative){
		if(ServerConfig.getInstance().getRecirculateAdNetworkEnable() == 0){
			if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")){
				//if is loading - nothing
				if(!NativeAdHelper.getInstance().getLoadingNativeAd()){
					//Kiem tra neu facebook error
					if(NativeAdHelper.getInstance().getErrorCodeNativead() == 1203 || NativeAdHelper.getInstance().getErrorNativead()){
						// Facebook counts as failed with either its error flag or error code 1203.
						reCirculateAdNetWorkFB(isRemoveNative);
					}else{
						if(!NativeAdHelper.getInstance().getLoadedNativeAd()){
							if(isRemoveNative){
								if(checkIsRemoveCurrentNativeNetwork()){
									reCirculateAdNetWorkFB(isRemoveNative);
								}else{
									delegate.loadNativeAdFacebook();
								}
							}else{
								delegate.loadNativeAdFacebook();
							}
						}else{
							if(isRemoveNative){
								if(checkIsRemoveCurrentNativeNetwork()){
									reCirculateAdNetWorkFB(isRemoveNative);
								}else{
									delegate.setupNativeFBAds(isRemoveNative);
								}
							}else{
								delegate.setupNativeFBAds(isRemoveNative);
							}
						}
					}
				}
			}else{
				if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")){
					if(!NativeAdHelper.getInstance().getLoadingNativeMopub()){
						if(!NativeAdHelper.getInstance().getErrorNativeAdMopub()){
							if(!NativeAdHelper.getInstance().getLoadedNativeMopub()){
								if(isRemoveNative){
									if(checkIsRemoveCurrentNativeNetwork()){
										reCirculateAdNetworkMOPUB(isRemoveNative);
									}else{
										delegate.loadNativeAdMopub();
									}
								}else{
									delegate.loadNativeAdMopub();
								}

							}else{
								if(isRemoveNative){
									if(checkIsRemoveCurrentNativeNetwork()){
										reCirculateAdNetworkMOPUB(isRemoveNative);
									}else{
										delegate.setupNativeMopubAds(isRemoveNative);
									}
								}else{
									delegate.setupNativeMopubAds(isRemoveNative);
								}

							}
						}else{
							reCirculateAdNetworkMOPUB(isRemoveNative);
						}
					}
				}else{
					if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")){
						if(!NativeAdHelper.getInstance().getLoadingNativeAdmob()){
							if(!NativeAdHelper.getInstance().getErrorNativeAdmob()){
								if(!NativeAdHelper.getInstance().getLoadedNativeAdmob()){
									if(isRemoveNative){
										if(checkIsRemoveCurrentNativeNetwork()){
											reCirculateAdNetworkADMOB(isRemoveNative);
										}else{
											delegate.loadNativeAdAdmob();
										}
									}else{
										delegate.loadNativeAdAdmob();
									}
								}else{
									if(isRemoveNative){
										if(checkIsRemoveCurrentNativeNetwork()){
											reCirculateAdNetworkADMOB(isRemoveNative);
										}else{
											delegate.setupNativeAdmobAds(isRemoveNative);
										}
									}else{
										delegate.setupNativeAdmobAds(isRemoveNative);
									}
								}
							}else{
								reCirculateAdNetworkADMOB(isRemoveNative);
							}
						}
					}
				}

			}
		}else{
			// Unlike mode 0, all three loading flags are checked here, so a load on any network
			// holds this call off.
			if(ServerConfig.getInstance().getRecirculateAdNetworkEnable() == 1){
				if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")){
					if(!NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()){
						if(!NativeAdHelper.getInstance().getErrorNativeAdMopub()){
							if(NativeAdHelper.getInstance().getLoadedNativeMopub()){
								if(isRemoveNative){
									if(checkIsRemoveCurrentNativeNetwork()){
										loadNativeAd(isRemoveNative);
									}else{
										delegate.setupNativeMopubAds(isRemoveNative);
									}
								}else{
									delegate.setupNativeMopubAds(isRemoveNative);
								}
							}else{
								loadNativeAd(isRemoveNative);
							}
						}else{
							loadNativeAd(isRemoveNative);
						}
					}
				}else{
					if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")){
						if(!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()){
							if(!NativeAdHelper.getInstance().getErrorNativead() && NativeAdHelper.getInstance().getErrorCodeNativead() != 1203){
								if(NativeAdHelper.getInstance().getLoadedNativeAd()){
									if(isRemoveNative){
										if(checkIsRemoveCurrentNativeNetwork()){
											loadNativeAd(isRemoveNative);
										}else{
											delegate.setupNativeFBAds(isRemoveNative);
										}
									}else{
										delegate.setupNativeFBAds(isRemoveNative);
									}
								}else{
									loadNativeAd(isRemoveNative);
								}
							}else{
								loadNativeAd(isRemoveNative);
							}
						}
					}else{
						if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")){
							if(!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()){
								if(!NativeAdHelper.getInstance().getErrorNativeAdmob()){
									if(NativeAdHelper.getInstance().getLoadedNativeAdmob()){
										if(isRemoveNative){
											if(checkIsRemoveCurrentNativeNetwork()){
												loadNativeAd(isRemoveNative);
											}else{
												delegate.setupNativeAdmobAds(isRemoveNative);
											}
										}else{
											delegate.setupNativeAdmobAds(isRemoveNative);
										}
									}else{
										loadNativeAd(isRemoveNative);
									}
								}else{
									loadNativeAd(isRemoveNative);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Move to the next native ad network and load from it; if that network has failed,
	 * move on once more and try the following one.
	 */
	public void loadNativeAd(boolean isRemoveNative){
		// Each updateCurrentRunningNativeAd call moves the shared cursor, so this can advance it
		// twice. The first target loads after checking only its error state. The fallback also
		// requires that nothing is loading and that it has not loaded yet.
		MediationAdHelper.getInstance().updateCurrentRunningNativeAd(isRemoveNative);
				if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")){
					if(!NativeAdHelper.getInstance().getErrorNativeAdMopub()){
						delegate.loadNativeAdMopub();
					}else{
						// Second move. If it returns to mopub, as with only one usable network,
						// neither branch below matches and nothing loads.
						MediationAdHelper.getInstance().updateCurrentRunningNativeAd(isRemoveNative);
						if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")){
							if(!NativeAdHelper.getInstance().getLoadingNativeAd() &&
									!NativeAdHelper.getInstance().getLoadingNativeMopub() &&
									!NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
									!NativeAdHelper.getInstance().getErrorNativead() && NativeAdHelper.getInstance().getErrorCodeNativead() != 1203 &&
									!NativeAdHelper.getInstance().getLoadedNativeAd()){
								delegate.loadNativeAdFacebook();
							}
						}else{
							if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")){
								if(!NativeAdHelper.getInstance().getLoadingNativeAd() &&
										!NativeAdHelper.getInstance().getLoadingNativeMopub() &&
										!NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
										!NativeAdHelper.getInstance().getErrorNativeAdmob() &&
										!NativeAdHelper.getInstance().getLoadedNativeAdmob()){
									delegate.loadNativeAdAdmob();
								}
							}
						}
					}
				}else{
					if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")){
						// Facebook counts as failed under the same two conditions as in
						// loadNewAds.
						if(!NativeAdHelper.getInstance().getErrorNativead() && NativeAdHelper.getInstance().getErrorCodeNativead() != 1203){
							delegate.loadNativeAdFacebook();
						}else{
							MediationAdHelper.getInstance().updateCurrentRunningNativeAd(isRemoveNative);
							if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")){
								if(!NativeAdHelper.getInstance().getLoadingNativeMopub() &&
										!NativeAdHelper.getInstance().getLoadingNativeAd() &&
										!NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
										!NativeAdHelper.getInstance().getErrorNativeAdMopub() &&
										!NativeAdHelper.getInstance().getLoadedNativeMopub()){
									delegate.loadNativeAdMopub();
								}
							}else{
								if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")){
									if(!NativeAdHelper.getInstance().getLoadingNativeAd() &&
											!NativeAdHelper.getInstance().getLoadingNativeMopub() &&
											!NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
											!NativeAdHelper.getInstance().getErrorNativeAdmob() &&
											!NativeAdHelper.getInstance().getLoadedNativeAdmob()){
										delegate.loadNativeAdAdmob();
									}
								}
							}
						}
					}else{
						if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")){
							if(!NativeAdHelper.getInstance().getErrorNativeAdmob()){
								delegate.loadNativeAdAdmob();
							}else{
								MediationAdHelper.getInstance().updateCurrentRunningNativeAd(isRemoveNative);
								if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")){
									if(!NativeAdHelper.getInstance().getLoadingNativeMopub() &&
											!NativeAdHelper.getInstance().getLoadingNativeAd() &&
											!NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
											!NativeAdHelper.getInstance().getErrorNativeAdMopub() &&
											!NativeAdHelper.getInstance().getLoadedNativeMopub()){
										delegate.loadNativeAdMopub();
									}
								}else{
									if(MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")){
										if(!NativeAdHelper.getInstance().getLoadingNativeAd() &&
												!NativeAdHelper.getInstance().getLoadingNativeMopub() &&
												!NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
												!NativeAdHelper.getInstance().getErrorNativead() && NativeAdHelper.getInstance().getErrorCodeNativead() != 1203 &&
												!NativeAdHelper.getInstance().getLoadedNativeAd()){
											delegate.loadNativeAdFacebook();
										}
									}
								}
							}
						}
					}
				}
	}
}
