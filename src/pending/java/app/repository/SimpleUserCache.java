package app.repository;

import com.meta.box.data.model.MetaSimpleUserEntity;

/**
 * Every instance passes the same value, 256, to the superclass constructor.
 */
public final class SimpleUserCache extends k3.g_2<String, MetaSimpleUserEntity> {
    public SimpleUserCache() {
        super(256L);
    }
}
