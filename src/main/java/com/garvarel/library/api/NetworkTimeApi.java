/*
 * Reads the current time from the Date header of an HTTPS response, either blocking on the calling
 * thread or wrapped in a JDeferred promise.
 */
package com.garvarel.library.api;

import com.garvarel.library.utils.UiKit;

import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

import org.jdeferred.Promise;

public class NetworkTimeApi {

    private static final String URL = "https://www.baidu.com";

    /**
     * 获取服务器时间
     */
    public static Promise<Long,Throwable,Void> getServiceTime() {
        // The promise resolves with the time or rejects with whatever the blocking fetch throws.
        return UiKit.defer().when(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return getServiceTimeThread();
            }
        });
    }

    public static Long getServiceTimeThread() throws Exception {
        URL url = new URL(URL);// 取得资源对象
        URLConnection uc = url.openConnection();// 生成连接对象
        uc.connect(); // 发出连接
        // URLConnection.getDate gives milliseconds since the epoch, or 0 when the response has no
        // Date header.
        Long nowTime = uc.getDate(); // 取得网站日期时间
        return nowTime;
    }

}
