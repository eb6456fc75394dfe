/*
 * Holds a name and value pair shown as a Config-type developer item.
 */
package com.meta.box.data.model

data class ConfigItem(
    val name: String,
    val value: String,
) : DeveloperItem(DevItemType.Config)
