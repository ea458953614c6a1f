/*
 * Persists an AppConfig as JSON in shared preferences under the key "config", through one lazily
 * created shared instance. putAppConfig stores the object's toString output, which AppConfig
 * builds with Gson, so getAppConfig can parse it back with JsonUtils.
 */
package com.garvarel.library.qcloud.manager;

import android.text.TextUtils;

import com.garvarel.library.QServiceUtils;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.utils.AppSharePreferenceMgr;
import com.garvarel.library.utils.JsonUtils;

public class AppConfigManager {
    private static AppConfigManager mInstance = null;
    public static synchronized AppConfigManager getInstance() {
        if (mInstance == null) {
            mInstance = new AppConfigManager();
        }
        return mInstance;
    }

    /**
     * Returns a fresh AppConfig with its defaults when the read throws, nothing is stored, or
     * parsing throws. The read error is swallowed, leaving cache empty.
     */
    public AppConfig getAppConfig(){
        String cache="";
        try {
            cache = AppSharePreferenceMgr.get(QServiceUtils.getContext(), "config", "").toString();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(cache)) {
            return new AppConfig();
        } else {
            try {
                return JsonUtils.getEntity(cache, AppConfig.class);
            } catch (Exception e) {
                return new AppConfig();
            }
        }
    }

    public void putAppConfig(AppConfig appConfig){
        if (appConfig!= null) {
            AppSharePreferenceMgr.put(QServiceUtils.getContext(), "config", appConfig.toString());
        }
    }
}
