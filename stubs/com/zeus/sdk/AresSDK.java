// Stand-in for the Ares SDK's core: keeps the application and the game activity, and hands pay results to the game.
package com.zeus.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.plugin.PayManager;
import com.zeus.sdk.tools.LogUtils;

/**
 * onCreate stores the application and clears the activity and listener, so init must come after
 * it; until then getContext returns the application and onResult drops results because no listener
 * is set.
 */
public class AresSDK {
    private static final String TAG = "AresSDK";
    private static AresSDK instance;
    private Application application;
    private Activity activity;
    private AresPayListener payListener;

    public static AresSDK getInstance() {
        if (instance == null) instance = new AresSDK();
        return instance;
    }

    public void attachBaseContext(Application application, Context base) {
        LogUtils.d(TAG, "attachBaseContext");
    }

    public void onCreate(Application application) {
        this.application = application;
        activity = null;
        payListener = null;
        PayManager.getInstance().initPayPlugin();
        LogUtils.d(TAG, "onCreate");
    }

    /** Called by AresPlatform.init with the game activity and its pay listener. */
    public void init(Activity activity, AresPayListener payListener) {
        this.activity = activity;
        this.payListener = payListener;
    }

    public Context getContext() {
        return activity != null ? activity : application;
    }

    public void onResult(int code, String msg) {
        LogUtils.d(TAG, "onResult " + code + " " + msg);
        if (payListener != null) payListener.onResult(code, msg);
    }

    public void onLowMemory() {
        LogUtils.d(TAG, "onLowMemory");
    }

    public void onTrimMemory(int level) {
        LogUtils.d(TAG, "onTrimMemory " + level);
    }

    public void onTerminate() {
        LogUtils.d(TAG, "onTerminate");
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        LogUtils.d(TAG, "onConfigurationChanged " + newConfig);
    }
}
