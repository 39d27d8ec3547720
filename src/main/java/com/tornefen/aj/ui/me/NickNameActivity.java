/*
 * Nickname screen: initView reads the optional "nickname" intent extra when an intent is present.
 * initData sets up the title bar so that both its left box and its right box close the activity,
 * and colors the right-hand text in the main color.
 */
package com.tornefen.aj.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

public class NickNameActivity extends BaseActivity {
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.mEditNick)
    EditText mEditNick;
    @BindView(R.id.mEditNickCount)
    TextView mEditNickCount;

    private String nickname = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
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
        // The right box also just closes the screen; it does not read mEditNick.
        mTitleView.setRightBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only the color of the right-hand text is changed here; its size is left as it is.
        mTitleView.getRightTextView().setTextColor(Constants.COLOR_MAIN);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }




}
