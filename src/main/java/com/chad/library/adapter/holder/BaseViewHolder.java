/*
 * Keeps a per-holder cache of child views keyed by id, so that the chainable setters and the click
 * wiring all find views through getView. A click on a wired child view is passed to the listener
 * held by the BaseQuickAdapter given through setAdapter. The position passed along is the holder's
 * layout position counted without the adapter's header rows.
 */
package com.chad.library.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    @Deprecated
    public View rootView;
    /**
     * Set only through setAdapter, and null until then.
     */
    private BaseQuickAdapter adapter;
    /**
     * Cache filled by getView. An id that findViewById could not resolve is stored as null, and
     * SparseArray.get cannot tell that apart from a missing key, so such an id is searched for
     * again on every call.
     */
    private final SparseArray<View> views;
    /**
     * Ids passed to addChildClickViewIds, in insertion order. An id is recorded even when no view
     * with that id exists.
     */
    private final LinkedHashSet<Integer> clickIds;
    private final LinkedHashSet<Integer> longClickIds;
    private final HashSet<Integer> childClickIds;

    public BaseViewHolder(View view) {
        super(view);
        this.views = new SparseArray();
        this.clickIds = new LinkedHashSet();
        this.longClickIds = new LinkedHashSet();
        this.childClickIds = new HashSet();
        this.rootView = view;
    }

    // 添加点击事件 id
    public BaseViewHolder addChildClickViewIds(int id) {
        this.clickIds.add(Integer.valueOf(id));
        View view = this.getView(id);
        // When the id is not in the item layout, nothing is wired, and the holder is still
        // returned for chaining.
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            // This replaces any click listener set earlier on the view. Calling again for the same
            // id adds nothing to clickIds but builds a new listener.
            view.setOnClickListener(new View
                    .OnClickListener() {
                public void onClick(View view) {
                    // setAdapter must run before any click, since the adapter field is read here.
                    // When getOnItemChildClickListener() returns null, the click is ignored.
                    if (BaseViewHolder.this.adapter.getOnItemChildClickListener() != null) {
                        BaseViewHolder.this.adapter.getOnItemChildClickListener().onItemChildClick(BaseViewHolder.this.adapter, view, BaseViewHolder.this.getItemPosition());
                    }

                }
            });
        }

        return this;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller's assignment, not here.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        return (T) view;
    }

    /**
     * Like the other setters, this throws NullPointerException if the id is absent from the
     * layout, and ClassCastException if the view is not the expected widget type.
     */
    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) this.getView(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        ((TextView) this.getView(viewId)).setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ((ImageView) this.getView(viewId)).setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = this.getView(viewId);
        // A hidden view is GONE, so it also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    // 获取 item 的position
    private int getItemPosition() {
        // For example, layout position 5 with getHeaderLayoutCount() of 1 reports 4.
        return this.getLayoutPosition() - this.adapter.getHeaderLayoutCount();
    }
}
