/*
 * One shared countdown from 60 to 0. start schedules a once-a-second task on a java.util.Timer;
 * the task hops to the activity's UI thread, reports the remaining count and decrements it. stop
 * tears the timer down and resets the count to 60. The count, timer, task and activity all live on
 * the single instance from getInstance.
 */
package com.tornefen.aj.view;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public class SmsCountdown {


    private static SmsCountdown instance = null;

    /**
     * 获取实例
     *
     * @return SmsCountdown 实例
     */
    public static synchronized SmsCountdown getInstance() {
        if (instance == null) {
            instance = new SmsCountdown();
        }
        return instance;
    }


    private Timer timer = null;
    private TimerTask timerTask = null;
    private int messageCount = 60;
    private Activity activity;


    /*定时回调接口*/
    public interface CountdownCallback {
        /*倒计时过程中回调*/
        void onTick(int num);
        /*倒计时结束回调*/
        void onFinish();
    }

    public void start(Activity activity, final CountdownCallback callback) {

        this.activity = activity;

        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    SmsCountdown.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onTick(messageCount);
                            // Trace: the first run is immediate with onTick(60), one second later
                            // onTick(59), and so on until onTick(0). That last tick calls stop and
                            // then onFinish, giving 61 ticks over about 60 seconds.
                            if (messageCount <= 0) {
                                stop();
                                callback.onFinish();
                                return;
                            }
                            messageCount--;
                        }
                    });
                }
            };
        }

        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 停止计时
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so the fields are nulled to make the next
            // start build fresh ones.
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        messageCount = 60;
    }
}
