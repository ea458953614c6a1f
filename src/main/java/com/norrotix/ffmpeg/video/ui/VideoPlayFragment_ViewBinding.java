/*
 * Wires VideoPlayFragment's views. The constructor finds the player view and the back button in
 * source, failing if either is missing, and sends back-button clicks through a debouncing listener
 * to onClickBack. unbind undoes this once, clearing the player field, the listener and the target.
 */
package com.norrotix.ffmpeg.video.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ijkplayer.view.MyJzvdStd;

public class VideoPlayFragment_ViewBinding<T extends VideoPlayFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View backView;

  public VideoPlayFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.jzvdStd = finder.findRequiredViewAsType(source, R.id.xi_video_player, "field 'jzvdStd'", MyJzvdStd.class);
    view = finder.findRequiredView(source, R.id.xi_back, "method 'onClickBack'");
    backView = view;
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

    target.jzvdStd = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
