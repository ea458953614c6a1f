// Stand-in for the HorizontalScrollview library (not served): a horizontal strip of titles,
// a RecyclerView usable in a layout.
package com.ruiwenliu.Horizontallibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ruiwenliu.Horizontallibrary.adapter.BaseRecyclerviewAdapter;

public class HorizontalScrollview extends RecyclerView {

    private BaseRecyclerviewAdapter mAdapter;

    public HorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setCustomAdapter(BaseRecyclerviewAdapter adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
    }

    /** Called after a tap has selected the title at position. */
    public void setOnItemClickListerter(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    /** Selects the title at position and scrolls it into view. */
    public void setScrollPosition(int position) {
        mAdapter.setSelectPosition(position);
        smoothScrollToPosition(position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerviewAdapter adapter, View view, int position);
    }
}
