/*
 * Checks the helper CountDownTimer on Robolectric's paused main looper. Each test builds a timer
 * through timer(), starts it, and advances the looper's virtual clock by three seconds, so every
 * queued tick and the finish callback run synchronously. The anonymous subclass appends each
 * millisUntilFinished to the shared ticks list and counts onFinish calls in finishes, and the
 * assertions read both afterwards.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {

    /**
     * JUnit makes a new instance of the class for each test method, so ticks and finishes start
     * empty and zero in every test.
     */
    private final List<Long> ticks = new ArrayList<>();
    private int finishes;

    private CountDownTimer timer(long millis, boolean cancelOnThirdTick) {
        return new CountDownTimer(millis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
                // Cancelling from inside the callback on the third tick is the case the second
                // test expects to end with exactly three ticks and no onFinish call.
                if (cancelOnThirdTick && ticks.size() == 3) {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                finishes++;
            }
        };
    }

    @Test
    public void ticksDownAndFinishesOnce() {
        CountDownTimer timer = timer(1000, false);
        assertEquals(timer, timer.start());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With 1000 ms and a 100 ms interval, the test expects the first tick to report the full
        // 1000 and ten ticks in all, each lower than the one before it, followed by a single
        // finish.
        assertEquals(1000L, (long) ticks.get(0));
        assertEquals(10, ticks.size());
        for (int i = 1; i < ticks.size(); i++) {
            assertTrue(ticks.get(i) < ticks.get(i - 1));
        }
        assertEquals(1, finishes);
    }

    @Test
    public void cancelInsideOnTickStopsForGood() {
        timer(1000, true).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, ticks.size());
        assertEquals(0, finishes);
    }
}
