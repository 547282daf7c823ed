/*
 * Assigns the list and its empty-state view of a SavedRecyclerFragment from the source view;
 * unbind nulls both and its target, and a second unbind throws IllegalStateException.
 */
package com.norrolin.englishdistionary.fragment.recent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the SavedRecyclerFragment's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class SavedRecyclerFragment_ViewBinding<T extends SavedRecyclerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SavedRecyclerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Any view type passes for layout_no_data, because the check is against View.class.
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.layoutNoData = null;

    this.target = null;
  }
}
