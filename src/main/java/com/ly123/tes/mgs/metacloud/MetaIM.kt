/*
 * Holds the IM that MetaCloud forwards to, and sets it before MetaCloud initializes.
 */
package com.ly123.tes.mgs.metacloud

import android.app.Application

object MetaIM {

    lateinit var im: IM


    @JvmStatic
    fun init(application: Application, im: IM) {
        this.im = im
        // MetaCloud初始化
        MetaCloud.init(application)
    }
}
