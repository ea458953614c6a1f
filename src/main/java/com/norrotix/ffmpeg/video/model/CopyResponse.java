/*
 * Holds whether the watermark copy in CopyExDataBaseTask succeeded.
 */
package com.norrotix.ffmpeg.video.model;

public class CopyResponse {

    public boolean status;

    public CopyResponse(boolean status) {
        this.status = status;
    }
}
