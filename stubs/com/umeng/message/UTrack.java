// Stand-in for Umeng push tracking: each call writes one Logcat line under the tag UTrack.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final String TAG = "UTrack";
    private static UTrack instance;

    public static UTrack getInstance(Context context) {
        if (instance == null) instance = new UTrack();
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i(TAG, "trackMsgClick " + msg.custom);
    }

    public void trackMsgDismissed(UMessage msg) {
        Log.i(TAG, "trackMsgDismissed " + msg.custom);
    }
}
