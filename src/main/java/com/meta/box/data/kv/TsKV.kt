/*
 * Exposes settings as properties stored in one MMKV instance, each bound through KvDelegate to a
 * fixed key and a default. The build-guide flag puts the account uuid in its key when the object
 * is constructed, so a later uuid change still uses the first key. A JSON set of template game ids
 * is parsed only when it is asked for.
 */
package com.meta.box.data.kv

import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV
import app.kv.BooleanKv
import app.kv.KvDelegate
import app.kv.LongKv
import app.kv.StringKv

class TsKV(val mmkv: MMKV, private val accountKV: UserKvStore) : MetaKv {

    /**
     * 刷新plazaTabFragment tab对应的View view
     */
    var refreshView: Boolean by KvDelegate("key_ts_refresh_plaza_tab_view_prefix_", BooleanKv(getKv(), false))

    /**
     * 测试显示plazaTabFragment tab对应的View view 的游戏id
     */
    var testViewGameId: Long by KvDelegate("key_test_ts_view_game_id_prefix_", LongKv(getKv(), 0L))

    /**
     * 测试服-指定游戏id打开广场
     */
    var testPlazaGameId: Long by KvDelegate("key_test_plaza_game_id_prefix_", LongKv(getKv(), 0L))

    /**
     * 编辑器角色游戏id
     */
    var roleGameId: String by KvDelegate("key_editor_role_id_remote", StringKv(getKv(), ""))

    /**
     * 首次启动标识
     */
    var firstLaunchKey: String by KvDelegate("key_first_launch_key", StringKv(getKv(), ""))

    /**
     * 首次启动时间
     */
    var firstLaunchTime: String by KvDelegate("key_first_launch_time", StringKv(getKv(), ""))

    /**
     * 是否显示创建游戏引导，按账号区分
     */
    var showBuildGuide: Boolean by KvDelegate(
        "key_editor_create_guide_${accountKV.uuid}",
        BooleanKv(getKv(), true)
    )

    /**
     * 调试：隐藏角色遮罩
     */
    var debugHideRoleMask: Boolean by KvDelegate("key_test_show_role_mask_prefix_", BooleanKv(getKv(), false))

    override fun init() {
    }

    /**
     * Backing store for every delegate above. It is called while the properties initialize, which
     * works because the constructor property mmkv is already set.
     */
    override fun getKv(): MMKV {
        return mmkv
    }

    fun getLocalTemplateGameSet(): HashSet<String>? {
        // A null from getString becomes an empty string, so the parser never receives null.
        val listJson = mmkv.getString("key_editor_local_game_id_set", "") ?: ""
        return GsonUtil.gsonSafeParseCollection(listJson)
    }
}
