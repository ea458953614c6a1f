/*
 * Wires VipAboutFragment's back button: the constructor finds it in source, failing if it is
 * missing, and sends clicks through a debouncing listener to onClickBack. unbind removes the
 * listener and clears the target, and it works only once.
 */
package com.norrotix.ffmpeg.video.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;

public class VipAboutFragment_ViewBinding<T extends VipAboutFragment> implements Unbinder {
  protected T target;

  private View titleBackView;

  public VipAboutFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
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
    T target = this.target;
    // The first unbind nulls target at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
