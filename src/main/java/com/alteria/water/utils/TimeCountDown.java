package com.alteria.water.utils;

import android.os.CountDownTimer;

public class TimeCountDown extends CountDownTimer {

    private CallBackCountDownTime countDownTime;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TimeCountDown(long millisInFuture, long countDownInterval, CallBackCountDownTime countDownTime) {
        super(millisInFuture, countDownInterval);
        this.countDownTime = countDownTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long second = millisUntilFinished / 1000;

        long min = second / 60;

        long hour = min / 60;
        long day = hour / 24;

        long hourTime = hour % 24;
        long minTime = min % 60;
        long secondTime = second % 60;
        long hourText = hourTime + day * 24;
        long minText = hourText * 60 + minTime;
        String minTextString = minText + "";
        String secondTextString = secondTime + "";
        int decades = hourText < 10 ? -1 : hourText == 10 ? 0 : 1;
        String finalMinText = minText < 10 ? "0" + minText : minTextString;
        String finalSecondText = secondTime < 10 ? "0" + secondTime : secondTextString;
        countDownTime.countDownTime(finalMinText + ":" + finalSecondText);

    }

    @Override
    public void onFinish() {
        countDownTime.countDownTimeFinish("00");

    }

    public interface CallBackCountDownTime {
        void countDownTime(String time);
        void countDownTimeFinish(String time);
    }
}
