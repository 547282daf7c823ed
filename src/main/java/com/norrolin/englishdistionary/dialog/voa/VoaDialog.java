/*
 * Builds a dialog with a back button, a tab strip and one article list; each tab selection refills
 * the shared listItem and redraws it. The first tab reads saved articles from DataBaseHelper at
 * once. Every other tab cancels any request still running, clears the list and asks NorroLinApi
 * for that category, then fills the list when the callback delivers the answer. Every tab change
 * goes through showTab, which first makes the strip's selection match the requested position, so
 * listener calls and direct calls share one path.
 */
package com.norrolin.englishdistionary.dialog.voa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.api.NorroLinApi;
import com.norrolin.englishdistionary.constants.Constants;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.model.GetVoaDataResult;
import com.norrolin.englishdistionary.model.VoaCategoryModel;
import com.norrolin.englishdistionary.model.VoaDataModel;
import com.norrolin.englishdistionary.utils.SharedPref;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The articles browser: a tab for the saved articles, then one per category of topicVoa.json
 * whose articles come from the article service. A tapped article opens VoaDetailDialog.
 */
public class VoaDialog extends DialogFragment {
    /**
     * Given to SharedPref.getString with the key "voa_base_url". Retrofit's baseUrl rejects a URL
     * whose path does not end in a slash, so any replacement value must keep the trailing slash.
     */
    public static final String VOA_BASE_URL = "http://voa-data.example/Voa/index.php/voaParseData/";

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    BaseActivity mActivity;
    ArrayList<VoaCategoryModel> categories;
    /**
     * Starts empty so getItemCount returns 0 before the first tab loads; setItems swaps in a new
     * list rather than copying one.
     */
    ArrayList<VoaDataModel> listItem = new ArrayList<>();
    /**
     * The latest category request, kept only so the next showTab can cancel it; it stays null
     * until a category tab is first shown.
     */
    Call<GetVoaDataResult> call;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_voa, container, false);
        ButterKnife.bind(this, view);
        // If the host is not a BaseActivity, this cast throws ClassCastException.
        mActivity = (BaseActivity) getActivity();
        categories = Utils.getVoaCategories(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(new Adapter());
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Added first, so it takes position 0, and TabLayout selects it because it is the first
        // tab; the listener is not attached yet, so that selection loads nothing.
        tabLayout.addTab(tabLayout.newTab().setText("Saved"));
        // Category i lands at position i + 1; showTab and the click handler undo this with
        // position - 1.
        for (VoaCategoryModel category : categories) {
            tabLayout.addTab(tabLayout.newTab().setText(category.getTitle()));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again reloads it, for example to retry a failed
                // category.
                showTab(tab.getPosition());
            }
        });
        // With categories, showTab(1) finds tab 0 selected, selects tab 1 and returns; the
        // listener then calls showTab(1) again, which loads categories.get(0). With no categories
        // the saved tab is already selected, so it loads directly.
        showTab(categories.isEmpty() ? 0 : 1);
        return view;
    }

    /** Position 0 is the saved articles; position i is category i - 1. */
    void showTab(int position) {
        // Selecting another tab fires onTabSelected, which calls back here with the same position,
        // so the load runs once, on that second call.
        if (tabLayout.getSelectedTabPosition() != position) {
            // The position must lie in 0..categories.size(); outside that range getTabAt returns
            // null and this line throws.
            tabLayout.getTabAt(position).select();
            return;
        }
        // A cancelled Retrofit call is reported to onFailure with isCanceled() true, so a late
        // answer for the previous tab is dropped there without a toast.
        if (call != null) call.cancel();
        if (position == 0) {
            // Saved articles are read synchronously on this thread.
            setItems(DataBaseHelper.getAllVoa());
            return;
        }
        // Clears the previous tab's rows while the request runs. If the body or its data comes
        // back null, the list stays cleared and no message is shown.
        setItems(new ArrayList<VoaDataModel>());
        // A new Retrofit instance is built on every category load, so a changed base URL in
        // SharedPref takes effect on the next category shown; the lenient Gson accepts loosely
        // formed JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(new SharedPref(mActivity).getString("voa_base_url", VOA_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
        // position - 1 maps the tab back to its category, e.g. tab 3 requests
        // categories.get(2).getId(); the "2.0" argument is sent unchanged for every category.
        call = retrofit.create(NorroLinApi.class).getEntries(categories.get(position - 1).getId(), "2.0");
        call.enqueue(new Callback<GetVoaDataResult>() {
            @Override
            public void onResponse(Call<GetVoaDataResult> call, Response<GetVoaDataResult> response) {
                if (response.body() != null && response.body().getData() != null) {
                    for (VoaDataModel model : response.body().getData()) {
                        // Copies the first audio URL into the audio field; models whose list is
                        // null or empty keep whatever audio they already had.
                        if (model.getAudioUrl() != null && model.getAudioUrl().size() > 0) {
                            model.setAudio(model.getAudioUrl().get(0));
                        }
                    }
                    setItems(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<GetVoaDataResult> call, Throwable t) {
                // Shows the toast only for failures that were not cancellations caused by
                // switching tabs, and only while the fragment is still attached.
                if (!call.isCanceled() && isAdded()) {
                    mActivity.showToastShort("Articles can't be loaded now");
                }
            }
        });
    }

    void setItems(ArrayList<VoaDataModel> list) {
        // Keeps the caller's list object itself, so the adapter reads that same list from then on.
        listItem = list;
        // Redraws every row, because the whole list has been replaced.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_voa_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The click handler below uses the model captured at bind time, not a fresh lookup by
            // position.
            final VoaDataModel model = listItem.get(position);
            holder.tvTitle.setText(model.getTitle());
            holder.tvDescription.setText(model.getDateTime());
            ImageLoader.getInstance().displayImage(model.getImageurl(), holder.imgCover, Constants.optionsVOAEntry);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the tab selected at click time: tab 0 gives an empty category, and tab
                    // 2 gives categories.get(1).getTitle().
                    int tab = tabLayout.getSelectedTabPosition();
                    String category = tab == 0 ? "" : categories.get(tab - 1).getTitle();
                    new VoaDetailDialog(mActivity, model, category).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listItem.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgCover;
            TextView tvTitle;
            TextView tvDescription;

            ViewHolder(View itemView) {
                super(itemView);
                imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            }
        }
    }
}
