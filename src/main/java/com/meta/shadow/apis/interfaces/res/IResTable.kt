package com.meta.shadow.apis.interfaces.res

/** Lets a plugin find a host resource's id by its full name. */
interface IResTable {
    /** The id of the resource named [resQualityName], or -1 when there is none. */
    fun get(resQualityName: String): Int
}
