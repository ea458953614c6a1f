package com.norrotix.ffmpeg.video.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * Each field keeps one clicked view so unbind can detach its listener later.
   */
  private View view2131296619;
  private View view2131296633;
  private View view2131296658;
  private View view2131296394;
  private View view2131296395;
  private View view2131296396;
  private View view2131296397;
  private View view2131296398;
  private View view2131296399;
  private View view2131296400;
  private View view2131296401;

  public SettingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every view bound here is required; a layout missing any of these ids throws during binding.
    view = finder.findRequiredView(source, R.id.xi_title_back, "method 'onClickBack'");
    view2131296619 = view;
    // Debounced listeners ignore rapid repeat taps, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_user_layout, "method 'onClickUserLayout'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_vip, "method 'onClickVip'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVip();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_2, "method 'onClickMenu_2'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_2();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_3, "method 'onClickMenu_3'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_3();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_4, "method 'onClickMenu_4'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_4();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_5, "method 'onClickMenu_5'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_5();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_6, "method 'onClickMenu_6'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_6();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_7, "method 'onClickMenu_7'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_7();
      }
    });
    // Bound even though the menu_8 handler does nothing, so the tap is consumed silently.
    view = finder.findRequiredView(source, R.id.menu_8, "method 'onClickMenu_8'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_8();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_9, "method 'onClickMenu_9'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_9();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran; calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are cleared before each field is nulled so no view keeps a reference to the
    // fragment.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;

    this.target = null;
  }
}
