/*
 * Subclasses VideoAdBean without adding fields or behaviour, only its own serialization version
 * number.
 */
package com.meta.android.bobtail.manager.bean.ad;

import androidx.annotation.Keep;

import com.meta.android.bobtail.manager.bean.base.VideoAdBean;

@Keep
public class FullScreenVideoBean extends VideoAdBean
{
    private static final long serialVersionUID = -7151680295538357435L;

}
