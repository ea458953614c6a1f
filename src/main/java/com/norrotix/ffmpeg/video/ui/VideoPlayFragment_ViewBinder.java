/*
 * Factory for the VideoPlayFragment binding; bind only creates the binding object, which looks up
 * the views and wires the listener.
 */
package com.norrotix.ffmpeg.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPlayFragment_ViewBinder implements ViewBinder<VideoPlayFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoPlayFragment target, Object source) {
    return new VideoPlayFragment_ViewBinding<>(target, finder, source);
  }
}
