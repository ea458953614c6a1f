// Stand-in for the Tencent COS SDK (not served): see CosXmlService.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;

public class TransferManager {

    private final CosXmlService mService;

    public TransferManager(CosXmlService service, TransferConfig config) {
        mService = service;
    }

    /** Copies the object <bucket dir>/cosPath (one folder serves every bucket name) to localDir/localName. */
    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String localDir, String localName) {
        return new COSXMLDownloadTask(cosPath, mService.getObjectFile(cosPath), new File(localDir, localName));
    }

    /** Stores the local file as the object bucket/cosPath; uploadId is ignored. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(cosPath, new File(srcPath), mService.getObjectFile(cosPath));
    }
}
