/*
 * ButterKnife calls this factory to bind a QQFragment; it returns a new QQFragment_ViewBinding as
 * the Unbinder.
 */
package com.norrotix.ffmpeg.video.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QQFragment_ViewBinder implements ViewBinder<QQFragment> {
  @Override
  public Unbinder bind(Finder finder, QQFragment target, Object source) {
    return new QQFragment_ViewBinding<>(target, finder, source);
  }
}
