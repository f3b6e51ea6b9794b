// Stand-in for the Ares SDK's server configuration, read from the SharedPreferences file ares_sdk.
package com.zeus.sdk.config;

import com.zeus.sdk.tools.SdkTools;

public class SdkConfig {

    public static boolean needOrderToServer() {
        return SdkTools.preferences().getBoolean("order_to_server", false);
    }
}
