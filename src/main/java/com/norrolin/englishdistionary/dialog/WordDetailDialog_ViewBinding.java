/*
 * Connects a WordDetailDialog's view fields to the views found by id under a given root, and
 * clears them again on unbind. The constructor runs on the UI thread and throws, naming the field,
 * when a required view is missing or has the wrong type. unbind nulls every field and then the
 * stored target, so a second call throws IllegalStateException.
 */
package com.norrolin.englishdistionary.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

public class WordDetailDialog_ViewBinding<T extends WordDetailDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public WordDetailDialog_ViewBinding(T target, View source) {
    this.target = target;

    // layoutSearch and rootView are plain View fields, so unlike the others they need no type
    // check.
    target.layoutSearch = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'btnPrevious'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ImageView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    target.btnScaleText = Utils.findRequiredViewAsType(source, R.id.btn_scale_text, "field 'btnScaleText'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", LinearLayout.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutSearch = null;
    target.tvSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.btnSearch = null;
    target.btnScaleText = null;
    target.btnShare = null;
    target.layoutBanner = null;
    target.rootView = null;

    // Clearing target last makes a repeat unbind hit the exception above instead of nulling the
    // fields again.
    this.target = null;
  }
}
