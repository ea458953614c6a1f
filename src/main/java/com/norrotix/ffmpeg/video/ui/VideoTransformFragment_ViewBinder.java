/*
 * Factory for the VideoTransformFragment binding; bind only creates the binding object, which does
 * all the view lookups and listener wiring.
 */
package com.norrotix.ffmpeg.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoTransformFragment_ViewBinder implements ViewBinder<VideoTransformFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoTransformFragment target, Object source) {
    return new VideoTransformFragment_ViewBinding<>(target, finder, source);
  }
}
