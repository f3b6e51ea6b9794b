// Stand-in for the Ares SDK's pay plugin interface.
package com.zeus.sdk.plugin.ifc;

import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.param.PayParams;

public interface IPay {
    void pay(PayParams params);

    void checkPay(AresPayListener listener);
}
