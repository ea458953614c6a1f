/*
 * Connects the privacy screen's back view to UserPrivacyFragment.onClickBack and undoes it on
 * unbind. The constructor finds the required view, keeps it and sets a debounced listener; unbind
 * removes that listener, clears the view field and then the target.
 */
package com.norrotix.ffmpeg.video.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;

public class UserPrivacyFragment_ViewBinding<T extends UserPrivacyFragment> implements Unbinder {
  protected T target;

  private View titleBackView;

  public UserPrivacyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, and the text names the method in that
    // error.
    view = finder.findRequiredView(source, R.id.xi_title_back, "method 'onClickBack'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The null target marks a binding that is already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
