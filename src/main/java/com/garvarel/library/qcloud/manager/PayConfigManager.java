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

    public PayConfig getPayConfig(){
        String cache="";
        try {
            cache = AppSharePreferenceMgr.get(QServiceUtils.getContext(), "PayConfig", "").toString();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(cache)) {
            return new PayConfig();
        } else {
            try {
                return JsonUtils.getEntity(cache, PayConfig.class);
            } catch (Exception e) {
                return new PayConfig();
            }
        }
    }
    public void putPayConfig(PayConfig payConfig){
        if (payConfig!= null) {
            AppSharePreferenceMgr.put(QServiceUtils.getContext(), "PayConfig", payConfig.toString());
        }
    }
}
