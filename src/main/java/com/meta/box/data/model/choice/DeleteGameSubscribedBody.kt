/*
 * Wraps a list of game id strings for removing subscribed games.
 */
package com.meta.box.data.model.choice

data class DeleteGameSubscribedBody(val gidList: List<String>)
