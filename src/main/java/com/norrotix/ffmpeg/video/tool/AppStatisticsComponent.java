/*
 * Page start and end hooks with empty bodies; calls do nothing.
 */
package com.norrotix.ffmpeg.video.tool;

public class AppStatisticsComponent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
