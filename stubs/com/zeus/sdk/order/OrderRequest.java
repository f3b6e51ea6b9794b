// Stand-in for the Ares SDK's order server request: there is no order server here, so the order is made on the device.
package com.zeus.sdk.order;

import android.text.TextUtils;

import com.zeus.sdk.DataCallback;
import com.zeus.sdk.order.orders.OrderInfo;
import com.zeus.sdk.param.PayParams;

import java.util.UUID;

public class OrderRequest {

    public static void orderToServer(PayParams params, DataCallback<OrderInfo> callback) {
        if (TextUtils.isEmpty(params.getProductId())) {
            callback.onFailed(1, "no product id");
        } else {
            callback.onSuccess(new OrderInfo(UUID.randomUUID().toString()));
        }
    }
}
