package com.meta.ipc.dispatcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The dispatcher that stands for the calling thread: a call made on the main thread runs on the
 * main thread of the receiving process too; other threads carry none (the call runs on the binder
 * thread).
 */
public final class ContextDispatchers {

    private ContextDispatchers() {
    }

    @Nullable
    public static Dispatcher currentDispatcher() {
        return Looper.myLooper() == Looper.getMainLooper() ? MainThread.INSTANCE : null;
    }

    public static final class MainThread implements Dispatcher {

        static final MainThread INSTANCE = new MainThread();

        private MainThread() {
        }

        @Override
        public <T> T sync(Callable<T> callable) throws Exception {
            Looper main = Looper.getMainLooper();
            if (Looper.myLooper() == main) {
                return callable.call();
            }
            FutureTask<T> task = new FutureTask<>(callable);
            new Handler(main).post(task);
            try {
                return task.get();
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof Exception) {
                    throw (Exception) cause;
                }
                throw e;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Creator<MainThread> CREATOR = new Creator<MainThread>() {
            @Override
            public MainThread createFromParcel(Parcel source) {
                return INSTANCE;
            }

            @Override
            public MainThread[] newArray(int size) {
                return new MainThread[size];
            }
        };
    }
}
