/*
 * Handles the broadcasts tied to local reminders. After boot it starts GameService, and a tap on a
 * reminder opens the game. Dismissing a reminder switches that record off in Hawk storage, so
 * GameJobService and GameService stop posting it.
 */
package com.fennotor.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

import org.cocos2dx.cpp.AppActivity;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "_______" + AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("---------" ,"getAction()" +intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {   //收到开机通知
            Intent intent2 = new Intent(context, GameService.class);
            context.startService(intent2);
            return;
        }
        if(intent.getAction().equals("action_click")){
            Intent intent2 = new Intent(context, AppActivity.class);
            // Needed to start an Activity from a receiver's Context.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }else if(intent.getAction().indexOf("notification_")!=-1){
            // 通知被删除后不再推送
            NotificationModel notificationModel = Hawk.get(intent.getAction());
            notificationModel.setNotification(false);
            Hawk.put(intent.getAction(), notificationModel);
        }

    }
}
