/*
 * Keeps the current UserInfo as JSON in shared preferences under "userinfo" and records VIP
 * purchases on it. paySuccess reads the stored user, or a default one, sets its VIP expiry, writes
 * it back through putUserInfo and then calls QServiceCfg to upload.
 */
package com.garvarel.library.qcloud.manager;

import android.text.TextUtils;

import com.garvarel.library.QServiceUtils;
import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.AppSharePreferenceMgr;
import com.garvarel.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UserInfoManager {
    public static float[] money = {29.99f, 12.99f, 5.99f};
    /**
     * 24*60*60*1000 is 86,400,000 ms and fits in int; DAY being long makes the products in time
     * long, e.g. 365 * DAY = 31,536,000,000.
     */
    public static long DAY = 24 * 60 * 60 * 1000;
    public static long[] time = {365 * DAY, 90 * DAY, 30 * DAY};

    private static UserInfoManager mInstance = null;
    /**
     * Double-checked lock: the lock is taken only while no instance exists yet.
     */
    public static UserInfoManager getInstance() {
        if (mInstance == null) {
            synchronized (UserInfoManager.class) {
                if (mInstance == null) {
                    mInstance = new UserInfoManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Unlike the other managers, returns null when nothing is stored or the JSON cannot be parsed,
     * so callers must check.
     */
    public UserInfo getUserInfo(){
        String cacheUser="";
        try {
            cacheUser = AppSharePreferenceMgr.get(QServiceUtils.getContext(), "userinfo", "").toString();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(cacheUser)) {
            return null;
        } else {
            try {
                UserInfo userInfo = JsonUtils.getEntity(cacheUser, UserInfo.class);
                return userInfo;
            } catch (Exception e) {
                return null;
            }
        }
    }
    public void putUserInfo(UserInfo userInfo){
        if (userInfo!= null) {
            AppSharePreferenceMgr.put(QServiceUtils.getContext(), "userinfo", userInfo.toString());
        }
    }
    public static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * The argument is added to the current millisecond clock, so it is a duration in ms, such as
     * time[2]; expiry counts from now, replacing any earlier vipTime.
     */
    public void paySuccess(long day) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            userInfo = UserInfo.getDefaultUserInfo();
        }
        userInfo.setVipTime(currentTimeMillis + day);
        putUserInfo(userInfo);
        new QServiceCfg().uploadUserInfo(10);
    }
}
