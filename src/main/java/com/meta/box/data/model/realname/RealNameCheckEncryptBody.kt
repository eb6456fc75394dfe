/*
 * Data holder pairing an encrypted real name with an encrypted card number.
 */
package com.meta.box.data.model.realname

data class RealNameCheckEncryptBody(
    val realNameEncrypt: String,
    val cardNoEncrypt: String
)
