/*
 * Drives the settings and VIP screens after a full start of MainActivity, with the bucket pointed
 * at a fresh temp folder through the cos.bucket.dir property. Each test opens the settings through
 * openSettings, then clicks entries and follows the ReuseActivity each click starts. The VIP test
 * signs orders with a generated RSA key, switches PayTask's paid flag, and checks the new expiry
 * both on screen and in the uploaded user file.
 */
package com.norrotix.ffmpeg.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.qcloud.manager.PayConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.PayConfig;
import com.norrotix.ffmpeg.video.base.activity.ReuseActivity;
import com.norrotix.ffmpeg.video.manager.AgreementDialogManager;
import com.norrotix.ffmpeg.video.ui.VipAboutFragment;
import com.norrotix.ffmpeg.video.ui.setting.QQFragment;
import com.norrotix.ffmpeg.video.utils.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.util.concurrent.TimeUnit;

/** The settings screen and the VIP screen, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsVipJobsTest {

    /**
     * Read when the test object is built, before openSettings changes it, so restoreBucket can put
     * back the value the run began with.
     */
    private final String mBucketDir = System.getProperty("cos.bucket.dir");
    private File mBucket;

    @After
    public void restoreBucket() {
        // Clears the paid flag so that a later test does not see a payment succeed.
        PayTask.setPaidForTest(false);
        // System.setProperty rejects a null value, so a property that started unset is left as the
        // temp path.
        if (mBucketDir != null) {
            System.setProperty("cos.bucket.dir", mBucketDir);
        }
    }

    @Test
    public void settingsShowsTheUserAndOpensItsEntries() throws Exception {
        ReuseActivity set = openSettings();
        assertEquals("用户ID:" + UserInfoManager.getInstance().getUserInfo().getId(), text(set, R.id.xi_user));
        // A new user has no VIP time, so both the icon and the expiry line stay hidden.
        assertEquals(View.GONE + " " + View.GONE, vipShown(set));
        assertEquals("V1.3", text(set, R.id.xi_edition));

        click(set, R.id.menu_2);
        // The cache-clear toast appears only after a delay, so one second of looper time is run
        // first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        click(set, R.id.menu_3);
        assertEquals("当前版本为最新版本", ShadowToast.getTextOfLatestToast());
        click(set, R.id.menu_4);
        // follow returns the ReuseActivity that the click started; its fragment shows which entry
        // opened.
        assertTrue(TestKit.follow(set).getBaseFragment() instanceof QQFragment);
        click(set, R.id.menu_5);
        assertEquals(Html.fromHtml(AgreementDialogManager.USER_AGREEMENT).toString(), text(TestKit.follow(set), R.id.xi_explain));
        click(set, R.id.menu_6);
        assertEquals(Html.fromHtml(AgreementDialogManager.USER_PRIVATE).toString(), text(TestKit.follow(set), R.id.xi_explain));
        click(set, R.id.menu_7);
        Intent details = shadowOf(set).getNextStartedActivity();
        // Action and data are compared in one string so that a mismatch reports both.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:" + BuildConfig.APPLICATION_ID,
                details.getAction() + " " + details.getData());
        click(set, R.id.menu_9);
        Intent market = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + BuildConfig.APPLICATION_ID,
                market.getAction() + " " + market.getData());
        // a device with no app store
        shadowOf(set.getApplication()).checkActivities(true);
        click(set, R.id.menu_9);
        assertEquals("未安装应用市场", ShadowToast.getTextOfLatestToast());

        // left within the second, the cache toast still shows
        ActivityController<ReuseActivity> again = Robolectric.buildActivity(ReuseActivity.class, set.getIntent()).setup();
        click(again.get(), R.id.menu_2);
        // The activity is destroyed before the delayed toast runs. The toast is still expected, so
        // posting it must not depend on the activity staying alive.
        again.pause().stop().destroy();
        // Clears the earlier toast so that the assertion sees only the delayed one.
        ShadowToast.reset();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipPaysThroughTheBillingStandInAndSettingsShowTheExpiry() throws Exception {
        ReuseActivity set = openSettings();
        click(set, R.id.xi_vip);
        ReuseActivity vip = TestKit.follow(set);

        // the default pay config holds a placeholder, not a key: the order cannot be signed
        click(vip, R.id.xi_pay);
        assertEquals("支付异常", awaitToast());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        PayConfig config = new PayConfig();
        // Stores an encoded RSA private key, Base64 without line breaks, in the pay config so that
        // orders can now be signed.
        config.setRSA_PRIVATE(Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP));
        PayConfigManager.getInstance().putPayConfig(config);
        click(vip, R.id.xi_pay);
        // The order is signed now, but with the paid flag off the payment reports failure and the
        // VIP time stays 0.
        assertEquals("支付失败", awaitToast());
        assertEquals(0, UserInfoManager.getInstance().getUserInfo().getVipTime());

        // the third plan is one month
        ((android.view.ViewGroup) vip.findViewById(R.id.xi_main_tab_host)).getChildAt(2).performClick();
        PayTask.setPaidForTest(true);
        long before = System.currentTimeMillis();
        click(vip, R.id.xi_pay);
        assertEquals("支付成功", awaitToast());
        long vipTime = UserInfoManager.getInstance().getUserInfo().getVipTime();
        // The expiry must be 30 days after a time inside the pay call: no earlier than before + 30
        // days and no later than now + 30 days.
        assertTrue(vipTime >= before + 30 * UserInfoManager.DAY && vipTime <= System.currentTimeMillis() + 30 * UserInfoManager.DAY);
        File uploaded = new File(mBucket, QServiceCfg.userinfoCosPath);
        // The upload finishes after the toast, so the test waits for the user file to appear in
        // the bucket folder.
        assertTrue(TestKit.await(uploaded::isFile, 10));
        assertTrue(Files.readString(uploaded.toPath()).contains("\"vipTime\":" + vipTime));
        // The settings activity, still alive under the VIP screen, must already show the icon and
        // the expiry.
        assertEquals(View.VISIBLE + " " + View.VISIBLE, vipShown(set));
        assertEquals("VIP到期时间 : " + DateUtils.strToDate(vipTime), text(set, R.id.xi_userinfo_vip_time));

        click(vip, R.id.xi_pay_about);
        assertTrue(TestKit.follow(vip).getBaseFragment() instanceof VipAboutFragment);
    }

    /** Starts the app on a clean bucket, waits for the user the start makes, opens the settings. */
    private ReuseActivity openSettings() throws Exception {
        // A new temp folder on each call keeps users and configs from earlier tests out of this
        // one.
        mBucket = Files.createTempDirectory("bucket").toFile();
        System.setProperty("cos.bucket.dir", mBucket.getPath());
        TestKit.mediaStore();
        MainActivity main = TestKit.startMain();
        // The start creates the user asynchronously, and the settings header needs that user.
        assertTrue(TestKit.await(() -> UserInfoManager.getInstance().getUserInfo() != null, 20));
        click(main, R.id.xi_video_set);
        return TestKit.follow(main);
    }

    /** Clicks, then lets the click's debounce and posted work run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idling, handlers posted by the click would not yet have run when the test
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The visibility of the VIP icon and of the expiry line. */
    private static String vipShown(Activity set) {
        return set.findViewById(R.id.xi_userinfo_vip_icon).getVisibility() + " " + set.findViewById(R.id.xi_userinfo_vip_time).getVisibility();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String awaitToast() throws InterruptedException {
        TestKit.await(() -> ShadowToast.getTextOfLatestToast() != null, 20);
        String text = ShadowToast.getTextOfLatestToast();
        // Resetting means the next awaitToast waits for a new toast instead of returning this one
        // again.
        ShadowToast.reset();
        return text;
    }
}
