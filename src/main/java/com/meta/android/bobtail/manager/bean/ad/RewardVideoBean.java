/*
 * A final VideoAdBean subclass that adds nothing except its own serialization version number.
 */
package com.meta.android.bobtail.manager.bean.ad;

import androidx.annotation.Keep;

import com.meta.android.bobtail.manager.bean.base.VideoAdBean;

/**
 * @Description 激励视频广告实体类
 */
@Keep
public final class RewardVideoBean extends VideoAdBean
{
    private static final long serialVersionUID = 2977752618736205562L;

}
