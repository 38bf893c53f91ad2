/**
 * Stand-in for XUI's RecyclerViewHolder (com.xuexiang.xui), which is not served from Maven: a
 * ViewHolder with cached view look-ups and chainable setters. Setters skip ids that are not in
 * the row.
 */
package com.xuexiang.xui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                mViews.put(id, view);
            }
        }
        return view;
    }

    public RecyclerViewHolder text(int id, CharSequence text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public RecyclerViewHolder visible(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public RecyclerViewHolder click(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /** Background from a drawable or colour resource. */
    public RecyclerViewHolder backgroundResId(int id, int resId) {
        View view = findViewById(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    public RecyclerViewHolder textColorId(int id, int colorRes) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        }
        return this;
    }
}
