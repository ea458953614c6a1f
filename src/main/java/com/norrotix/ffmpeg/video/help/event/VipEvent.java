/*
 * VIP event whose only defined type is EVENT_ID_UPDATA; its factory returns a new instance on
 * every call.
 */
package com.norrotix.ffmpeg.video.help.event;

/**
 * VIP事件
 */
public class VipEvent extends BaseEvent {


    public VipEvent(int type) {
        super(type);
    }

    /**
     * VIP更新
     */
    public static final int EVENT_ID_UPDATA = 0x21;

    public static VipEvent EVENT_VIP_UPDATA() {
        return new VipEvent(EVENT_ID_UPDATA);
    }

}
