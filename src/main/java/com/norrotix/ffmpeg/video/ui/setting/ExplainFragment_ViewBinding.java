/*
 * Connects the explain screen's back view to ExplainFragment.onClickBack and later undoes that
 * link. The constructor looks the view up, keeps it in a field and attaches a debounced listener;
 * unbind detaches the listener and drops both references.
 */
package com.norrotix.ffmpeg.video.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;

public class ExplainFragment_ViewBinding<T extends ExplainFragment> implements Unbinder {
  protected T target;

  private View titleBackView;

  public ExplainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the text names the method for that
    // error message.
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
