/*
 * Binds a horizontal image strip. Given a root view, it finds the list_image RecyclerView and
 * gives it a horizontal LinearLayoutManager, a SpaceItemDecoration(16) and an ImageAdapter.
 * setImages later pushes a list of image strings into that adapter.
 */
package com.tornefen.aj.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornefen.aj.R;
import com.tornefen.aj.ui.order.adapter.ImageAdapter;

import java.util.List;

public class ImageStripController {
    private View rootView;//根视图
    private RecyclerView listView;
    private ImageAdapter adapter;
    private Context context;

    public ImageStripController(View view) {
        // A null view skips setup, leaving adapter null, so later setImages calls do nothing.
        if (view != null) {
            //传递过来的View
            this.context = view.getContext();
            this.rootView = view;
            initViews();
        }
    }


    private void initViews() {
        listView = rootView.findViewById(R.id.list_image);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new SpaceItemDecoration(16));
        adapter = new ImageAdapter();
        listView.setAdapter(adapter);
    }


    public void setImages(List<String> images) {
        if (adapter != null) {
            // An empty list is ignored, so the strip keeps whatever images it showed before.
            if (!images.isEmpty()) {
                adapter.setNewData(images);
            }
        }
    }
}
