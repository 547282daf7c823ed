/*
 * Shows recent or saved words, split into one page per dictionary type from
 * Utils.getListTypeDictionary(), with two text toggles choosing which kind every page shows. Each
 * toggle change rebuilds the pager adapter and a fresh fragments array in updateUI. Pages are
 * created lazily in getItem and kept in that array so refreshData and the edit button can reach
 * them. The last page shown is remembered separately for each mode and restored when switching
 * back. The edit button turns edit mode on or off for every created page, and when turning it off
 * it asks the current page to delete with false.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.fragment.recent.RecentRecyclerFragment;
import com.norrolin.englishdistionary.fragment.recent.SavedRecyclerFragment;
import com.norrolin.englishdistionary.utils.Utils;

public class RecentFragment extends BaseFragment implements View.OnClickListener{
    View contentView;
    @BindView(R.id.tv_recent)
    TextView tvRecent;
    @BindView(R.id.tv_saved)
    TextView tvSaved;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    /**
     * One slot per dictionary type, filled by getItem as pages are created; a null slot is a page
     * not created yet, and updateUI replaces the whole array.
     */
    Fragment[] fragments;

    /**
     * Edit mode is dropped whenever the user switches between recent and saved.
     */
    boolean isEditting = false;
    /**
     * Last selected page index in each mode, written by onPageSelected and restored by updateUI.
     */
    int positionRecent = 0;
    int positionSaved = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view and its pager are built only once per fragment instance; later calls return the
        // cached view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home_recent, container, false);
            ButterKnife.bind(this, contentView);
            initUI();
        }
        return contentView;
    }
    void initUI(){
        // Recent must be selected before updateUI so the first pages created are recent pages.
        tvRecent.setSelected(true);
        updateUI();
        tvRecent.setOnClickListener(this);
        tvSaved.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the search action hides the keyboard and is consumed; other actions return
                // false. The typed text reaches the pages through setEdtSearch.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(textView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    handled = true;
                }
                return handled;
            }
        });
    }
    /**
     * Asks every created page to reload; null slots are skipped.
     */
    public void refreshData(){
        for(int i = 0; i < fragments.length; i++){
            if(fragments[i] != null) {
                if(fragments[i] instanceof SavedRecyclerFragment) {
                    ((SavedRecyclerFragment)fragments[i]).loadData();
                }else if (fragments[i] instanceof RecentRecyclerFragment){
                    ((RecentRecyclerFragment)fragments[i]).loadData();
                }
            }
        }
    }

    /**
     * Removes focus from the search box and hides the keyboard for its window.
     */
    public void clearFocus(){
        edtSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }

    private void updateUI() {
        // Old page views are removed and a fresh array is made, so pages from the other mode are
        // not reused.
        viewPager.removeAllViews();
        fragments = new Fragment[Utils.getListTypeDictionary().size()];
        PagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The page class is chosen from the toggle at creation time; a slot that is
                // already filled is returned as is.
                if (fragments[position] == null) {
                    if (tvRecent.isSelected()) {
                        RecentRecyclerFragment fragment = new RecentRecyclerFragment();
                        fragment.setEdtSearch(edtSearch);
                        fragment.setType(Utils.getListTypeDictionary().get(position).getId());
                        fragments[position] = fragment;
                    } else {
                        SavedRecyclerFragment fragment = new SavedRecyclerFragment();
                        fragment.setEdtSearch(edtSearch);
                        fragment.setType(Utils.getListTypeDictionary().get(position).getId());
                        fragments[position] = fragment;
                    }
                }
                return fragments[position];
            }

            @Override
            public int getCount() {
                return Utils.getListTypeDictionary().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return Utils.getListTypeDictionary().get(position).getName();
            }

            // Returning null keeps no page state for the pager to restore.
            @Override
            public Parcelable saveState() {
                return null;
            }
        };

        // Each call adds a listener, so the one added by the previous call goes first.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index is stored for whichever mode is active: on saved page 2, switching to
                // recent and back lands on page 2 again.
                if(tvRecent.isSelected()){
                    positionRecent = i;
                }else {
                    positionSaved = i;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(adapter);
        if(tvRecent.isSelected()){
            // The remembered index is set without animation after the adapter is in place, so the
            // pager opens directly on that page.
            viewPager.setCurrentItem(positionRecent, false);
        }else{
            viewPager.setCurrentItem(positionSaved, false);
        }
        // Tabs are linked after the adapter is set, so their titles come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_recent:
                // Clicking the toggle that is already selected does nothing; otherwise edit mode
                // is reset and the pager is rebuilt for the new mode.
                if(tvRecent.isSelected() == false) {
                    if (isEditting){
                        isEditting = false;
                        btnEdit.setImageResource(R.drawable.btn_edit);
                    }
                    tvSaved.setSelected(false);
                    tvRecent.setSelected(true);
                    updateUI();
                }
                break;
            case R.id.tv_saved:
                if(tvSaved.isSelected() == false) {
                    if (isEditting){
                        isEditting = false;
                        btnEdit.setImageResource(R.drawable.btn_edit);
                    }
                    tvSaved.setSelected(true);
                    tvRecent.setSelected(false);
                    updateUI();
                }
                break;
            case R.id.btn_edit:
                isEditting = !isEditting;
                // instanceof is false for null, so pages not yet created are skipped.
                for(int i = 0; i < fragments.length; i++){
                    if(fragments[i] instanceof RecentRecyclerFragment) {
                        ((RecentRecyclerFragment)fragments[i]).setEditting(isEditting);
                    }else if(fragments[i] instanceof SavedRecyclerFragment){
                        ((SavedRecyclerFragment)fragments[i]).setEditting(isEditting);
                    }
                }
                if(isEditting == true){
                    btnEdit.setImageResource(R.drawable.btn_delete);
                }else {
                    btnEdit.setImageResource(R.drawable.btn_edit);
                    // Leaving edit mode calls delete with false on the current page only; a page
                    // that is not a RecentRecyclerFragment is cast to SavedRecyclerFragment.
                    if(fragments[viewPager.getCurrentItem()] instanceof RecentRecyclerFragment) {
                        ((RecentRecyclerFragment)fragments[viewPager.getCurrentItem()]).deleteRecent(false);
                    }else {
                        ((SavedRecyclerFragment)fragments[viewPager.getCurrentItem()]).deleteSaved(false);
                    }
                }
                break;
            case R.id.btn_clear:
                edtSearch.setText("");
                break;
        }
    }
}
