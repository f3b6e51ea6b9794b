// Stand-in for the Ares SDK's UI and network helpers.
package com.zeus.sdk.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.zeus.sdk.AresSDK;

/**
 * tip and isNetworkAvailable take AresSDK's context, so AresSDK.onCreate or init must have run
 * first.
 */
public class InnerTools {

    public static ProgressDialog showProgressTip(Context context, String msg) {
        return ProgressDialog.show(context, null, msg);
    }

    public static void hideProgressTip(ProgressDialog dialog) {
        if (dialog != null) dialog.dismiss();
    }

    public static void tip(String msg) {
        Toast.makeText(AresSDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AresSDK.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
