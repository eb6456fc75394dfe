/*
 * Unbound reference to the relation-update handler; calling it needs a FriendBiz first.
 */
package app.friend

internal val handleFriendRelationRef = FriendBiz::handleFriendRelationUpdateCMDMessage
