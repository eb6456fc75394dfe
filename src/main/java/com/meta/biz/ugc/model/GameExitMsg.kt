package com.meta.biz.ugc.model

/**
 * The game's own request to quit, answering the float ball's exit (ue.action.game.exit).
 */
class GameExitMsg : IMWMsg()
