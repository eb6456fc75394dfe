/*
 * Reads a structured value element by element. Each method takes the structure's descriptor and an
 * element index, and returns that element as a primitive, a string, a nested value through a
 * strategy, or an inline Decoder. Byte, char, short, double and float elements take an
 * InlineDescriptor; the others take a SerialDescriptor. endStructure receives the descriptor when
 * reading ends.
 */
package app.codec;

import modules.SerializersModule;
import serialization.DeserializationStrategy;
import serialization.Serializer;
import internal.InlineDescriptor;
import serial.SerialDescriptor;

public interface CompositeDecoder {

    public static final class DecodeDefaults {
        // Decodes an element without a previous value.
        public static Object decodeSerializableElement(CompositeDecoder compositeDecoder, SerialDescriptor serialDescriptor, int index, DeserializationStrategy deserializationStrategy) {
            return compositeDecoder.decodeSerializableElement(serialDescriptor, index, deserializationStrategy, null);
        }
    }

    /**
     * The returned index is what the caller passes to the element methods for the next read.
     */
    int decodeElementIndex(SerialDescriptor serialDescriptor);

    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int index);

    byte decodeByteElement(InlineDescriptor inlineDescriptor, int index);

    char decodeCharElement(InlineDescriptor inlineDescriptor, int index);

    double decodeDoubleElement(InlineDescriptor inlineDescriptor, int index);

    int decodeIntElement(SerialDescriptor serialDescriptor, int index);

    long decodeLongElement(SerialDescriptor serialDescriptor, int index);

    /**
     * Unlike decodeSerializableElement, this takes a Serializer and returns an untyped Object.
     */
    Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int index, Serializer serializer, Object previousValue);

    <T> T decodeSerializableElement(SerialDescriptor serialDescriptor, int index, DeserializationStrategy<? extends T> deserializationStrategy, T previousValue);

    short decodeShortElement(InlineDescriptor inlineDescriptor, int index);

    String decodeStringElement(SerialDescriptor serialDescriptor, int index);

    void endStructure(SerialDescriptor serialDescriptor);

    SerializersModule getSerializersModule();

    float decodeFloatElement(InlineDescriptor inlineDescriptor, int index);

    Decoder decodeInlineElement(InlineDescriptor inlineDescriptor, int index);

    void release();
}
