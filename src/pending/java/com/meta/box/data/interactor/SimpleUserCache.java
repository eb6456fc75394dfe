package com.meta.box.data.interactor;

import com.meta.box.data.model.MetaSimpleUserEntity;

import cache.BoundedCache;

/**
 * A String-keyed cache of MetaSimpleUserEntity, with a bound of 256 given to BoundedCache.
 */
public final class SimpleUserCache extends BoundedCache<String, MetaSimpleUserEntity> {
    public SimpleUserCache() {
        super(256L);
    }
}
