// Stand-in for the Tencent COS SDK (not served): see CosXmlService.
package com.tencent.cos.xml.transfer;

import java.io.File;

public class COSXMLUploadTask extends COSXMLTask {

    COSXMLUploadTask(String cosPath, File local, File object) {
        super(cosPath, local, object, false);
    }
}
