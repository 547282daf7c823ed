/*
 * Builds the rows of the menu list. Each ObjectMenu becomes a two-line row built in code, and one
 * native ad, when set, appears as an inflated view stored in the same backing list. The ad slot
 * index is fixed at construction to the initial item count, so the ad row sits right after the
 * menu items. addNativeAd swaps any previous ad out of that slot. Because the backing list holds
 * both ObjectMenu entries and the ad View, the adapter is typed on Object.
 */
package com.norrolin.ppclinkads.sample.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.data.ObjectMenu;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<Object> {
    /**
     * Row width and height in pixels; they set the row size, the text padding and each line's
     * half-height.
     */
    private int rowW;
    private int rowH;

    /**
     * The same list passed to ArrayAdapter, so inserting or removing here changes the item count
     * the list sees.
     */
    private final ArrayList<Object> arrObjectMenus;

    /**
     * The ad currently shown; while null, no row is treated as an ad.
     */
    private NativeAd ad;

    /**
     * Each adapter keeps its own ad slot, set by its constructor.
     */
    private int AD_INDEX = 0;
    private Context mContext;

    private LayoutInflater inflater;

    public MenuAdapter(Context ctx, ArrayList<Object> obj, int rowW, int rowH) {
        super(ctx, 1, obj);
        this.mContext = ctx;
        this.arrObjectMenus = obj;
        this.rowW = rowW;
        this.rowH = rowH;

        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // E.g. 5 menu items give AD_INDEX 5, so the ad is appended as the sixth row.
        AD_INDEX = arrObjectMenus.size();
    }

    // The ad row is its own view type, so the list never hands it back as a menu row to reuse.
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is reported only for the ad slot while an ad is set, matching the branch in
        // getView.
        return position == AD_INDEX && ad != null ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == AD_INDEX && ad != null) {
            // The stored ad view is returned as is and convertView is ignored, so the ad row is
            // never rebuilt.
            view = (View) arrObjectMenus.get(position);

        } else {
            // A recycled type-0 view is always a RelativeLayout built in the branch below, so this
            // cast holds.
            RelativeLayout rlRow = (RelativeLayout) convertView;
            TextView tvName;
            TextView tvSubName;
            if (convertView == null) {
                rlRow = new RelativeLayout(mContext);

                AbsListView.LayoutParams lpRow = new AbsListView.LayoutParams(rowW, rowH);
                rlRow.setLayoutParams(lpRow);

                convertView = rlRow;

                // textview
                tvName = new TextView(mContext);
                tvName.setFocusable(false);

                tvName.setSelected(true);
                tvName.setSingleLine(true);
                tvName.setEllipsize(TextUtils.TruncateAt.END);

                // Horizontal padding is one twenty-fourth of the row width, e.g. 720 / 24 = 30 px
                // on each side.
                tvName.setPadding(rowW / 24, 0, rowW / 24, 0);
                tvName.setTextAppearance(mContext,
                        android.R.style.TextAppearance_Medium);
                tvName.setTextColor(Color.parseColor("#000000"));
                tvName.setGravity(Gravity.BOTTOM);
                // Each line takes half the row height; the sub name's top margin of rowH / 2 puts
                // it in the lower half.
                RelativeLayout.LayoutParams lptvName = new RelativeLayout.LayoutParams(rowW, rowH / 2);
                tvName.setLayoutParams(lptvName);
                rlRow.addView(tvName);

                // sub Name
                tvSubName = new TextView(mContext);
                tvSubName.setFocusable(false);

                tvSubName.setSelected(true);
                tvSubName.setSingleLine(true);
                tvSubName.setEllipsize(TextUtils.TruncateAt.END);

                tvSubName.setPadding(rowW / 24, 0, rowW / 24, 0);
                tvSubName.setTextAppearance(mContext,
                        android.R.style.TextAppearance_Small);
                tvSubName.setTextColor(Color.parseColor("#9a9a9a"));
                tvSubName.setGravity(Gravity.TOP);
                RelativeLayout.LayoutParams lptvSubName = new RelativeLayout.LayoutParams(rowW, rowH / 2);
                lptvSubName.topMargin = rowH / 2;
                tvSubName.setLayoutParams(lptvSubName);
                rlRow.addView(tvSubName);

            } else {
                // Children are read by index in the order they were added: name first, then sub
                // name.
                tvName = (TextView) rlRow.getChildAt(0);
                tvSubName = (TextView) rlRow.getChildAt(1);

            }

            ObjectMenu obj = (ObjectMenu) arrObjectMenus.get(position);
            tvName.setText(obj.getName());

            tvSubName.setText(obj.getSubName());

            RelativeLayout.LayoutParams lpTvName = (RelativeLayout.LayoutParams) tvName
                    .getLayoutParams();
            // An empty sub name hides that line and centres the name; a null sub name would throw
            // here.
            // A recycled row may hold the other rule, so it is cleared (a subject of 0 removes it).
            if (obj.getSubName().length() == 0) {
                tvSubName.setVisibility(View.GONE);
                lpTvName.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                lpTvName.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                tvSubName.setVisibility(View.VISIBLE);
                lpTvName.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                lpTvName.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            // The params are set again so that the rule changes above take effect.
            tvName.setLayoutParams(lpTvName);

            view = convertView;
        }

        return view;
    }

    /**
     * Synchronized so that two ads arriving together cannot both insert a row at the slot.
     */
    synchronized public void addNativeAd(NativeAd ad) {
        // A null ad is ignored and any current ad row stays.
        if (ad == null) {
            return;
        }
        // The old ad is unregistered and its row removed before the new one goes in at the same
        // index, so the list never holds two ad rows.
        if (this.ad != null) {
            this.ad.unregisterView();
            arrObjectMenus.remove(AD_INDEX);
            this.ad = null;
            notifyDataSetChanged();
        }
        this.ad = ad;
        // Inflated without a parent; NativeAdHelper fills the view with the ad's content before it
        // is stored in the list.
        View adView = inflater.inflate(R.layout.ad_unit, null);
        NativeAdHelper.inflateAd(ad, adView, mContext);
        arrObjectMenus.add(AD_INDEX, adView);
        notifyDataSetChanged();
    }
}
