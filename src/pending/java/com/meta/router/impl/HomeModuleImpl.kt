/*
 * Home module implementation that goes home by calling launchGameByPackage on the given context.
 */
package com.meta.router.impl

import android.content.Context
import com.google.gson.internal.launchGameByPackage
import com.meta.router.interfaces.business.home.IHomeModule

class HomeModuleImpl : IHomeModule {
    override fun goHome(context: Context) {
        context.launchGameByPackage()
    }
}
