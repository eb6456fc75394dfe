/*
 * Holds a shared atomic counter starting at zero and a weak reference to an activity; nothing here
 * updates either one.
 */
package com.meta.box.data.interactor;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityTracker2 {
    public static final AtomicInteger count = new AtomicInteger(0);
    public static WeakReference<Activity> topActivity;
}
