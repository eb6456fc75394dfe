package com.meta.box.data.model.mgs

/**
 * Posted on the EventBus when WeChat returns from a share, so the share screens waiting for it
 * close.
 */
class WXShareFinishEvent
