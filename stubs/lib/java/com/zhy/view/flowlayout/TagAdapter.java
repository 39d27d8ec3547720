/*
 * Stand-in for the hongyang flow layout library (com.zhy.view.flowlayout), which no registry here
 * serves: the data of a TagFlowLayout, which makes one view per item and says which items start
 * out selected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Built only from a List; the library's array constructor and its onSelected and unSelected hooks
 * are absent.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    final Set<Integer> selectedList = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        selectedList.clear();
        selectedList.addAll(set);
        notifyDataChanged();
    }

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }
}
