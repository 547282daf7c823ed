package com.norrolin.englishdistionary.fragment.flashcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the ItemPagerWordSingleFragment's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class ItemPagerWordSingleFragment_ViewBinding<T extends ItemPagerWordSingleFragment> implements Unbinder {
  protected T target;

  /**
   * tv_title must exist as a TextView, else this throws with the field name in the message.
   */
  @UiThread
  public ItemPagerWordSingleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws; the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
