/*
 * Settings read once by IPC.init: a debug flag, an optional Dispatcher, thread conformance and
 * standalone-server mode, all false or null by default. Instances come only from Builder, whose
 * setters change one Options object that build checks and returns.
 */
package com.meta.ipc;

import androidx.annotation.Nullable;

import com.meta.ipc.dispatcher.Dispatcher;

@SuppressWarnings({"unused"})
public class Options {
    private Dispatcher mDispatcher;
    private boolean mDebug;
    private boolean mThreadConformanceEnabled;
    private boolean mStandaloneServer;

    private Options() {

    }

    public Dispatcher getDispatcher() {
        return mDispatcher;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public boolean isStandaloneServer() {
        return mStandaloneServer;
    }

    public boolean isThreadConformanceEnabled() {
        return mThreadConformanceEnabled;
    }

    public static class Builder {
        private final Options mOptions;

        public Builder() {
            mOptions = new Options();
        }

        public Options build() {
            // A custom dispatcher and thread conformance cannot be combined; setting both fails
            // here rather than at init.
            if (mOptions.mDispatcher != null && mOptions.mThreadConformanceEnabled) {
                throw new IllegalArgumentException("Thread conformance is not supported with custom dispatchers");
            }
            // Returns the builder's own instance, so later setter calls on the same Builder also
            // change an Options that was already built.
            return mOptions;
        }

        public Builder debug(boolean debug) {
            mOptions.mDebug = debug;
            return this;
        }

        public Builder dispatcher(@Nullable Dispatcher dispatcher) {
            mOptions.mDispatcher = dispatcher;
            return this;
        }

        public Builder standaloneServer(boolean standalone) {
            mOptions.mStandaloneServer = standalone;
            return this;
        }

        public Builder threadConformanceEnabled(boolean enabled) {
            mOptions.mThreadConformanceEnabled = enabled;
            return this;
        }
    }
}
