/*
 * Shows a remote-unlock dialog from a launch that may come from outside an activity, then notifies
 * the screen beneath it and closes. Launcher passes JSON content and a status. Only the status
 * "single" makes initView parse the content into a LockRemoteOpen, for which initData shows a
 * RemoteFragment with this activity as listener. On success it may send a broadcast chosen by the
 * activity under it; on either outcome it finishes.
 */
package com.tornefen.aj.ui.lock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tornefen.aj.R;
import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.entity.LockRemoteOpen;
import com.tornefen.aj.ui.lock.fragment.RemoteFragment;
import com.tornefen.aj.ui.main.MainActivity;

/**
 * 说明：该页面用于跳转远程开锁对话框
 **/

public class RemoteOpenActivity extends BaseActivity implements RemoteFragment.OnRemoteListener {

    private String status;
    private String content;

    private LockRemoteOpen remoteOpen;

    public static class Launcher {
        public static void start(Context context, String content, String status) {
            Intent intent = new Intent(context, RemoteOpenActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when the given Context is not an Activity, such
            // as a service or a receiver.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("content", content);
            intent.putExtra("status", status);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_open;
    }

    @Override
    protected void initView() {
        super.initView();
        status = getIntent().getStringExtra("status");
        content = getIntent().getStringExtra("content");
        // For any other status, including null, remoteOpen stays null and no dialog is shown.
        if (TextUtils.equals(status, "single")) {
            remoteOpen = GsonJsonHelper.getInstance().fromJson(content, LockRemoteOpen.class);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        showRemoteDialog();
    }

    private void showRemoteDialog() {
        if(remoteOpen!=null){
            RemoteFragment remoteFragment = RemoteFragment.newInstance(remoteOpen);
            remoteFragment.setOnRemoteListener(this);
            remoteFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onSuccess(Long houseId) {
        // The two checks are independent; each tests the type of the activity returned by
        // activityStack.getTopAfter() and sends the broadcast action for that type.
        if(activityStack.getTopAfter() instanceof MainActivity){
            Intent intentHome = new Intent("com.tornefen.aj.ui.main.fragment.RECEIVE_MESSAGE");
            sendBroadcast(intentHome);
        }
        if(activityStack.getTopAfter() instanceof LockOperateActivity){
            Intent intentHome = new Intent("com.tornefen.push.home.update");
            sendBroadcast(intentHome);
        }
        finish();
    }

    @Override
    public void onFailure(Long houseId) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
