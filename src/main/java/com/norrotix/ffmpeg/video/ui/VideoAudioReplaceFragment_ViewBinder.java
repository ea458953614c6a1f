/*
 * Returns a VideoAudioReplaceFragment_ViewBinding for the fragment, which attaches its three click
 * handlers and serves as the Unbinder.
 */
package com.norrotix.ffmpeg.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoAudioReplaceFragment_ViewBinder implements ViewBinder<VideoAudioReplaceFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoAudioReplaceFragment target, Object source) {
    return new VideoAudioReplaceFragment_ViewBinding<>(target, finder, source);
  }
}
