package app.util;

import androidx.activity.result.d_2;

/**
 * 字节数组读取异常
 */
public final class ByteOffsetException extends RuntimeException {

    public ByteOffsetException(String str, byte[] bytes, int offset) {
        super(d_2.c("[", str, "] bytes size: ").append(bytes.length).append(" offset: ").append(offset).toString());
    }

}
