/*
 * Asks WelcomePresenter for a splash image through start and moves to the login page 1.5 seconds
 * later whatever the outcome. A ScreenPhoto, a null photo, a message or an error all end in
 * toLogin.
 */
package com.tornefen.aj.ui.login;

import android.widget.ImageView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.WelcomeContract;
import com.tornefen.aj.entity.ScreenPhoto;
import com.tornefen.aj.presenter.WelcomePresenter;
import com.tornefen.aj.util.ImageLoader;

/**
 * Description:启动页
 * <br>
 * 显示启动图，稍后进入登录页
 */

public class WelcomeActivity extends BaseActivity implements WelcomeContract.View {

    private ImageView ivSplash;

    private WelcomeContract.Presenter presenter;

    /**
     * 进入登录页
     */
    private void toLogin() {
        // The delay is posted on ivSplash, so it runs on the main thread. LoginActivity is started
        // and this activity finished, so back does not return to the splash.
        ivSplash.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.start(activity);
                finish();
            }
        }, 1500);
    }

    @Override
    public void showSplash(ScreenPhoto vo) {
        // With a null photo no image is loaded and ivSplash stays as inflated.
        if (vo != null) {
            ImageLoader.loadImage(activity, vo.getUrl(), ivSplash);
        }
        toLogin();
    }

    @Override
    public void showMessage(String code, String msg) {
        toLogin();
    }

    @Override
    public void showError(Throwable throwable) {
        toLogin();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        super.initView();
        ivSplash = findViewById(R.id.iv_splash);
        presenter = new WelcomePresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }
}
