/*
 * Checks what launching sets up: the application class from the manifest, the game's GL view
 * attached to the activity, three default reminder windows, and Hawk storage. It also checks that
 * application lifecycle calls reach the Ares SDK stub, and that the app installs its own push
 * message handler.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.res.Configuration;

import com.fennotor.Service.NotificationModel;
import com.fennotor.Service.SettingNotification;
import com.orhanobut.hawk.Hawk;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.yunbu.farmbubble.mi.R;

import org.cocos2dx.cpp.GameProxyApplication;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTestBase {

    @Test
    public void startsTheApplicationAndTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameProxyApplication);
        // The GL view belongs to this very activity, not to an earlier instance.
        assertSame(activity, Cocos2dxGLSurfaceView.getInstance().getContext());
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isAttachedToWindow());
        // Launch leaves three reminder windows in SettingNotification.
        assertEquals(3, SettingNotification.timeModels.size());
        assertFalse(FennoTorSdk.isTestEnv());
        assertFalse(FennoTorSdk.isAllCheckpointOpen());

        NotificationModel model = new NotificationModel();
        model.setTitle("t");
        model.setPushTime(42);
        Hawk.put("model", model);
        // A NotificationModel survives a put and get through Hawk with its push time intact, which
        // the reminder tests rely on.
        assertEquals(42, ((NotificationModel) Hawk.get("model")).getPushTime());

        // Each application callback is passed on to AresSDK, whose stub logs it under the AresSDK
        // tag; level 20 is checked by value.
        app.onTrimMemory(20);
        app.onLowMemory();
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        String lifecycle = logs("AresSDK").toString();
        for (String call : new String[]{"attachBaseContext", "onCreate", "onTrimMemory 20", "onLowMemory",
                "onConfigurationChanged", "onTerminate"}) {
            assertTrue(call, lifecycle.contains(call));
        }
    }

    @Test
    public void handlesPushMessages() {
        Application app = RuntimeEnvironment.getApplication();
        // The handler here is the one the app installed, since the stub's default handler ignores
        // custom messages.
        UmengMessageHandler handler = PushAgent.getInstance(app).getMessageHandler();
        UMessage msg = new UMessage();
        msg.custom = "hello";
        handler.dealWithCustomMessage(app, msg);
        // The toast for a custom message is posted to the main looper, so it appears only after
        // game() has idled it.
        assertNull(ShadowToast.getTextOfLatestToast());
        game();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The click on the custom message is tracked with its custom text.
        assertEquals("[trackMsgClick hello]", logs("UTrack").toString());

        msg.builder_id = 1;
        msg.title = "news";
        msg.text = "more";
        // builder_id 1 gives the app's own notification, carrying the message's title, text and
        // icon_2.
        Notification custom = handler.getNotification(app, msg);
        assertEquals(R.drawable.icon_2, custom.getSmallIcon().getResId());
        assertEquals("news", custom.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("more", custom.extras.getString(Notification.EXTRA_TEXT));
        msg.builder_id = 0;
        // Any other builder_id, here 0, still gets icon_2 as its small icon.
        assertEquals(R.drawable.icon_2, handler.getNotification(app, msg).getSmallIcon().getResId());
    }
}
