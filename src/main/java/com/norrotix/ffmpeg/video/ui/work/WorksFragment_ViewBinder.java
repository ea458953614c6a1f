/*
 * Butter Knife hook that binds a WorksFragment by building a WorksFragment_ViewBinding for the
 * given finder and source.
 */
package com.norrotix.ffmpeg.video.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorksFragment_ViewBinder implements ViewBinder<WorksFragment> {
  @Override
  public Unbinder bind(Finder finder, WorksFragment target, Object source) {
    return new WorksFragment_ViewBinding<>(target, finder, source);
  }
}
