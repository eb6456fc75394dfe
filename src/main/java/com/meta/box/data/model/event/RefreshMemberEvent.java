/*
 * Carries no data; receivers act on its type alone.
 */
package com.meta.box.data.model.event;

// 刷新会员状态
public final class RefreshMemberEvent {

    public RefreshMemberEvent() {
    }
}
