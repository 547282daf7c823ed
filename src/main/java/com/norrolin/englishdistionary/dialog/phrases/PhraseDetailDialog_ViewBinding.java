/*
 * Fills the PhraseDetailDialog's list, header and back button fields from its layout and clears
 * them on unbind, which then drops the dialog reference; unbinding again throws
 * IllegalStateException.
 */
package com.norrolin.englishdistionary.dialog.phrases;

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
 * Binds the PhraseDetailDialog's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class PhraseDetailDialog_ViewBinding<T extends PhraseDetailDialog> implements Unbinder {
  protected T target;

  /**
   * Call on the UI thread after the layout is inflated; a missing view throws before later fields
   * are set, so tvHeader and btnBack stay unset when recycler_view fails.
   */
  @UiThread
  public PhraseDetailDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvHeader = null;
    target.btnBack = null;

    this.target = null;
  }
}
