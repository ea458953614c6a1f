// Stand-in for the Tencent COS SDK (not served): the bucket is a folder on this machine,
// named by the system property "cos.bucket.dir" (default <java.io.tmpdir>/cos-bucket).
package com.tencent.cos.xml;

import android.content.Context;

import java.io.File;

public class CosXmlService {

    public static final String BUCKET_DIR_PROPERTY = "cos.bucket.dir";

    /** The region names a data centre of the real service; a local folder has none. */
    public CosXmlService(Context context, String region) {
    }

    /** The folder that holds the objects; read on every call so a test may change it. */
    private File getBucketDir() {
        String dir = System.getProperty(BUCKET_DIR_PROPERTY);
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "cos-bucket");
    }

    public File getObjectFile(String cosPath) {
        return new File(getBucketDir(), cosPath);
    }
}
