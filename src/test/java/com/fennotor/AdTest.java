/*
 * Robolectric tests of FennoTorSdk's ad calls running against the stub ad SDK. Each test writes
 * the ad type loaded for an event into the stub's ares_sdk preferences, calls FennoTorSdk, then
 * checks three things: the callbacks the game received, the views added to the activity's content,
 * and the analytics lines logged. A reward arrives as VideoCallBack(1, 1), either at once for a
 * video or only after the interstitial placeholder is clicked.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class AdTest extends GameTestBase {

    /**
     * The content frame already has one child before any ad is shown, so a count of 2 means
     * exactly one ad view was added beside it.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void finishedVideoRewards() {
        // With VIDEO stored under ad_box, the stub reports a finished play for event box during
        // the call itself.
        server().putString("ad_box", "VIDEO").commit();
        FennoTorSdk.showExcitation("box");
        assertEquals(Arrays.asList("VideoCallBack(1, 1)"), game());
        // The callback's line comes before showExcitationVideo in the log, so the finish callback
        // runs before the showing call has logged.
        assertEquals("[onEvent [onAdCallbackIsOk], onEvent [showExcitationVideo]]", logs("AresAnalytics").toString());
    }

    @Test
    public void clickedInterstitialRewards() {
        server().putString("ad_box", "INTERSTITIAL").commit();
        FennoTorSdk.showExcitation("box");
        // As soon as the interstitial opens, the player is told by toast that only clicking the ad
        // gives a reward.
        assertEquals("点击广告才有奖励哦！", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Until the click, no reward has been sent to the game.
        assertTrue(game().isEmpty());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("VideoCallBack(1, 1)"), game());
        assertTrue(logs("AresAnalytics").contains("onEvent [onAdCallbackIsClick]"));
    }

    @Test
    public void nothingLoadedShowsNothing() {
        // With no ad_ keys stored, every event resolves to NONE in the stub.
        FennoTorSdk.showExcitation("box");
        FennoTorSdk.showInterstitial("box");
        assertTrue(game().isEmpty());
        // No interstitial dialog is ever created when nothing is loaded.
        assertNull(ShadowDialog.getLatestDialog());
        // isIncludeAd is false because no preference key starts with ad_.
        assertFalse(FennoTorSdk.isIncludeAd());
    }

    @Test
    public void answersWhetherAnAwardAdIsLoaded() {
        // box has an award-type ad (VIDEO) and feed only a native one.
        server().putString("ad_box", "VIDEO").putString("ad_feed", "NATIVE").commit();
        FennoTorSdk.hasAwardAd("box");
        FennoTorSdk.hasAwardAd("feed");
        // The switch flips box's first value from 0 to 1, while feed stays 0 because a native ad
        // does not count as an award ad.
        server().putBoolean("switch_incentive_ad", true).commit();
        FennoTorSdk.hasAwardAd("box");
        FennoTorSdk.hasAwardAd("feed");
        // Traced: box gives (0, 5) with the switch off and (1, 5) with it on; feed gives (0, 0)
        // both times.
        assertEquals(Arrays.asList("HasCallBack(0, 5)", "HasCallBack(0, 0)", "HasCallBack(1, 5)", "HasCallBack(0, 0)"), game());
        assertTrue(FennoTorSdk.isIncludeAd());
        assertTrue(FennoTorSdk.hasNative("feed"));
        assertFalse(FennoTorSdk.hasNative("box"));
    }

    @Test
    public void bannerShowsAtTheBottomUntilClosed() {
        // The banner is added straight to the content frame, which is why the count below goes
        // from 1 to 2.
        server().putString("ad_bar", "BANNER").commit();
        FennoTorSdk.showBanner("bar");
        assertEquals(2, content().getChildCount());
        // The banner's layout gravity is BOTTOM.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content().getChildAt(1).getLayoutParams()).gravity);
        // closeAd(3) and closeAd(7) leave the banner in place; only closeAd(2) removes it.
        FennoTorSdk.closeAd(3);
        FennoTorSdk.closeAd(7);
        assertEquals(2, content().getChildCount());
        FennoTorSdk.closeAd(2);
        assertEquals(1, content().getChildCount());
        assertEquals(Collections.singletonList("onEvent [showBanner]"), logs("AresAnalytics"));
    }

    @Test
    public void nativeAdShowsUntilClosed() {
        server().putString("ad_feed", "NATIVE").commit();
        // The native ad comes as a container holding one placeholder child.
        FennoTorSdk.showNative(1, "feed");
        assertEquals(2, content().getChildCount());
        assertEquals(1, ((ViewGroup) content().getChildAt(1)).getChildCount());
        // closeAd(4) removes the whole container, not just the placeholder inside it.
        FennoTorSdk.closeAd(4);
        assertEquals(1, content().getChildCount());
        assertEquals(Collections.singletonList("onEvent [showNative]"), logs("AresAnalytics"));
    }
}
