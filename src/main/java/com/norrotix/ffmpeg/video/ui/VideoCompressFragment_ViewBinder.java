/*
 * Supplies a VideoCompressFragment_ViewBinding that fills the fragment's seek bar and size label
 * and attaches both button handlers.
 */
package com.norrotix.ffmpeg.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoCompressFragment_ViewBinder implements ViewBinder<VideoCompressFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoCompressFragment target, Object source) {
    return new VideoCompressFragment_ViewBinding<>(target, finder, source);
  }
}
