/*
 * Checks that the splash activity fills its progress bar and then opens MainActivity, and that
 * leaving it mid-fill closes it without opening MainActivity unless it is resumed in time. launch
 * starts the activity from the package's launch intent and waits for the fill to begin.
 * waitFinished then drains the main looper until the activity finishes.
 */
package com.quavitia.temptationlivewalpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    // Starts the activity that the manifest's launcher intent names, once its fill has begun.
    @SuppressWarnings("unchecked")
    private static ActivityController<SplashScreenActivity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quavitia.temptationlivewalpaper");
        // The class name comes from the manifest at run time, so the cast is unchecked.
        Class<SplashScreenActivity> type = (Class<SplashScreenActivity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(type, intent).setup();
        // Polls at most 100 times at 10 ms, about one second, then returns even if progress is
        // still zero.
        for (int i = 0; i < 100 && controller.get().progress == 0; i++) {
            Thread.sleep(10);
        }
        return controller;
    }

    // Runs the posted progress updates until the worker thread closes the splash, then returns
    // the class of the activity it started, if any.
    private static String waitFinished(SplashScreenActivity splash) throws Exception {
        // At most 200 rounds of 50 ms; each idle runs the updates posted to the main looper, which
        // would otherwise stay queued.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs anything posted just before finishing, such as the last progress step.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchFillsBarThenOpensMainActivity() throws Exception {
        SplashScreenActivity splash = launch().get();
        assertEquals(MainActivity.class.getName(), waitFinished(splash));
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.animate_progress_bar)).getProgress());
    }

    @Test
    public void leavingMidFillClosesWithoutMainActivityUnlessBackInTime() throws Exception {
        ActivityController<SplashScreenActivity> left = launch();
        // Stopped and never restarted, so the splash must close without starting anything.
        left.pause().stop();
        assertNull(waitFinished(left.get()));

        ActivityController<SplashScreenActivity> back = launch();
        back.pause().stop().restart().resume();
        assertEquals(MainActivity.class.getName(), waitFinished(back.get()));
    }
}
