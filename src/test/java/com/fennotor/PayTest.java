/*
 * Tests of buying through FennoTorSdk and the Ares pay path. switch_pay_estimate decides whether
 * buying is offered at all, the active network is checked next, and the stub's default pay plugin
 * logs each payment it makes. The result reaches the game as BuyCallBack(code, indexs), where
 * indexs holds the numeric product id parsed from the purchase.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.PayParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PayTest extends GameTestBase {

    @Test
    public void payEstimateOffOnlyTellsTheUser() {
        // A product id that is not a number throws NumberFormatException out of buyGoods.
        assertThrows(NumberFormatException.class, () -> FennoTorSdk.buyGoods(6, "gold", "name", "desc"));
        FennoTorSdk.buyGoods(6, "12", "name", "desc");
        // indexs is set from the id even when billing turns out to be off.
        assertEquals(12, FennoTorSdk.indexs);
        // With switch_pay_estimate unset, the user only sees a toast saying billing is
        // unavailable; no callback is sent and the plugin is never reached.
        assertEquals("计费暂不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(game().isEmpty());
        assertTrue(logs("DefaultPayPlugin").isEmpty());
    }

    @Test
    public void noNetworkGives101() {
        server().putBoolean("switch_pay_estimate", true).commit();
        // With no active network, buyGoods answers 101 straight away and never calls the plugin.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FennoTorSdk.buyGoods(6, "12", "name", "desc");
        assertEquals(Arrays.asList("BuyCallBack(101, 12)"), game());
        assertTrue(logs("DefaultPayPlugin").isEmpty());
    }

    @Test
    public void plugInPaysAtOnceWithoutOrderServer() {
        server().putBoolean("switch_pay_estimate", true).commit();
        FennoTorSdk.buyGoods(6, "12", "name", "desc");
        // Without order_to_server, the plugin pays at once and its result comes back as code 12.
        assertEquals(Arrays.asList("BuyCallBack(12, 12)"), game());
        // The order is null because no order was requested from a server.
        assertEquals(Arrays.asList("pay 12 order null: unpaid"), logs("DefaultPayPlugin"));
    }

    @Test
    public void orderIsMadeBeforeThePlugInPays() {
        server().putBoolean("order_to_server", true).commit();
        // Calling AresPlatform.pay directly skips buyGoods, so indexs is set by hand to give the
        // callback its id.
        FennoTorSdk.indexs = 12;
        PayParams params = new PayParams();
        params.setProductId("12");
        AresPlatform.getInstance().pay(activity, params);
        // With order_to_server on, an order id is written into the params' extension before the
        // plugin pays.
        assertNotNull(params.getExtension());
        assertEquals(Arrays.asList("pay 12 order " + params.getExtension() + ": unpaid"), logs("DefaultPayPlugin"));
        // The progress dialog shown while the order is made has been closed by the time pay
        // returns.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());

        // Params without a product id fail at the ordering step: a retry toast is shown, the game
        // gets code 11, and the plugin logs nothing more.
        AresPlatform.getInstance().pay(activity, new PayParams());
        assertEquals("下单失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("BuyCallBack(12, 12)", "BuyCallBack(11, 12)"), game());
        assertEquals(1, logs("DefaultPayPlugin").size());
    }

    @Test
    public void checkPayAsksThePlugIn() {
        FennoTorSdk.checkPay();
        // checkPay asks the plugin about payments still owed, and the stub plugin finds none.
        assertEquals(Arrays.asList("checkPay: nothing owed"), logs("DefaultPayPlugin"));
    }
}
