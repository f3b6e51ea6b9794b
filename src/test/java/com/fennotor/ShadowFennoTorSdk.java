/*
 * Shadow of FennoTorSdk registered through GameTestBase's @Config. Each @Implementation replaces
 * the FennoTorSdk method with the same signature and turns the call into a name(args) line in the
 * static calls list. game() returns that list and launch() clears it.
 */
package com.fennotor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Plays the game's C++ side: records each native callback that FennoTorSdk makes. */
@Implements(FennoTorSdk.class)
public class ShadowFennoTorSdk {
    /**
     * Static and shared by every test; entries appear in the order the callbacks ran.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void DataCallback(String info) {
        calls.add("DataCallback(" + info + ")");
    }

    @Implementation
    protected static void BuyCallBack(int status, int id) {
        calls.add("BuyCallBack(" + status + ", " + id + ")");
    }

    @Implementation
    protected static void HasCallBack(int status, int id) {
        calls.add("HasCallBack(" + status + ", " + id + ")");
    }

    @Implementation
    protected static void VideoCallBack(int status, int id) {
        calls.add("VideoCallBack(" + status + ", " + id + ")");
    }

    @Implementation
    protected static void isOpenCallBack(String swichType, int index) {
        calls.add("isOpenCallBack(" + swichType + ", " + index + ")");
    }

    @Implementation
    protected static void gotoMarketCallBack() {
        calls.add("gotoMarketCallBack()");
    }
}
