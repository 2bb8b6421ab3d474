/*
 * Shows a fullscreen splash with a progress bar that a background thread fills, then opens
 * MainActivity and closes itself. The lifecycle callbacks and that thread share a pause flag kept
 * in private SharedPreferences. The callbacks clear it on create, restart and resume, and set it
 * on pause and destroy. The thread reads the flag before filling and again when the bar is full,
 * so leaving the splash stops the launch.
 */
package com.quavitia.temptationlivewalpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.daasuu.ahp.AnimateHorizontalProgressBar;

public class SplashScreenActivity extends Activity {
    Context context;
    AnimateHorizontalProgressBar progressBar;
    Handler handler;
    /**
     * True while the activity is paused or destroyed. The worker thread reads this key with a
     * default of true, so a missing key also stops it.
     */
    private final String IS_SPLASH_PAUSED = "isSplashPaused";
    int progress = 0;
    SharedPreferences prefs;

    public SplashScreenActivity() {
        this.context = this;
        // The handler is built in the constructor, which runs on the main thread, so runnables
        // posted to it from the worker update the view on the UI thread.
        this.handler = new Handler();
    }

    protected void onRestart() {
        super.onRestart();
        this.prefs.edit().putBoolean(IS_SPLASH_PAUSED, false).commit();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        this.prefs = getSharedPreferences(getResources().getString(R.string.my_app_package), Context.MODE_PRIVATE);
        // The flag must be cleared before the thread starts, or a true left by an earlier pause or
        // destroy would skip the whole splash.
        this.prefs.edit().putBoolean(this.IS_SPLASH_PAUSED, false).commit();
        this.progressBar = findViewById(R.id.animate_progress_bar);
        this.progressBar.setMax(100);
        // Fill the progress bar, then open the main screen unless the splash was paused meanwhile
        new Thread(new Runnable() {
            public void run() {
                if (!SplashScreenActivity.this.prefs.getBoolean(SplashScreenActivity.this.IS_SPLASH_PAUSED, true)) {
                    while (SplashScreenActivity.this.progress < 100) {
                        // Twenty steps of 5 with 200 ms sleeps, so the bar takes about 4 seconds
                        // to reach 100.
                        SplashScreenActivity.this.progress += 5;
                        SplashScreenActivity.this.handler.post(new Runnable() {
                            public void run() {
                                // This reads the field when the post runs, so it may show a later
                                // step than the one that posted it.
                                SplashScreenActivity.this.progressBar.setProgress(SplashScreenActivity.this.progress);
                            }
                        });
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (SplashScreenActivity.this.progress >= 100) {
                        // If the user left while the bar was filling, the splash only finishes and
                        // does not open the main screen.
                        if (!SplashScreenActivity.this.prefs.getBoolean(SplashScreenActivity.this.IS_SPLASH_PAUSED, true)) {
                            SplashScreenActivity.this.startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                            SplashScreenActivity.this.finish();
                            return;
                        }
                        try {
                            SplashScreenActivity.this.finish();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    protected void onResume() {
        super.onResume();
        this.prefs.edit().putBoolean(this.IS_SPLASH_PAUSED, false).commit();
    }

    protected void onPause() {
        this.prefs.edit().putBoolean(this.IS_SPLASH_PAUSED, true).commit();
        super.onPause();
    }

    protected void onDestroy() {
        this.prefs.edit().putBoolean(this.IS_SPLASH_PAUSED, true).commit();
        super.onDestroy();
    }
}
