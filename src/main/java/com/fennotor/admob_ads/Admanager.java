/*
 * Shows a native ad in a new FrameLayout laid over the Cocos2d-x activity's content, and takes
 * that layout away again. The single static field ties the two calls together: show_Nativead first
 * clears whatever container the field holds, then creates a new one and hands it to the ad SDK to
 * fill.
 */
package com.fennotor.admob_ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.sdk.ad.AresAdSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Draws the native ad into a container of its own on top of the game view.
 */
public class Admanager {
    /**
     * The container currently on screen, or null once it has been removed or before any ad was
     * shown.
     */
    private static FrameLayout nativeContainer;

    public static void show_Nativead(int style, String adId) {
        // Clearing first means repeated calls replace the earlier container instead of stacking a
        // second one over the game.
        disshow_Nativead();
        // Cocos2dxActivity's context is the running game activity, so the cast gives the window
        // the container is added to.
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        nativeContainer = new FrameLayout(activity);
        // The layout spans the full width, is only as tall as the ad the SDK puts inside, and is
        // centred.
        activity.addContentView(nativeContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        AresAdSdk.getInstance().showNative(activity, nativeContainer, style, adId);
    }

    public static void disshow_Nativead() {
        if (nativeContainer != null) {
            ((ViewGroup) nativeContainer.getParent()).removeView(nativeContainer);
            // Nulling the field makes a second disshow_Nativead call do nothing.
            nativeContainer = null;
        }
    }
}
