// Stand-in for Alipay's PayTask (billing, not rebuilt): always answers unpaid, unless a test has
// called setPaidForTest(true). Nothing in the app calls that setter.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean mPaidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes the following payments answer paid (9000). */
    public static void setPaidForTest(boolean paid) {
        mPaidForTest = paid;
    }

    /** Answers resultStatus, result and memo; 4000 (not paid) unless a test allowed payment. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Unlike Alipay's payV2, no payment runs here; the status is fixed.
        Map<String, String> result = new HashMap<>();
        if (mPaidForTest && !TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "支付服务不可用");
        }
        return result;
    }
}
