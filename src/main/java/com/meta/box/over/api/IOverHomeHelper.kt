/*
 * Module API that shows a dialog over a given activity and a guide, optionally taking a delay
 * callback.
 */
package com.meta.box.over.api

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity

import com.meta.router.IModuleApi

@Keep
interface IOverHomeHelper: IModuleApi {

    fun showOverGameDialog(mainActivity: AppCompatActivity)
    fun showGuide(showMainGuide: ((delay: Long) -> Unit)? = null)
}
