/* Stand-in for the MoPub SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.mopub.nativeads;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

/** Wraps a list adapter and puts one placeholder ad row at the positioning's place once loadAds fills it. */
public class MoPubAdAdapter extends BaseAdapter {
    final Activity activity;
    final Adapter adapter;
    final int adPosition;
    MoPubStaticNativeAdRenderer renderer;
    MoPubNativeAdLoadedListener listener;
    NativeAd ad;

    public MoPubAdAdapter(Activity activity, Adapter adapter, MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this.activity = activity;
        this.adapter = adapter;
        this.adPosition = positioning.position;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setAdLoadedListener(MoPubNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAds(String adUnitId, RequestParameters requestParameters) {
        if (renderer == null) return;
        boolean isNew = ad == null;
        // Builds one ad at once and reports onAdLoaded only the first time; MoPub loads ads over
        // the network and, with server positioning, can place and report several.
        ad = new NativeAd(renderer, adUnitId);
        notifyDataSetChanged();
        if (isNew && listener != null) listener.onAdLoaded(adPosition);
    }

    public void destroy() {
        ad = null;
    }

    boolean isAd(int position) {
        return ad != null && position == Math.min(adPosition, adapter.getCount());
    }

    @Override
    public int getCount() {
        return adapter.getCount() + (ad != null ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return isAd(position) ? ad : adapter.getItem(position > adPosition && ad != null ? position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isAd(position)) {
            View view = ad.createAdView(activity, parent);
            ad.renderAdView(view);
            return view;
        }
        return adapter.getView(position > adPosition && ad != null ? position - 1 : position, null, parent);
    }
}
