package com.norrolin.englishdistionary.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the WebViewFragment's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {
  protected T target;

  /**
   * web_view must be a WebView in the layout, else the constructor throws.
   */
  @UiThread
  public WebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the WebView reference after unbinding.
    target.webView = null;

    this.target = null;
  }
}
