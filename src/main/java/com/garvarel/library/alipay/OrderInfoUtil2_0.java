/*
 * Builds and signs the parameter string for an Alipay app payment order. buildOrderParamMap fills
 * the order content and request fields in insertion order. buildOrderParam turns that map into a
 * URL-encoded query, and getSign signs the same map with its keys sorted, returning a sign pair.
 * Each build makes a new timestamp and out_trade_no, so buildOrderParam and getSign must both get
 * the same map instance, or the signature will not match the parameters.
 */
package com.garvarel.library.alipay;

import android.util.Base64;

import com.garvarel.library.alipay.model.AliPayInfo;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 支付宝 App 支付订单参数的构造与签名
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(AliPayInfo info) {
        // The order content goes into its own LinkedHashMap and is written to JSON as the single
        // biz_content value.
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("timeout_express", "30m");
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        // The amount is always written with two decimals and a dot, for example 9.5f becomes
        // "9.50". Locale.US stops the decimal separator from following the device locale.
        biz.put("total_amount", String.format(Locale.US, "%.2f", info.amount));
        biz.put("subject", info.subject);
        biz.put("body", info.body);
        biz.put("out_trade_no", getOutTradeNo());

        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", info.APPID);
        params.put("biz_content", new Gson().toJson(biz));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", info.RSA_PRIVATE.length() > 0 ? "RSA2" : "RSA");
        // The timestamp uses the current time in the device's default time zone, so each call
        // gives a new value.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * key=url编码的value，以 & 连接
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * 对按 key 排序的参数签名，返回 "sign=url编码的签名"；私钥无法解析时抛出异常
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        // Keys are sorted before signing, so the signed content follows key order however the map
        // was built. Values are joined raw here, not URL-encoded as in buildOrderParam.
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(map.get(key));
        }
        try {
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(privateKey);
            signature.update(content.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature on one line before it is URL-encoded into the
            // sign pair.
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            return "sign=" + encode(sign);
        } catch (Exception e) {
            // A bad key, a missing algorithm or an encoding failure all arrive here as one
            // unchecked exception, so the caller never gets a partial sign string.
            throw new IllegalStateException("sign failed", e);
        }
    }

    private static String encode(String value) {
        try {
            // A null value is encoded as an empty string, so a missing subject or body gives key=
            // and not the text null.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String getOutTradeNo() {
        String time = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
        // The time of month to second is followed by a random 0–99999 with no padding. For
        // example, 0315142530 and 42 give 031514253042, so the length runs from 11 to 15
        // characters.
        return time + new Random().nextInt(100000);
    }
}
