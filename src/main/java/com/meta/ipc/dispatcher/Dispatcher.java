package com.meta.ipc.dispatcher;

import android.os.Parcelable;

import java.util.concurrent.Callable;

/**
 * Runs remote invocations on a chosen thread and waits for the result. It is Parcelable so the
 * caller's thread context can travel with a call (thread conformance).
 */
public interface Dispatcher extends Parcelable {

    <T> T sync(Callable<T> callable) throws Exception;
}
