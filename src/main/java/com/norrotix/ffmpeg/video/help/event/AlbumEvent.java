/*
 * Album event whose only defined type is EVENT_ID_UPDATA; its factory returns a new instance on
 * every call.
 */
package com.norrotix.ffmpeg.video.help.event;

/**
 * 相册事件
 */
public class AlbumEvent extends BaseEvent {


    public AlbumEvent(int type) {
        super(type);
    }

    /**
     * 更新相册
     */
    public static final int EVENT_ID_UPDATA = 0x31;

    public static AlbumEvent EVENT_ALBUM_UPDATA() {
        return new AlbumEvent(EVENT_ID_UPDATA);
    }

}
