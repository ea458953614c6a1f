/*
 * Wires the six click targets of VideoAudioOutFragment's layout to its package-private handlers,
 * and undoes that wiring on unbind. The constructor lets BaseVideoFragment_ViewBinding bind the
 * shared views first. It then looks up each required view, keeps it in a field and attaches a
 * DebouncingOnClickListener that forwards the tap to the matching method. unbind calls the base
 * first, then clears each listener and each reference.
 */
package com.norrotix.ffmpeg.video.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;

public class VideoAudioOutFragment_ViewBinding<T extends VideoAudioOutFragment> extends BaseVideoFragment_ViewBinding<T> {
  private View audio1View;

  private View audio2View;

  private View audio3View;

  private View audio4View;

  private View audio5View;

  private View compressView;

  public VideoAudioOutFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the handler in that error.
    view = finder.findRequiredView(source, R.id.xi_audio_1, "method 'onClickAudio1'");
    audio1View = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so
    // one quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAudio1();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_audio_2, "method 'onClickAudio2'");
    audio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAudio2();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_audio_3, "method 'onClickAudio3'");
    audio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAudio3();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_audio_4, "method 'onClickAudio4'");
    audio4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAudio4();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_audio_5, "method 'onClickAudio5'");
    audio5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAudio5();
      }
    });
    // The compress button id starts the audio extraction through onClickAudio.
    view = finder.findRequiredView(source, R.id.xi_btn_compress, "method 'onClickAudio'");
    compressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAudio();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Clearing both the listener and the field lets the views and the fragment be released once
    // unbound. These fields must not be touched after this point.
    audio1View.setOnClickListener(null);
    audio1View = null;

    audio2View.setOnClickListener(null);
    audio2View = null;

    audio3View.setOnClickListener(null);
    audio3View = null;

    audio4View.setOnClickListener(null);
    audio4View = null;

    audio5View.setOnClickListener(null);
    audio5View = null;

    compressView.setOnClickListener(null);
    compressView = null;

  }
}
