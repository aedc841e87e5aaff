package com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down from millisInFuture, calling onTick every countDownInterval and onFinish once at the
 * end, on the main thread, as android.os.CountDownTimer does. Unlike that class, start() returns
 * this type, and cancel() called from inside onTick stops the timer for good.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                cancelled = true;
                onFinish();
                return;
            }
            long tickStart = SystemClock.elapsedRealtime();
            onTick(millisLeft);
            if (cancelled) {
                return;
            }
            long tickDuration = SystemClock.elapsedRealtime() - tickStart;
            long delay = Math.min(millisLeft, countDownInterval) - tickDuration;
            while (delay < 0) {
                delay += countDownInterval;
            }
            handler.postDelayed(this, delay);
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public CountDownTimer start() {
        handler.removeCallbacks(tick);
        cancelled = false;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
