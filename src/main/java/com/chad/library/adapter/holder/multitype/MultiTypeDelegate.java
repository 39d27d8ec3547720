package com.chad.library.adapter.holder.multitype;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    // Each view type's layout id, put here by the subclass.
    protected final SparseIntArray layoutIds = new SparseIntArray();

    protected abstract int getItemType(T data);

    public final int getLayoutId(int viewType) {
        // A view type with no mapping yields -404.
        return this.layoutIds.get(viewType, -404);
    }
    // 通过position 获取 item type
    public final int getItemViewType(List<T> data, int position) {
        T item = data.get(position);
        // A null item yields -255 and never reaches getItemType.
        return item != null ? this.getItemType(item) : -255;
    }
}
