/*
 * Connects VideoAudioReplaceFragment's audio picker row and its two replace buttons to their
 * handlers through debouncing click listeners, after the base binding has bound the shared views.
 * unbind calls the base first, then clears each listener and view reference, so none of these
 * fields may be used afterwards.
 */
package com.norrotix.ffmpeg.video.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;

public class VideoAudioReplaceFragment_ViewBinding<T extends VideoAudioReplaceFragment> extends BaseVideoFragment_ViewBinding<T> {
  private View audioFormatView;

  private View replaceView;

  private View replaceVipView;

  public VideoAudioReplaceFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.xi_audio_format, "method 'onClickSelectForm'");
    audioFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectForm();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_btn_replace, "method 'onClickReplace'");
    replaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReplace();
      }
    });
    // The VIP button routes to onClickReplaceVip, which checks VIP status before any replacement
    // starts.
    view = finder.findRequiredView(source, R.id.xi_btn_replace_vip, "method 'onClickReplaceVip'");
    replaceVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReplaceVip();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    audioFormatView.setOnClickListener(null);
    audioFormatView = null;

    replaceView.setOnClickListener(null);
    replaceView = null;

    replaceVipView.setOnClickListener(null);
    replaceVipView = null;

  }
}
