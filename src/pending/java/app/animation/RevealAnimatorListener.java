/*
 * Forwards animator events to the held b object, calling its a() when the animation starts and its
 * b() when it ends.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.b;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final b safePadding;

    public RevealAnimatorListener(b listener) {
        this.safePadding = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.safePadding.b();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.safePadding.a();
    }
}
