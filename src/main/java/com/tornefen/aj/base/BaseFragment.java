/*
 * Every page inflates getLayoutId() without attaching it to the container, binds views against
 * that root, sets context to the host activity, then runs initView() and initData().
 * onDestroyView() dismisses and drops the loading dialog and unbinds, so a recreated view gets
 * fresh bindings and a new dialog.
 */
package com.tornefen.aj.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornefen.aj.util.NetUtil;
import com.tornefen.aj.util.ToastUtils;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's pages: inflates the layout, binds its views, then runs initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected View rootView;

    protected int pageIndex = 1;
    protected int pageStart = 1;
    protected int pageSize = 10;
    protected int totalCount;

    private Unbinder unbinder;
    private LoadingDialog loadingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // context is set before the hooks run, so initView() and initData() can use it.
        context = getActivity();
        initView();
        initData();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    public LoadingDialog getLoadingView() {
        if (loadingView == null) {
            // The dialog is tied to the activity that hosts the fragment when it is first
            // requested.
            loadingView = new LoadingDialog(getActivity());
        }
        return loadingView;
    }

    public void showToast(String text) {
        ToastUtils.getInstance().showToast(getActivity(), text);
    }

    public void showMessage(View view, String message) {
        NetUtil.showMessage(view, message);
    }

    public void showError(View view, Throwable e) {
        NetUtil.handleError(getActivity(), view, e);
    }

    @Override
    public void onDestroyView() {
        if (loadingView != null) {
            loadingView.dismiss();
            // Nulled because the fragment can outlive its view; the next getLoadingView() builds a
            // new dialog.
            loadingView = null;
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
