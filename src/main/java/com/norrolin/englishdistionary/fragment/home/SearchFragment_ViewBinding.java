/*
 * Connects SearchFragment's view fields to the views in its layout and disconnects them again. The
 * constructor looks up each view by id in source through ButterKnife's Utils and stores it in the
 * matching field of target. unbind sets each of those fields and target itself to null. A second
 * unbind throws, because target is null by then.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws, and the quoted
   * field name appears in that error.
   */
  @UiThread
  public SearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    target.recyclerViewRecent = Utils.findRequiredViewAsType(source, R.id.recyclerview_recent, "field 'recyclerViewRecent'", RecyclerView.class);
    target.recyclerViewFlashCard = Utils.findRequiredViewAsType(source, R.id.recyclerview_flashcard, "field 'recyclerViewFlashCard'", RecyclerView.class);
    target.recyclerViewArticles = Utils.findRequiredViewAsType(source, R.id.recyclerview_articles, "field 'recyclerViewArticles'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.btnChooseDictionary = Utils.findRequiredViewAsType(source, R.id.btn_choose_dictionary, "field 'btnChooseDictionary'", ImageView.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.recyclerViewTypeDict = Utils.findRequiredViewAsType(source, R.id.recycler_view_type_dict, "field 'recyclerViewTypeDict'", RecyclerView.class);
    target.tvFlashCard = Utils.findRequiredViewAsType(source, R.id.tv_flash_card, "field 'tvFlashCard'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // This view is bound without a type, so it is stored as a plain View.
    target.layoutNodata = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNodata'");
    target.tvAllDeck = Utils.findRequiredViewAsType(source, R.id.tv_all_deck, "field 'tvAllDeck'", TextView.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.btn_rate, "field 'btnRate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtSearch = null;
    target.btnClear = null;
    target.recyclerViewRecent = null;
    target.recyclerViewFlashCard = null;
    target.recyclerViewArticles = null;
    target.drawerLayout = null;
    target.btnChooseDictionary = null;
    target.recyclerViewSearch = null;
    target.recyclerViewTypeDict = null;
    target.tvFlashCard = null;
    target.btnBack = null;
    target.layoutNodata = null;
    target.tvAllDeck = null;
    target.btnRate = null;

    // Clearing target last is what makes the guard above fire on the next call.
    this.target = null;
  }
}
