/*
 * Connects the page's back view to QQFragment.onClickBack and undoes it on unbind. The constructor
 * finds the required view, stores it and sets a debounced listener; unbind removes the listener,
 * clears the view field and finally the target.
 */
package com.norrotix.ffmpeg.video.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;

public class QQFragment_ViewBinding<T extends QQFragment> implements Unbinder {
  protected T target;

  private View titleBackView;

  public QQFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the source has no view with this id, so binding fails instead of leaving the back
    // button dead.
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
    // The null target doubles as the already-unbound flag, since it is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
