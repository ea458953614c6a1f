/*
 * Builds a VipFragment_ViewBinding for the given fragment, so its views and click handlers are
 * wired from the source through the Finder.
 */
package com.norrotix.ffmpeg.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipFragment_ViewBinder implements ViewBinder<VipFragment> {
  @Override public Unbinder bind(Finder finder, VipFragment target, Object source) {
    return new VipFragment_ViewBinding<>(target, finder, source);
  }
}
