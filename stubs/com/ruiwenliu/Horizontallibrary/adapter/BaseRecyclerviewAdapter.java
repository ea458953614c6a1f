// Stand-in for the HorizontalScrollview library (not served): the adapter of the title strip,
// one row layout per title, keeping which title is selected.
package com.ruiwenliu.Horizontallibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ruiwenliu.Horizontallibrary.HorizontalScrollview;
import com.ruiwenliu.Horizontallibrary.inter.ItemValue;

import java.util.List;

public abstract class BaseRecyclerviewAdapter<T extends ItemValue, K extends RecylcerViewHolder>
        extends RecyclerView.Adapter<K> {

    protected Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;
    private int mSelectPosition;
    private HorizontalScrollview.OnItemClickListener mOnItemClickListener;

    public BaseRecyclerviewAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data;
    }

    protected abstract void convert(K holder, T item, int position);

    public int getSelectPostion() {
        return mSelectPosition;
    }

    /** Selects a title and redraws the strip. */
    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    /** A tap selects the title, then reaches the listener. */
    public void setOnItemClickListener(HorizontalScrollview.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final K holder = (K) new RecylcerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectPosition(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseRecyclerviewAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position), position);
    }
}
