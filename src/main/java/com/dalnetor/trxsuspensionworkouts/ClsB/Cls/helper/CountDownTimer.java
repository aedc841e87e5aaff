package com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper;

/** The same timer as Cls.Cls.helper.CountDownTimer, under the name the ClsB screens import. */
public abstract class CountDownTimer extends com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public CountDownTimer start() {
        super.start();
        return this;
    }
}
