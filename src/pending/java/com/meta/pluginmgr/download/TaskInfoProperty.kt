/*
 * Exposes a download task's info field as a Kotlin mutable property reference bound to that task,
 * so code expecting a property reference can read and write it. get and set cast the stored
 * receiver back to DownloadTasks.Task, while name, JVM getter signature and owner describe the
 * property for reflection.
 */
package com.meta.pluginmgr.download

import c.j.x.c.DownloadTasks
import com.meta.pluginmgr.download.bean.DownloadInfo
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class TaskInfoProperty(task: DownloadTasks.Task) : MutablePropertyReference0(task) {

    override fun get(): DownloadInfo? {
        return (receiver as DownloadTasks.Task).info
    }

    /**
     * The cast to DownloadInfo? accepts null, and any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as DownloadTasks.Task).info = value as DownloadInfo?
    }


    override fun getName(): String {
        return "info"
    }

    override fun getSignature(): String {
        return "getInfo()Lcom/meta/pluginmgr/download/bean/DownloadInfo;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DownloadTasks.Task::class.java)
    }

}
