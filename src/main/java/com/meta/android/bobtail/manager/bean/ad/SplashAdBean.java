package com.meta.android.bobtail.manager.bean.ad;

import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.model.database.BaseDataEntity;

import org.json.JSONObject;

public class SplashAdBean extends BaseAdBean{
    private static final long serialVersionUID = -8447725294290555300L;

    /**
     * A null entity returns null without touching this bean. Otherwise the base class fills this
     * bean and it is returned.
     */
    @Override
    public BaseAdBean unboxing(BaseDataEntity entity) {
        if (entity == null) {
            return null;
        }
        super.unboxing(entity);
        return this;
    }

    /**
     * Narrows the return type so callers get a SplashAdBean back, or null for a null object.
     */
    @Override
    public SplashAdBean fromJson(final JSONObject object)
    {
        return super.fromJson(object) == null ? null : this;
    }
}
