/*
 * Builds and posts a system notification for a lock push message, using the action and sub-type to
 * choose the title and body text. On Android O and later, each call first registers the "Alarm"
 * channel and then builds on it. The lock's serial number selects two per-lock alert settings, and
 * these decide whether a custom vibration pattern replaces the default vibration.
 */
package com.tornefen.aj.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.EnumLockAction;
import com.tornefen.aj.entity.HomeLockLog;
import com.tornefen.aj.entity.HomeLockPushInfo;

public class AlarmNotifier {


    private Context context;
    private NotificationManager notificationManager;
    private String title;


    /**
     * On Android O and later these three fields set the channel that the notification is posted
     * on. They are public, so a caller can change them before showing a notification.
     */
    public String channelId = "Alarm";
    public String channelName = "报警推送";
    public int importance = NotificationManager.IMPORTANCE_MAX;


    /**
     * Both flags are overwritten on every call from the settings stored for the lock in the
     * message, so they only hold the values from the most recent notification.
     */
    private boolean alertAlarm;

    private boolean alertVibrate;
    public AlarmNotifier(Context context) {
        this.context = context;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Runs on every notification. The system keeps one channel per id, so repeated calls do not
     * add channels.
     */
    @TargetApi(26)
    private void createChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        notificationManager.createNotificationChannel(channel);
    }

    @SuppressLint("StringFormatMatches")
    public void  showAlarmNotification(HomeLockPushInfo info){
        // A null message posts nothing.
        if (info == null ){
            return;
        }

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createChannel(channelId,channelName,importance);
            builder = new Notification.Builder(context,channelId);
        }else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_logo);

        // For the BJ action the title is only the action's name. For any other action it is the
        // record_title string filled with the lock user id and the action name.
        if (info.getActionType() != null && EnumLockAction.BJ.getKey() == info.getActionType()){
            title = EnumLockAction.getName(info.getActionType());
        }else {
            title = String.format(context.getString(R.string.record_title),
                    info.getLockUserId(),EnumLockAction.getName(info.getActionType()));
        }
        builder.setContentTitle(title);


        //判空，避免空指针
        if (info.getActionType() != null && info.getSubType() != null){
            // The body text is set only when both the action type and the sub-type are present, so
            // otherwise the notification shows a title alone.
            builder.setContentText(HomeLockLog.getLockRecord(info.getActionType(),info.getSubType()));
        }

        builder.setFullScreenIntent(null,false);

        // A later setDefaults call in either branch below replaces this value, so it never reaches
        // the built notification.
        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);

        // Either setting alone is enough to switch to the custom pattern below, but only when the
        // action is BJ.
        alertAlarm = CommonUtils.getTipsAlarm(info.getLockSn());
        alertVibrate = CommonUtils.getWarnSetting(info.getLockSn());
        // 只有在报警且开启提醒的情况下，使用自定义振动
        if(( alertVibrate || alertAlarm)
                && ( info.getActionType() == EnumLockAction.BJ.getKey())){
            // The pattern is in ms: start at once, vibrate 2000, pause 1000, vibrate 3000. It is
            // used only for the BJ action with either setting on, so default vibration is dropped.
            builder.setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_VIBRATE);
            builder.setVibrate(new long[]{0,2000,1000,3000});
        }else {
            builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
        }
        Notification notification = builder.build();

        // Id 1 is fixed, so each alarm replaces the previous notification posted with id 1 by this
        // app.
        notificationManager.notify(1, notification);
    }

}
