/*
 * Fills three view fields of a FlashCardMatchDialog from its layout and, on unbind, sets them to
 * null and forgets the dialog; unbinding twice throws IllegalStateException.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the FlashCardMatchDialog's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class FlashCardMatchDialog_ViewBinding<T extends FlashCardMatchDialog> implements Unbinder {
  protected T target;

  @UiThread
  public FlashCardMatchDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The view under recycler_view must be a RecyclerView, or construction fails here after
    // btnBack and tvNumber were already assigned.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target once into a local guards the whole clearing against a binding already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvNumber = null;
    target.recyclerView = null;

    this.target = null;
  }
}
