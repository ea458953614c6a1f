/*
 * Base event carrying an integer type id, which can be read through the public field or getType.
 */
package com.norrotix.ffmpeg.video.help.event;

/**
 * 消息事件
 */
public class BaseEvent {

    public static final int DEFAULT_TYPE = -1;

    //事件ID
    public int type;

    public BaseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
