/*
 * A time-of-day window, given as start and end offsets in milliseconds after local midnight, that
 * SettingNotification.Vitalitys uses to place the stamina reminder.
 */
package com.fennotor.Service;

import java.io.Serializable;

public class TimeModel implements Serializable {
    private long end;
    private long startTime;

    public TimeModel(long startTime, long end) {
        this.startTime = startTime;
        this.end = end;
    }

    public long getEnd() {
        return end;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
