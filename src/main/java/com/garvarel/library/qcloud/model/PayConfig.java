/*
 * Holds a payment app id and an RSA private key string, each with a default, and serializes itself
 * to JSON with Gson so PayConfigManager can store it.
 */
package com.garvarel.library.qcloud.model;

import com.google.gson.Gson;

public class PayConfig {
    private String APPID = "YOUR_APP_ID";
    private String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    public String getAPPID() {
        return APPID;
    }

    public void setAPPID(String APPID) {
        this.APPID = APPID;
    }

    public String getRSA_PRIVATE() {
        return RSA_PRIVATE;
    }

    public void setRSA_PRIVATE(String RSA_PRIVATE) {
        this.RSA_PRIVATE = RSA_PRIVATE;
    }

    public String toString() {
        return new Gson().toJson(this);
    }
}
