/*
 * ButterKnife calls this factory to bind an ExplainFragment; it passes the finder, target and
 * source to a new ExplainFragment_ViewBinding and returns it as the Unbinder.
 */
package com.norrotix.ffmpeg.video.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExplainFragment_ViewBinder implements ViewBinder<ExplainFragment> {
  @Override
  public Unbinder bind(Finder finder, ExplainFragment target, Object source) {
    return new ExplainFragment_ViewBinding<>(target, finder, source);
  }
}
