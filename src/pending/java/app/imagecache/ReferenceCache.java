/*
 * Weakly held bitmap cache that maps each key to a list of entries, so bitmaps of several sizes
 * can share a key while the garbage collector may still reclaim them. put2 inserts into the key's
 * list in descending size order. get returns the first entry whose bitmap is still reachable.
 * evictCleared drops entries whose bitmaps were collected and keys left with none. get and put2
 * both advance the shared putCount, and the eleventh call after a reset runs evictCleared, which
 * sets it back to zero. trimMemory, get and put2 are synchronized on the instance.
 */
package app.imagecache;

import android.graphics.Bitmap;
import androidx.annotation.VisibleForTesting;
import app.imagecache.Cache.CacheKey;
import app.imagecache.Cache.CacheValue;
import kotlin.collections.CollectionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReferenceCache implements SizedBitmapCache {
    public final LinkedHashMap<CacheKey, ArrayList<ReferenceEntry>> entries = new LinkedHashMap<>();
    public int putCount = 0;

    @Override
    public synchronized void trimMemory(int level) {
        // Levels 10 and up sweep cleared references, except exactly 20; levels below 10 do
        // nothing.
        if (level >= 10 && level != 20) {
            evictCleared();
        }
    }

    @Override
    public synchronized CacheValue get(CacheKey key) {
        CacheValue entry = null;
        ArrayList<ReferenceEntry> l = entries.get(key);
        // A key with no list returns here without advancing putCount.
        if (l == null) return null;
        int size = l.size();
        // Lists run largest first, so this returns the largest bitmap still reachable under the
        // key.
        for (int i = 0; i < size; i++) {
            ReferenceEntry e = l.get(i);
            Bitmap bitmap = e.bitmapRef.get();
            CacheValue v = bitmap != null ? new CacheValue(bitmap, e.headers) : null;
            if (v != null) {
                entry = v;
                break;
            }
        }
        // The increment happens on every get that found a list, whether or not a live bitmap was
        // returned.
        if (putCount++ >= 10) evictCleared();
        return entry;
    }

    @Override
    public synchronized void put2(CacheKey key, Bitmap bitmap, Map<String, ? extends Object> headers, int size) {
        ArrayList<ReferenceEntry> l;
        var l2 = entries.get(key);
        if (l2 == null) {
            l2 = new ArrayList<>();
            entries.put(key, l2);
        }
        l = l2;
        // The identity hash is a quick first check, so the referent is compared only when the
        // hashes match.
        int hash = System.identityHashCode(bitmap);
        WeakReference<Bitmap> weakRef = new WeakReference<>(bitmap);
        boolean was_added = false;
        int l_size = l.size();
        // Entries stay sorted by size, largest first; the same bitmap is replaced in place
        for (int i = 0; i < l_size; i++) {
            ReferenceEntry e = l.get(i);
            // Example: with sizes [300, 200, 100], putting a new 250 skips 300 and stops at 200,
            // inserting at index 1 to give [300, 250, 200, 100].
            if (size < e.size) continue;
            if (e.hash == hash && e.bitmapRef.get() == bitmap) {
                l.set(i, new ReferenceEntry(hash, weakRef, headers, size));
                was_added = true;
            } else {
                l.add(i, new ReferenceEntry(hash, weakRef, headers, size));
                was_added = true;
            }
            break;
        }
        // Reached when the list is empty or the new size is smaller than every entry, so it goes
        // last.
        if (!was_added) {
            l.add(new ReferenceEntry(hash, weakRef, headers, size));
        }
        if (putCount++ >= 10) evictCleared();
    }

    @VisibleForTesting
    public final void evictCleared() {
        putCount = 0;
        var iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            var l = iterator.next();
            // With zero or one entry, the key is dropped when there is no entry or its bitmap was
            // collected.
            if (l.size() <= 1) {
                ReferenceEntry e = CollectionsKt.firstOrNull(l);
                Bitmap b = e != null && e.bitmapRef != null ? e.bitmapRef.get() : null;
                if (b == null) {
                    iterator.remove();
                }
                continue;
            }
            int deletedCount = 0;
            int size = l.size();
            for (int i = 0; i < size; i++) {
                // Each removal shifts later entries down, so the index is pulled back by the count
                // removed. From [a, b, c], removing b puts c at index 1, which is read when i is 2
                // and deletedCount is 1.
                int i2 = i - deletedCount;
                WeakReference<Bitmap> ref = l.get(i2).bitmapRef;
                if (ref.get() == null) {
                    l.remove(i2);
                    deletedCount++;
                }
            }
            // Every bitmap in this list was collected, so the key goes too.
            if (l.isEmpty()) {
                iterator.remove();
            }
        }
    }

    /**
     * Holds one weakly referenced bitmap with its identity hash, taken when stored, plus headers
     * cast unchecked and the size the caller gave.
     */
    @VisibleForTesting
    public static final class ReferenceEntry {
        public final int hash;
        public final WeakReference<Bitmap> bitmapRef;
        public final Map<String, Object> headers;
        public final int size;

        public ReferenceEntry(int hash, WeakReference<Bitmap> bitmapRef, Map<String, ? extends Object> headers, int size) {
            this.hash = hash;
            this.bitmapRef = bitmapRef;
            this.headers = (Map<String, Object>) headers;
            this.size = size;
        }
    }
}
