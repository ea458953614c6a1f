/*
 * Signs an order built from AliPayInfo and runs the blocking PayTask.payV2 call inside a promise
 * from UiKit.gDM, resolving with the parsed PayResult or rejecting with any exception thrown on
 * the way.
 */
package com.garvarel.library.api;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.garvarel.library.alipay.OrderInfoUtil2_0;
import com.garvarel.library.alipay.PayResult;
import com.garvarel.library.alipay.model.AliPayInfo;
import com.garvarel.library.utils.UiKit;

import java.util.Map;

import org.jdeferred.Promise;

/**
 * 支付相关
 */

public class PaymentApi {

    public static Promise<PayResult,Throwable,Void> payAlipa(Activity activity, AliPayInfo aliPayInfo) {
        return UiKit.gDM.when(()->{
            // A non-empty RSA_PRIVATE selects RSA2 signing, while an empty key passes false to
            // getSign.
            boolean rsa2 = (aliPayInfo.RSA_PRIVATE.length() > 0);
            Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(aliPayInfo);
            String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
            String sign = OrderInfoUtil2_0.getSign(params, aliPayInfo.RSA_PRIVATE, rsa2);
            // The final order string is the encoded parameters, then '&', then the signature part.
            final String orderInfo = orderParam + "&" + sign;

            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            // payV2 returns its outcome as a string map, which PayResult wraps.
            PayResult payResult = new PayResult(result);
            return payResult;
        });
    }
}
