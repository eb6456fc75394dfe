/*
 * Plain event holding only a process name; it is not Serializable.
 */
package com.meta.box.data.model.event

class FriendListUpdateEvent(val processName: String)
