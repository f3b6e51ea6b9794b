/*
 * Builds reminder records, stores them in Hawk and turns them into system notifications. SignIn
 * and Vitalitys compute absolute push times from the current day's local midnight and overwrite
 * the entries under their keys. GameJobService and GameService later read those entries and send
 * the due ones to mJobHandler, which shows them. setContext must run before Vitalitys or the
 * handler, because it supplies the Context and the stamina windows held in the shared static
 * fields.
 */
package com.fennotor.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.yunbu.farmbubble.mi.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SettingNotification {

    private static Context mContext;

    /**
     * Hawk keys indexed by notification id: 0 next-day sign-in, 1 three days, 2 seven days, 3
     * stamina full. AlarmReceiver matches on the "notification_" prefix.
     */
    public static String[] NotificationListKay = new String[]{"notification_0", "notification_1", "notification_2", "notification_3"};
    /**
     * Stamina windows in milliseconds after midnight, in increasing order; Vitalitys relies on
     * that order.
     */
    public static List<TimeModel> timeModels = new ArrayList();

    public SettingNotification() {
    }

    public static void SignIn(int flag) {

        Log.e("--------SignIn", "pushTime:" + flag);
        String title = "泡泡农场大作战";
        String content = "签到用的问候语";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and then parsing with day precision cuts now down to local midnight; if
        // parsing fails, dateTimes stays 0 and every push time lands near the epoch, already due.
        String dataStr = df.format(System.currentTimeMillis());
        // 当天零点
        long dateTimes = 0L;
        try {
            dateTimes = df.parse(dataStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setId(0);
        notificationModel.setTitle(title);
        notificationModel.setContent(content);
        // Next day at 08:30: 24 h plus 28800000 ms (8 h) plus 30 min. Called at 15:00 on a Monday,
        // this gives Tuesday 08:30.
        notificationModel.setPushTime(dateTimes + 24 * 60 * 60 * 1000 + 28800000 + 1000 * 60 * 30);
        notificationModel.setNotification(true);
        notificationModel.setStringKey(NotificationListKay[0]);
        Hawk.put(NotificationListKay[0], notificationModel);

        notificationModel = new NotificationModel();
        notificationModel.setId(1);
        notificationModel.setTitle(title);
        notificationModel.setContent("三天未簽到");
        // Midnight plus three days plus 72000000 ms (20 h), which is 20:00 three days after today.
        notificationModel.setPushTime(dateTimes + 3 * 24 * 60 * 60 * 1000 + 72000000);
        notificationModel.setNotification(true);
        notificationModel.setStringKey(NotificationListKay[1]);
        Hawk.put(NotificationListKay[1], notificationModel);

        notificationModel = new NotificationModel();
        notificationModel.setId(2);
        notificationModel.setTitle(title);
        notificationModel.setContent("七天未簽到");
        notificationModel.setPushTime(dateTimes + 7 * 24 * 60 * 60 * 1000 + 72000000);
        notificationModel.setNotification(true);
        notificationModel.setStringKey(NotificationListKay[2]);
        Hawk.put(NotificationListKay[2], notificationModel);
    }


    /**
     * mills is used only when now falls inside a window; otherwise the push time comes from a
     * window start.
     */
    public static void Vitalitys(long mills) {
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setId(3);
        notificationModel.setTitle("泡泡农场大作战");
        notificationModel.setContent("你的体力满了");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String dataStr = df.format(System.currentTimeMillis());
        // 当天零点
        long dateTimes = 0L;
        try {
            dateTimes = df.parse(dataStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        notificationModel.setNotification(true);
        long nTime =  System.currentTimeMillis();

        // timeModels must be non-empty, or get(-1) throws, so setContext has to run first. After
        // the last window ends at 20:00, the notice moves to 08:01 the next day.
        if ( nTime> ((dateTimes) + timeModels.get(timeModels.size() - 1).getEnd())) {
            Log.e("---------","隔天");
            notificationModel.setPushTime(dateTimes + 24 * 60 * 60 * 1000 + 28800000 + 1000 * 60);
        } else {
            // Walks the windows in order, skips those already over and settles on the first that
            // has not ended. With windows 08:00-09:00, 12:00-14:00 and 19:00-20:00: at 12:30 with
            // mills 600000 the push is 12:40, at 10:00 it is 12:01, and at 07:00 it is 08:01. The
            // check above guarantees a window is found, so pushTime is always set.
            for (TimeModel timeModel : timeModels) {
                if (nTime > ((dateTimes) + timeModel.getEnd())) {
                    continue;
                }

                if (nTime > ((dateTimes) + timeModel.getStartTime()) && nTime < ((dateTimes) + timeModel.getEnd())) {
                    Log.e("---------","在区间段内通知");
                    notificationModel.setPushTime(nTime + mills);

                } else {
                    Log.e("---------","在区间段以前");
                    notificationModel.setPushTime((dateTimes) + timeModel.getStartTime() + 60000);
                }
                break;
            }
        }
        notificationModel.setStringKey(NotificationListKay[3]);
        Hawk.put(NotificationListKay[3], notificationModel);
    }

    /**
     * Static handler bound to the Looper of the thread that first loads this class; msg.obj must
     * be a NotificationModel or the cast throws.
     */
    static public Handler mJobHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            Log.e("---------" ,"Handler");
            NotificationModel notificationModel = (NotificationModel) msg.obj;

            NotificationCompat.Builder mNotificationBuilder;
            NotificationManager mNotificationManager = (NotificationManager)
                    mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationBuilder = new NotificationCompat.Builder(mContext)
                    .setSmallIcon(R.drawable.icon_2)
                    .setContentTitle(notificationModel.getTitle())
                    .setContentText(notificationModel.getContent());


            // A tap sends "action_click" to AlarmReceiver, which opens the game.
            Intent clickNotification = new Intent("action_click",
                    null,  mContext.getApplicationContext(),AlarmReceiver.class);

            // The delete intent's action is the Hawk key, so swiping the notification away lets
            // AlarmReceiver disable exactly that record. The different actions keep the two
            // PendingIntents apart even though both use request code 0.
            Intent deleteNotification = new Intent(notificationModel.getStringKey(),
                    null,  mContext.getApplicationContext(),AlarmReceiver.class);
            PendingIntent clickPendingIntent =
                    PendingIntent.getBroadcast(mContext,
                            0, clickNotification, 0);

            PendingIntent deletePendingIntent =PendingIntent.getBroadcast(mContext,
                            0, deleteNotification, 0);
            mNotificationBuilder.setContentIntent(clickPendingIntent);
            mNotificationBuilder.setDeleteIntent(deletePendingIntent);

            // Notifying with the model id replaces an earlier notification of the same reminder
            // instead of stacking copies.
            mNotificationManager.notify(notificationModel.getId(), mNotificationBuilder.build());
            return true;
        }
    });


    /**
     * Each call replaces the stored Context with the latest caller, whether an Activity or a
     * service.
     */
    public static void setContext(Context context) {
        SettingNotification.mContext = context;

        // 体力通知的时间段（距零点的毫秒数），只需添加一次
        if (timeModels.isEmpty()) {
            timeModels.add(new TimeModel(28800000, 32400000));
            timeModels.add(new TimeModel(43200000, 50400000));
            timeModels.add(new TimeModel(68400000, 72000000));
        }
    }
}
