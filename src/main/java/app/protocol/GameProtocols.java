/*
 * Protocol names games send to the client, each an MWProtocol pairing an action string with a
 * Chinese description. Most use the ue.action prefix and are mirrored by a bridge.action reply in
 * BridgeProtocols, such as the feature, member-info, send-goods and orientation requests. They
 * cover loading state, starting or relaunching games, membership and recharge, screen orientation
 * and user-data loading.
 */
package app.protocol;

import com.meta.biz.ugc.model.MWProtocol;

public final class GameProtocols {
    /**
     * Initialized inline, unlike the rest, and static initializers run in textual order, so this
     * exists before the static block runs.
     */
    public static final MWProtocol MW_LOADING = new MWProtocol("ue.action.mw.loading", "游戏进入加载状态");
    /**
     * Blank finals that the static block must assign exactly once each.
     */
    public static final MWProtocol REFRESH_VIEW,GAME_TRANSFORM,
            ORIENTATION_SET,REBOOT_START_GAME,START_GAME,GAME_FEATURE,
            GAME_FEATURE_RESULT, EDITOR_TEMPLATE, GAME_EXIT, LAUNCH_GAME,
            MEMBER_INFO, ALL_MEMBER_INFO, GAME_USER_LOAD, MEMBER_RECHARGE, FEATURE_SUPPORT,REQUEST_SEND_GOOD,ORIENTATION_GET;
    static {
        GAME_FEATURE = new MWProtocol("ue.action.game.feature", "TS游戏通用协议-游戏发起");
        GAME_FEATURE_RESULT = new MWProtocol("ue.action.game.feature.result", "TS游戏通用协议-游戏回调");
        EDITOR_TEMPLATE = new MWProtocol("ue.action.editor.template", "模板游戏相关功能");
        GAME_EXIT = new MWProtocol("ue.action.game.exit", "点击悬浮球退出游戏-游戏回调");
        // Starts a game in the main or game process; REBOOT_START_GAME instead kills the game
        // process first, according to its description.
        START_GAME = new MWProtocol("ue.action.new.start.game", "在主/游戏进程启动指定TS游戏");
        LAUNCH_GAME = new MWProtocol("ue.action.launch.game", "游戏跳游戏回调");
        MEMBER_INFO = new MWProtocol("ue.action.member.info", "获取会员信息");
        ALL_MEMBER_INFO = new MWProtocol("ue.action.all.member.info", "获取会员所有信息");
        MEMBER_RECHARGE = new MWProtocol("ue.action.member.recharge", "会员充值");
        FEATURE_SUPPORT = new MWProtocol("ue.action.feature.support", "检测会员状态");
        REQUEST_SEND_GOOD = new MWProtocol("ue.action.request.send.good", "申请发货");
        GAME_USER_LOAD = new MWProtocol("ue.action.game.user.load", "TS游戏用户数据加载完成");
        new MWProtocol("iap.ts.pay.start", "开始支付");
        new MWProtocol("iap.ts.pay.get.ark", "获取余额");
        new MWProtocol("game.ts.finished.callback", "支付完成");
        new MWProtocol("ue.action.game.load", "MW引擎就绪，此时可以取消233内的资源下载");
        // Same string as BridgeProtocols.GAME_TRANSFORM, but a distinct object.
        GAME_TRANSFORM = new MWProtocol("ue.action.game.transform", "角色横竖屏切换");
        // The only name in this class with the bridge.action prefix.
        REFRESH_VIEW = new MWProtocol("bridge.action.refreshview", "通知回到探索页刷新角色");
        REBOOT_START_GAME = new MWProtocol("ue.action.reboot.start.game", "在游戏进程杀掉进程并启动指定游戏");
        // The game asks for the current orientation here, and the reply is
        // BridgeProtocols.ORIENTATION_GET_RESULT.
        ORIENTATION_GET = new MWProtocol("ue.action.orientation.get", "游戏获取当前屏幕方向");
        ORIENTATION_SET = new MWProtocol("ue.action.orientation.set", "游戏设置当前屏幕方向");
    }
}
