// Stand-in for the Ares SDK's platform entry: pay goes to PayManager, exit closes the game.
package com.zeus.sdk.base;

import android.app.Activity;

import com.zeus.sdk.AresSDK;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.plugin.PayManager;

/**
 * Calls forward to AresSDK or PayManager; exitSDK expects init to have set the activity.
 */
public class AresPlatform {
    private static AresPlatform instance;

    public static AresPlatform getInstance() {
        if (instance == null) instance = new AresPlatform();
        return instance;
    }

    public void init(Activity activity, AresPayListener listener) {
        AresSDK.getInstance().init(activity, listener);
    }

    public void pay(Activity activity, PayParams params) {
        PayManager.getInstance().pay(params);
    }

    public void checkPay(AresPayListener listener) {
        PayManager.getInstance().checkPay(listener);
    }

    public void exitSDK() {
        ((Activity) AresSDK.getInstance().getContext()).finish();
    }
}
