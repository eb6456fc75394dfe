/*
 * Writes a structured value element by element, mirroring CompositeDecoder. Each method takes a
 * descriptor, an element index and the value. Byte, char, double, float and short elements are
 * keyed by an InlineDescriptor.
 */
package app.codec;

import serialization.SerializationStrategy;
import internal.InlineDescriptor;
import serial.SerialDescriptor;

public interface CompositeEncoder {
    void encodeBooleanElement(SerialDescriptor serialDescriptor, int index, boolean value);

    void encodeByteElement(InlineDescriptor inlineDescriptor, int index, byte value);

    void encodeCharElement(InlineDescriptor inlineDescriptor, int index, char value);

    void encodeDoubleElement(InlineDescriptor inlineDescriptor, int index, double value);

    void encodeFloatElement(InlineDescriptor inlineDescriptor, int index, float value);

    Encoder encodeInlineElement(InlineDescriptor inlineDescriptor, int index);

    /**
     * Argument order differs from every other element method here: the index and value come before
     * the descriptor.
     */
    void encodeIntElement(int index, int value, SerialDescriptor serialDescriptor);

    void encodeLongElement(SerialDescriptor serialDescriptor, int index, long value);

    <T> void encodeNullableSerializableElement(SerialDescriptor serialDescriptor, int index, SerializationStrategy<? super T> serializationStrategy, T value);

    <T> void encodeSerializableElement(SerialDescriptor serialDescriptor, int index, SerializationStrategy<? super T> serializationStrategy, T value);

    void encodeShortElement(InlineDescriptor inlineDescriptor, int index, short value);

    void encodeStringElement(SerialDescriptor serialDescriptor, int index, String value);

    void endStructure(SerialDescriptor serialDescriptor);

    /**
     * Takes only the descriptor, so the answer cannot vary by element index.
     */
    boolean shouldEncodeElementDefault(SerialDescriptor serialDescriptor);
}
