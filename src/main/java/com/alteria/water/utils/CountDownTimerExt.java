/*
 * Counts down by posting one self-rescheduling Runnable on the main looper and measuring against
 * elapsedRealtime, so slow ticks do not stretch the total. stopTimeInFuture is the absolute end
 * time, and millisLeft is the remaining amount kept across a pause. run() turns millisLeft into a
 * new end time. start, stop and pause remove pending ticks before changing the running and paused
 * flags.
 */
package com.alteria.water.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown that can be paused and resumed. Ticks and the finish run on the main thread.
 */
public abstract class CountDownTimerExt {

    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private long millisLeft;
    private long stopTimeInFuture;
    private boolean running;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                millisLeft = 0;
                onTimerFinish();
                return;
            }
            long tickStart = SystemClock.elapsedRealtime();
            onTimerTick(left);
            // onTimerTick may call pause or stop, so running is checked again and no further tick
            // is posted in that case.
            if (!running) {
                return;
            }
            // The time spent in onTimerTick is taken off the next delay. For example, interval
            // 1000 with 4000 left and a 30 ms tick gives 970. With only 400 left, the next run
            // comes after about 400 ms, so the finish lands on the end time.
            long delay = Math.min(left, interval) - (SystemClock.elapsedRealtime() - tickStart);
            handler.postDelayed(this, Math.max(0, delay));
        }
    };

    public CountDownTimerExt(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
        this.millisLeft = millisInFuture;
    }

    public abstract void onTimerTick(long millisUntilFinished);

    public abstract void onTimerFinish();

    /**
     * Starts from the full duration.
     */
    public void start() {
        handler.removeCallbacks(tick);
        millisLeft = millisInFuture;
        paused = false;
        run();
    }

    /**
     * Stops counting and keeps the time left, so resume continues from here.
     */
    public void pause() {
        if (!running) {
            return;
        }
        handler.removeCallbacks(tick);
        running = false;
        paused = true;
        // Clamped to zero, so a resume after the end time has passed finishes on the first tick.
        millisLeft = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
    }

    /**
     * Continues a paused countdown; does nothing otherwise.
     */
    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        run();
    }

    /**
     * Cancels the countdown without calling onTimerFinish.
     */
    public void stop() {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
        millisLeft = millisInFuture;
    }

    private void run() {
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft;
        handler.post(tick);
    }
}
