/*
 * Saves and loads a PayConfig as JSON in shared preferences under the key "PayConfig", through a
 * single lazily created instance. Writing relies on PayConfig.toString producing Gson JSON, which
 * getPayConfig parses back with JsonUtils.
 */
package com.garvarel.library.qcloud.manager;

import android.text.TextUtils;

import com.garvarel.library.QServiceUtils;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.utils.AppSharePreferenceMgr;
import com.garvarel.library.utils.JsonUtils;

public class PayConfigManager {
    private static PayConfigManager mInstance = null;
    public static synchronized PayConfigManager getInstance() {
        if (mInstance == null) {
            mInstance = new PayConfigManager();
        }
        return mInstance;
    }

    /**
     * A failed read, an empty value or a parse exception all give a new PayConfig carrying the
     * field defaults declared in that class.
     */
    public PayConfig getPayConfig(){
        String cacheUser="";
        try {
            cacheUser = AppSharePreferenceMgr.get(QServiceUtils.getContext(), "PayConfig", "").toString();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(cacheUser)) {
            return new PayConfig();
        } else {
            try {
                PayConfig payConfig = JsonUtils.getEntity(cacheUser, PayConfig.class);
                return payConfig;
            } catch (Exception e) {
                return new PayConfig();
            }
        }
    }
    /**
     * A null argument is ignored, so any earlier stored value stays.
     */
    public void putPayConfig(PayConfig payConfig){
        if (payConfig!= null) {
            AppSharePreferenceMgr.put(QServiceUtils.getContext(), "PayConfig", payConfig.toString());
        }
    }
}
