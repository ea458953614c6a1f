/*
 * Factory for the VipAboutFragment binding; bind only creates the binding object, which wires the
 * back button.
 */
package com.norrotix.ffmpeg.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipAboutFragment_ViewBinder implements ViewBinder<VipAboutFragment> {
  @Override
  public Unbinder bind(Finder finder, VipAboutFragment target, Object source) {
    return new VipAboutFragment_ViewBinding<>(target, finder, source);
  }
}
