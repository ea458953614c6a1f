// Stand-in for the Tencent COS SDK (not served): see CosXmlService.
package com.tencent.cos.xml.common;

public enum Region {
    AP_Guangzhou("ap-guangzhou");

    private final String mRegion;

    Region(String region) {
        mRegion = region;
    }

    public String getRegion() {
        return mRegion;
    }
}
