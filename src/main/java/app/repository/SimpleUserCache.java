/*
 * A least-recently-used cache of simple user entities keyed by string, holding up to 256 entries.
 */
package app.repository;

import com.meta.box.data.model.MetaSimpleUserEntity;

import com.bumptech.glide.util.LruCache;

public final class SimpleUserCache extends LruCache<String, MetaSimpleUserEntity> {
    public SimpleUserCache() {
        super(256L);
    }
}
