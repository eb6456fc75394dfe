package com.meta.box.data.model.editor.family

/*
* online: 线上
* pre：预发
* test：测试
* */
data class FamilyPrireNixInfo(
    val online: String,
    val pre: String,
    val test: String
)
