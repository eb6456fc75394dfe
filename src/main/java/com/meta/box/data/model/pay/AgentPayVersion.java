/*
 * Four payment versions: two numbered ones, one that launches payment itself, and in-app purchase.
 */
package com.meta.box.data.model.pay;

public enum AgentPayVersion {
    VERSION_V1,
    VERSION_V2,
    //自己拉起支付
    VERSION_OWN,
    //内购
    VERSION_INTERNAL_PURCHASE
}
