/*
 * Holds the outcome of a child request together with that request.
 */
package com.meta.box.data.model.editor.family

data class LocalChildResult(
	var code: Int,
	var errorMsg: String?,
	val childBodyImagePath: String? = null,
	val childKey: String? = null,
	val requestInfo: LocalChildRequest?
) {
	/**
	 * Needs code 200 and both outputs non-empty.
	 */
	val isSuccess: Boolean
		get() = code == 200 && !childBodyImagePath.isNullOrEmpty() && !childKey.isNullOrEmpty()
}
