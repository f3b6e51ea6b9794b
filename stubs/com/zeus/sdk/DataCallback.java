// Stand-in for the Ares SDK's result callback.
package com.zeus.sdk;

public interface DataCallback<T> {
    void onSuccess(T result);

    void onFailed(int code, String msg);
}
