package com.norrotix.ffmpeg.video.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife calls this factory to bind a UserPrivacyFragment; it hands over the finder, target
 * and source and returns a new UserPrivacyFragment_ViewBinding as the Unbinder.
 */
public final class UserPrivacyFragment_ViewBinder implements ViewBinder<UserPrivacyFragment> {
  @Override
  public Unbinder bind(Finder finder, UserPrivacyFragment target, Object source) {
    return new UserPrivacyFragment_ViewBinding<>(target, finder, source);
  }
}
