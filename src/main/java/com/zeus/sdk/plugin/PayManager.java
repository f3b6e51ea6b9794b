/*
 * Routes a payment request to the registered pay plugin, optionally creating an order on the
 * server first. getInstance returns one lazily created shared instance. initPayPlugin must run
 * before pay or checkPay, because while payPlugin is null pay only logs an error and checkPay does
 * nothing. pay first checks the network, then either calls the plugin directly or goes through
 * orderThenPay. orderThenPay shows a progress dialog, requests the order, copies the order's
 * extension into the params and then invokes the plugin, reporting code 11 to AresSDK.onResult if
 * the order fails.
 */
package com.zeus.sdk.plugin;

import android.app.ProgressDialog;

import com.alibaba.fastjson.JSON;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.order.orders.OrderInfo;
import com.zeus.sdk.order.OrderRequest;
import com.zeus.sdk.config.SdkConfig;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.plugin.impl.DefaultPayPlugin;
import com.zeus.sdk.plugin.ifc.IPay;
import com.zeus.sdk.tools.InnerTools;
import com.zeus.sdk.tools.LogUtils;

public class PayManager {
    /**
     * Set by initPayPlugin and null until then, so pay and checkPay depend on that call having
     * been made.
     */
    private IPay payPlugin;//支付插件

    private static PayManager instance;
    private final static String logTag = PayManager.class.getName();

    private PayManager() {
    }

    public static PayManager getInstance() {
        // Created on the first call; every later call returns the same object.
        if (instance == null) instance = new PayManager();
        return instance;
    }

    public void initPayPlugin() {
        // Looks up the plugin registered under key 2 and casts it to IPay; if none is registered,
        // DefaultPayPlugin is used, so payPlugin is non-null after this call.
        payPlugin = (IPay) PluginRegistry.getInstance().getPlugin(2);
        if (null == payPlugin) payPlugin = new DefaultPayPlugin();
    }


    private void orderThenPay(final PayParams params) {
        // Both the success and failure callbacks hide this dialog, so it closes whichever way the
        // order request ends.
        final ProgressDialog progressDialog = InnerTools.showProgressTip(AresSDK.getInstance().getContext(), "正在启动支付，请稍后...");
        OrderRequest.orderToServer(params, new DataCallback() {
            public void onOrderSuccess(OrderInfo orderInfo) {
                InnerTools.hideProgressTip(progressDialog);
                LogUtils.d(logTag, "Order success, continue to pay.");
                // The server order's extension replaces any extension already on params before the
                // channel pay receives them.
                params.setExtension(orderInfo.getExtension());
                LogUtils.d(logTag, "invoke channel pay.");
                payPlugin.pay(params);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                InnerTools.hideProgressTip(progressDialog);
                LogUtils.e(logTag, "orderToServer failed:" + code + "  " + errMsg);
                InnerTools.tip("下单失败，请重试");
                AresSDK.getInstance().onResult(11, "order to server failed.");
            }

            @Override
            public void onSuccess(Object result) {
                // The generic result is cast to OrderInfo; a result of any other type would throw
                // ClassCastException here.
                onOrderSuccess((OrderInfo) result);
            }
        });
    }

    public void checkPay(AresPayListener listener) {
        // With no plugin initialized, the listener is never called.
        if (null != payPlugin) payPlugin.checkPay(listener);
    }


    public void pay(final PayParams params) {
        if (null == payPlugin) {
            // Only logged; unlike the network case below, no result is sent to AresSDK.
            LogUtils.e(logTag, "NO pay plugin found!");
        } else {
            if (!InnerTools.isNetworkAvailable()) {
                // Code 101 means no network; neither ordering nor paying takes place.
                AresSDK.getInstance().onResult(101, "The network now is unavailable");
            } else {
                LogUtils.d(logTag, "PayParams" + JSON.toJSONString(params));
                // Place the order on the server first when configured, then pay through the channel
                if (SdkConfig.needOrderToServer()) {
                    orderThenPay(params);
                } else {
                    LogUtils.d(logTag, "invoke channel pay.");
                    payPlugin.pay(params);
                }
            }
        }
    }

}
