/*
 * Fetches three JSON documents from a COS bucket into the app's files directory: a pay config, an
 * app config keyed by version code, and a per-user record. Each is parsed with JsonUtils and
 * handed to its manager singleton. The constructor builds the TransferManager that every download
 * and upload here uses. getStartInfo triggers all three without waiting, so their callbacks can
 * finish in any order. Failed or unreadable fetches retry through a tryOne* helper that decrements
 * an attempt counter after a delay; the pay and app configs fall back to a default object when the
 * counter runs out.
 */
package com.garvarel.library.qcloud;

import android.text.TextUtils;
import android.util.Log;

import com.garvarel.library.QServiceUtils;
import com.garvarel.library.qcloud.help.CosServiceFactory;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.PayConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.AppApplicationMgr;
import com.garvarel.library.utils.JsonUtils;
import com.garvarel.library.utils.MD5Utils;
import com.garvarel.library.utils.SDUtils;
import com.garvarel.library.utils.UiKit;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.common.Region;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;

public class QServiceCfg {

    private static final String TAG = "1111QServiceApi";

    /**
     * Built once in the constructor and wrapped by transferManager.
     */
    private CosXmlService cosXmlService;
    private TransferManager transferManager;

    /**
     * 存储空间名
     */
    public static final String configBucket = "virtual-YOUR_APP_ID";

    /**
     * 所属地域
     */
    public static final String region = Region.AP_Guangzhou.getRegion();

    /**
     * 远程存储路径
     */
    public static final String configCosPath = "PayConfig";

    /**
     * 本地存储路径
     */
    private File downloadParentDir = QServiceUtils.getContext().getFilesDir();

    /**
     * Each download passes this path's file name with downloadParentDir as the target, so the
     * callback reads back exactly this file.
     */
    private String currentConfigPath = downloadParentDir.getPath()+ File.separator +"show" ;
    private String currentPayConfigPath = downloadParentDir.getPath() + File.separator +"pay";
    /**
     * The local file name uses the same MD5Utils key as userinfoCosPath, so both point at the same
     * user record.
     */
    private String currentUserInfoPath = downloadParentDir.getPath() + File.separator + MD5Utils.getKey(UserInfo.class,UserInfo.getkey());


    private static final long TIME = 0;

    /**
     * With version code 12 the key is "appconfig-12", so each app version reads its own object.
     */
    public static final String appConfigCosPath = "appconfig-" + AppApplicationMgr.getVersionCode(QServiceUtils.getContext());

    public static final String userinfoCosPath = "user/" + MD5Utils.getKey(UserInfo.class,UserInfo.getkey());




    /**
     * The transfer manager must exist before any fetch or upload, so every method depends on this
     * constructor having run.
     */
    public QServiceCfg() {

        cosXmlService = CosServiceFactory.getCosXmlServiceWithProperWay(QServiceUtils.getContext(),region);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    /**
     * Each call only starts asynchronous tasks, so this returns before any config has been stored.
     */
    public void getStartInfo() {
        getPayConfig();
        getAppConfig();
        getUserInfo();
    }


    /**
     * Attempt budgets: five for pay config, two for app config, five for user info.
     */
    private void getPayConfig() {
        getPayConfig(5);
    }

    private void getAppConfig() {
        getAppConfig(2);
    }

    private void getUserInfo() {
        getUserInfo(5);
    }





    private void getPayConfig(final int count) {

        Log.e(TAG,"getPayConfig::");
        File file = new File(currentPayConfigPath);
        // The object at configCosPath is saved as downloadParentDir/pay, the path read in
        // onSuccess.
        COSXMLDownloadTask cosxmlTask = transferManager.download(QServiceUtils.getContext(), configBucket, configCosPath,
                downloadParentDir.getPath(),file.getName());

        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // A read or parse exception is treated like a failed download and retried after 5
                // s.
                try {
                    StringBuilder stringBuilder = SDUtils.readFile(currentPayConfigPath,"UTF-8");
                    String mJsonVoucher = stringBuilder.toString();
                    // An empty file stores nothing and schedules no retry.
                    if (!TextUtils.isEmpty(mJsonVoucher)) {
                        PayConfig payConfig = JsonUtils.getEntity(mJsonVoucher, PayConfig.class);
                        PayConfigManager.getInstance().putPayConfig(payConfig);
                    }
                } catch (Exception e) {
                    UiKit.postDelayed(5000L, new Runnable() {
                        @Override
                        public void run() {
                            tryOnePayConfig(count);
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                UiKit.postDelayed(5000L, new Runnable() {
                    @Override
                    public void run() {
                        tryOnePayConfig(count);
                    }
                });
            }
        });
    }

    /**
     * Starting from 5, attempts run with counts 5, 4, 3, 2 and 1; after the fifth failure the
     * count drops to 0 and an empty PayConfig is stored.
     */
    private void tryOnePayConfig(int count) {
        count--;
        if(count > 0) {
            getPayConfig(count);
        } else {
            PayConfigManager.getInstance().putPayConfig(new PayConfig());
        }
    }

    private void getAppConfig(final int count) {
        Log.e(TAG,"getAppConfig::");
        File file = new File(currentConfigPath);
        // The remote key carries the version code, while the local file is always named "show".
        COSXMLDownloadTask cosxmlTask = transferManager.download(QServiceUtils.getContext(), configBucket, appConfigCosPath,
                downloadParentDir.getPath(),file.getName());
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                try {
                    StringBuilder stringBuilder = SDUtils.readFile(currentConfigPath,"UTF-8");
                    String mJsonVoucher = stringBuilder.toString();
                    if (!TextUtils.isEmpty(mJsonVoucher)) {
                        AppConfig payConfig = JsonUtils.getEntity(mJsonVoucher, AppConfig.class);
                        AppConfigManager.getInstance().putAppConfig(payConfig);
                    }
                } catch (Exception e) {
                    UiKit.postDelayed(5000L, new Runnable() {
                        @Override
                        public void run() {
                            tryOneAppConfig(count);
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // A 404 means no config exists for this version, so a config with isShowVip set to
                // 1 is stored at once, with no retry.
                if(null != serviceException && serviceException.getStatusCode() == 404) {
                    AppConfig appConfig = new AppConfig();
                    appConfig.isShowVip = 1;
                    AppConfigManager.getInstance().putAppConfig(appConfig);
                } else {
                    UiKit.postDelayed(5000L, new Runnable() {
                        @Override
                        public void run() {
                            tryOneAppConfig(count);
                        }
                    });
                }
            }
        });
    }


    /**
     * With the budget of 2 there are two attempts before a plain AppConfig is stored.
     */
    private void tryOneAppConfig(int count) {
        count--;
        if(count > 0) {
            getAppConfig(count);
        } else {
            AppConfigManager.getInstance().putAppConfig(new AppConfig());
        }
    }

    /**
     * Uses the local record when it has a non-zero VIP time, and downloads only when there is no
     * record or its VIP time is 0.
     */
    private void getUserInfo(int count) {
        Log.e(TAG,"getUserInfo::");

        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if(userInfo == null || userInfo.getVipTime() == 0) {
            // no local VIP time, fetch the user info from the server below
        } else {
            // An expired VIP time, earlier than now, is cleared to 0, saved locally and pushed to
            // the bucket with up to ten upload attempts.
            if(userInfo.getVipTime() < System.currentTimeMillis()) {
                userInfo.setVipTime(0L);
                UserInfoManager.getInstance().putUserInfo(userInfo);
                uploadUserInfo(10);
            }
            // Any non-zero VIP time skips the download, whether it expired or not.
            return;
        }
        // Final copy of the budget for the listener's retry callbacks.
        final int count2 = count;
        File file = new File(currentUserInfoPath);
        COSXMLDownloadTask cosxmlTask = transferManager.download(QServiceUtils.getContext(), configBucket, userinfoCosPath,
                downloadParentDir.getPath(),file.getName());
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                try {
                    Log.e(TAG,"getUserInfo  onSuccess");
                    StringBuilder stringBuilder = SDUtils.readFile(currentUserInfoPath,"UTF-8");
                    String mJsonVoucher = stringBuilder.toString();
                    if (!TextUtils.isEmpty(mJsonVoucher)) {
                        UserInfo mUserInfo = JsonUtils.getEntity(mJsonVoucher, UserInfo.class);
                        // The downloaded record replaces whatever UserInfoManager held.
                        UserInfoManager.getInstance().putUserInfo(mUserInfo);
                    }
                } catch (Exception e) {
                    UiKit.postDelayed(5000L, new Runnable() {
                        @Override
                        public void run() {
                            tryOneUserInfo(count2);
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                String result = (serviceException == null) ? "serviceException==null" : "错误码:" + serviceException.getStatusCode() + "  ";
                Log.e(TAG, result);
                // Only a 404 counts as "no record yet" and creates one through newUserInfo;
                // client-side errors and every other status retry.
                if(null == serviceException || serviceException.getStatusCode() != 404) {
                    UiKit.postDelayed(5000L, new Runnable() {
                        @Override
                        public void run() {
                            tryOneUserInfo(count2);
                        }
                    });
                } else {
                    newUserInfo(5);
                }
            }
        });
    }


    /**
     * Unlike the config helpers, running out of attempts stores nothing, so the manager keeps
     * whatever it held before.
     */
    private void tryOneUserInfo(int count) {
        count--;
        if(count > 0) {
            getUserInfo(count);
        }
    }

    /**
     * Creates the remote record by writing a default UserInfo with VIP time 0 to the local file,
     * uploading that file, and loading it into the manager only after the upload succeeds.
     */
    private void newUserInfo(int count) {
        Log.e(TAG,"newUserInfo::");
        final int count2 = count;
        UserInfo userInfo = UserInfo.getDefaultUserInfo();
        userInfo.setVipTime(0L);
        // The file is read back with JsonUtils.getEntity on success, so userInfo.toString() must
        // produce JSON that parser accepts.
        SDUtils.writeFile(currentUserInfoPath,userInfo.toString());
        COSXMLUploadTask cosxmlTask = transferManager.upload(configBucket, userinfoCosPath,currentUserInfoPath, null);

        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // A null request stores nothing and schedules no retry.
                if(null != request) {
                    try {
                        StringBuilder stringBuilder = SDUtils.readFile(currentUserInfoPath,"UTF-8");
                        String mJsonVoucher = stringBuilder.toString();
                        if (!TextUtils.isEmpty(mJsonVoucher)) {
                            UserInfo mUserInfo = JsonUtils.getEntity(mJsonVoucher, UserInfo.class);
                            UserInfoManager.getInstance().putUserInfo(mUserInfo);
                        }
                    } catch (Exception e) {
                        // Retries here wait 2 s instead of 5 s.
                        UiKit.postDelayed(2000L, new Runnable() {
                            @Override
                            public void run() {
                                tryOnenewUserInfo(count2);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                UiKit.postDelayed(2000L, new Runnable() {
                    @Override
                    public void run() {
                        tryOnenewUserInfo(count2);
                    }
                });
            }
        });
    }

    /**
     * After five failed attempts a default UserInfo is stored in the manager only, without an
     * upload.
     */
    private void tryOnenewUserInfo(int count) {
        count--;
        if(count > 0) {
            newUserInfo(count);
        } else {
            UserInfo userInfo = UserInfo.getDefaultUserInfo();
            UserInfoManager.getInstance().putUserInfo(userInfo);
        }
    }

    /**
     * Pushes the manager's current UserInfo to the bucket, retrying every 10 s until count
     * attempts have failed.
     */
    public void uploadUserInfo(int count) {
        final int count2 = count;
        // Each retry reads the manager again, so a record changed between attempts is the one
        // uploaded.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // With no record there is nothing to upload, and no retry is scheduled.
        if(null == userInfo) {
            return;
        }
        // The local file is overwritten first because the upload sends the file, not the object.
        SDUtils.writeFile(currentUserInfoPath,userInfo.toString());
        COSXMLUploadTask cosxmlTask = transferManager.upload(configBucket, userinfoCosPath,currentUserInfoPath, null);
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Success only logs; the manager already holds the uploaded data.
                Log.e(TAG,"uploadUserInfo onSuccess");
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                Log.e(TAG,"uploadUserInfo onFail");
                UiKit.postDelayed(10000L, new Runnable() {
                    @Override
                    public void run() {
                        tryOnenewuploadUserInfo(count2);
                    }
                });
            }
        });
    }

    /**
     * From 10 this gives ten upload attempts in total, after which the upload is abandoned with no
     * fallback.
     */
    private void tryOnenewuploadUserInfo(int count) {
        count--;
        if(count > 0) {
            uploadUserInfo(count);
        }
    }
}
