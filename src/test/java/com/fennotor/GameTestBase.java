/*
 * Base class for these Robolectric tests. Before each test it empties the recorded game callbacks
 * and then creates AppActivity through setup. It also offers helpers that edit the stub SDK's
 * preferences, run queued main-thread work and read Logcat lines by tag.
 */
package com.fennotor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app from its manifest and launches AppActivity, as the game does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFennoTorSdk.class)
public abstract class GameTestBase {
    protected AppActivity activity;

    @Before
    public void launch() {
        // calls is static and outlives each test, so it is cleared before launch; callbacks made
        // during launch are still recorded.
        ShadowFennoTorSdk.calls.clear();
        // setup() drives the activity through create, start and resume, so AppActivity's onCreate
        // has run before any test body.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The SDK server's answers. */
    protected SharedPreferences.Editor server() {
        // Returns an editor, so callers must still commit for the stub to see the values.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ares_sdk", Context.MODE_PRIVATE).edit();
    }

    /** What the game heard, once the queued events have run. */
    protected List<String> game() {
        // Callbacks posted to the main looper reach the shadow only once it is idled, so reading
        // before this would miss them.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowFennoTorSdk.calls;
    }

    protected List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        // Only the message text is kept, which is what the assertions compare.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }
}
