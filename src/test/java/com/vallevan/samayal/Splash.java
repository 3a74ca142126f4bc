package com.vallevan.samayal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Runs the real splash, as the launcher would, and hands on the intent that it starts. */
class Splash {
    static MainActivity splash;

    static Intent start() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The wait and the import run on other threads; onPostExecute comes through the main looper.
        for (int i = 0; i < 400; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("the splash started nothing");
    }
}
