/*
 * Connects a VideoAlbumFragment to its inflated layout. The constructor looks up each view by id,
 * stores the typed views in the fragment's fields and attaches click listeners that call the
 * fragment's handlers. The views that receive listeners are also kept here, so unbind can null the
 * fragment fields, detach those listeners and drop its own references. A binding can be unbound
 * only once.
 */
package com.norrotix.ffmpeg.video.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ijkplayer.view.MyJzvdStd;

public class VideoAlbumFragment_ViewBinding<T extends VideoAlbumFragment> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can remove the click listeners set on them.
   */
  private View titleRelativeView;

  private View nextView;

  private View titleBackView;

  private View titleSouView;

  private View deleteView;

  private View searchView;

  /**
   * Each required lookup raises an error naming the quoted field or method when the id is missing
   * from source. Views are typed with findRequiredViewAsType, except xi_title_relative, which is
   * fetched once and then cast because it is both a field and a click target.
   */
  public VideoAlbumFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that gets a click listener.
    View view;
    target.jzvdStd = finder.findRequiredViewAsType(source, R.id.xi_video_player1, "field 'jzvdStd'", MyJzvdStd.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.xi_swipe_pull_view, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.xi_title_relative, "field 'titleRelative' and method 'onClickTitle'");
    target.titleRelative = finder.castView(view, R.id.xi_title_relative, "field 'titleRelative'", RelativeLayout.class);
    titleRelativeView = view;
    // Each handler is wrapped in the library's debouncing listener, which filters rapid repeated
    // clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle();
      }
    });
    target.titleView = finder.findRequiredViewAsType(source, R.id.xi_title_view, "field 'titleView'", TextView.class);
    target.arrowView = finder.findRequiredViewAsType(source, R.id.xi_arrow, "field 'arrowView'", ImageView.class);
    target.titleLayout = finder.findRequiredViewAsType(source, R.id.xi_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.serachLayout = finder.findRequiredViewAsType(source, R.id.xi_serach_layout, "field 'serachLayout'", RelativeLayout.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.xi_edit_view, "field 'editText'", EditText.class);
    target.searchRecyclerView = finder.findRequiredViewAsType(source, R.id.xi_search_list, "field 'searchRecyclerView'", RecyclerView.class);
    // Views used only for clicks are stored here and not in the fragment.
    view = finder.findRequiredView(source, R.id.xi_next, "method 'onClickNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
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
    view = finder.findRequiredView(source, R.id.xi_title_sou, "method 'onClickOpenSearch'");
    titleSouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_delete_btn, "method 'onClickDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_serach_btn, "method 'onClickSearch'");
    searchView = view;
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  /**
   * Reverses the constructor: the fragment fields are nulled, the listeners are detached and the
   * references are dropped.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is reported as an error, detected because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jzvdStd = null;
    target.recyclerView = null;
    target.titleRelative = null;
    target.titleView = null;
    target.arrowView = null;
    target.titleLayout = null;
    target.serachLayout = null;
    target.editText = null;
    target.searchRecyclerView = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    titleRelativeView.setOnClickListener(null);
    titleRelativeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleSouView.setOnClickListener(null);
    titleSouView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}
