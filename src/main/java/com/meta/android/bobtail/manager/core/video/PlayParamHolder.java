/*
 * Holds one process-wide play progress value that callers reset, update and read; the nested
 * holder class creates the instance lazily on the first getInstance() call.
 */
package com.meta.android.bobtail.manager.core.video;

public final class PlayParamHolder {

    /**
     * Starts at 0, the same value resetPlayProcess() sets.
     */
    private int process;

    public static class SingletonHolder {

        private static final PlayParamHolder INSTANCE = new PlayParamHolder();

        private SingletonHolder() {
        }

    }

    private PlayParamHolder() {
    }

    public static PlayParamHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void resetPlayProcess() {
        this.process = 0;
    }

    public void updatePlayProcess(int process) {
        this.process = process;
    }

    public int getPlayProcess() {
        return this.process;
    }
}
