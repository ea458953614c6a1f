/*
 * Finds the works list RecyclerView in the source view when built and assigns it to the target's
 * field. unbind clears that field and the target; a second unbind throws, so it must be called
 * once per binding.
 */
package com.norrotix.ffmpeg.video.ui.work;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;

/**
 * Binds the works list RecyclerView.
 */
public class WorkListFragment_ViewBinding<T extends WorkListFragment> implements Unbinder {
  protected T target;

  public WorkListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.xi_swipe_pull_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
