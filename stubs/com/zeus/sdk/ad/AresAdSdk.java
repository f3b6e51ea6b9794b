// Stand-in for the Ares ad SDK: no ad network; what is loaded for an event is key ad_<event> of ares_sdk, shown as plain placeholders.
package com.zeus.sdk.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.tools.SdkTools;

import java.util.EnumMap;
import java.util.Map;

public class AresAdSdk {
    private static AresAdSdk instance;
    private IAdCallbackListener listener;
    private Dialog interstitial;
    private final Map<AdType, View> shown = new EnumMap<>(AdType.class);

    public static AresAdSdk getInstance() {
        if (instance == null) instance = new AresAdSdk();
        return instance;
    }

    public void setAdCallbackListener(IAdCallbackListener listener) {
        this.listener = listener;
    }

    private AdType loaded(String event) {
        return AdType.valueOf(SdkTools.preferences().getString("ad_" + event, AdType.NONE.name()));
    }

    private TextView placeholder(Activity activity, AdType type, int color) {
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        shown.put(type, view);
        return view;
    }

    public AdType hasAwardAd(String event) {
        AdType type = loaded(event);
        return type == AdType.VIDEO || type == AdType.INTERSTITIAL ? type : AdType.NONE;
    }

    public boolean hasNative(String event) {
        return loaded(event) == AdType.NATIVE;
    }

    public boolean isIncludeAd() {
        for (String key : SdkTools.preferences().getAll().keySet()) {
            if (key.startsWith("ad_")) return true;
        }
        return false;
    }

    public void showVideo(Activity activity, String event, boolean award) {
        // No video plays in this stub: a loaded VIDEO reports PLAY_FINISH at once, inside the
        // call, whereas an ad SDK reports it only after the video ends.
        if (loaded(event) == AdType.VIDEO) listener.onAdCallback(AdType.VIDEO, AdCallbackType.PLAY_FINISH, "");
    }

    public void showInterstitial(Activity activity, String event, boolean award) {
        showInterstitial(activity, event);
    }

    public void showInterstitial(Activity activity, String event) {
        if (loaded(event) != AdType.INTERSTITIAL) return;
        interstitial = new Dialog(activity);
        TextView view = placeholder(activity, AdType.INTERSTITIAL, Color.rgb(198, 40, 40));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdCallback(AdType.INTERSTITIAL, AdCallbackType.CLICK_AD, "");
                closeAd(AdType.INTERSTITIAL);
            }
        });
        interstitial.setContentView(view, new ViewGroup.LayoutParams(600, 400));
        interstitial.show();
    }

    public void showBanner(Activity activity, int gravity, String event) {
        if (loaded(event) != AdType.BANNER) return;
        activity.addContentView(placeholder(activity, AdType.BANNER, Color.rgb(21, 101, 192)),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150, gravity));
    }

    public void showNative(Activity activity, ViewGroup container, int style, String event) {
        if (loaded(event) != AdType.NATIVE) return;
        container.addView(placeholder(activity, AdType.NATIVE, Color.rgb(106, 27, 154)),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }

    public void closeAd(AdType type) {
        if (type == AdType.INTERSTITIAL && interstitial != null) {
            interstitial.dismiss();
            interstitial = null;
        }
        View view = shown.remove(type);
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
