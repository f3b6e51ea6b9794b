// Stand-in for the Umeng push message handler: custom messages are ignored, notification messages are posted.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify("umeng", 0, getNotification(context, msg));
    }

    public Notification getNotification(Context context, UMessage msg) {
        // The message is ignored, so only the application's icon is set, whereas Umeng's default
        // notification shows the message's title and text.
        return new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon).build();
    }
}
