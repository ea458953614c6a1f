/*
 * Lets the binding library create a VideoAlbumFragment_ViewBinding for a fragment and returns it
 * as the Unbinder that undoes those bindings.
 */
package com.norrotix.ffmpeg.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoAlbumFragment_ViewBinder implements ViewBinder<VideoAlbumFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoAlbumFragment target, Object source) {
    return new VideoAlbumFragment_ViewBinding<VideoAlbumFragment>(target, finder, source);
  }
}
