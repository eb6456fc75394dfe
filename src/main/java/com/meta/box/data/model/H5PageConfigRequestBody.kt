/*
 * Wraps a mutable list of page codes as one request body.
 */
package com.meta.box.data.model

data class H5PageConfigRequestBody(
    val codeList:ArrayList<Long>
)
