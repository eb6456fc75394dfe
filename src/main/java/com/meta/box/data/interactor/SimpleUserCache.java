package com.meta.box.data.interactor;

import com.meta.box.data.model.MetaSimpleUserEntity;

import com.bumptech.glide.util.LruCache;

/**
 * A String-keyed cache of MetaSimpleUserEntity, with a bound of 256 given to LruCache.
 */
public final class SimpleUserCache extends LruCache<String, MetaSimpleUserEntity> {
    public SimpleUserCache() {
        super(256L);
    }
}
