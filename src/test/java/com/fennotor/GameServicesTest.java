/*
 * Each test sets answers in the stub's ares_sdk preferences and calls FennoTorSdk. It then
 * compares what reached the game through the shadowed callbacks and what the analytics stub
 * logged.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Redemption codes, switches, analytics and the store page. */
public class GameServicesTest extends GameTestBase {

    @Test
    public void redemptionCodeWorksOnce() {
        // code_SPRING maps the code SPRING to product p100.
        server().putString("code_SPRING", "p100").commit();
        FennoTorSdk.useRedemptionCode("SPRING");
        FennoTorSdk.useRedemptionCode("SPRING");
        FennoTorSdk.useRedemptionCode("");
        // A second use of the same code gets the same 9999999999 answer as an empty code.
        assertEquals(Arrays.asList("DataCallback(p100)", "DataCallback(9999999999)", "DataCallback(9999999999)"), game());
        // Only the successful redemption is reported to analytics, with the product id as its
        // value.
        assertEquals(Arrays.asList("onEvent [useRedemptionCode, {productId=p100}]"), logs("AresAnalytics"));
    }

    @Test
    public void isOpenReportsTheSwitch() {
        server().putBoolean("switch_x", true).commit();
        FennoTorSdk.isOpen("x");
        FennoTorSdk.isOpen("y");
        // A stored true switch gives 1; a switch never stored gives 0.
        assertEquals(Arrays.asList("isOpenCallBack(x, 1)", "isOpenCallBack(y, 0)"), game());
    }

    @Test
    public void reportsAnalyticsByType() {
        FennoTorSdk.UMStartLevel("1");
        FennoTorSdk.UMFinishLevel("1");
        FennoTorSdk.UMFailLevel("2");
        // Every type gets the same arguments, so any difference in the log comes from the type
        // alone; "Pay" differs from "pay" only in case.
        for (String type : new String[]{"pay", "bonus", "use", "buy", "onEvent", "LEVEL", "newgame", "Pay"}) {
            FennoTorSdk.UMUserAgent(type, "e", 3, 2.5, 7);
        }
        // The three level calls give three lines, and the eight types give only six more, so at
        // least two types log nothing. The pay line passes 2.5 as money with currency RMB, 3 as
        // the count and an empty item, and use always reports count 1 and price 1.0.
        assertEquals(Arrays.asList("startLevel [1]", "finishLevel [1]", "failLevel [2]", "pay [2.5, RMB, 3, ]",
                "onEvent [e]", "bonus [e, 3, 2.5, 7]", "use [e, 1, 1.0]", "buy [e, 3, 2.5]", "onEvent [e]"),
                logs("AresAnalytics"));
    }

    @Test
    public void gotoMarketOpensTheStorePageWhenShown() {
        FennoTorSdk.gotoMarket();
        // With switch_showMarket unset, no activity is started and the game hears nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(game().isEmpty());

        server().putBoolean("switch_showMarket", true).commit();
        FennoTorSdk.gotoMarket();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // With the switch on, the store page opens as an ACTION_VIEW market intent for the app's
        // package, followed by one callback to the game.
        assertEquals("market://details?id=com.yunbu.farmbubble.mi", intent.getDataString());
        assertEquals(Arrays.asList("gotoMarketCallBack()"), game());
    }
}
