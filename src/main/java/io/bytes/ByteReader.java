package io.bytes;

import app.util.ByteOffsetException;

import java.nio.charset.StandardCharsets;

/**
 * This class is used to read data from a byte array. At any given moment, there
 * is a read position.
 * Interfaces are provided to read from the current position, and then to move
 * the read position forward.
 */
public final class ByteReader {
  /** The data being read */
  public final byte[] data;

  /** The index within data */
  public int position = 0;

  public ByteReader(byte[] data) {
    this.data = data;
  }

  /**
   * Checks if the data are the same at the current position and moves forward.
   * 
   * @param values The data to check for.
   * @return True if the data are the same.
   */
  public boolean matchBytes(byte[] values) {
    // Only min(data.length - position, values.length) bytes are compared, counted from the current
    // position. If fewer than values.length bytes remain, the match fails.
    int maxLen = Math.min(data.length - position, values.length);

    for (int i = 0; i < maxLen; ++i) {
      if (values[i] != data[position + i]) {
        // A failed match still consumes input: a mismatch at index i advances by i + 1. For
        // example, a mismatch at index 1 moves position forward by 2.
        position += i + 1;
        return false;
      }
    }

    position += maxLen;
    return maxLen == values.length;
  }

  /**
   * Read an unsigned 8bit integer at the current position and move forward.
   */
  public int readUint8() {
    // Each read checks the remaining byte count first, so a short buffer throws
    // ByteOffsetException and leaves position unchanged.
    if (data.length - position < 1) {
      throw new ByteOffsetException("to uint8", data, position);
    }

    int res = (data[position] & 0xFF);
    position += 1;
    return res;
  }

  /**
   * Read an unsigned 16bit integer at the current position and move forward.
   */
  public int readUint16() {
    if (data.length - position < 2) {
      throw new ByteOffsetException("to uint16", data, position);
    }

    // Little-endian: bytes 0x34, 0x12 give 0x1234 = 4660.
    long l =
        0L
            | (((long) data[position + 0] & 0xFF))
            | (((long) data[position + 1] & 0xFF) << 8);
    long u = l & 0xFFFF;

    int res = (int) u;

    position += 2;
    return res;
  }

  /**
   * Read an unsigned 32bit integer at the current position and move forward.
   */
  public long readUint32() {
    if (data.length - position < 4) {
      throw new ByteOffsetException("to uint32", data, position);
    }

    long l =
        0L
            | (((long) data[position + 0] & 0xFF))
            | (((long) data[position + 1] & 0xFF) << 8)
            | (((long) data[position + 2] & 0xFF) << 16)
            | (((long) data[position + 3] & 0xFF) << 24);
    // Masking keeps the result non-negative: bytes FF FF FF FF give 4294967295.
    long res = l & 0xFFFFFFFFL;

    position += 4;
    return res;
  }

  /**
   * Read a signed 32bit integer at the current position and move forward.
   */
  public int readInt32() {
    if (data.length - position < 4) {
      throw new ByteOffsetException("to int32", data, position);
    }

    // Unlike readUint32, the top byte lands in the int sign bit, so FF FF FF FF gives -1.
    int res =
        0
            | (data[position + 0] & 0xFF)
            | ((data[position + 1] & 0xFF) << 8)
            | ((data[position + 2] & 0xFF) << 16)
            | ((data[position + 3] & 0xFF) << 24);

    position += 4;
    return res;
  }

  /**
   * Read a 64bit floating point value at the current position and move forward.
   */
  public double readDouble() {
    if (data.length - position < 8) {
      throw new ByteOffsetException("to int64", data, position);
    }

    Long l =
        0l
            | (((long) data[position + 0] & 0xFF))
            | (((long) data[position + 1] & 0xFF) << 8)
            | (((long) data[position + 2] & 0xFF) << 16)
            | (((long) data[position + 3] & 0xFF) << 24)
            | (((long) data[position + 4] & 0xFF) << 32)
            | (((long) data[position + 5] & 0xFF) << 40)
            | (((long) data[position + 6] & 0xFF) << 48)
            | (((long) data[position + 7] & 0xFF) << 56);

    // The eight bytes are the raw IEEE 754 bit pattern, least significant byte first.
    double res = Double.longBitsToDouble(l);

    position += 8;
    return res;
  }

  /** Read a little-endian value of the given byte count and move forward. */
  public long readLongOfSize(int bytes) {
    // There is no sign extension: bytes = 2 over FF FF gives 65535. bytes = 0 returns 0 without
    // moving. Java masks long shift counts to 6 bits, so results hold only for 0 to 8 bytes.
    if (data.length - position < bytes) {
      throw new ByteOffsetException("to dynamic " + bytes, data, position);
    }

    long res = 0L;
    for (int i = 0; i < bytes; ++i) {
      res = res | (((long) data[position + i] & 0xFF) << (8 * i));
    }

    position += bytes;
    return res;
  }

  /** Read a string at the current position and move forward. */
  public String readString() {
    // The uint16 prefix counts UTF-8 bytes, not characters, so a string holds at most 65535 bytes.
    // If fewer bytes remain, the String constructor throws IndexOutOfBoundsException after the
    // prefix has already been consumed.
    int size = this.readUint16();
    String res = new String(this.data, this.position, size, StandardCharsets.UTF_8);
    this.position += size;
    return res;
  }
}
