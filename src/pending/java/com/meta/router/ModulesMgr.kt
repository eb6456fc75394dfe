/*
 * Returns a new implementation on every call when the requested class is the home or login module
 * interface or a subtype of one. Home is checked first, and any other class gives null.
 */
package com.meta.router

import com.meta.router.impl.HomeModuleImpl
import com.meta.router.impl.LoginModuleImpl
import com.meta.router.interfaces.business.home.IHomeModule

import com.meta.router.interfaces.business.login.ILoginModule

object ModulesMgr {

    fun <T : IModuleApi> get(clazz: Class<T>): IModuleApi? {
        return if (IHomeModule::class.java.isAssignableFrom(clazz)) {
            HomeModuleImpl()
        } else if (ILoginModule::class.java.isAssignableFrom(clazz)) {
            LoginModuleImpl()
        } else {
            null
        }
    }

}
