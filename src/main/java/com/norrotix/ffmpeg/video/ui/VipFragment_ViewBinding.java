/*
 * Wires VipFragment's bound fields and click handlers. The constructor looks up the tab host, the
 * about text, the back button and the pay button, keeping each clickable view. Each clickable view
 * gets a debounced listener that calls the matching fragment method. unbind reverses this by
 * clearing the fragment fields and the listeners, and it may run only once.
 */
package com.norrotix.ffmpeg.video.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.ui.view.tab.MaterialTabHost;

public class VipFragment_ViewBinding<T extends VipFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here so unbind can detach their listeners.
   */
  private View payAboutView;

  private View titleBackView;

  private View payView;

  public VipFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabHost = finder.findRequiredViewAsType(source, R.id.xi_main_tab_host, "field 'tabHost'", MaterialTabHost.class);
    // One view backs both the mPayAboutView field and the onClickPayAbout handler, so it is found
    // once and then cast.
    view = finder.findRequiredView(source, R.id.xi_pay_about, "field 'mPayAboutView' and method 'onClickPayAbout'");
    target.mPayAboutView = finder.castView(view, R.id.xi_pay_about, "field 'mPayAboutView'", TextView.class);
    payAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_title_back, "method 'onClickBack'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_pay, "method 'onClickPay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabHost = null;
    target.mPayAboutView = null;

    payAboutView.setOnClickListener(null);
    payAboutView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
