/*
 * Wraps the map returned by a payV2 call and copies its three known keys into fields. A null map
 * leaves all three null.
 */
package com.garvarel.library.alipay;

import java.util.Map;

/**
 * PayTask.payV2 返回结果，resultStatus 为 9000 表示支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Prints all three fields, each in braces, for logging; null fields print as null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
