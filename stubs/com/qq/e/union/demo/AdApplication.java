// Stand-in for the GDT ad SDK demo classes (not rebuilt): no ad SDK is started.
package com.qq.e.union.demo;

import android.app.Application;

public class AdApplication {

    private static String mAppId;

    /** Keeps the app id; nothing is fetched. */
    public static void init(Application application, String appId) {
        mAppId = appId;
    }
}
