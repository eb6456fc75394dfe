/*
 * LRU cache from string keys to result lists, bounded by entry count rather than by the memory the
 * lists use.
 */
package app.community.addgame;

import android.util.LruCache;

import java.util.List;

public final class ResultLruCache extends LruCache<String, List<Object>> {

    // 每个条目按 1 计算缓存尺寸，最多缓存 50 条
    @Override
    public final int sizeOf(String key, List<Object> value) {
        return 1;
    }

    public ResultLruCache() {
        super(50);
    }
}
