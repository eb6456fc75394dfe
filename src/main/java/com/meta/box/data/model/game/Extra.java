/*
 * Immutable wrapper around one flag, set only in the constructor and read through isUpdate().
 */
package com.meta.box.data.model.game;

public final class Extra {
    private final boolean isUpdate;

    public Extra(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public final boolean isUpdate() {
        return this.isUpdate;
    }
}
