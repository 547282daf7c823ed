/*
 * Assigns six views of a TranslateFragment (the list, the input, two buttons and two language
 * labels) from the source view, and unbind nulls all six and its target. The fields are set
 * directly, so they must stay reachable from this package; a second unbind throws
 * IllegalStateException.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the TranslateFragment's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class TranslateFragment_ViewBinding<T extends TranslateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TranslateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", EditText.class);
    // Both buttons are checked as ImageView, so an ImageButton in the layout also passes.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", ImageView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", ImageView.class);
    // The language labels must be TextViews or subclasses; a Button also passes, since Button
    // extends TextView.
    target.tvFromLanguage = Utils.findRequiredViewAsType(source, R.id.tv_from_language, "field 'tvFromLanguage'", TextView.class);
    target.tvToLanguage = Utils.findRequiredViewAsType(source, R.id.tv_to_language, "field 'tvToLanguage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.edtInput = null;
    target.btnSend = null;
    target.btnReset = null;
    target.tvFromLanguage = null;
    target.tvToLanguage = null;

    this.target = null;
  }
}
