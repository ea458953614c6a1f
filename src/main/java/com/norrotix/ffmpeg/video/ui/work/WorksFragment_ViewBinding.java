/*
 * Connects WorksFragment to its views. It looks up the tab strip and the pager into the fragment's
 * fields, and wires the back and VIP title buttons to onClickBack and onClickVIP. unbind undoes
 * all of this and may run only once.
 */
package com.norrotix.ffmpeg.video.ui.work;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;
import com.ruiwenliu.Horizontallibrary.HorizontalScrollview;

public class WorksFragment_ViewBinding<T extends WorksFragment> implements Unbinder {
  protected T target;

  private View titleBackView;

  private View titleVipView;

  public WorksFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife throws if a required view is missing or has the wrong type, and the message
    // names the field.
    target.horizontalScrollview = finder.findRequiredViewAsType(source, R.id.xi_horizontal_scrollview, "field 'horizontalScrollview'", HorizontalScrollview.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.xi_main_view_pager, "field 'viewPager'", ViewPager.class);
    titleBackView = finder.findRequiredView(source, R.id.xi_title_back, "method 'onClickBack'");
    // The debouncing listener drops repeat clicks that arrive too quickly, so a double tap calls
    // onClickBack once.
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    titleVipView = finder.findRequiredView(source, R.id.xi_title_vip, "method 'onClickVIP'");
    titleVipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVIP();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.horizontalScrollview = null;
    target.viewPager = null;

    // Listeners and view references are dropped so the views no longer hold the fragment.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleVipView.setOnClickListener(null);
    titleVipView = null;

    this.target = null;
  }
}
