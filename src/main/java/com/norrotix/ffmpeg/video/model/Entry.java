/*
 * Response whose toString renders the runtime object's fields as Gson JSON.
 */
package com.norrotix.ffmpeg.video.model;

import com.google.gson.Gson;

public class Entry implements Response {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
