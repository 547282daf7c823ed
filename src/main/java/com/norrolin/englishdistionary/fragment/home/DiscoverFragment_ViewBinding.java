/*
 * Assigns five views of a DiscoverFragment from the source view, each checked against its expected
 * type, and unbind nulls all of them plus its target. Fields are written directly, so they must
 * stay reachable from this package; a second unbind throws IllegalStateException.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the DiscoverFragment's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverFragment_ViewBinding(T target, View source) {
    this.target = target;

    // View.class accepts any view, so these two ids can be any layout type.
    target.layoutMoreApp = Utils.findRequiredViewAsType(source, R.id.layout_more_app, "field 'layoutMoreApp'", View.class);
    target.layoutConversation = Utils.findRequiredViewAsType(source, R.id.layout_conversation, "field 'layoutConversation'", View.class);
    // The view at sw_quick_search must be a SwitchCompat or a subclass of it; a plain platform
    // Switch fails the type check.
    target.swQuickSearch = Utils.findRequiredViewAsType(source, R.id.sw_quick_search, "field 'swQuickSearch'", SwitchCompat.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The ads container must be a LinearLayout or a subclass of it.
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layout_native_ads, "field 'layoutNativeAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutMoreApp = null;
    target.layoutConversation = null;
    target.swQuickSearch = null;
    target.recyclerView = null;
    target.layoutNativeAds = null;

    this.target = null;
  }
}
