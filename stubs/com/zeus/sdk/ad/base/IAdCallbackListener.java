// Stand-in for the Ares SDK's ad event listener.
package com.zeus.sdk.ad.base;

public interface IAdCallbackListener {
    void onAdCallback(AdType adType, AdCallbackType adCallbackType, String verifyInfo);
}
