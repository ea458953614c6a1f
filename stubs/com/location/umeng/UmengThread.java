// Stand-in for the analytics starter (not rebuilt): sends nothing.
package com.location.umeng;

import android.content.Context;
import android.util.Log;

public class UmengThread {

    /** Analytics would start here with this key and channel; nothing is sent. */
    public static void start(Context context, String appKey, String channel) {
        Log.d("UmengThread", "analytics off, channel " + channel);
    }
}
