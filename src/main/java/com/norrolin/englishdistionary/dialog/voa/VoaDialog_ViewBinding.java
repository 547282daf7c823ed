/*
 * Assigns btnBack, tabLayout and recyclerView on a VoaDialog straight from the inflated view;
 * unbind later sets all three back to null, along with its own target reference. The fields are
 * written directly, so they must stay non-private and in this package. unbind works once: a second
 * call finds target null and throws IllegalStateException.
 */
package com.norrolin.englishdistionary.dialog.voa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the VoaDialog's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class VoaDialog_ViewBinding<T extends VoaDialog> implements Unbinder {
  protected T target;

  @UiThread
  public VoaDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tabLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
