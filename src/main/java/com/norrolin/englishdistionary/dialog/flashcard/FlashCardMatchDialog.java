/*
 * Runs a matching game over a flash card pack's current words, five at a time. Each chunk is shown
 * in a RecyclerView as shuffled word cards interleaved with shuffled meaning cards, and the player
 * taps one of each to pair them. initUI slices the next chunk using the turn counter, resets
 * per-chunk state and installs a fresh adapter. The adapter's click listener tracks the two
 * selections through position1 and position2, marks matched items complete, writes a correct or
 * wrong result to each FlashCardWord at most once, and shakes wrong pairs. When a chunk is fully
 * matched, gotoNewTurn calls initUI again after a delay, and once no words remain a success notice
 * closes the dialog.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

public class FlashCardMatchDialog extends Dialog {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Words of the current chunk; an item's index here is what listLeft and listRight store and
     * what arrCheck and listWords are indexed by.
     */
    ArrayList<WordModel> listItem = new ArrayList<>();
    /**
     * Random permutation of listItem indices giving the order of the word cards, so row r shows
     * the word of listItem[listLeft[r]].
     */
    ArrayList<Integer> listLeft = new ArrayList<>();
    /**
     * Independent permutation for the meaning cards, so a row's word and meaning usually belong to
     * different items; a pair matches when listLeft and listRight hold the same index.
     */
    ArrayList<Integer> listRight = new ArrayList<>();



    /**
     * Adapter position of the selected word card (always even) and, below, of the selected meaning
     * card (always odd); -1 means nothing is selected on that side.
     */
    int position1 = -1;
    int position2 = -1;
    /**
     * Matches counted across all turns and never reset by initUI, so the counter shows progress
     * over the whole pack.
     */
    int numberTrue = 0;
    /**
     * One flag per chunk word, set once that word's result has been written, so later attempts do
     * not overwrite it.
     */
    boolean[] arrCheck;


    BaseActivity mActivity;
    /**
     * Number of chunks started so far; initUI takes the chunk starting at turn*5 and then
     * increments it, so during play the current chunk starts at (turn-1)*5.
     */
    int turn = 0;
    ArrayList<FlashCardWord> listCurrentTurn;
    ArrayList<FlashCardWord> listWords;


    FlashCardPack pack;
    public FlashCardMatchDialog(Context context, FlashCardPack pack) {
        super(context, R.style.AppTheme);
        mActivity = (BaseActivity) context;
        this.pack = pack;

        getWindow().setWindowAnimations(R.style.DialogAnimation);
        setContentView(R.layout.dialog_flash_card_match);
        ButterKnife.bind(this);

        listCurrentTurn = pack.checkAndGetWordsForCurrentTurn();

        initUI();
    }

    void initUI() {

        // Words remain while the size exceeds turn*5. With 12 words, turns 0 and 1 take five words
        // each and turn 2 takes the last two; on the next call 15 is not below 12, so the success
        // branch runs.
        if(listCurrentTurn.size()>turn*5){
            int remain = listCurrentTurn.size()-turn*5;
            if(remain>5) {
                listWords = new ArrayList<>(listCurrentTurn.subList(turn * 5, (turn + 1) * 5));
            }
            else{
                listWords = new ArrayList<>(listCurrentTurn.subList(turn * 5, turn * 5+remain));
            }
            // Incremented before play begins, which is why the completion check in the click
            // listener uses turn-1.
            turn++;


            arrCheck = new boolean[listWords.size()];
            for(int i = 0;i<listWords.size();i++){
                arrCheck[i] = false;
            }

            // These lists are fields reused across turns, so the previous chunk's entries must go
            // before refilling.
            listItem.clear();
            listRight.clear();
            listLeft.clear();

            for(FlashCardWord word:listWords){
                // The id equals the item's index, since size is read before the add.
                listItem.add(new WordModel(word.getWord(),word.getVietnamesMean(),listItem.size(),false));

            }

            tvNumber.setText(numberTrue+"/"+ (listCurrentTurn.size()));

            ArrayList<Integer> list = new ArrayList<>();
            for(int i = 0;i<listItem.size();i++){
                list.add(i);
            }
            // Draws indices without replacement to get a shuffled order; with list [0,1,2] and
            // rd=1, index 1 is taken and list becomes [0,2].
            Random random = new Random();
            for(int i = 0;i<listItem.size();i++){
                int rd = random.nextInt(list.size());
                listLeft.add(list.get(rd));
                list.remove(rd);
            }

            // The first shuffle emptied list, so it is refilled before the meanings are shuffled
            // independently.
            for(int i = 0;i<listItem.size();i++){
                list.add(i);
            }
            for(int i = 0;i<listItem.size();i++){
                int rd = random.nextInt(list.size());
                listRight.add(list.get(rd));
                list.remove(rd);
            }

            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setNestedScrollingEnabled(false);
            // A new adapter each turn, which also starts with no remembered holders and clicks
            // enabled.
            recyclerView.setAdapter(new RecyclerAdapter());
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }else{
            // Reached on the call after the last chunk, or at once if the pack returns no words;
            // the dialog closes when the notice is dismissed.
            Utils.showDialogNoti(mActivity, "Success", "You have got " + listCurrentTurn.size() + " words", new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dismiss();
                }
            });
        }

    }
    /**
     * Card data for one chunk word: the word, the text from getVietnamesMean, its listItem index
     * as id, and whether it has been matched.
     */
    public class WordModel{
        String word,des;
        int id;
        boolean complete;
        public WordModel(String word, String des, int id,boolean complete) {
            this.word = word;
            this.des = des;
            this.id = id;
            this.complete = complete;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }
    }


    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_match, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Even positions show the word of row position/2 looked up through listLeft, odd positions
         * the meaning looked up through listRight; completed and currently selected cards are
         * drawn in the primary color.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position % 2 == 0) {
                WordModel model = listItem.get(listLeft.get(position / 2));
                holder.tvTitle.setText(model.getWord());
                if (model.isComplete() || position == position1) {
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    holder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                } else {
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                    holder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                }
            } else {
                WordModel model = listItem.get(listRight.get(position / 2));
                holder.tvTitle.setText(model.getDes());
                if (model.isComplete() || position == position2) {
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    holder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                } else {
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                    holder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                }
            }

            // Stored so shakeView can tell whether this holder still shows the selected card after
            // recycling.
            holder.position = position;
            holder.cardView.setTag(holder);
            // The click listener reads the adapter position back from this tag.
            holder.tvTitle.setTag(position);
            holder.cardView.setOnClickListener(clickListener);


            // keep the selected holders in sync with recycled views

            if (position == position1)
                viewHolder1 = holder;
            else if (viewHolder1 == holder)
                viewHolder1 = null;

            if (position == position2)
                viewHolder2 = holder;
            else if (viewHolder2 == holder)
                viewHolder2 = null;
        }

        @Override
        public int getItemCount() {
            // Two cards per word, one word and one meaning.
            return listItem.size() * 2;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Starts at -2 so an unbound holder never equals the -1 no-selection value and
             * shakeView skips it.
             */
            int position = -2;
            TextView tvTitle;
            CardView cardView;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                cardView = itemView.findViewById(R.id.card_view);
            }
        }
        /**
         * Holders last bound to or clicked for the selected word and meaning; only shakeView reads
         * them, to color a wrong pair.
         */
        ViewHolder viewHolder1;
        ViewHolder viewHolder2;
        /**
         * Cleared while a wrong pair is shaking or a new turn is pending, so taps in that window
         * are ignored.
         */
        boolean canclick = true;

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(canclick) {
                    ViewHolder holder = (ViewHolder) view.getTag();
                    int position = (Integer) holder.tvTitle.getTag();
                    if (position % 2 == 0) {
                        WordModel model = listItem.get(listLeft.get(position / 2));
                        // Completed cards cannot be selected again.
                        if (model.isComplete()) {
                            return;
                        }
                        viewHolder1 = holder;
                        // Tapping the already selected card does nothing, while another word card
                        // replaces the selection.
                        if (position1 == -1 || position1 != position) {
                            position1 = position;
                        } else {
                            return;
                        }
                        // A match means both sides point at the same listItem index; with
                        // listLeft=[2,0,1] and listRight=[1,2,0], the word at position 0 (item 2)
                        // matches the meaning at position 3 (row 1, item 2).
                        if (position2 != -1 && listLeft.get(position1 / 2).equals(listRight.get(position2 / 2))) {
                            int matchedIndex = listLeft.get(position1 / 2);
                            listItem.get(matchedIndex).setComplete(true);
                            position1 = -1;
                            position2 = -1;
                            numberTrue++;
                            tvNumber.setText(numberTrue+"/"+ (listCurrentTurn.size()));
                            // Compares the running total with the matches needed by the end of
                            // this chunk; in the second turn with five words that is (2-1)*5+5 =
                            // 10.
                            if (numberTrue == (turn - 1) * 5 + listItem.size()) {
                                gotoNewTurn();
                            }
                            // gotoNewTurn only schedules initUI, so arrCheck and listWords here
                            // still belong to this chunk.
                            if(!arrCheck[matchedIndex]){
                                arrCheck[matchedIndex] = true;
                                listWords.get(matchedIndex).setAnswerCorrect(true);
                            }
                        } else if (position2 == -1) {


                        } else {
                            // A wrong pair is recorded against the selected word's item only, and
                            // only if that word has no result yet.
                            if(!arrCheck[listLeft.get(position1/2)]){
                                arrCheck[listLeft.get(position1/2)] = true;
                                listWords.get(listLeft.get(position1/2)).setAnswerCorrect(false);
                            }
                            canclick = false;

                            shakeView();
                            // Returns before notifyDataSetChanged so the red shake colors are not
                            // redrawn away at once; shakeView refreshes later.
                            return;
                        }
                        // Redraws so the new selection or the completed pair shows.
                        notifyDataSetChanged();
                    } else {
                        // Mirror of the word branch for meaning cards at odd positions.
                        WordModel model = listItem.get(listRight.get(position / 2));
                        if (model.isComplete()) {
                            return;
                        }
                        viewHolder2 = holder;
                        if (position2 == -1 || position2 != position) {
                            position2 = position;
                        } else {
                            return;
                        }
                        if (position1 != -1 && listLeft.get(position1 / 2).equals(listRight.get(position2 / 2))) {
                            int matchedIndex = listLeft.get(position1 / 2);
                            listItem.get(matchedIndex).setComplete(true);
                            position1 = -1;
                            position2 = -1;
                            numberTrue++;
                            tvNumber.setText(numberTrue+"/"+ (listCurrentTurn.size()));
                            if (numberTrue == (turn - 1) * 5 + listItem.size()) {
                                gotoNewTurn();
                            }
                            if(!arrCheck[matchedIndex]){
                                arrCheck[matchedIndex] = true;
                                listWords.get(matchedIndex).setAnswerCorrect(true);
                            }
                        } else if (position1 == -1) {

                        } else {

                            // As in the word branch, the wrong result goes to the word selected on
                            // the left, not the meaning just tapped.
                            if(!arrCheck[listLeft.get(position1/2)]){
                                arrCheck[listLeft.get(position1/2)] = true;
                                listWords.get(listLeft.get(position1/2)).setAnswerCorrect(false);
                            }
                            canclick = false;
                            shakeView();
                            return;
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        };

        void gotoNewTurn(){
            canclick = false;
            // The 500 ms delay keeps the completed pair visible before initUI replaces the cards
            // or shows the success notice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initUI();
                    canclick = true;
                }
            },500);
        }
        void shakeView() {
            // Colors a holder only if it still shows the selected position, since a recycled
            // holder may now hold another card.
            if (viewHolder1!=null && viewHolder1.position == position1) {
                viewHolder1.cardView.setCardBackgroundColor(Color.RED);
                viewHolder1.tvTitle.setTextColor(Color.WHITE);
                viewHolder1.cardView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake));
            }
            if (viewHolder2!=null && viewHolder2.position == position2) {
                viewHolder2.cardView.setCardBackgroundColor(Color.RED);
                viewHolder2.tvTitle.setTextColor(Color.WHITE);
                viewHolder2.cardView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake));
            }
            // Both selections are cleared, so after a wrong pair the player starts over on both
            // sides.
            position1 = -1;
            position2 = -1;
            // After 250 ms clicks are enabled again and a full rebind restores the normal colors.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canclick = true;
                    notifyDataSetChanged();

                }
            }, 250);
        }
    }
}
