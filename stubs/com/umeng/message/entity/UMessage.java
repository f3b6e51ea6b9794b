// Stand-in for the Umeng push message.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
    public String title;
    public String text;
    public int builder_id;
}
