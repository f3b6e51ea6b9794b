// Stand-in for the Ares SDK's order made by its order server.
package com.zeus.sdk.order.orders;

public class OrderInfo {
    private final String extension;

    public OrderInfo(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
