/*
 * Pairs packageName and gameId with an encrypted card number and name; fields default to empty
 * strings or 0.
 */
package com.meta.box.data.model.realname

data class RealNameCardNoName(
    val packageName: String = "",
    val gameId: Long = 0L,
    val cardNoEncrypt: String = "",
    val realNameEncrypt: String = "",
)
