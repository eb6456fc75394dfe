/*
 * Error info identified by URL and integer code, with value equality over both fields.
 */
package com.meta.box.data.model

import java.util.Arrays

class ApiErrorCode(url: String, val code: Int) : ApiErrorInfo(url) {
    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal instances share a hash.
        return Arrays.hashCode(arrayOf<Any>(url, code))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check rejects other ApiErrorInfo kinds even when URLs match.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ApiErrorCode
        return code == that.code && url == that.url
    }

    override fun toString(): String {
        // Inherits Any's toString, giving class name and hash, not url or code.
        return super.toString()
    }
}
