/*
 * Gson-serialized app settings; shouldShowVip is true only when isShowVip equals 1.
 */
package com.garvarel.library.qcloud.model;

import com.google.gson.Gson;

public class AppConfig {
    public int isShowVip = 0;

    public boolean shouldShowVip(){
        return isShowVip == 1;
    }

    public String toString() {
        return new Gson().toJson(this);
    }
}
