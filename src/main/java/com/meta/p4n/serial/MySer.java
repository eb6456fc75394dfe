/*
 * Serializes subclasses by reflection: fields annotated with Ser are collected from the concrete
 * class, sorted by effective name and cached per class, and each gets a read and write handler
 * chosen by its type. A write emits a hash of the joined field names, then every field in sorted
 * order, either through its handler or through the subclass hooks onSpecialWrite and
 * onSpecialRead. A read checks that stored hash against the current class and then consumes fields
 * in the same order, so both sides must share an identical field list. Fixed-size integers are
 * written low byte first, and strings are a 4-byte length followed by UTF-8 bytes.
 */
package com.meta.p4n.serial;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.LazyUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.bytes.IntBytesUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.FileUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class MySer {
   /**
    * Keyed by concrete class, so each subclass computes its name hash once and all instances share
    * it.
    */
   private static final Map<Class<?>, byte[]> cachedSerListHash = new ConcurrentHashMap<>();
   /**
    * Holds the sorted SerField array per concrete class; the same array instances are returned to
    * every caller and must not be reordered.
    */
   private static final Map<Class<?>, SerField[]> cachedSortedFields = new ConcurrentHashMap<>();

   public interface MyReader{
      int read(byte[] dst,int off,int len) throws IOException;
   }
   public interface MyWriter{
      void write(byte[] b, int off, int len) throws IOException;
   }
   /**
    * Wraps one annotated field with its effective name and the handlers picked from its declared
    * type; a null handler pair means the subclass hooks take over.
    */
   public static class SerField {
      public final Field field;
      public final String name;
      public final Ser ser;
      private final String fieldPrefix;
      private WriteHandler writeHandler;
      private ReadHandler readHandler;
      private SerField(Ser ser, Field field) {
         this.ser = ser;
         this.field = field;
         // An empty annotation name falls back to the Java field name; this effective name drives
         // sorting and the hash, so renaming it makes earlier files fail the hash check.
         this.name = ser.name().length() == 0 ? field.getName() : ser.name();
         int m = field.getModifiers();
         // For a field declared private int count this gives "private int count"; with no
         // modifiers it is just "int count". It is only used by toString.
         this.fieldPrefix = (m == 0 ? "" : Modifier.toString(m) + " ") + field.getType().getSimpleName() + " " + name;
         // Needed so private fields can be read and set through reflection in the handlers.
         field.setAccessible(true);
         // pick read/write handlers by field type
         Class<?> type = field.getType();
         // Boxed and primitive types share a handler; a boxed field holding null throws
         // NullPointerException on write because it is unboxed through Number.
         if (type == byte.class || type == Byte.class) {
            writeHandler = (w, obj) -> simpleWrite(w, obj, 1);
            readHandler = (r, self) -> simpleRead(r, self, 1, data -> IntBytesUtil.toI8(data, 0));
            return;
         } else if (type == short.class || type == Short.class) {
            writeHandler = (w, obj) -> simpleWrite(w, obj, 2);
            readHandler = (r, self) -> simpleRead(r, self, 2, data -> IntBytesUtil.toI16(data, 0));
            return;
         } else if (type == int.class || type == Integer.class) {
            writeHandler = (w, obj) -> simpleWrite(w, obj, 4);
            readHandler = (r, self) -> simpleRead(r, self, 4, data -> IntBytesUtil.toI32(data, 0));
            return;
         } else if (type == long.class || type == Long.class) {
            writeHandler = (w, obj) -> simpleWrite(w, obj, 8);
            readHandler = (r, self) -> simpleRead(r, self, 8, data -> IntBytesUtil.toI64(data, 0));
            return;
         } else if (type == String.class) {
            writeHandler = this::stringWrite;
            readHandler = this::stringRead;
            return;
         } else if (type == HashMap.class || type == Map.class) {
            if (ser.key() == String.class && ser.value() == Long.class) {
               readHandler = (r, self) -> {
                  Map<String, Long> map = new HashMap<>();
                  readMapStringLong(r, map);
                  field.set(self, map);
               };
               writeHandler = (w, self) -> {
                  @SuppressWarnings("unchecked")
                  Map<String, Long> v = (Map<String, Long>) field.get(self);
                  // A null map is written as count 0, so reading it back yields an empty HashMap
                  // rather than null.
                  if (v == null) writeSize(w, 0);
                  else writeMapStringLong(w, v);
               };
               return;
            }
         }
         // Every type not matched above ends here, which routes the field to onSpecialRead and
         // onSpecialWrite.
         readHandler = null;
         writeHandler = null;
      }

      private void stringWrite(MyWriter w, MySer self) throws IOException, IllegalAccessException {
         writeString(w, (String) field.get(self));
      }
      private void stringRead(MyReader r, MySer self) throws IOException, IllegalAccessException {
         field.set(self, readString(r));
      }
      private <T> void simpleRead(MyReader r, MySer self, int byteCount, ToTargetType<T> o) throws IOException, IllegalAccessException {
         field.set(self, readValue(r, byteCount, o));
      }
      private void simpleWrite(MyWriter w, MySer self, int byteCount) throws IOException, IllegalAccessException {
         // The value is widened to long and writeValue then keeps only its lowest byteCount bytes.
         writeValue(w, ((Number) field.get(self)).longValue(), byteCount);
      }

      /**
       * Encodes the size as 4 bytes through IntBytesUtil and throws when that conversion reports
       * failure.
       */
      public void writeSize(MyWriter w, int size) throws IOException {
         byte[] sizeBuf = new byte[4];
         if (!IntBytesUtil.toB_I32(size, sizeBuf, 0))
            throw new IOException("write size error " + size);
         MySer.write(w, sizeBuf);
      }
      public int readSize(MyReader r) throws IOException {
         byte[] sizeBuf = new byte[4];
         // Requires all 4 bytes from a single read call; a reader that returns fewer bytes is
         // treated as an error, not retried.
         if (MySer.read(r, sizeBuf) != sizeBuf.length)
            throw new IOException("read size error: required " + sizeBuf.length);
         return IntBytesUtil.toI32(sizeBuf, 0);
      }

      public void writeValue(MyWriter w, long v, int byteCount) throws IOException {
         byte[] data = new byte[byteCount];
         // Low byte first: v = 0x0102 with byteCount 2 gives data[0] = 0x02 and data[1] = 0x01.
         for (int i = 0; i < byteCount; i++) {
            data[i] = (byte) ((v >>> (8 * i)) & 0xff);
         }
         MySer.write(w, data);
      }
      public void writeString(MyWriter w, String s) throws IOException {
         // Null is stored as an empty string, so a null field reads back as "".
         if (s == null) s = "";
         byte[] ds = s.getBytes(Charset.forName("UTF-8"));
         writeSize(w, ds.length);
         MySer.write(w, ds);
      }
      /**
       * Like readSize, expects the whole value from one read call before converting the bytes with
       * o.
       */
      public <T> T readValue(MyReader r, int byteCount, ToTargetType<T> o) throws IOException {
         byte[] data = new byte[byteCount];
         if (MySer.read(r, data) != byteCount)
            throw new IOException("read size error: required " + byteCount);
         return o.from(data);
      }
      public String readString(MyReader r) throws IOException {
         byte[] sizeBuf = new byte[4];
         if (MySer.read(r, sizeBuf) != sizeBuf.length)
            throw new IOException("read size error: required " + sizeBuf.length);
         int size = IntBytesUtil.toI32(sizeBuf, 0);
         // A negative length cannot be valid and is rejected before any buffer is sized.
         if (size < 0)
            throw new IOException("read size error " + size);
         // Caps the buffer so a large declared length does not allocate everything up front. For
         // size 20000 the loop reads 8192, 8192 and 3616 bytes; for size 0 the loop is skipped and
         // "" is returned.
         int chunkSize = Math.min(size, 8192);
         ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
         byte[] chunk = new byte[chunkSize];
         int remaining = size;
         while (remaining > 0) {
            int n = MySer.read(r, chunk, 0, Math.min(remaining, chunk.length));
            // A result of 0 or -1 means the stream ended before the declared length arrived.
            if (n <= 0)
               throw new IOException("read size error: required " + size);
            out.write(chunk, 0, n);
            remaining -= n;
         }
         return new String(out.toByteArray(), Charset.forName("UTF-8"));
      }

      /**
       * Writes the entry count, then each key as a length-prefixed string and each value as 8
       * bytes, in the map's own iteration order; a null value fails when unboxed to long.
       */
      public void writeMapStringLong(MyWriter w, Map<String, Long> m) throws IOException {
         writeSize(w, m.size());
         for (Map.Entry<String, Long> e : m.entrySet()) {
            String key = e.getKey();
            writeString(w, key);
            writeValue(w, e.getValue(), 8);
         }
      }
      public void readMapStringLong(MyReader r, Map<String, Long> m) throws IOException {
         int count = readSize(r);
         // Cleared first so the map ends up holding only the entries just read.
         m.clear();
         for (int i = 0; i < count; i++) {
            String key = readString(r);
            long value = readValue(r, 8, data -> IntBytesUtil.toI64(data, 0));
            m.put(key, value);
         }
      }

      @Override
      public java.lang.String toString() {
         return fieldPrefix;
      }

      public interface ReadHandler {
         void readFrom(MyReader r, MySer self) throws IOException, IllegalAccessException;
      }

      public interface WriteHandler {
         void writeTo(MyWriter w, MySer self) throws IOException, IllegalAccessException;
      }

      public interface ToTargetType<T> {
         T from(byte[] data);
      }

      /**
       * Always writes through stringWrite, so the field's value is cast to String; checked
       * exceptions escape unchecked through rethrow.
       */
      public static void writeField(SerField sf, MyWriter w, MySer ser) {
         try {
            sf.stringWrite(w, ser);
         } catch (Throwable th) {
            throw rethrow(th);
         }
      }

      /**
       * Always reads 8 bytes as a long into the field, whatever its declared type.
       */
      public static void readField(SerField sf, MyReader r, MySer self) {
         try {
            sf.simpleRead(r, self, 8, data -> IntBytesUtil.toI64(data, 0));
         } catch (Throwable th) {
            throw rethrow(th);
         }
      }

      // rethrows a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         // The cast to T is erased at runtime, so the original exception propagates unchanged; the
         // RuntimeException return type only lets callers write throw rethrow(th).
         throw (T) thrown;
      }
   }

   /**
    * Hashes only the sorted names joined with colons, e.g. fields a and b give "a:b:", so changing
    * a field's type keeps the hash while altering the byte layout.
    */
   private static byte[] getSerListHash(MySer self) {
      Class<? extends MySer> name = self.getClass();
      Map<Class<?>, byte[]> cache = MySer.cachedSerListHash;
      // Check, lock, then check again so the hash is computed once per class even when several
      // threads ask at the same time.
      if (!cache.containsKey(name)) {
         synchronized (cache) {
            if (!cache.containsKey(name)) {
               SerField[] sfs = self.getSortedFields();
               StringBuilder sb = new StringBuilder(sfs.length * 16);
               for (SerField sf : sfs) {
                  sb.append(sf.name).append(":");
               }
               cache.put(name, HashUtil.SHA1.getBytes(sb.toString()));
            }
         }
      }
      return cache.get(name);
   }
   /**
    * Plain String.compareTo, so ordering is by UTF-16 code units and uppercase names sort before
    * lowercase ones.
    */
   public static int compareByName(SerField left,SerField right){
      return left.name.compareTo(right.name);
   }

   private SerField[] getSortedFields() {
      Class<? extends MySer> clazz = getClass();
      Map<Class<?>, SerField[]> cache = cachedSortedFields;
      if (!cache.containsKey(clazz)) {
         synchronized (cache) {
            if (!cache.containsKey(clazz)) {
               // getDeclaredFields covers only the concrete class, so annotated fields in
               // superclasses are never serialized.
               Field[] fs = clazz.getDeclaredFields();
               ArrayList<SerField> sfs = new ArrayList<>(fs.length);
               for (Field f : fs) {
                  Ser ser = f.getAnnotation(Ser.class);
                  if (ser == null) continue;
                  sfs.add(new SerField(ser, f));
               }
               // Sorting gives a fixed order because getDeclaredFields has none; the sort is
               // stable, so fields sharing a name keep their reflection order.
               Collections.sort(sfs,new SerFieldComparator());
               cache.put(clazz, sfs.toArray(new SerField[0]));
            }
         }
      }
      return cache.get(clazz);
   }

   private void readFrom(final MyReader r) throws IOException, IllegalAccessException {
      // The buffer is sized from the class's own hash, so a stored hash of another length is not
      // detected by size alone.
      byte[] realHash = new byte[getSerListHash(this).length];
      if (read(r, realHash) != realHash.length)
         throw new IOException("read hash sig error: length error");
      byte[] sig = MySer.getSerListHash(this);
      // Any differing byte means the field name list changed, and the read stops before touching
      // any field.
      for (int item = 0; item < realHash.length; item++) {
         if (sig[item] != realHash[item])
            throw new IOException("read hash sig error: not equals");
      }
      SerField[] sfs = getSortedFields();
      // Fields are assigned as they are read, so a failure partway leaves earlier fields updated
      // and later ones unchanged.
      for (SerField sf : sfs) {
         if (sf.readHandler == null) {
            onSpecialRead(r, sf);
         } else {
            sf.readHandler.readFrom(r, this);
         }
      }
   }
   /**
    * Makes a single read call with no retry; callers compare the returned count against the length
    * they need.
    */
   private static int read(MyReader r, byte[] buf) throws IOException {
      return r.read(buf, 0, buf.length);
   }
   private static int read(MyReader r, byte[] buf, int off, int len) throws IOException {
      return r.read(buf, off, len);
   }

   private void writeTo(final MyWriter w) throws IOException, IllegalAccessException {
      // The name hash goes first, matching the check at the start of readFrom.
      MySer.write(w, MySer.getSerListHash(this));
      SerField[] sfs = getSortedFields();
      for (SerField sf : sfs) {
         if (sf.writeHandler == null) {
            onSpecialWrite(w, sf);
         } else {
            sf.writeHandler.writeTo(w, this);
         }
      }
   }
   private static void write(MyWriter w, byte[] buf) throws IOException {
      MySer.write(w, buf, 0, buf.length);
   }
   private static void write(MyWriter w, byte[] buf, int pos, int len) throws IOException {
      w.write(buf, pos, len);
   }

   @Override
   public java.lang.String toString() {
      StringBuilder b = new StringBuilder();
      b.append(getClass()).append(":");
      SerField[] sfs = getSortedFields();
      for (SerField sf : sfs) {
         try {
            Object o = sf.field.get(this);
            // Uses SerField.toString, giving lines such as "private int count = 5;"; a field that
            // cannot be read has its stack trace printed and is left out.
            b.append("\n\t").append(sf).append(" = ").append(o).append(";");
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return b.toString();
   }

   public void writeTo(File file) throws IOException, IllegalAccessException {
      // FileUtil.preWrite must report success before the file is opened.
      if (!FileUtil.preWrite(file))
         throw new IOException("pre write failed:" + file);
      FileOutputStream out = null;
      try {
         // FileOutputStream truncates the file, so a failure partway through leaves a partial file
         // behind.
         out = new FileOutputStream(file);
         writeTo(new FileOutputWriter(out));
      } finally {
         // Runs even when writing throws, so the stream is closed on every path.
         LazyUtil.close(out);
      }
   }

   public void readFrom(File file) throws IOException, IllegalAccessException {
      FileInputStream in = null;
      try {
         in = new FileInputStream(file);
         readFrom(new FileInputReader(in));
      } finally {
         LazyUtil.close(in);
      }
   }

   /**
    * Hooks for fields without a handler; each must consume exactly the bytes its write counterpart
    * produced, or every later field is misaligned.
    */
   public abstract void onSpecialRead(MyReader r, SerField sf) throws IOException;
   public abstract void onSpecialWrite(MyWriter w, SerField sf) throws IOException;

   public boolean tryReadFrom(File file) {
      try {
         readFrom(file);
         return true;
      } catch (Throwable th) {
         return false;
      }
   }
   public boolean tryWriteTo(File file) {
      try {
         writeTo(file);
         return true;
      } catch (Throwable th) {
         return false;
      }
   }
}
