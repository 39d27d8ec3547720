/*
 * Sets up the advice screen: it inflates the advice layout and makes the title bar's left box
 * close the activity. The title bar's right-hand text is then restyled to size 14 in the main
 * color.
 */
package com.tornefen.aj.ui.me;

import android.view.View;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

public class AdviceActivity extends BaseActivity {
    @BindView(R.id.titleView)
    TitleBarView mTitleView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {
        super.initView();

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

        // TextView.setTextSize(float) takes scaled pixels, so this text follows the user's
        // font-size setting.
        mTitleView.getRightTextView().setTextSize(14);
        mTitleView.getRightTextView().setTextColor(Constants.COLOR_MAIN);

    }



}
