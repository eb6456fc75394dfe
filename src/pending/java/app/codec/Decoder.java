/*
 * Reads one value at a time, either a primitive or string directly or, through beginStructure, a
 * value with elements via a CompositeDecoder. decodeSerializableValue hands the reading to a
 * strategy.
 */
package app.codec;

import serialization.DeserializationStrategy;
import serial.SerialDescriptor;

public interface Decoder {
    CompositeDecoder beginStructure(SerialDescriptor serialDescriptor);

    boolean decodeBoolean();

    byte decodeByte();

    char decodeChar();

    double decodeDouble();

    float decodeFloat();

    Decoder decodeInline(SerialDescriptor serialDescriptor);

    int decodeInt();

    long decodeLong();

    boolean decodeNotNullMark();

    void decodeNothing();

    short decodeShort();

    String decodeString();

    <T> T decodeSerializableValue(DeserializationStrategy<? extends T> deserializationStrategy);
}
