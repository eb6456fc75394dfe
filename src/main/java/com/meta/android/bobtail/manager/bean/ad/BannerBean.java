package com.meta.android.bobtail.manager.bean.ad;

import androidx.annotation.Keep;

import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.model.database.BaseDataEntity;

import org.json.JSONObject;

@Keep
public class BannerBean extends BaseAdBean
{
    private static final long serialVersionUID = -5074842270091242708L;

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
     * Narrows the return type so callers get a BannerBean back, or null for a null object.
     */
    @Override
    public BannerBean fromJson(final JSONObject object)
    {
        return super.fromJson(object) == null ? null : this;
    }
}
