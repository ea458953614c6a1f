/*
 * Extends the base fragment's binding with this fragment's views. The superclass constructor binds
 * the inherited fields first. Then five labels and two buttons are looked up, and six click
 * targets get debouncing listeners that call the matching handler. Each button is both a field and
 * a click target, so its view is fetched once and cast. unbind lets the superclass clear its part,
 * then nulls these fields and removes each listener.
 */
package com.norrotix.ffmpeg.video.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;

public class VideoTransformFragment_ViewBinding<T extends VideoTransformFragment> extends BaseVideoFragment_ViewBinding<T> {
  /**
   * Click targets kept only so unbind can remove their listeners.
   */
  private View videoFormatView;

  private View videoResolutionView;

  private View videoFrameView;

  private View videoRateView;

  private View transformView;

  private View transformVipView;

  public VideoTransformFragment_ViewBinding(final T target, Finder finder, Object source) {
    // Runs first so the inherited fields are bound before this class's fields.
    super(target, finder, source);

    View view;
    target.videoTextFile = finder.findRequiredViewAsType(source, R.id.xi_text1, "field 'videoTextFile'", TextView.class);
    target.videoForm = finder.findRequiredViewAsType(source, R.id.xi_select_form, "field 'videoForm'", TextView.class);
    target.videoTextResolution = finder.findRequiredViewAsType(source, R.id.xi_tv_resolution, "field 'videoTextResolution'", TextView.class);
    target.videoTextFrame = finder.findRequiredViewAsType(source, R.id.xi_tv_frame, "field 'videoTextFrame'", TextView.class);
    target.videoTextRate = finder.findRequiredViewAsType(source, R.id.xi_tv_rate, "field 'videoTextRate'", TextView.class);
    view = finder.findRequiredView(source, R.id.xi_transform, "field 'btnTransform' and method 'onClickTransform'");
    // castView checks that the view already found is a Button, and fails with the given
    // description if it is not.
    target.btnTransform = finder.castView(view, R.id.xi_transform, "field 'btnTransform'", Button.class);
    transformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransform();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_transform_vip, "field 'btnTransformVIP' and method 'onClickTransformVIP'");
    target.btnTransformVIP = finder.castView(view, R.id.xi_transform_vip, "field 'btnTransformVIP'", Button.class);
    transformVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransformVIP();
      }
    });
    // The format, resolution, frame and rate rows are click targets only, with no field on the
    // fragment.
    view = finder.findRequiredView(source, R.id.xi_video_format, "method 'onClickSelectForm'");
    videoFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectForm();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_video_resolution, "method 'onClickResolution'");
    videoResolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResolution();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_video_frame, "method 'onClickFrame'");
    videoFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFrame();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_video_rate, "method 'onClickRate'");
    videoRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRate();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind so these fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.videoTextFile = null;
    target.videoForm = null;
    target.videoTextResolution = null;
    target.videoTextFrame = null;
    target.videoTextRate = null;
    target.btnTransform = null;
    target.btnTransformVIP = null;

    // Removing each listener drops the reference to target held by its anonymous listener.
    transformView.setOnClickListener(null);
    transformView = null;
    transformVipView.setOnClickListener(null);
    transformVipView = null;
    videoFormatView.setOnClickListener(null);
    videoFormatView = null;
    videoResolutionView.setOnClickListener(null);
    videoResolutionView = null;
    videoFrameView.setOnClickListener(null);
    videoFrameView = null;
    videoRateView.setOnClickListener(null);
    videoRateView = null;
  }
}
