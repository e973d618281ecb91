/*
 * Polls a condition for up to 15 seconds and returns whether it ever held. Between checks it
 * advances the paused main looper by 20 ms, then sleeps 20 ms of real time.
 */
package com.dortarix.allfestivalframe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds: network replies arrive on other threads. */
public final class Wait {

    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return false;
    }
}
