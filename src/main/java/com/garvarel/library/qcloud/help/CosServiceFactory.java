/*
 * Creates a Tencent COS XML service for a region, always passing the application context instead
 * of the Context the caller gave.
 */
package com.garvarel.library.qcloud.help;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;

public class CosServiceFactory {

    /**
     * 按地域创建 CosXmlService；不在客户端写入任何密钥
     */
    public static CosXmlService getCosXmlServiceWithProperWay(Context context, String region) {
        return new CosXmlService(context.getApplicationContext(), region);
    }
}
