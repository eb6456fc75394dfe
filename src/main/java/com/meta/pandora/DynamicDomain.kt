/*
 * Passes URLs to PandoraCore.manager, either to report the domain or to get a rewritten URL back.
 */
package com.meta.pandora

import app.events.PandoraCore

object DynamicDomain {
    @JvmStatic
    fun check(url: String?) {
        // A null url throws NullPointerException here.
        PandoraCore.manager.reportDomainUrl(url!!)
    }

    @JvmStatic
    fun exchange(url: String?): String {
        return PandoraCore.manager.rewriteUrl(url!!)
    }
}
