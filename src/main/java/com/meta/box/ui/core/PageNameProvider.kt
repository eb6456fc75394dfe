package com.meta.box.ui.core

/**
 * A fragment that is no BaseFragment but still names its page for the lifecycle log.
 */
interface PageNameProvider {
    fun getPageNameOrNull(): String?
}
