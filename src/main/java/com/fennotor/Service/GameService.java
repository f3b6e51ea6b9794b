/*
 * Service that AlarmReceiver starts after boot; it checks the stored reminders every 10 seconds
 * with a Timer. Only the three-day reminder key is acted on. Once that reminder is due, a new
 * thread hands it to SettingNotification's handler, which builds and shows the notification.
 */
package com.fennotor.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

import java.util.Timer;
import java.util.TimerTask;

public class GameService extends Service {
    private Timer timer;

    public GameService() {
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SettingNotification.setContext(this);
        // Each start command replaces the previous timer, so repeated starts do not stack timers;
        // onDestroy cancels it as well.
        if (timer != null) timer.cancel();
        timer = new Timer();
        TimerTask timerTask =new TimerTask() {
            @Override
            public void run() {
                Log.e("--------service" ,"service");
                for (int i = 0; i < SettingNotification.NotificationListKay.length; i++) {
                    NotificationModel notificationModel = Hawk.get(SettingNotification.NotificationListKay[i]);
                    if (notificationModel != null && notificationModel.isNotification()) {
                        // Only "notification_1", the three-day reminder, is handled here, once
                        // its pushTime has passed.
                        if(i ==1 && notificationModel.getPushTime() < System.currentTimeMillis()){
                            final int    m  = i;
                            Thread thread = new Thread(){
                                @Override
                                public void run() {
                                    sendNotification(SettingNotification.NotificationListKay[m]);

                                }
                            };
                            thread.start();
                        }

                    }
                }
            }
        };
        // The first check runs immediately, then every 10000 ms. The reminder stays enabled, so a
        // due one is sent again on each tick until AlarmReceiver clears it.
        timer.schedule(timerTask,0,10000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
    private Message msg;
    private void sendNotification(String key){
        // Makes sure the handler has a Context, then sends a freshly read copy of the model.
        SettingNotification.setContext(this);
        msg  = new Message();
        msg .obj =Hawk.get(key) ;
        SettingNotification.mJobHandler.sendMessage(msg);
    }
}
