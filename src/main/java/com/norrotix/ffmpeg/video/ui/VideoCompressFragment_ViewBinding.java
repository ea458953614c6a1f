/*
 * Binds VideoCompressFragment's seek bar and size label into its fields and attaches debounced
 * click handlers to both compress buttons, after the base binding runs. unbind clears the
 * fragment's fields and the listeners, so no view is reached through them afterwards.
 */
package com.norrotix.ffmpeg.video.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;
import com.xw.repo.BubbleSeekBar;

public class VideoCompressFragment_ViewBinding<T extends VideoCompressFragment> extends BaseVideoFragment_ViewBinding<T> {
  private View compressView;

  private View compressNoView;

  public VideoCompressFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType also checks the view's type, so the layout must use a BubbleSeekBar
    // and a TextView at these ids.
    target.bubbleSeekBar = finder.findRequiredViewAsType(source, R.id.xi_seek, "field 'bubbleSeekBar'", BubbleSeekBar.class);
    target.textViewSize = finder.findRequiredViewAsType(source, R.id.xi_compress_size, "field 'textViewSize'", TextView.class);

    View view;
    view = finder.findRequiredView(source, R.id.xi_btn_compress, "method 'onClickCompress'");
    compressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompress();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_btn_compress_no, "method 'onClickCompressNo'");
    compressNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompressNo();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), and the fragment's fields are then
    // cleared through that local.
    T target = this.target;

    super.unbind();

    target.bubbleSeekBar = null;
    target.textViewSize = null;

    compressView.setOnClickListener(null);
    compressView = null;

    compressNoView.setOnClickListener(null);
    compressNoView = null;

  }
}
