package com.meta.box.data.interactor

import android.os.CountDownTimer

/**
 * Counts down the account-deletion cooling-off period, keeping the interactor's remaining seconds
 * current every second; at the end none remain.
 */
class LogoffTimer(
    private val interactor: LogoffInteractor,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        interactor.countdownSeconds = millisUntilFinished / 1000
    }

    override fun onFinish() {
        interactor.countdownSeconds = 0L
    }
}
