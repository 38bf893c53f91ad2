/**
 * Stand-in for XUI's BaseRecyclerAdapter (com.xuexiang.xui), which is not served from Maven: a
 * RecyclerView adapter over a mutable list, with one layout per view type, refresh/loadMore and
 * row clicks reported to an OnItemClickListener.
 */
package com.xuexiang.xui.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final List<T> mData = new ArrayList<>();
    private RecyclerViewHolder.OnItemClickListener<T> mClickListener;

    public BaseRecyclerAdapter() {
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mClickListener != null && position != RecyclerView.NO_POSITION && position < mData.size()) {
                mClickListener.onItemClick(holder.itemView, mData.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Replaces the data; null counts as empty. */
    public void refresh(Collection<T> collection) {
        List<T> copy = collection == null ? new ArrayList<>() : new ArrayList<>(collection);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    /** Appends to the data; null counts as empty. */
    public void loadMore(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        int start = mData.size();
        List<T> copy = new ArrayList<>(collection);
        mData.addAll(copy);
        notifyItemRangeInserted(start, copy.size());
    }

    /** The live backing list: changes to it show after a notify call. */
    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<T> listener) {
        mClickListener = listener;
    }
}
