/*
 * One page of creator statistics: an end flag, optional totals and the list of works.
 */
package com.meta.box.data.model.editor

data class UgcCreatorStatisticsPage(
    val end: Boolean,
    val sumData: UgcCreatorStatistics?,
    val gameList: List<UgcCreatorWork>?
)
