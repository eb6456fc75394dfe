package com.meta.box.data.model.share

/**
 * Posted on the EventBus when Alipay returns from a share, so the share screens waiting for it
 * close.
 */
class AliPayShareFinishEvent
