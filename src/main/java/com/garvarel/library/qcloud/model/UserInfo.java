/*
 * Models the local user. Its ID comes from a random per-install key kept in SharedPreferences, and
 * its VIP state comes from an expiry time compared with the clock. getkey creates and stores the
 * key once, getUserID shortens it, and getDefaultUserInfo builds a non-VIP user from it. toString
 * writes the object as Gson JSON.
 */
package com.garvarel.library.qcloud.model;

import android.text.TextUtils;

import com.garvarel.library.QServiceUtils;
import com.garvarel.library.utils.AppSharePreferenceMgr;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.UUID;

public class UserInfo {

    private static final String KEY_INSTALL = "install_key";

    private String id;
    /**
     * VIP 到期时间（毫秒），0 表示不是 VIP
     */
    private long vipTime;

    public String getId() {
        return id;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    public boolean isVip() {
        // The user is VIP only while the expiry is strictly in the future; 0 or any past time
        // gives false.
        return vipTime > System.currentTimeMillis();
    }

    public static UserInfo getDefaultUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.id = getUserID();
        userInfo.vipTime = 0L;
        return userInfo;
    }

    /**
     * 本次安装的唯一 key：首次使用时生成并保存，之后不变
     */
    public static synchronized String getkey() {
        // The method is synchronized so two first-time callers in the process cannot each create
        // and save a different key.
        String key = AppSharePreferenceMgr.get(QServiceUtils.getContext(), KEY_INSTALL, "").toString();
        if (TextUtils.isEmpty(key)) {
            // A UUID without dashes is 32 hex characters, which leaves enough for getUserID to
            // take the first 10.
            key = UUID.randomUUID().toString().replace("-", "");
            AppSharePreferenceMgr.put(QServiceUtils.getContext(), KEY_INSTALL, key);
        }
        return key;
    }

    /**
     * 展示用的用户 ID，取自安装 key
     */
    public static String getUserID() {
        // Needs QServiceUtils.init to have run first, because getkey reads preferences through its
        // context.
        return getkey().substring(0, 10).toUpperCase(Locale.US);
    }

    public String toString() {
        return new Gson().toJson(this);
    }
}
