/*
 * Runtime exception whose message gives a tag, the array length and the offset, as in "[tag] bytes
 * size: 4 offset: 6".
 */
package app.util;

import androidx.activity.result.StringConcatHelper;

/**
 * 字节数组读取异常
 */
public final class ByteOffsetException extends RuntimeException {

    public ByteOffsetException(String str, byte[] bytes, int offset) {
        super(StringConcatHelper.builderOf("[", str, "] bytes size: ").append(bytes.length).append(" offset: ").append(offset).toString());
    }

}
