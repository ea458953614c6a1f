/*
 * Holds one Alipay order as public fields: its text, amount, app id and private key, read by the
 * order builder.
 */
package com.garvarel.library.alipay.model;

/**
 * 一笔支付宝订单的内容
 */
public class AliPayInfo {
    public String body;
    public float amount;
    public String subject;
    public String APPID;
    public String RSA_PRIVATE;

    public AliPayInfo(String body, float amount, String subject, String appId, String rsaPrivate) {
        this.body = body;
        this.amount = amount;
        this.subject = subject;
        this.APPID = appId;
        // A null key is stored as an empty string, so length checks on it cannot throw.
        this.RSA_PRIVATE = rsaPrivate == null ? "" : rsaPrivate;
    }
}
