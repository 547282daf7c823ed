/*
 * Callbacks for a successful config fetch and for a try-now click that carries bonus JSON.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import org.json.JSONObject;

public interface INotificationsHelper {

    void userJustClickTryNowWithBonusData(JSONObject data);
    void onGetConfigSuccess();

}
