package app.kv

import com.meta.box.data.model.RalroVikConfig
import com.meta.box.util.GsonUtil

private const val KEY_ROLE_FLY_WHEEL = "key_role_fly_wheel_list"

/**
 * The role fly-wheel entries (operation position 4) as last fetched; null when none are stored.
 */
fun MiscKv.getRoleFlyWheelList(): List<RalroVikConfig>? =
    GsonUtil.gsonSafeParseCollection<List<RalroVikConfig>>(mmkv.getString(KEY_ROLE_FLY_WHEEL, null))

/** Stores the fetched entries; null clears them. */
fun MiscKv.putRoleFlyWheelListCache(list: List<RalroVikConfig>?) {
    mmkv.putString(KEY_ROLE_FLY_WHEEL, if (list == null) null else GsonUtil.safeToJson(list, ""))
}
