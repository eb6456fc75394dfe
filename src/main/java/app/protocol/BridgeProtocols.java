/*
 * Protocol names sent from the client to games, each an MWProtocol pairing an action string with a
 * Chinese description. Most mirror the ue.action names in GameProtocols: game feature and its
 * result, editor template, game exit, member info, and the send-goods and feature-support results.
 * The fields are filled by the static block when the class first loads.
 */
package app.protocol;

import com.meta.biz.ugc.model.MWProtocol;

public final class BridgeProtocols {
    /**
     * All fields are blank finals, so each must be assigned exactly once in the static block below
     * or the class will not compile.
     */
    public static final MWProtocol ORIENTATION_CHANGED,ORIENTATION_GET_RESULT,
            ONREFRESH_VIEW,RESULT_SEND_GOOD,
            FEATURE_SUPPORT_RESULT, BRIDGE_ALL_MEMBER_INFO, BRIDGE_MEMBER_INFO,
            BRIDGE_GAME_FEATURE, BRIDGE_GAME_FEATURE_RESULT, BRIDGE_EDITOR_TEMPLATE, BRIDGE_GAME_EXIT,
            GAME_TRANSFORM, GAME_EVENT_PARAMS;
    static {
        BRIDGE_GAME_FEATURE = new MWProtocol("bridge.action.game.feature", "TS游戏通用协议-客户端发起");
        BRIDGE_GAME_FEATURE_RESULT = new MWProtocol("bridge.action.game.feature.result", "TS游戏通用协议-客户端返回");
        BRIDGE_EDITOR_TEMPLATE = new MWProtocol("bridge.action.editor.template", "模板游戏相关功能回调");
        BRIDGE_GAME_EXIT = new MWProtocol("bridge.action.game.exit", "点击悬浮球退出游戏");
        // Answers GameProtocols.REQUEST_SEND_GOOD, just as FEATURE_SUPPORT_RESULT answers
        // FEATURE_SUPPORT.
        RESULT_SEND_GOOD = new MWProtocol("bridge.action.result.send.good", "申请发货结果");
        BRIDGE_MEMBER_INFO = new MWProtocol("bridge.action.member.info", "发送会员信息");
        BRIDGE_ALL_MEMBER_INFO = new MWProtocol("bridge.action.all.member.info", "发送会员所有信息");
        FEATURE_SUPPORT_RESULT = new MWProtocol("bridge.action.feature.support.result", "发送会员状态");
        // Same action string and description as GameProtocols.GAME_TRANSFORM but a separate
        // instance, so a reference comparison between the two is false.
        GAME_TRANSFORM = new MWProtocol("ue.action.game.transform", "角色横竖屏切换");
        GAME_EVENT_PARAMS = new MWProtocol("bridge.action.game.event.params", "通知角色游戏埋点信息");
        new MWProtocol("iap.android.pay.callback", "支付回调");
        new MWProtocol("iap.android.ark.balance.callback", "余额回调");
        // Uses the ue.action prefix, while GameProtocols.REFRESH_VIEW is the separate name
        // bridge.action.refreshview.
        ONREFRESH_VIEW = new MWProtocol("ue.action.onrefreshview", "通知角色游戏刷新");
        new MWProtocol("bridge.action.game.resources", "下载资源列表");
        ORIENTATION_CHANGED = new MWProtocol("bridge.action.orientation.changed", "通知游戏屏幕方向发生了变更");
        // Reply to GameProtocols.ORIENTATION_GET, while ORIENTATION_CHANGED is sent without any
        // request.
        ORIENTATION_GET_RESULT = new MWProtocol("bridge.action.orientation.get.result", "游戏获取屏幕方向结果回调");
    }
}
