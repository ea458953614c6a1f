// Stand-in for the Tencent COS SDK (not served): see CosXmlService.
package com.tencent.cos.xml.transfer;

import java.io.File;

public class COSXMLDownloadTask extends COSXMLTask {

    COSXMLDownloadTask(String cosPath, File object, File local) {
        super(cosPath, object, local, true);
    }
}
