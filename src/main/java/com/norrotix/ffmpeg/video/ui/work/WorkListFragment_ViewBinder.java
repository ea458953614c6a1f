/*
 * Butter Knife hook that binds a WorkListFragment by building a WorkListFragment_ViewBinding for
 * the given finder and source.
 */
package com.norrotix.ffmpeg.video.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkListFragment_ViewBinder implements ViewBinder<WorkListFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkListFragment target, Object source) {
    return new WorkListFragment_ViewBinding<>(target, finder, source);
  }
}
