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

  private View view2131296603;

  private View view2131296619;

  private View view2131296602;

  public VipFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabHost = finder.findRequiredViewAsType(source, R.id.xi_main_tab_host, "field 'tabHost'", MaterialTabHost.class);
    view = finder.findRequiredView(source, R.id.xi_pay_about, "field 'mPayAboutView' and method 'onClickPayAbout'");
    target.mPayAboutView = finder.castView(view, R.id.xi_pay_about, "field 'mPayAboutView'", TextView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_title_back, "method 'onClickBack'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_pay, "method 'onClickPay'");
    view2131296602 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabHost = null;
    target.mPayAboutView = null;

    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;

    this.target = null;
  }
}
