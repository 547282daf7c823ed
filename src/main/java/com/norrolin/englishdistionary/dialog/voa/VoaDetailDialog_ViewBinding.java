/*
 * Looks up nineteen views of a VoaDetailDialog by id and assigns them to its fields, then, on
 * unbind, sets each back to null and drops the dialog reference. Between those two calls the
 * dialog can use its fields; after unbind they are null, and a second unbind throws
 * IllegalStateException.
 */
package com.norrolin.englishdistionary.dialog.voa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.englishdistionary.R;

/**
 * Binds the VoaDetailDialog's view fields by id; a missing id or wrong view type throws when the
 * binding is constructed.
 */
public class VoaDetailDialog_ViewBinding<T extends VoaDetailDialog> implements Unbinder {
  /**
   * Holds the bound dialog; unbind clears it and uses its null value to reject a repeated call.
   */
  protected T target;

  /**
   * UI thread only, with a source view holding every id below; lookups run in order and the first
   * failure throws, leaving the fields after it untouched.
   */
  @UiThread
  public VoaDetailDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Both seek bars must be SeekBar instances or subclasses of it.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.seekBarSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_speed, "field 'seekBarSpeed'", SeekBar.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvSmall = Utils.findRequiredViewAsType(source, R.id.tv_small, "field 'tvSmall'", TextView.class);
    target.tvMedium = Utils.findRequiredViewAsType(source, R.id.tv_medium, "field 'tvMedium'", TextView.class);
    target.tvLarge = Utils.findRequiredViewAsType(source, R.id.tv_large, "field 'tvLarge'", TextView.class);
    // layoutSetting is typed as plain View, so any view class under layout_setting is accepted.
    target.layoutSetting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'layoutSetting'", View.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    // The id sw_compat differs from the field name; the quoted string names the field, and the
    // view must be a SwitchCompat or a subclass.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.sw_compat, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekBar = null;
    target.seekBarSpeed = null;
    target.imgCover = null;
    target.scrollView = null;
    target.tvDescription = null;
    target.tvTitle = null;
    target.btnBack = null;
    target.btnDownload = null;
    target.tvHeader = null;
    target.btnPlay = null;
    target.tvDuration = null;
    target.tvPosition = null;
    target.tvCategory = null;
    target.tvSmall = null;
    target.tvMedium = null;
    target.tvLarge = null;
    target.layoutSetting = null;
    target.btnSetting = null;
    target.switchCompat = null;

    // Cleared last, so the fields are nulled on the first call and the check above stops the next.
    this.target = null;
  }
}
