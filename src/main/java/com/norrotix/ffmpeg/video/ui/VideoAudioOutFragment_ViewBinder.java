/*
 * Hands the fragment and its view source to a VideoAudioOutFragment_ViewBinding, whose returned
 * Unbinder later detaches the click handlers.
 */
package com.norrotix.ffmpeg.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoAudioOutFragment_ViewBinder implements ViewBinder<VideoAudioOutFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoAudioOutFragment target, Object source) {
    return new VideoAudioOutFragment_ViewBinding<>(target, finder, source);
  }
}
