/*
 * Looks up eleven views of a SavedWordsDialog by id and stores them in its fields; unbind reverses
 * this by nulling every field and then its own target reference, after which another unbind throws
 * IllegalStateException. The dialog's fields are only filled between construction and unbind.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the SavedWordsDialog's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class SavedWordsDialog_ViewBinding<T extends SavedWordsDialog> implements Unbinder {
  /**
   * Protected so a subclass binding can reach the dialog; null once unbound.
   */
  protected T target;

  /**
   * Runs on the UI thread; source must contain every id below.
   */
  @UiThread
  public SavedWordsDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    // Must be a ProgressBar or a subclass; another widget under progress_bar makes construction
    // throw.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The four layout fields are typed as View, so whatever view class sits under these ids is
    // accepted.
    target.layoutFlip = Utils.findRequiredViewAsType(source, R.id.layout_flip, "field 'layoutFlip'", View.class);
    target.layoutTrueFalse = Utils.findRequiredViewAsType(source, R.id.layout_true_false, "field 'layoutTrueFalse'", View.class);
    target.layoutMatch = Utils.findRequiredViewAsType(source, R.id.layout_match, "field 'layoutMatch'", View.class);
    target.layoutQuiz = Utils.findRequiredViewAsType(source, R.id.layout_quiz, "field 'layoutQuiz'", View.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here means unbind has been called before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvHeader = null;
    target.tvNumber = null;
    target.tvPercent = null;
    target.progressBar = null;
    target.layoutFlip = null;
    target.layoutTrueFalse = null;
    target.layoutMatch = null;
    target.layoutQuiz = null;
    target.recyclerView = null;
    target.imgIcon = null;

    // Cleared after the fields so the null check above is what stops a second call.
    this.target = null;
  }
}
