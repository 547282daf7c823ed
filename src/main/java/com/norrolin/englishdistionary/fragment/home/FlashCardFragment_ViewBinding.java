/*
 * Assigns the two lists and the progress bar of a FlashCardFragment from the source view, and
 * unbind nulls them and its target. The fields are set directly, so they must stay reachable from
 * this package; a second unbind throws IllegalStateException.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the FlashCardFragment's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class FlashCardFragment_ViewBinding<T extends FlashCardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlashCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // recycler_view1 and recycler_view2 are separate ids, and each must be a RecyclerView.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    // Any ProgressBar subclass at progress_bar passes the type check.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.progressBar = null;

    this.target = null;
  }
}
