/*
 * Assigns tvTitle and tvDescription of a TrueFalsePagerFragment from the source view, and unbind
 * clears both along with its target. The fields must stay reachable from this package, since they
 * are set directly.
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
 * Binds the TrueFalsePagerFragment's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class TrueFalsePagerFragment_ViewBinding<T extends TrueFalsePagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrueFalsePagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDescription = null;

    this.target = null;
  }
}
