/*
 * Looks up the four views that ChooseLanguageDialog uses by id in the given source view, stores
 * them in the dialog's fields, and clears those fields again on unbind.
 */
package com.norrolin.englishdistionary.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

public class ChooseLanguageDialog_ViewBinding<T extends ChooseLanguageDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseLanguageDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", ImageView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.list_view1, "field 'listView1'", ListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.list_view2, "field 'listView2'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnReset = null;
    target.btnClose = null;
    target.listView1 = null;
    target.listView2 = null;

    this.target = null;
  }
}
