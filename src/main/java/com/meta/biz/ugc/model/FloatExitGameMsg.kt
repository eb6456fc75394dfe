package com.meta.biz.ugc.model

/**
 * Sent to the game when the user exits through the float ball; it carries no fields.
 */
class FloatExitGameMsg : IPlatformMsg()
