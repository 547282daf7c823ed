/*
 * Holds the MainActivity it filled in. On unbind it sets both view fields back to null and forgets
 * the activity, and a second unbind throws IllegalStateException because target is already null.
 */
package com.norrolin.englishdistionary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.norrolin.englishdistionary.R;

/**
 * Binds the MainActivity's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The third argument only names the field in the exception message when the view is missing or
    // of another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.bottomNavigation = null;

    this.target = null;
  }
}
