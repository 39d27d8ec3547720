/*
 * Connects LockTemporaryActivity's four layout views and its delete-confirmation string to the
 * activity's fields, and clears the view fields again on unbind.
 */
package com.tornefen.aj.ui.lock;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class LockTemporaryActivity_ViewBinding implements Unbinder {
    private LockTemporaryActivity target;

    public LockTemporaryActivity_ViewBinding(LockTemporaryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another type, so the layout and
        // these fields must match.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleBarView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        Context context = source.getContext();
        // The string is read from resources once at bind time, and unbind leaves it set.
        target.deleteTemp = context.getResources().getString(R.string.confirm_delete_temp);
    }

    @Override
    public void unbind() {
        LockTemporaryActivity target = this.target;
        // A second unbind throws instead of silently clearing an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.titleView = null;
        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
