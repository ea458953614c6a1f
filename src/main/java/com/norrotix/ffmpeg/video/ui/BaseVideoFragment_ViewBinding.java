/*
 * Wires BaseVideoFragment's views. The constructor looks up the required player view into jzvdStd
 * and attaches a debounced click on the back view that calls onClickBack. unbind undoes both and
 * releases the fragment.
 */
package com.norrotix.ffmpeg.video.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ijkplayer.view.MyJzvdStd;

public class BaseVideoFragment_ViewBinding<T extends BaseVideoFragment> implements Unbinder {
  protected T target;

  private View backView;

  public BaseVideoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.jzvdStd = finder.findRequiredViewAsType(source, R.id.xi_video_player, "field 'jzvdStd'", MyJzvdStd.class);
    backView = finder.findRequiredView(source, R.id.xi_back, "method 'onClickBack'");
    // The debouncing listener ignores a rapid repeat tap, so one burst of taps calls onClickBack
    // once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jzvdStd = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
