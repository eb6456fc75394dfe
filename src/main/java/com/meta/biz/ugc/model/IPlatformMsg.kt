/*
 * Base for outgoing messages; subclasses add JSON fields, and channel use defaults to true.
 */
package com.meta.biz.ugc.model

abstract class IPlatformMsg {
    open fun addJsonData(data: MutableMap<String, Any>) {

    }

    open fun useMessageChannel() :Boolean = true
}
