/*
 * Decodes a binary document into a TypedValue2. After a fixed header, chunks of type 1 and 2 fill
 * a string table and a key table, and a chunk of type 21 holds a single root value. Values are
 * read recursively through ValueReaders, each one led by a type byte. Strings and map keys appear
 * as indexes into the tables, sized by table length, rather than inline.
 */
package app.codec2;

import app.util.PayUtils;

import io.bytes.ByteReader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ChunkDecoder {

    public static TypedValue2 parse(ByteReader byteReader) {
        // Any mismatch with the expected header bytes aborts before any table is read.
        if (!byteReader.matchBytes(PayUtils.keyBytes)) {
            throw new RuntimeException("magic head incorrect");
        }
        StringTable stringTable = new StringTable();
        ArrayList<String> strings = stringTable.strings;
        strings.clear();
        ArrayList<String> keys = stringTable.keys;
        keys.clear();
        int chunkType;
        // chunks 1 and 2 fill the string and key tables; any other type ends the table section
        while (true) {
            chunkType = byteReader.readUint8();
            if (chunkType == 1) {
                StringTable.readStrings(byteReader, strings);
                continue;
            }
            if (chunkType != 2) {
                break;
            }
            StringTable.readStrings(byteReader, keys);
        }
        // references into a table take 1, 2 or 4 bytes depending on its size
        long stringCount = strings.size();
        // For example, 300 strings exceed 255, so each string reference takes 2 bytes; an empty
        // table still uses 1.
        stringTable.stringRefSize = stringCount <= 255L ? 1 : stringCount <= 65535L ? 2 : 4;
        long keyCount = keys.size();
        stringTable.keyRefSize = keyCount <= 255L ? 1 : keyCount <= 65535L ? 2 : 4;
        // The loop stops at the first type other than 1 or 2, and only 21 may follow. That byte is
        // already consumed, so the root value starts at once.
        if (chunkType != 21) {
            throw new RuntimeException("expected chunk type note error " + chunkType);
        }
        return new TypedValue2(ValueReaders.readValue(byteReader, stringTable));
    }

    public static final class StringTable {
        /**
         * Both sizes stay 4 bytes until parse sets them from the table sizes.
         */
        public int stringRefSize = 4;
        public int keyRefSize = 4;
        public final ArrayList<String> strings = new ArrayList<>();
        public final ArrayList<String> keys = new ArrayList<>();

        public static void readStrings(ByteReader byteReader, ArrayList arrayList) {
            // Reads a 32-bit count, then reads and discards a 16-bit field, then appends that many
            // strings. Repeated chunks of one type keep appending, so indexes run on across them.
            long uint32 = byteReader.readUint32();
            byteReader.readUint16();
            for (long j = 0; j < uint32; j++) {
                arrayList.add(byteReader.readString());
            }
        }
    }

    public static final class ValueReaders {
        public static final ValueReader[] READERS;

        static {
            ValueReader[] valueReaderArr = new ValueReader[6];
            READERS = valueReaderArr;
            // One reader per TypedValue2 type code: null, Boolean, Number, String, List, Map.
            valueReaderArr[0] = (byteReader, stringTable) -> null;
            valueReaderArr[1] = (byteReader, stringTable) -> byteReader.readUint8() != 0;
            valueReaderArr[2] = (byteReader, stringTable) -> byteReader.readDouble();
            // The reference is a table index of stringRefSize bytes; an index past the end makes
            // ArrayList.get throw.
            valueReaderArr[3] = (byteReader, stringTable) -> stringTable.strings.get((int) byteReader.readLongOfSize(stringTable.stringRefSize));
            valueReaderArr[4] = (byteReader, stringTable) -> {
                long count = byteReader.readUint32();
                ArrayList<Object> list = new ArrayList<>();
                for (long i = 0; i < count; i++) {
                    // Elements recurse through readValue, so nesting depth is bounded only by the
                    // stack.
                    list.add(readValue(byteReader, stringTable));
                }
                return list;
            };
            valueReaderArr[5] = (byteReader, stringTable) -> {
                long count = byteReader.readUint32();
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                for (long i = 0; i < count; i++) {
                    String key = stringTable.keys.get((int) byteReader.readLongOfSize(stringTable.keyRefSize));
                    // A repeated key overwrites the earlier value but keeps its first position, as
                    // LinkedHashMap does.
                    map.put(key, readValue(byteReader, stringTable));
                }
                return map;
            };
        }

        public static Object readValue(ByteReader byteReader, StringTable stringTable) {
            int type = byteReader.readUint8();
            // The type byte picks a reader by index; any code from 6 up fails here with a message
            // instead of an array index error.
            if (type < 0 || type >= READERS.length) {
                throw new RuntimeException("unknown value type " + type);
            }
            return READERS[type].read(byteReader, stringTable);
        }

        public interface ValueReader {
            Object read(ByteReader byteReader, StringTable stringTable);
        }
    }
}
