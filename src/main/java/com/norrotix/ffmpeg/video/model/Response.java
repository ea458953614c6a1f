/*
 * Empty marker interface; Entry is the shown implementation.
 */
package com.norrotix.ffmpeg.video.model;

public interface Response {
}
