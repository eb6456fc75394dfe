/*
 * Declares hooks a module implements to run code as the application's attach and create steps
 * begin and finish.
 */
package com.meta.box.over.api

import android.app.Application
import android.content.Context

import androidx.annotation.Keep

import com.meta.router.IModuleApi

@Keep
interface IOverAppLifeCycle: IModuleApi {

    fun onAppAttachBegin(app: Application, base1: Context)

    fun onAppAttachFinish(app: Application, base: Context)

    fun onAppCreateBegin(app: Application)

    fun onAppCreateFinish(app: Application)
}
