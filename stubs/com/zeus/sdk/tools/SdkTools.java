// Stand-in for the Ares SDK's switches, redemption codes and store page; the server's answers live in the SharedPreferences file ares_sdk.
package com.zeus.sdk.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zeus.sdk.AresSDK;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.base.AresAwardCallback;

public class SdkTools {

    /** What the SDK server would answer: the SharedPreferences file ares_sdk. */
    public static SharedPreferences preferences() {
        return AresSDK.getInstance().getContext().getSharedPreferences("ares_sdk", Context.MODE_PRIVATE);
    }

    public static boolean swichState(String name) {
        return preferences().getBoolean("switch_" + name, false);
    }

    /** A known code gives its product id once; an unknown, used or empty code fails. */
    public static void useRedemptionCode(String code, DataCallback<String> callback) {
        String productId = preferences().getString("code_" + code, null);
        if (code == null || code.isEmpty() || productId == null) {
            callback.onFailed(1, "unknown code");
            return;
        }
        preferences().edit().remove("code_" + code).apply();
        callback.onSuccess(productId);
    }

    public static void gotoMarket(AresAwardCallback callback) {
        Context context = AresSDK.getInstance().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        callback.onAward(context.getPackageName());
    }
}
