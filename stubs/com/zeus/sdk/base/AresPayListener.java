// Stand-in for the Ares SDK's pay result listener.
package com.zeus.sdk.base;

public interface AresPayListener {
    void onResult(int code, String msg);
}
