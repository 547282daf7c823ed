/*
 * Keeps the SearchPlusDialog it filled in; unbind sets all eight view fields back to null and
 * drops that reference, so the dialog no longer holds its views. Unbinding twice throws
 * IllegalStateException.
 */
package com.norrolin.englishdistionary.dialog;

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
 * Binds the SearchPlusDialog's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class SearchPlusDialog_ViewBinding<T extends SearchPlusDialog> implements Unbinder {
  /**
   * Null after unbind; unbind uses that to detect a repeated call.
   */
  protected T target;

  /**
   * Must be called on the UI thread with a source view whose layout holds every id below; the
   * first missing or mistyped view stops the remaining lookups.
   */
  @UiThread
  public SearchPlusDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message.
    target.tvWildcard = Utils.findRequiredViewAsType(source, R.id.tv_wildcard, "field 'tvWildcard'", TextView.class);
    target.tvAnagram = Utils.findRequiredViewAsType(source, R.id.tv_anagram, "field 'tvAnagram'", TextView.class);
    target.tvPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_phonetic, "field 'tvPhonetic'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWildcard = null;
    target.tvAnagram = null;
    target.tvPhonetic = null;
    target.btnBack = null;
    target.tvDescription = null;
    target.recyclerView = null;
    target.edtSearch = null;
    target.btnClear = null;

    // Cleared last, after the fields, so a later unbind sees null and throws.
    this.target = null;
  }
}
