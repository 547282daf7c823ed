/*
 * Assigns the five views of an ItemPagerFlipFragment from the given source view. unbind nulls them
 * and its own target, so a second unbind throws IllegalStateException. The binding writes the
 * fields directly, so they must be reachable from this package.
 */
package com.norrolin.englishdistionary.fragment.flashcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the ItemPagerFlipFragment's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class ItemPagerFlipFragment_ViewBinding<T extends ItemPagerFlipFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ItemPagerFlipFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order; if one throws, the fields above it stay assigned and the rest are
    // untouched.
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // View.class accepts any view, so layout_full and layout_content can be any layout or widget
    // type.
    target.layoutFull = Utils.findRequiredViewAsType(source, R.id.layout_full, "field 'layoutFull'", View.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWord = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.layoutFull = null;
    target.layoutContent = null;

    this.target = null;
  }
}
