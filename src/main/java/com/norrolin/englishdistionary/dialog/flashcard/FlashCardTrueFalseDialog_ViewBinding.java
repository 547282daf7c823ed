/*
 * Fills five view fields of a FlashCardTrueFalseDialog and clears them again on unbind, which also
 * drops the dialog reference so a repeated unbind throws IllegalStateException.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.view.MyViewPager;

/**
 * Binds the FlashCardTrueFalseDialog's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class FlashCardTrueFalseDialog_ViewBinding<T extends FlashCardTrueFalseDialog> implements Unbinder {
  protected T target;

  /**
   * Construct on the UI thread, once per inflated layout; each lookup throws on the first missing
   * or mistyped view.
   */
  @UiThread
  public FlashCardTrueFalseDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The pager is checked against MyViewPager, so a plain ViewPager under view_pager fails the
    // type check.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the dialog drop its views even if the dialog object lives on.
    target.tvNumber = null;
    target.viewPager = null;
    target.btnOK = null;
    target.btnCancel = null;
    target.btnBack = null;

    this.target = null;
  }
}
