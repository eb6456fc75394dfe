package com.google.gson.internal

import app.fileinfo.AppFileInfoRepository

/**
 * The app's file-manager repository, set by FileManagerInit once it has its classifiers; null
 * until then.
 */
object b {
    @JvmField
    var a: AppFileInfoRepository? = null
}
