package com.meta.box.data.model.event

/**
 * Posted when the personalised-recommendation switch in settings changes, so the recommend feed
 * scrolls back to the top and reloads.
 */
class RecommendToggleEvent
