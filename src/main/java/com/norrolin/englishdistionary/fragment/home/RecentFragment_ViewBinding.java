/*
 * Assigns seven views of a RecentFragment (labels, pager, tabs, edit and clear buttons, search
 * box) from the source view. unbind nulls every one of them and then its target. Because the
 * fields are written directly, they must stay reachable from this package; calling unbind twice
 * throws IllegalStateException.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the RecentFragment's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class RecentFragment_ViewBinding<T extends RecentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run top to bottom; a missing id stops at that line, leaving earlier fields assigned.
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tvRecent'", TextView.class);
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // ImageView.class also accepts an ImageButton, since ImageButton extends ImageView.
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    // Any EditText subclass at edt_search passes the type check.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecent = null;
    target.tvSaved = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.btnEdit = null;
    target.edtSearch = null;
    target.btnClear = null;

    this.target = null;
  }
}
