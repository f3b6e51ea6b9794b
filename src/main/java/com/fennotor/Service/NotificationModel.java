/*
 * Serializable reminder record stored in Hawk under its own key. It holds the title and text to
 * show, the absolute push time in epoch milliseconds, an enabled flag, and the id used as the
 * notification id. StringKey repeats the Hawk key, so the delete intent can find the record and
 * disable it.
 */
package com.fennotor.Service;

import java.io.Serializable;

public class NotificationModel implements Serializable {
    private String title;
    private String content;
    private boolean isNotification;
    private String StringKey;
    private long pushTime;
    private  int id;

    public int getId() {
        return id;
    }

    public long getPushTime() {
        return pushTime;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public String getContent() {
        return content;
    }


    public String getStringKey() {
        return StringKey;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public void setStringKey(String stringKey) {
        StringKey = stringKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
