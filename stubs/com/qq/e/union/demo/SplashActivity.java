// Stand-in for the GDT ad SDK demo classes (not rebuilt): a splash without an ad; it shows the
// app logo and hands over through nextClass() after a short delay.
package com.qq.e.union.demo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public abstract class SplashActivity extends Activity {

    private static final long SHOW_TIME = 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                nextClass();
            }
        }
    };

    /** Opens the next screen when the splash is over. */
    public abstract void nextClass();

    public abstract int appLogo();

    /** Whether the ad may be skipped; there is no ad here. */
    public abstract boolean isSkip();

    /** The ad slot of the splash; no ad is fetched for it. */
    public abstract String getSplashId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView logo = new ImageView(this);
        logo.setScaleType(ImageView.ScaleType.CENTER);
        logo.setImageResource(appLogo());
        setContentView(logo);
        mHandler.postDelayed(mNext, SHOW_TIME);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mNext);
        super.onDestroy();
    }
}
