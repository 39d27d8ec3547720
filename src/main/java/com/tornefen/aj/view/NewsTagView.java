/*
 * Drives a single-row horizontal tag list. The constructor takes the RecyclerView itself, attaches
 * a NewsTagAdapter and registers this object as that adapter's click listener. setTags fills the
 * adapter and reveals the list, and each click is turned into a tag id for the OnTagClickListener
 * set by the caller.
 */
package com.tornefen.aj.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornefen.aj.entity.NewsTag;
import com.tornefen.aj.ui.main.adapter.NewsTagAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class NewsTagView implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private Context context;
    private NewsTagAdapter adapter;
    private NewsTagView.OnTagClickListener listener = null;


    public NewsTagView(View view) {
        if (view != null) {
            //传递过来的View
            this.context = view.getContext();
            // The passed view must itself be a RecyclerView, not a parent holding one, or this
            // cast throws.
            recyclerView = (RecyclerView) view;
            initViews();
        }
    }

    private void initViews() {
        //设置管理器，是为了能够显示在一行
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NewsTagAdapter();
        // This object is passed to the adapter as its OnItemClickListener, so tag clicks arrive in
        // onItemClick below.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void setOnTagClickListener(NewsTagView.OnTagClickListener listener) {
        this.listener = listener;
    }


    /**
     * 标签点击后的事件处理
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's list from getData(). A null or empty list, or no listener,
        // drops the click.
        List<NewsTag> content = adapter.getData();
        if (null != content && !content.isEmpty()) {
            if (listener != null) {
                // The listener receives the clicked tag's id, not its position or the NewsTag
                // object.
                listener.onTagClick(content.get(position).getTagId());
            }
        }
    }

    public void setTags(List<NewsTag> tags) {
        if (adapter != null) {
            //设置条状标签
            if (!tags.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(tags);
            }
        }
    }


    public interface OnTagClickListener {
        /*标签被点击后，传出标签ID*/
        void onTagClick(int newsTagId);
    }
}
