/*
 * Static bridge between the Cocos2d-x game and the Ares ad, payment and analytics SDKs, plus the
 * scheduling of local reminders. setContext must run first with the host Activity: it stores the
 * Activity and the preferences used by the ad and payment calls, fills SettingNotification's time
 * windows and schedules GameJobService. Requests from the game show ads, start payments or log
 * events, with UI work posted to the Activity's UI thread. Each call to the native callback
 * methods in this class is queued onto the GL thread with Cocos2dxGLSurfaceView.queueEvent.
 * GameOut re-arms the stamina and sign-in reminders before the SDK exit.
 */
package com.fennotor;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.fennotor.Service.GameJobService;
import com.fennotor.Service.SettingNotification;
import com.fennotor.admob_ads.Admanager;
import com.fennotor.admob_ads.ToastUtils;
import com.zeus.sdk.AresAnalyticsAgent;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.base.AresAwardCallback;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.tools.SdkTools;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FennoTorSdk {
    //****************************************************************************************

    /**
     * 通用数据通知更新接口
     */
    public static native void DataCallback(String info);


    /**
     * 退出游戏
     */
    public static void GameOut() {
        // Reads the game's stored "pushTime" from the preferences loaded in setContext: -200 if
        // the key is absent, -100 while setContext has not run. Vitalitys adds this value to now
        // only when now is inside a stamina window, so a negative value there gives a push time
        // slightly in the past, due at the next job run.
        Vitalitys(sharedPreferences != null ? sharedPreferences.getInt("pushTime", -200) : -100);
        // Re-arms the next-day, three-day and seven-day reminders counting from today; the
        // argument is only logged.
        SignIn(1);
        AresPlatform.getInstance().exitSDK();
    }

    /**
     * Assigned in setContext; GameOut falls back to -100 while it is still null.
     */
    private static SharedPreferences sharedPreferences;

    public static void checkPay() {
        // The result code and message are ignored.
        AresPlatform.getInstance().checkPay(new AresPayListener() {
            @Override
            public void onResult(int code, String msg) {

            }
        });
    }

    /**
     * 使用兑换码
     *
     * @param info 兑换码
     */

    public static void useRedemptionCode(String info) {
        SdkTools.useRedemptionCode(info, new DataCallback<String>() {
            @Override
            public void onFailed(int i, String s) {
                // On failure the game receives this fixed sentinel string instead of a product id,
                // on the GL thread like the success path.
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        DataCallback("9999999999");
                    }
                });
            }

            @Override
            public void onSuccess(final String s) {
                // Success hands the redeemed product id to the game on the GL thread and also
                // records it as productId of a "useRedemptionCode" analytics event.
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        DataCallback(s);
                    }
                });

                HashMap<String, String> map = new HashMap();
                map.put("productId", s);
                AresAnalyticsAgent.onEvent("useRedemptionCode", map);
            }
        });
    }

    /**
     * 支付回调接口(支付逻辑的运行状态)
     */
    public static native void BuyCallBack(int status, int id);

    /**
     * 是否存在回调（异步）
     * status 等于0 不存在
     * status 等于1 存在
     */
    public static native void HasCallBack(int status, int id);

    /**
     * 是否看完回调
     * status 等于1 看完
     */
    public static native void VideoCallBack(int status, int id);

    /**
     * <p>
     * 设置体力已满的通知
     * <p>
     *
     * @param mills 在时间段内时距现在的推送延时（毫秒）
     */
    public static void Vitalitys(long mills) {
        SettingNotification.Vitalitys(mills);
    }


    /**
     * <p>
     * 签到时设置
     * <p>
     */
    public static void SignIn(int msg) {

        SettingNotification.SignIn(msg);
    }

    /**
     * <p>
     * 购买方式
     * <p>
     *
     * @param price       价格
     * @param productId   计费点id
     * @param productName 物品名字
     * @param productDesc 物品描述
     */

    public static void buyGoods(int price, String productId, String productName, String productDesc) {
        // indexs is set before the pay switch check, so it changes even when payment is refused. A
        // non-numeric productId throws NumberFormatException before anything else happens.
        indexs = Integer.parseInt(productId);
        // The remote "pay_estimate" switch gates every purchase; when it is off, the player sees a
        // toast on the UI thread and no payment starts.
        if(!SdkTools.swichState("pay_estimate")){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(mActivity,"计费暂不可用");
                }
            });

            return;
        }

        // One unit per purchase; coin count and extra message are fixed, so only price and the
        // product fields vary. For example buyGoods(600, "12", ...) sets indexs to 12 and asks the
        // SDK to pay price 600 for product "12".
        PayParams params = new PayParams();
        params.setBuyNum(1);
        params.setCoinNum(100);
        params.setExtraMessage("透传信息");
        params.setPrice(price);
        params.setProductId(productId);
        params.setProductName(productName);
        params.setProductDesc(productDesc);
        AresPlatform.getInstance().pay(mActivity, params);
    }

    /**
     * jobScheduler and jobBuilder are kept after setContext schedules the periodic reminder job.
     */
    private static JobInfo.Builder jobBuilder;
    public static FennoTorSdk fennoTorSdk;
    private static Activity mActivity;
    public static boolean isOpenNativeAd = false;
    /**
     * Last product id passed to buyGoods, parsed as an int.
     */
    public static int indexs;
    private static JobScheduler jobScheduler;

    /**
     * Must run once the game Activity exists and before any method here that uses mActivity.
     * Calling it again replaces the Activity, re-registers the ad listener and schedules job id 1
     * again, which JobScheduler treats as replacing the existing job with that id.
     */
    public static void setContext(Activity activity) {
        fennoTorSdk = new FennoTorSdk();
        mActivity = activity;
        sharedPreferences = mActivity.getSharedPreferences("Cocos2dxPrefsFile",
                Context.MODE_PRIVATE);
        // Gives the notification code a Context and fills its stamina time windows; Vitalitys
        // needs both.
        SettingNotification.setContext(activity);
        // GameJobService posts the due reminders every 15 minutes, the shortest period allowed.
        jobScheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobBuilder = new JobInfo.Builder(1, new ComponentName(activity, GameJobService.class));
        jobScheduler.schedule(jobBuilder.setPeriodic(15 * 60 * 1000).build());

        // One global listener: a finished rewarded video and any click on an interstitial both
        // report success to the game as VideoCallBack(1, 1), so the arguments do not tell them
        // apart; every other ad event is ignored.
        AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener() {
            @Override
            public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String verifyInfo) {
                //激励视频播放结束
                if (adType == AdType.VIDEO && adCallbackType == AdCallbackType.PLAY_FINISH) {
                    runVideoCallBack(1, 1);
                    AresAnalyticsAgent.onEvent("onAdCallbackIsOk");
                } else if (adType == AdType.INTERSTITIAL && adCallbackType == AdCallbackType.CLICK_AD) {
                    //插屏广告点击
                    runVideoCallBack(1, 1);
                    AresAnalyticsAgent.onEvent("onAdCallbackIsClick");
                }
            }
        });
    }

    /**
     * 游戏开始新关
     * UMFailLevel
     * UMFinishLevel
     *
     * @param event 关卡名（自定义）
     */

    public static void UMStartLevel(String event) {
        // Level start, finish and failure names go straight to the analytics agent.
        AresAnalyticsAgent.startLevel(event);
    }

    public static void UMFinishLevel(String event) {
        AresAnalyticsAgent.finishLevel(event);
    }

    public static void UMFailLevel(String event) {
        AresAnalyticsAgent.failLevel(event);
    }


    /**
     * 积分统计
     *
     * @param type  统计类型（newgame，pay，onEvent,bonus,use,buy）
     * @param event 事件类别名（自定义）
     * @param times 此时数值（整数）
     * @param score 计费 小数计费类型
     * @param id    数值（整数）
     */
    public static void UMUserAgent(String type, String event, int times, double score, int id) {
        // Dispatches on type; "LEVEL", "newgame" and any unrecognised type produce only this log
        // line.
        Log.e("----------UMUserAgent", "info:" + event + ";,type:" + type + ";,value1:" + times + ";,value2:" + score + ";,value3:" + id);
        if (type.equals("pay")) {
            // For "pay", score goes out as an RMB amount together with times, and event is then
            // also logged as a plain event.
            AresAnalyticsAgent.pay(score, "RMB", times, "");
            AresAnalyticsAgent.onEvent(event);
        } else if (type.equals("bonus")) {
            AresAnalyticsAgent.bonus(event, times, score, id);
        } else if (type.equals("use")) {
            // "use" ignores times and score and always reports one unit at 1.0.
            AresAnalyticsAgent.use(event, 1, 1.0);
        } else if (type.equals("buy")) {
            AresAnalyticsAgent.buy(event, times, score);
        } else if (type.equals("LEVEL")) {
        } else if (type.equals("newgame")) {
        } else if (type.equals("onEvent")) {
            AresAnalyticsAgent.onEvent(event);
        }
    }

    /**
     * 激励视频广告
     */
    public static void showExcitationVideo(String event) {
        // Ad display has to run on the UI thread; the analytics event below is logged at once,
        // whether or not an ad is actually shown.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AresAdSdk.getInstance().showVideo(mActivity, event, true);
            }
        });

        AresAnalyticsAgent.onEvent("showExcitationVideo");
    }

    /**
     * 插屏广告
     */
    public static void showExcitationInterstitial(String event) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast tells the player that only a click earns the reward, matching the
                // listener in setContext that rewards CLICK_AD on interstitials.
                Toast.makeText(mActivity, "点击广告才有奖励哦！", Toast.LENGTH_LONG).show();
                AresAdSdk.getInstance().showInterstitial(mActivity, event, true);
            }
        });

        AresAnalyticsAgent.onEvent("showExcitationInterstitial");
    }

    /**
     * 横幅广告
     */
    public static void showBanner(String event) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Banner anchored to the bottom of the screen.
                AresAdSdk.getInstance().showBanner(mActivity, Gravity.BOTTOM, event);
            }
        });

        AresAnalyticsAgent.onEvent("showBanner");

    }

    /**
     * 插屏
     */
    public static void showInterstitial(String event) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Two-argument form, unlike showExcitationInterstitial, which also passes true.
                AresAdSdk.getInstance().showInterstitial(mActivity, event);
            }
        });

        AresAnalyticsAgent.onEvent("showInterstitial");
    }

    /**
     * 激励广告
     */
    public static void showExcitation(String event) {
        // Asks the SDK which rewarded format is available for this placement and shows that one;
        // for any other type nothing is shown and the game gets no callback.
        AdType adType = AresAdSdk.getInstance().hasAwardAd(event);
        switch (adType) {
            case VIDEO:
                showExcitationVideo(event);
                break;
            case INTERSTITIAL:
                showExcitationInterstitial(event);
                break;
        }
    }

    /**
     * The switch is read on the GL thread and reported as 1 (on) or 0 (off) together with its
     * name, so the game can match each reply to its request.
     */
    public static void isOpen(final String swichType) {
        Log.e("-----isOpen" + swichType, "0111");
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                if (SdkTools.swichState(swichType)) {
                    Log.e("-----isOpen" + swichType, "1");
                    isOpenCallBack(swichType, 1);
                } else {
                    Log.e("-----isOpen" + swichType, "0");
                    isOpenCallBack(swichType, 0);
                }
            }
        });


    }

    public static native void isOpenCallBack(String swichType, int index);

    /**
     * Maps the game's codes 0 to 5 to ad types; any other value does nothing. Code 4 also hides
     * the native view managed by Admanager, on the UI thread.
     */
    public static void closeAd(int type) {
        switch (type) {
            case 0:
                AresAdSdk.getInstance().closeAd(AdType.NONE);
                break;
            case 1:
                AresAdSdk.getInstance().closeAd(AdType.SPLASH);
                break;
            case 2:
                AresAdSdk.getInstance().closeAd(AdType.BANNER);
                break;
            case 3:
                AresAdSdk.getInstance().closeAd(AdType.INTERSTITIAL);
                break;
            case 4:
                AresAdSdk.getInstance().closeAd(AdType.NATIVE);

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Admanager.disshow_Nativead();
                    }
                });
                break;
            case 5:
                AresAdSdk.getInstance().closeAd(AdType.VIDEO);
                break;
        }
    }

    /**
     * 是否存在广告
     */
    public static boolean isIncludeAd() {
        return AresAdSdk.getInstance().isIncludeAd();
    }

    /**
     * These three helpers defer the native callbacks to the GL thread, so the native code runs
     * there rather than on the caller's thread.
     */
    public static void runVideoCallBack(final int ok, final int slotIndex) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                VideoCallBack(ok, slotIndex);
            }
        });
    }

    public static void runBuyCallback(final int ok, final int slotIndex) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                BuyCallBack(ok, slotIndex);
            }
        });
    }

    public static void runHasCallBack(final int ok, final int slotIndex) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                HasCallBack(ok, slotIndex);
            }
        });
    }

    /**
     * 通过广告标识符获取广告信息
     */
    public static void hasAwardAd(String event) {

        // Answers through HasCallBack instead of a return value. For a type whose value is 2: with
        // "incentive_ad" on, the game gets HasCallBack(1, 2); with it off, HasCallBack(0, 2). A
        // type whose value is 0 gives status 0 either way.
        AdType adType = AresAdSdk.getInstance().hasAwardAd(event);

        if (SdkTools.swichState("incentive_ad")) {
            if (adType.getValue() != 0) {
                runHasCallBack(1, adType.getValue());
            } else {
                runHasCallBack(0, adType.getValue());
            }
        } else {
            runHasCallBack(0, adType.getValue());
        }

    }

    /**
     * 判定广告是否存在
     */
    public static boolean hasNative(String event) {

        return AresAdSdk.getInstance().hasNative(event);
    }

    /**
     * 显示native广告
     */
    public static void showNative(final int nativestyle, final String adId) {
        // Admanager draws the native ad for adId in the requested style on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Admanager.show_Nativead(nativestyle,adId);
            }
        });
        AresAnalyticsAgent.onEvent("showNative");
    }


    /**
     * Fixed answers for the game: both methods return false.
     */
    public static boolean isTestEnv() {
        return false;
    }

    public static boolean isAllCheckpointOpen() {
        return false;
    }

    public static native void gotoMarketCallBack();

    public static void gotoMarket() {
        // Acts only when the "showMarket" switch is on; otherwise it returns with no callback.
        // When the SDK reports an award, the game is notified on the GL thread.
        if (SdkTools.swichState("showMarket")) {
            SdkTools.gotoMarket(new AresAwardCallback() {
                @Override
                public void onAward(String s) {
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            gotoMarketCallBack();
                        }
                    });
                }
            });

        }
    }
}
