/*
 * Phone screen: initView reads the optional "nickname" intent extra when an intent is present.
 * Both the title bar's left box and the confirm button close the activity. The confirm button
 * reaches onClickEvent through the click binding.
 */
package com.tornefen.aj.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

public class PhoneActivity extends BaseActivity {
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    private String nickname;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void initView() {
        super.initView();

        // The extra is read only when an intent exists; otherwise nickname stays null.
        if(getIntent()!= null){
            nickname = getIntent().getStringExtra("nickname");
        }
    }

    @Override
    protected void initData() {
        super.initData();

        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_confirm})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }




}
