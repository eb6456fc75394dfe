package com.ly123.tes.mgs.metacloud.model;

/**
 * The error code a failed send reports. IMAGE_MESSAGE_CHECK_FAIL is the transport's code for an
 * image its content check refused; any other code is carried as it came.
 */
public final class SentMessageErrorCode {

    public static final SentMessageErrorCode IMAGE_MESSAGE_CHECK_FAIL = new SentMessageErrorCode(80004);

    private final int value;

    private SentMessageErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The error code for a transport code.
     */
    public static SentMessageErrorCode setValue(int code) {
        if (code == IMAGE_MESSAGE_CHECK_FAIL.value) {
            return IMAGE_MESSAGE_CHECK_FAIL;
        }
        return new SentMessageErrorCode(code);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SentMessageErrorCode && ((SentMessageErrorCode) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
