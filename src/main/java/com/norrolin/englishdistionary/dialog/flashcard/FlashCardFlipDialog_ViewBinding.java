/*
 * Keeps the FlashCardFlipDialog it filled in and, when unbound, nulls all nine view fields and
 * then the reference itself; a second unbind throws IllegalStateException.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the FlashCardFlipDialog's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class FlashCardFlipDialog_ViewBinding<T extends FlashCardFlipDialog> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; non-null means the bindings are live.
   */
  protected T target;

  /**
   * UI thread only. The lookups run in the order written, so a missing view throws before the
   * later fields are set, leaving those as they were.
   */
  @UiThread
  public FlashCardFlipDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnSound = Utils.findRequiredViewAsType(source, R.id.btn_sound, "field 'btnSound'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.btnShuffle = Utils.findRequiredViewAsType(source, R.id.btn_shuffle, "field 'btnShuffle'", ImageView.class);
    // layoutBlur is typed as plain View, so any view class under that id passes the type check.
    target.layoutBlur = Utils.findRequiredViewAsType(source, R.id.layout_blur, "field 'layoutBlur'", View.class);
  }

  /**
   * A subclass overriding unbind must call this one so the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNumber = null;
    target.viewPager = null;
    target.btnOK = null;
    target.btnCancel = null;
    target.btnBack = null;
    target.btnSound = null;
    target.btnPlay = null;
    target.btnShuffle = null;
    target.layoutBlur = null;

    this.target = null;
  }
}
