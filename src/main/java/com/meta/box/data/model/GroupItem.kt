/*
 * A DeveloperItem of kind Group that holds a name and an optional value.
 */
package com.meta.box.data.model

data class GroupItem(val name: String, val value: String = "") : DeveloperItem(DevItemType.Group)
