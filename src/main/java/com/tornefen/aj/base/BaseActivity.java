/*
 * Every screen registers itself in the shared ActivityTack in onCreate() and leaves it in
 * onDestroy(). onCreate() sets the layout from getLayoutId(), binds annotated views, then calls
 * initView() and initData() in that order. The loading dialog is created on first use and
 * dismissed on destroy, and toasts, messages and errors go through the shared utilities.
 */
package com.tornefen.aj.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tornefen.aj.config.ActivityTack;
import com.tornefen.aj.util.NetUtil;
import com.tornefen.aj.util.ToastUtils;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds its views, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected ActivityTack activityStack = ActivityTack.getInstanse();

    /**
     * Paging state for subclasses; pageIndex starts at the same value as pageStart.
     */
    protected int pageIndex = 1;
    protected int pageStart = 1;
    protected int pageSize = 10;
    protected int loadCount;

    private Unbinder unbinder;
    private LoadingDialog loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        activityStack.addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the bound views exist only once the layout
        // is set.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    public LoadingDialog getLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingDialog(this);
        }
        return loadingView;
    }

    public void showToast(String text) {
        ToastUtils.getInstance().showToast(this, text);
    }

    public void showMessage(View view, String message) {
        NetUtil.showMessage(view, message);
    }

    public void showError(View view, Throwable e) {
        NetUtil.handleError(this, view, e);
    }

    protected void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from Lollipop on, so on older devices this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingView != null) {
            // Dismissed before the activity goes away, so the dialog does not stay shown after its
            // window is gone.
            loadingView.dismiss();
        }
        // Unbinding drops the bound view references.
        unbinder.unbind();
        activityStack.removeActivity(this);
        super.onDestroy();
    }
}
