// Stand-in for the Tencent COS SDK (not served): see CosXmlService.
package com.tencent.cos.xml.model;

public class CosXmlRequest {

    private final String mCosPath;

    public CosXmlRequest(String cosPath) {
        mCosPath = cosPath;
    }

    public String getCosPath() {
        return mCosPath;
    }
}
