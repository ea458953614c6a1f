/*
 * Starts the pay, app and user info fetches through a new QServiceCfg.
 */
package com.garvarel.library.api;

import com.garvarel.library.qcloud.QServiceCfg;

public class QcloudApi {

    public static void getServiceInfo() {
        new QServiceCfg().getStartInfo();
    }

}
