// Stand-in for billing: it always answers unpaid.
package com.zeus.sdk.plugin.impl;

import com.zeus.sdk.AresSDK;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.plugin.ifc.IPay;
import com.zeus.sdk.tools.LogUtils;

/**
 * pay reports UNPAID through AresSDK.onResult, while checkPay answers the given listener directly.
 */
public class DefaultPayPlugin implements IPay {
    public static final int UNPAID = 12;
    private static final String TAG = "DefaultPayPlugin";

    @Override
    public void pay(PayParams params) {
        LogUtils.d(TAG, "pay " + params.getProductId() + " order " + params.getExtension() + ": unpaid");
        AresSDK.getInstance().onResult(UNPAID, "not paid");
    }

    @Override
    public void checkPay(AresPayListener listener) {
        LogUtils.d(TAG, "checkPay: nothing owed");
        listener.onResult(UNPAID, "nothing owed");
    }
}
