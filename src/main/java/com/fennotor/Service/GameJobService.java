/*
 * Periodic job that posts every enabled reminder whose push time has passed, by sending its stored
 * model to SettingNotification's handler. It runs on the schedule set in FennoTorSdk.setContext.
 */
package com.fennotor.Service;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Message;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

@SuppressLint("NewApi")
public class GameJobService extends JobService {
    private Message msg;

    public GameJobService() {
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onStartJob(JobParameters params) {
        // The job can run with no Activity alive, so it first supplies its own Context and the
        // time windows.
        SettingNotification.setContext(this);
        for (int i = 0; i < SettingNotification.NotificationListKay.length; i++) {
            NotificationModel notificationModel = Hawk.get(SettingNotification.NotificationListKay[i]);

            if (notificationModel != null && notificationModel.isNotification()) {
                if (notificationModel.getPushTime() < System.currentTimeMillis()) {
                    Log.e("---------msg" ,"msg");
                    msg  = new Message();
                    msg .obj =Hawk.get(SettingNotification.NotificationListKay[i]) ;
                    SettingNotification.mJobHandler.sendMessage(msg);
                }
            }
        }
        // Returning false tells JobScheduler the work finished synchronously. Nothing here clears
        // isNotification, so a due reminder is posted again on each run until its notification is
        // dismissed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
