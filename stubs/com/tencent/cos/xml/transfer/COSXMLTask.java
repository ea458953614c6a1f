// Stand-in for the Tencent COS SDK (not served): see CosXmlService.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies one file; the copy and the result run on the main looper after the caller's stack. */
public abstract class COSXMLTask {

    private final CosXmlRequest mRequest;
    private CosXmlResultListener mListener;

    COSXMLTask(String cosPath, final File from, final File to, final boolean missingIs404) {
        mRequest = new CosXmlRequest(cosPath);
        // The copy runs on the main thread here, whereas the COS SDK moves data on its own worker
        // threads and calls the listener from those threads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                transfer(from, to, missingIs404);
            }
        });
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        mListener = listener;
    }

    private void transfer(File from, File to, boolean missingIs404) {
        CosXmlClientException clientException = null;
        CosXmlServiceException serviceException = null;
        if (!from.isFile()) {
            if (missingIs404) {
                serviceException = new CosXmlServiceException(404, "NoSuchKey: " + mRequest.getCosPath());
            } else {
                clientException = new CosXmlClientException("no such local file: " + from);
            }
        } else {
            try {
                File parent = to.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                clientException = new CosXmlClientException(e.toString());
            }
        }
        if (mListener == null) {
            return;
        }
        if (clientException == null && serviceException == null) {
            mListener.onSuccess(mRequest, new CosXmlResult());
        } else {
            mListener.onFail(mRequest, clientException, serviceException);
        }
    }
}
