// Stand-in for the Ares SDK's analytics: each call writes one Logcat line under the tag AresAnalytics.
package com.zeus.sdk;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;

/**
 * Every public method passes its own name and arguments to report, so a call such as pay(1.0,
 * "CNY", 1, "gem") logs "pay [1.0, CNY, 1, gem]".
 */
public class AresAnalyticsAgent {
    private static final String TAG = "AresAnalytics";

    private static void report(String name, Object... args) {
        Log.i(TAG, name + " " + Arrays.toString(args));
    }

    public static void onEvent(String event) {
        report("onEvent", event);
    }

    public static void onEvent(String event, Map<String, String> values) {
        report("onEvent", event, values);
    }

    public static void startLevel(String level) {
        report("startLevel", level);
    }

    public static void finishLevel(String level) {
        report("finishLevel", level);
    }

    public static void failLevel(String level) {
        report("failLevel", level);
    }

    public static void pay(double money, String currency, int number, String item) {
        report("pay", money, currency, number, item);
    }

    public static void bonus(String item, int number, double price, int source) {
        report("bonus", item, number, price, source);
    }

    public static void use(String item, int number, double price) {
        report("use", item, number, price);
    }

    public static void buy(String item, int number, double price) {
        report("buy", item, number, price);
    }
}
