/*
 * Optional list of tabs, each pairing a numeric module id with its name.
 */
package com.meta.box.data.model.archived

data class ArchivedTabs(
    val moduleList: List<Tabs>?
) {
    data class Tabs(
        val moduleId: Int,
        val moduleName: String
    )
}
