/*
 * Runs the app's start path under Robolectric, with the bucket redirected to a fresh temp folder
 * for each test. Tests answer SplashActivity's permission request through answer, advance the main
 * looper to move time, and read which screen started with opened. restart repeats a start in the
 * same process, so stored agreement, granted permissions and bucket contents carry across the
 * starts within one test. Timing rules are checked to the millisecond: main opens at 2000 ms, and
 * a second Back counts only within two seconds.
 */
package com.norrotix.ffmpeg.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.PayConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.AppSharePreferenceMgr;
import com.norrotix.ffmpeg.video.manager.AgreementDialogManager;
import com.norrotix.ffmpeg.video.ui.VideoAlbumFragment;
import com.norrotix.ffmpeg.video.ui.VipFragment;
import com.norrotix.ffmpeg.video.ui.dialog.TextDialog;
import com.norrotix.ffmpeg.video.ui.setting.SettingFragment;
import com.norrotix.ffmpeg.video.ui.work.WorksFragment;
import com.norrotix.ffmpeg.video.utils.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Start, remote config and user, policy dialog, main screen and Back. The splash and
 * AppExitBack time with System.currentTimeMillis: instrumented, they read the main looper's clock,
 * which then moves with the wall clock as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.norrotix.ffmpeg.video.SplashActivity",
        "com.norrotix.ffmpeg.video.utils.AppExitBack"})
public class StartJobsTest {

    private final String mBucketDir = System.getProperty("cos.bucket.dir");
    private File mBucket;

    @Before
    public void emptyBucket() throws Exception {
        // Each test gets its own empty bucket folder, so config and user files start out absent.
        mBucket = Files.createTempDirectory("bucket").toFile();
        System.setProperty("cos.bucket.dir", mBucket.getPath());
    }

    @After
    public void restoreBucket() {
        System.setProperty("cos.bucket.dir", mBucketDir);
    }

    @Test
    public void startOpensMainAfterTwoSecondsAndCopiesTheWatermark() throws Exception {
        // Taken before the splash is built, so the 2000 ms count starts here and includes the 300
        // ms before the answer.
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        answer(splash, true);
        // Idles up to 1999 ms after the start; for example, if 300 ms have passed, it runs 1699 ms
        // more. Nothing may have opened yet.
        ShadowLooper.idleMainLooper(start + 1999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(opened(splash));
        // One more millisecond reaches 2000 ms, when MainActivity must start.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), opened(splash));

        byte[] asset = Files.readAllBytes(new File("src/main/assets/watermark.png").toPath());
        // The watermark is copied asynchronously. read gives an empty array until the file exists,
        // so the comparison fails until the copied bytes match the asset.
        assertTrue(TestKit.await(() -> Arrays.equals(asset, read(new File(StorageUtils.WATER_MARK_PATH))), 10));
    }

    @Test
    public void refusedPermissionKeepsTheSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only the first result is set to denied; the rest stay 0, the granted value. So a single
        // refusal must be enough to keep the splash.
        answer(splash, false);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(opened(splash));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void adSplashStoresADefaultUserAndOpensMain() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity_qq.class);
        ActivityController<SplashActivity_qq> qq = Robolectric.buildActivity(SplashActivity_qq.class, launch).create();
        // Stored in onCreate, before the bucket answers on the main looper.
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        assertEquals(UserInfo.getUserID(), user.getId());
        assertEquals(0, user.getVipTime());
        qq.start().resume().visible();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second, the ad splash has finished itself and started MainActivity.
        assertTrue(qq.get().isFinishing());
        Intent next = shadowOf(qq.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Setting up MainActivity with the intent it was started with checks that it can open from
        // this splash.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void remoteConfigFallsBackOnAnEmptyBucketThenReadsIt() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // With no config file in the bucket, the app config falls back to a default that shows
        // VIP.
        assertTrue(AppConfigManager.getInstance().getAppConfig().shouldShowVip());
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        assertEquals(UserInfo.getUserID(), user.getId());
        // The user object's bucket path is user/ followed by 32 lower-case hex digits.
        assertTrue(QServiceCfg.userinfoCosPath.matches("user/[0-9a-f]{32}"));
        File object = new File(mBucket, QServiceCfg.userinfoCosPath);
        // The new user is uploaded, and the stored text equals the user's toString.
        assertEquals(user.toString(), new String(read(object)));
        // Five tries five seconds apart, then the default.
        ShadowLooper.idleMainLooper(24, TimeUnit.SECONDS);
        // At 24 seconds the retries are not yet spent, so nothing is stored under PayConfig.
        assertEquals("", AppSharePreferenceMgr.get(RuntimeEnvironment.getApplication(), "PayConfig", ""));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One more second passes the last try, and the pay config is the default one.
        assertEquals(new PayConfig().toString(), PayConfigManager.getInstance().getPayConfig().toString());

        // A later start reads the bucket: the pay config and the user under the same name.
        PayConfig pay = new PayConfig();
        pay.setAPPID("2021000000000001");
        Files.write(new File(mBucket, QServiceCfg.configCosPath).toPath(), pay.toString().getBytes());
        // Sets a VIP time one second in the past.
        long past = System.currentTimeMillis() - 1000;
        user.setVipTime(past);
        Files.write(object.toPath(), user.toString().getBytes());
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("2021000000000001", PayConfigManager.getInstance().getPayConfig().getAPPID());
        // This start reads the user file as it is, past VIP time included. The reset comes on the
        // next start.
        assertEquals(past, UserInfoManager.getInstance().getUserInfo().getVipTime());

        // The next start finds the stored VIP time past: reset to 0 and uploaded.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        user = UserInfoManager.getInstance().getUserInfo();
        assertEquals(0, user.getVipTime());
        // The reset user is written back to the same bucket path.
        assertEquals(user.toString(), new String(read(object)));
    }

    @Test
    public void policyDialogShowsTheTermsRefusesAndAgrees() {
        MainActivity main = TestKit.startMain();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // The policy message is found by the start of its text, not by a view id.
        TextView message = find(policy.getWindow().getDecorView(), "在你使用APP服务前");
        clickTerm(message, "《用户服务协议》");
        assertTerms("用户服务协议", AgreementDialogManager.USER_AGREEMENT);
        clickTerm(message, "《隐私政策》");
        Dialog text = assertTerms("隐私政策", AgreementDialogManager.USER_PRIVATE);
        // Closing the terms dialog hides it; the policy dialog behind it is still used for the
        // refusal below.
        text.findViewById(R.id.xi_dialog_prompt_ok).performClick();
        assertFalse(text.isShowing());

        find(policy.getWindow().getDecorView(), "拒绝").performClick();
        assertFalse(policy.isShowing());
        // Refusing closes the dialog and finishes the main screen.
        assertTrue(main.isFinishing());

        // The next start asks again, on its own screen; agreeing is stored.
        MainActivity second = restart();
        policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // The new dialog is built on the second MainActivity, not on the finished first one.
        assertSame(second, ((ContextWrapper) policy.getContext()).getBaseContext());
        find(policy.getWindow().getDecorView(), "同意").performClick();
        assertFalse(policy.isShowing());
        assertFalse(second.isFinishing());
        int shown = ShadowDialog.getShownDialogs().size();
        restart();
        // With the agreement stored, a further start shows no dialog, so the count of shown
        // dialogs does not change.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        TestKit.mediaStore();
        MainActivity main = agreedMain();
        int[] buttons = {R.id.xi_video_1, R.id.xi_video_2, R.id.xi_video_3, R.id.xi_video_4,
                R.id.xi_video_me, R.id.xi_video_set, R.id.xi_video_vip};
        Class<?>[] screens = {VideoAlbumFragment.class, VideoAlbumFragment.class, VideoAlbumFragment.class,
                VideoAlbumFragment.class, WorksFragment.class, SettingFragment.class, VipFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each button starts a ReuseActivity; follow returns it so its hosted fragment can be
            // checked.
            main.findViewById(buttons[i]).performClick();
            Fragment screen = TestKit.follow(main).getBaseFragment();
            assertEquals(screens[i], screen.getClass());
            if (i < 4) {
                // The four conversion buttons open the same album fragment, told apart by a TYPE
                // argument equal to their index, 0 to 3. A value of -1 would mean the argument is
                // missing.
                assertEquals(i, screen.getArguments().getInt(VideoAlbumFragment.TYPE, -1));
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = agreedMain();
        back(main);
        // The first Back only shows a warning toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2001 ms, the next Back counts as a first press again and shows a second toast.
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Pressed straight after the previous one, this Back falls within two seconds and finishes
        // the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    /** Answers the permission request: all allowed, or the first refused. */
    private static void answer(Activity activity, boolean allow) {
        // The activity's last request. Results are given in the order of its permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            results[0] = PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The screen started since the last look (the permission request aside), or null. */
    private static String opened(Activity activity) {
        String name = null;
        // Drains every started intent. One without a component keeps the name already found, so
        // the last named screen wins.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            name = i.getComponent() != null ? i.getComponent().getClassName() : name;
        }
        return name;
    }

    /** A later start in the same process, the permissions already granted. */
    private static MainActivity restart() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Permissions are already granted, so the splash continues on its own; two seconds cover
        // its delay.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), opened(splash));
        return Robolectric.buildActivity(MainActivity.class, new Intent(splash, MainActivity.class)).setup().get();
    }

    private static MainActivity agreedMain() {
        MainActivity main = TestKit.startMain();
        // Agrees to the policy so that the main screen stays open for the test.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        return main;
    }

    private static void back(Activity activity) {
        // Sends both the key-down and key-up events, as a real Back press does.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The text view under root whose text starts with the given text. */
    private static TextView find(View root, String text) {
        // Searches depth-first: the root is checked before its children, and the first match in
        // child order is returned. It returns null if nothing matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a linked term (the span LinkMovementMethod sends the tap to). */
    private static void clickTerm(TextView message, String term) {
        // indexOf finds the term's opening bracket; one character past it lands inside the linked
        // text, where the span lies.
        int at = message.getText().toString().indexOf(term) + 1;
        ((Spanned) message.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
    }

    private static Dialog assertTerms(String title, String html) {
        Dialog text = ShadowDialog.getLatestDialog();
        // The latest dialog must be a showing TextDialog with the given title, and its message
        // must be the HTML shown as plain text.
        assertTrue(text instanceof TextDialog && text.isShowing());
        assertEquals(title, ((TextView) text.findViewById(R.id.xi_dialog_title)).getText().toString());
        assertEquals(Html.fromHtml(html).toString(),
                ((TextView) text.findViewById(R.id.xi_dialog_message)).getText().toString());
        return text;
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            // Any read failure, such as a missing file, gives an empty array, so polling
            // comparisons fail instead of throwing.
            return new byte[0];
        }
    }
}
