/*
 * Binds a BaseVideoFragment by returning a new BaseVideoFragment_ViewBinding for the given finder
 * and source as its Unbinder.
 */
package com.norrotix.ffmpeg.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseVideoFragment_ViewBinder implements ViewBinder<BaseVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseVideoFragment target, Object source) {
    return new BaseVideoFragment_ViewBinding<>(target, finder, source);
  }
}
