/*
 * Shows two grids of flash-card packs, owned packs above packs still in the store, and lets the
 * user move a store pack into the owned list or open an owned pack. onCreateView builds the view
 * once and starts loadData. On a background thread, loadData reads both pack lists from
 * DataFlashCardHelper and attaches each pack's words, then hands the lists to the two adapters on
 * the main thread. Tapping an owned pack opens one of two dialogs through checkGotIt. Closing
 * either dialog calls refreshData, which reloads only the owned list and does nothing until the
 * first load has finished.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.dialog.flashcard.GotItDialog;
import com.norrolin.englishdistionary.dialog.flashcard.SavedWordsDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.utils.SharedPref;

import java.util.ArrayList;

public class FlashCardFragment extends BaseFragment {
    /**
     * Kept across onCreateView calls so the layout is inflated, bound and loaded only once per
     * fragment instance.
     */
    View contentView;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Backing list for the owned-packs grid; loadData and refreshData replace the reference, and
     * the click handler reads it by the position stored in each cell's tag.
     */
    ArrayList<FlashCardPack> listBoughts = new ArrayList<>();
    /**
     * Backing list for the store grid; store-pack clicks remove from it in place.
     */
    ArrayList<FlashCardPack> listStores = new ArrayList<>();
    FlashCardAdapter adapter1;
    FlashCardAdapter adapter2;
    SharedPref mPref;
    /**
     * True until the first load has handed its lists to the adapters; while it is true,
     * refreshData does nothing.
     */
    boolean isLoading = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mPref = new SharedPref(getActivity());
        // Setup runs only on the first call; initUI must run before loadData because loadData
        // delivers its result through adapter1 and adapter2, which initUI creates.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_flash_card, container, false);
            ButterKnife.bind(this, contentView);
            initUI();
            loadData();
        }
        return contentView;
    }

    /**
     * Runs the full load off the main thread: both lists are read and filled with words in
     * doInBackground, then shown from onPostExecute.
     */
    void loadData(){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                listBoughts = DataFlashCardHelper.getListPackBought();
                listStores = DataFlashCardHelper.getListPackNotBought();
                // Each word gets a link back to its pack, and the pack keeps its word list; a null
                // or empty word list is still stored on the pack.
                if (listStores != null && listStores.size() > 0) {
                    for (int i = 0; i < listStores.size(); i++) {
                        ArrayList<FlashCardWord> listWords = DataFlashCardHelper.getListWordWithIdPack(listStores.get(i).getId());
                        if (listWords != null && listWords.size() > 0) {
                            for (int p = 0; p < listWords.size(); p++) {
                                listWords.get(p).setPack(listStores.get(i));
                            }
                        }
                        listStores.get(i).setListWords(listWords);
                    }
                }
                // The same pairing of packs and words, applied to the owned packs.
                if (listBoughts != null && listBoughts.size() > 0) {
                    for (int i = 0; i < listBoughts.size(); i++) {
                        ArrayList<FlashCardWord> listWords = DataFlashCardHelper.getListWordWithIdPack(listBoughts.get(i).getId());
                        if (listWords != null && listWords.size() > 0) {
                            for (int p = 0; p < listWords.size(); p++) {
                                listWords.get(p).setPack(listBoughts.get(i));
                            }
                        }
                        listBoughts.get(i).setListWords(listWords);
                    }
                }
                // Owned packs that report no words are dropped, and a pack with id -1 is moved to
                // the front of the list.
                if (listBoughts != null && listBoughts.size() > 0) {
                    for (int i = 0; i < listBoughts.size(); i++) {
                        if (listBoughts.get(i).getNumberWord() == 0) {
                            // Stepping i back after a removal makes the loop check the element
                            // that slid into slot i; for [A with 0 words, B], A is removed, i goes
                            // to -1 and back to 0, and B is checked.
                            listBoughts.remove(i);
                            i--;
                        } else {
                            if (listBoughts.get(i).getId() == -1) {
                                FlashCardPack pack = listBoughts.get(i);
                                // Moving the pack at i to index 0 shifts the earlier packs up by
                                // one, so the next index is still the first unchecked pack; at i =
                                // 2, [B, C, P with id -1] becomes [P, B, C] and the loop ends.
                                listBoughts.remove(i);
                                listBoughts.add(0, pack);
                            }

                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The UI update is posted to a Handler on the main thread, so isLoading turns
                // false before the adapters receive the new lists.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        adapter1.updateData(listBoughts);
                        adapter2.updateData(listStores);
                    }
                });
                isLoading = false;
            }
        }.execute();
    }
    /**
     * Reloads only the owned packs with the same word pairing and filtering as loadData; store
     * packs are left as they are.
     */
    public void refreshData() {
        if(isLoading == false) {
            new AsyncTask<Void, Void, Void>() {
                // The new list is built here, apart from the one the screen shows, and takes its
                // place only on the main thread.
                ArrayList<FlashCardPack> listBoughts;

                @Override
                protected Void doInBackground(Void... voids) {
                    listBoughts = DataFlashCardHelper.getListPackBought();
                    if (listBoughts != null && listBoughts.size() > 0) {
                        for (int i = 0; i < listBoughts.size(); i++) {
                            ArrayList<FlashCardWord> listWords = DataFlashCardHelper.getListWordWithIdPack(listBoughts.get(i).getId());
                            if (listWords != null && listWords.size() > 0) {
                                for (int p = 0; p < listWords.size(); p++) {
                                    listWords.get(p).setPack(listBoughts.get(i));
                                }
                            }
                            listBoughts.get(i).setListWords(listWords);
                        }
                    }
                    for (int i = 0; i < listBoughts.size(); i++) {
                        if (listBoughts.get(i).getNumberWord() == 0) {
                            listBoughts.remove(i);
                            i--;
                        } else {
                            if (listBoughts.get(i).getId() == -1) {
                                FlashCardPack pack = listBoughts.get(i);
                                listBoughts.remove(i);
                                listBoughts.add(0, pack);
                            }

                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // The fragment field and adapter1 are switched to the same new list, so later
                    // click positions index the list that is on screen.
                    FlashCardFragment.this.listBoughts = listBoughts;
                    adapter1.updateData(listBoughts);
                }
            }.execute();
        }
    }

    /**
     * Sets both lists up as two-column grids with nested scrolling off, and gives each adapter its
     * own click handler.
     */
    void initUI(){
        recyclerView1.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView2.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);
        // adapter1 starts with the current listBoughts, which is still empty until loadData calls
        // updateData.
        adapter1 = new FlashCardAdapter(listBoughts, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position comes from the tag set in onBindViewHolder; the pack id is saved
                // under lastest_flash_card_pack before the dialog opens.
                int position = (int) view.getTag();
                mPref.putInt("lastest_flash_card_pack", listBoughts.get(position).getId());
                checkGotIt(listBoughts.get(position));
                // The listener is removed and put back after 500 ms, so a second tap within that
                // time does nothing; this is the anonymous listener itself, kept so it can be
                // reattached.
                view.setOnClickListener(null);
                final View.OnClickListener listener = this;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(listener);
                    }
                }, 500);
            }
        });
        adapter2 = new FlashCardAdapter(listStores, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int position = (int) view.getTag();
                // The pack is marked as bought and written back through updatePack before it moves
                // between lists.
                listStores.get(position).setIsBought(1);
                DataFlashCardHelper.updatePack(listStores.get(position));
                // The pack is appended to the owned list before it is removed from the store list,
                // since both steps read it by the same position; it goes to the end, and the
                // zero-word filter and id -1 ordering apply only on the next load.
                listBoughts.add(listStores.get(position));
                listStores.remove(position);
                // Both grids redraw in full, since one lost an item and the other gained one.
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                view.setOnClickListener(null);
                final View.OnClickListener listener = this;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(listener);
                    }
                }, 500);
            }
        });
        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);
    }
    /**
     * Shows GotItDialog when the pack yields any got-it words, otherwise SavedWordsDialog for the
     * pack; either dialog reloads the owned list through refreshData when it is dismissed.
     */
    void checkGotIt(FlashCardPack pack) {
        // size() is called on the result with no null check, so checkAndGetGotItWords must return
        // a list.
        ArrayList<FlashCardWord> listGotIt = pack.checkAndGetGotItWords();
        if (listGotIt.size() > 0) {
            GotItDialog gotItDialog = new GotItDialog();
            gotItDialog.setListWords(listGotIt);
            gotItDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
            gotItDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    refreshData();
                }
            });
            gotItDialog.show(mActivity.getSupportFragmentManager(), "GotItDialog");
        } else {
            SavedWordsDialog savedWordsDialog = new SavedWordsDialog(mActivity, pack);
            savedWordsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    refreshData();
                }
            });
            savedWordsDialog.show();
        }
    }

    /**
     * Binds a list of packs to grid cells; one click listener is shared by every cell, and each
     * cell passes its row to it through the view tag.
     */
    class FlashCardAdapter extends RecyclerView.Adapter<FlashCardAdapter.ViewHolder>{
        View.OnClickListener clickListener;
        ArrayList<FlashCardPack> listItem;

        public FlashCardAdapter(ArrayList<FlashCardPack> listItem, View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            this.listItem = listItem;
        }

        /**
         * Swaps the list reference and redraws every cell; no per-item change events are sent.
         */
        public void updateData(ArrayList<FlashCardPack> listItem){
            this.listItem = listItem;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_home_flash_card, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // A pack with 20 words, 5 of them learned, and price 0 shows "20 words", "Free" and a
            // bar at 5 of 20; any price of zero or below shows Free.
            final FlashCardPack pack = listItem.get(position);
            holder.tvName.setText(pack.getName());
            holder.tvNumber.setText(pack.getNumberWord() + " words");
            if(pack.getPrice() > 0) {
                holder.tvPrice.setText(pack.getPrice() + " $");
            }else {
                holder.tvPrice.setText("Free");
            }

            holder.imgIcon.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary));
            holder.progressBar.setMax(pack.getNumberWord());
            holder.progressBar.setProgress(pack.getNumberLearned());
            // The tag is reset on every bind, so a recycled cell carries the position it currently
            // shows.
            holder.convertView.setTag(position);
            holder.convertView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return listItem == null? 0:listItem.size();
        }

        /**
         * Looks up each cell's views once; convertView is the view that carries the tag and
         * receives clicks.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            TextView tvName, tvPrice, tvNumber;
            ImageView imgIcon;
            ProgressBar progressBar;
            View convertView;
            public ViewHolder(View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
                convertView = itemView.findViewById(R.id.convert_view);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            }
        }
    }
}
