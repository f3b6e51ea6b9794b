/*
 * Application subclass that passes process lifecycle events to AresSDK and sets up Hawk storage
 * and push messaging. attachBaseContext runs before onCreate: it installs MultiDex and then hands
 * the base context to the SDK. onCreate initializes the SDK and Hawk, creates a main-looper
 * Handler and only then registers push, because the custom-message callback posts to that handler.
 * Custom messages are tracked as clicked and shown as a Toast. Notification messages use the
 * library's default handling, and getNotification chooses a notification style from the message's
 * builder_id.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.zeus.sdk.AresSDK;

public class GameProxyApplication extends Application {

    /**
     * Bound to the main looper in onCreate; custom push messages post their UI work through it.
     */
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        AresSDK.getInstance().onCreate(this);
        Hawk.init(this).build();
        // Must exist before initUpush installs the message handler that posts to it.
        handler = new Handler(getMainLooper());
        initUpush();
    }

    private void initUpush() {
        PushAgent pushAgent = PushAgent.getInstance(this);

        pushAgent.setResourcePackageName("com.example.game");

        pushAgent.setPushCheck(true);

        // Both registration callbacks are empty, so the device token and any failure reasons are
        // discarded.
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        pushAgent.setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posting to the main-looper handler means the tracking and the Toast below run on
                // the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean b = true;
                        if (b) {
                            // 对自定义消息的处理方式，点击或者忽略
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        } else {
                            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
                        }
                        // Shows the message's custom payload for a long duration, using the
                        // context passed to the handler.
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // Notification messages keep the library's default handling unchanged.
                super.dealWithNotificationMessage(context, uMessage);
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // A builder_id of 1 returns a notification with the app icon and the message's
                // title and text. Any other id keeps the library's default notification style.
                switch (uMessage.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context)
                                .setSmallIcon(context.getApplicationInfo().icon)
                                .setContentTitle(uMessage.title).setContentText(uMessage.text);
                        return builder.getNotification();
                    default:
                        //默認是默認通知欄樣式
                        return super.getNotification(context, uMessage);
                }
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files are
        // already loadable when the SDK and other libraries initialize.
        MultiDex.install(this);
        // Receives both this application and the raw base context.
        AresSDK.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Like the callbacks below, this calls super first and then forwards the same event to
        // AresSDK.
        AresSDK.getInstance().onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AresSDK.getInstance().onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AresSDK.getInstance().onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AresSDK.getInstance().onConfigurationChanged(this, newConfig);
    }


}
