/*
 * Holds two Long identifiers, id and ugid, with no further behaviour.
 */
package com.meta.box.data.model.archived

data class PublishInfo(val id: Long, val ugid: Long)
