/*
 * Posts a general push message as a notification whose tap sends a broadcast to the notification
 * receiver. The broadcast carries the message's detail id. On Android O and later, the "Push"
 * channel is registered before building.
 */
package com.tornefen.aj.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.AppPushVo;
import com.tornefen.aj.receiver.NotificationReceiver;

/**
 * Although this extends ContextWrapper, the builder, the intent and the manager all use the stored
 * context field.
 */
public class PushNotifier extends ContextWrapper {

    private Context context;
    private NotificationManager notificationManager;
    private String appName = "安家";


    public String channelId = "Push";
    public String channelName = "常规推送";
    public int importance = NotificationManager.IMPORTANCE_MAX;


    public PushNotifier(Context context) {
        super(context);
        this.context = context;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @TargetApi(26)
    private void createChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        notificationManager.createNotificationChannel(channel);
    }


    /**
     * 展示推送
     * @param vo
     */
    @SuppressLint("StringFormatMatches")
    public void showNotification(AppPushVo vo){


        // A null message posts nothing.
        if (vo == null ){
            return;
        }

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createChannel(channelId,channelName,importance);
            builder = new Notification.Builder(context,channelId);
        }else {
            builder = new Notification.Builder(context);
        }



        //使用广播接受者处理点击
        Intent clickIntent = new Intent(context,NotificationReceiver.class);
        //清理历史堆栈
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The detail id is sent as a string under the "content" extra, so a null id arrives as
        // "null".
        clickIntent.putExtra("content",String.valueOf(vo.getDetailId()));

        // The request code is always 0 and FLAG_UPDATE_CURRENT is set, so each new notification
        // rewrites the extras of one shared PendingIntent.
        builder.setContentIntent(PendingIntent.getBroadcast(context,0,clickIntent,PendingIntent.FLAG_UPDATE_CURRENT));


        //小图标
        builder.setSmallIcon(R.mipmap.ic_logo);

        // The title is always the fixed app name, and the body is the message text.
        builder.setContentTitle(appName);

        builder.setContentText(vo.getMsgInfo());

        builder.setFullScreenIntent(null,false);

        // The setDefaults call below replaces this one, so the notification uses the default
        // vibration and sound only.
        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);

        builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);


        Notification notification = builder.build();

        // Id 1 is shared with the alarm notifications, so each post replaces any notification this
        // app posted earlier with id 1.
        notificationManager.notify(1, notification);
    }

}
