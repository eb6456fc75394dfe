// Stand-in for Tencent MMKV (served, but its native library cannot load on a JVM): a key-value
// store per id, kept in a map and written to <root>/<id>.kv on every change. Before initialize()
// has set the root it keeps values in memory only.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static volatile String rootDir;

    private final String mmapID;
    private File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (INSTANCES) {
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                String root = rootDir;
                kv = new MMKV(mmapID, root == null ? null : new File(root, mmapID + ".kv"));
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    public String mmapID() {
        return mmapID;
    }

    /** The stand-in shares no memory between processes, so there is no descriptor. */
    public int ashmemFD() {
        return -1;
    }

    public int ashmemMetaFD() {
        return -1;
    }

    public String cryptKey() {
        return null;
    }

    // MMKV's own API

    public synchronized boolean encode(String key, String value) {
        put(key, value);
        return true;
    }

    public synchronized boolean encode(String key, byte[] value) {
        put(key, value == null ? null : value.clone());
        return true;
    }

    public synchronized String decodeString(String key) {
        return typed(key, String.class, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return typed(key, String.class, defaultValue);
    }

    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        byte[] value = typed(key, byte[].class, null);
        return value == null ? defaultValue : value.clone();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue, Class<? extends Set> cls) {
        Set<String> value = typed(key, Set.class, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            Set<String> copy = cls.getDeclaredConstructor().newInstance();
            copy.addAll(value);
            return copy;
        } catch (ReflectiveOperationException e) {
            return new HashSet<>(value);
        }
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        put(key, null);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    // SharedPreferences

    @Override
    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        return typed(key, String.class, defValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> value = typed(key, Set.class, null);
        return value == null ? defValues : new HashSet<>(value);
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        return typed(key, Integer.class, defValue);
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        return typed(key, Long.class, defValue);
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        return typed(key, Float.class, defValue);
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        return typed(key, Boolean.class, defValue);
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    // SharedPreferences.Editor: every change is written at once

    @Override
    public synchronized Editor putString(String key, String value) {
        put(key, value);
        return this;
    }

    @Override
    public synchronized Editor putStringSet(String key, Set<String> values) {
        put(key, values == null ? null : new HashSet<>(values));
        return this;
    }

    @Override
    public synchronized Editor putInt(String key, int value) {
        put(key, value);
        return this;
    }

    @Override
    public synchronized Editor putLong(String key, long value) {
        put(key, value);
        return this;
    }

    @Override
    public synchronized Editor putFloat(String key, float value) {
        put(key, value);
        return this;
    }

    @Override
    public synchronized Editor putBoolean(String key, boolean value) {
        put(key, value);
        return this;
    }

    @Override
    public synchronized Editor remove(String key) {
        put(key, null);
        return this;
    }

    @Override
    public synchronized Editor clear() {
        clearAll();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }

    // storage

    private <T> T typed(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    private void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        save();
    }

    private static final byte STRING = 1;
    private static final byte INT = 2;
    private static final byte LONG = 3;
    private static final byte FLOAT = 4;
    private static final byte BOOLEAN = 5;
    private static final byte STRING_SET = 6;
    private static final byte BYTES = 7;

    private void load() {
        if (file == null || !file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int n = 0; n < count; n++) {
                String key = readString(in);
                byte type = in.readByte();
                switch (type) {
                    case STRING:
                        values.put(key, readString(in));
                        break;
                    case INT:
                        values.put(key, in.readInt());
                        break;
                    case LONG:
                        values.put(key, in.readLong());
                        break;
                    case FLOAT:
                        values.put(key, in.readFloat());
                        break;
                    case BOOLEAN:
                        values.put(key, in.readBoolean());
                        break;
                    case STRING_SET: {
                        int size = in.readInt();
                        Set<String> set = new HashSet<>();
                        for (int k = 0; k < size; k++) {
                            set.add(readString(in));
                        }
                        values.put(key, set);
                        break;
                    }
                    case BYTES: {
                        byte[] bytes = new byte[in.readInt()];
                        in.readFully(bytes);
                        values.put(key, bytes);
                        break;
                    }
                    default:
                        throw new IOException("bad entry type " + type);
                }
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private void save() {
        if (file == null) {
            String root = rootDir;
            if (root == null) {
                return;
            }
            file = new File(root, mmapID + ".kv");
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                writeString(out, entry.getKey());
                Object value = entry.getValue();
                if (value instanceof String) {
                    out.writeByte(STRING);
                    writeString(out, (String) value);
                } else if (value instanceof Integer) {
                    out.writeByte(INT);
                    out.writeInt((Integer) value);
                } else if (value instanceof Long) {
                    out.writeByte(LONG);
                    out.writeLong((Long) value);
                } else if (value instanceof Float) {
                    out.writeByte(FLOAT);
                    out.writeFloat((Float) value);
                } else if (value instanceof Boolean) {
                    out.writeByte(BOOLEAN);
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof Set) {
                    Set<String> set = (Set<String>) value;
                    out.writeByte(STRING_SET);
                    out.writeInt(set.size());
                    for (String item : set) {
                        writeString(out, item == null ? "" : item);
                    }
                } else {
                    byte[] bytes = (byte[]) value;
                    out.writeByte(BYTES);
                    out.writeInt(bytes.length);
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("cannot replace " + file);
        }
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }
}
