/*
 * Keeps the Application in a static field so library code with no Context of its own can get one.
 * init must run before any getContext call, or getContext throws.
 */
package com.garvarel.library;

import android.app.Application;
import android.content.Context;

/**
 * 持有 Application，供配置、用户与支付模块取得 Context
 */
public class QServiceUtils {

    private static Application mApplication;

    public static void init(Application application) {
        mApplication = application;
    }

    public static Context getContext() {
        if (mApplication == null) {
            throw new IllegalStateException("QServiceUtils.init() has not been called");
        }
        return mApplication.getApplicationContext();
    }
}
