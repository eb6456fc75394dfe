package com.meta.box.data.model.event

import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * 外部安装器离开的时候返回的结果，installSuccess为true表示外部安装器离开时是没有报错的，为false表示在外部安装器里报错了
 */
data class OutsideInstallingFinishedEvent(val info: MetaAppInfoEntity, val installSuccess:Boolean = true)
