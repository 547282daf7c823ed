/*
 * Static entry points for notification data: one returns a notification to show only when the
 * notifications helper says it is time and has one (otherwise null), and one returns the server
 * config's notification list.
 */
package com.norrolin.ppclinkads.sample.android.Notifications;

import com.norrolin.ppclinkads.sample.android.data.ServerConfig;

import java.util.ArrayList;

public class Plugin {

	public static Notification GetInterstitialAdsCanShow() {

		if (NotificationsHelper.getInstance().isOnTimeToShowANotification()) {
			Notification mAppNotification = NotificationsHelper.getInstance().getANotificationInfoToShow();
			if (mAppNotification != null) {
				return mAppNotification;
			}
		}

		return null;
	}

	public static boolean CanOpenURLApp(String appID) {
		// Returns true for every app ID without looking at it.
		return true;
	}

	public static ArrayList<Notification> GetListMoreApp() {
		return ServerConfig.getInstance().getArrNotifications();
	}

}
