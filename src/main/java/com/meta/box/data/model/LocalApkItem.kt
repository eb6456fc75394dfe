/*
 * Developer item of type LocalApkItem that wraps a list of LocalApk entries.
 */
package com.meta.box.data.model

data class LocalApkItem(val list: List<LocalApk>) : DeveloperItem(
    DevItemType.LocalApkItem
)
