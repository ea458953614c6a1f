/*
 * Wires eleven views of the settings layout to SettingFragment's click methods and releases them
 * again. The constructor finds each view as required, stores it in its own field and gives it a
 * DebouncingOnClickListener that forwards to the matching method. unbind clears every listener and
 * field in the same order and then the target, so the binding holds the fragment only between
 * construction and unbind.
 */
package com.norrotix.ffmpeg.video.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, where it also serves as the already-cleared flag.
   */
  protected T target;

  /**
   * Each field keeps one bound view so unbind can remove its listener without searching the layout
   * again.
   */
  private View titleBackView;
  private View userLayoutView;
  private View vipView;
  private View menu2View;
  private View menu3View;
  private View menu4View;
  private View menu5View;
  private View menu6View;
  private View menu7View;
  private View menu8View;
  private View menu9View;

  /**
   * Throws at the first required id that the source lacks, so a layout missing any of these rows
   * fails to bind instead of leaving a row that does nothing.
   */
  public SettingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for every lookup; the fields hold the references that unbind needs.
    View view;
    view = finder.findRequiredView(source, R.id.xi_title_back, "method 'onClickBack'");
    titleBackView = view;
    // DebouncingOnClickListener ignores further debounced clicks until a posted re-enable runs, so
    // a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The user row and the VIP view get separate listeners even though both handlers open the same
    // screen.
    view = finder.findRequiredView(source, R.id.xi_user_layout, "method 'onClickUserLayout'");
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_vip, "method 'onClickVip'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVip();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_2, "method 'onClickMenu_2'");
    menu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_2();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_3, "method 'onClickMenu_3'");
    menu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_3();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_4, "method 'onClickMenu_4'");
    menu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_4();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_5, "method 'onClickMenu_5'");
    menu5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_5();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_6, "method 'onClickMenu_6'");
    menu6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_6();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_7, "method 'onClickMenu_7'");
    menu7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_7();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_8, "method 'onClickMenu_8'");
    menu8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_8();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_9, "method 'onClickMenu_9'");
    menu9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu_9();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind; target is cleared only at the very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching each listener matters because every anonymous listener captures target, so a view
    // that outlived the binding would still reach the fragment.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    menu2View.setOnClickListener(null);
    menu2View = null;
    menu3View.setOnClickListener(null);
    menu3View = null;
    menu4View.setOnClickListener(null);
    menu4View = null;
    menu5View.setOnClickListener(null);
    menu5View = null;
    menu6View.setOnClickListener(null);
    menu6View = null;
    menu7View.setOnClickListener(null);
    menu7View = null;
    menu8View.setOnClickListener(null);
    menu8View = null;
    menu9View.setOnClickListener(null);
    menu9View = null;

    // Cleared last, after every view has been released, so the guard above trips only on a real
    // second call.
    this.target = null;
  }
}
