package com.meta.box.data.model.event

/**
 * Posted when a deep link to the main page arrives, so the home feed reloads the game it names.
 */
class DeepLinkNewIntentEvent
