package com.meta.box.function.metaverse

/**
 * The hot-patch panel's 10 s countdown (LanvaLioDialogCoroutine starts it; the panel's listeners
 * cancel it): a plain CountDownTimer.
 */
typealias LanvaLioCountdownTimer = android.os.CountDownTimer
