// Stand-in for the Tencent COS SDK (not served): see CosXmlService.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    private final int mStatusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
