/*
 * Builds developer-menu entries that each pair a set of per-environment values with a choice saved
 * in MMKV. Each factory in the companion fills a DevEnvType-to-String map and then calls
 * getCurValue. That call reads the string stored under the given key or, on first use, writes the
 * map's value for the current environment and returns it. The resulting SelectEnvItem carries the
 * map, the key and the MMKV instance, so callers can later re-read or overwrite the choice. The
 * extension getCurValue repeats the same lookup for an existing item.
 */
package com.meta.box.data.model

import com.tencent.mmkv.MMKV

/**
 * curValue is computed once at construction and is not refreshed if the MMKV entry changes later.
 * Because this is a data class, equals and copy also cover mmkv and curValue. devItemType defaults
 * to Env, and only MWEngineEnv and GlobalEnv below pass another type.
 */
data class SelectEnvItem(
    val name: String,
    val curEnvType: DevEnvType,
    val selectMap: Map<DevEnvType, String>,
    val mmkvKey: String, val mmkv: MMKV,
    val curValue: String,
    override val devItemType: DevItemType = DevItemType.Env,
) : DeveloperItem(devItemType) {

    /**
     * Every factory follows the same order: build the map first, then resolve curValue from it.
     * The map given to the item is therefore the same object used to pick the default.
     */
    companion object {

        // Reads the stored value; if absent, stores and returns the value for the given environment
        private fun getCurValue(
            mmkv: MMKV,
            key: String,
            selectMap: Map<DevEnvType, String>,
            default: DevEnvType
        ): String {
            // A stored value always wins, so once a key is written, later calls return it whatever
            // environment is passed. On the first call the map entry for default is written and
            // returned. If default has no entry, !! throws instead of storing anything. Example:
            // with an empty store, default Pre and Pre mapped to "Pre", the call stores and
            // returns "Pre"; a later call with Online still returns "Pre".
            return mmkv.getString(key, null) ?: selectMap[default]!!.apply {
                mmkv.putString(key, this)
            }
        }

        fun MVHotFixUrlEnv(
            curEnvType: DevEnvType,
            mmkvKey: String, mmkv: MMKV
        ): SelectEnvItem {
            // Dev, Test and Pre all resolve to the same pre host. Only Online differs, and it
            // alone uses https.
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "http://pre-hotfix.gameservice.example",
                    DevEnvType.Test to "http://pre-hotfix.gameservice.example",
                    DevEnvType.Pre to "http://pre-hotfix.gameservice.example",
                    DevEnvType.Online to "https://hotfix.gameservice.example"
                )
            // curValue is resolved before the item exists, so the MMKV write inside getCurValue
            // happens during construction.
            return SelectEnvItem(
                name = "MetaVerse热更环境",
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                )
            )
        }

        fun MWHotfixUrlEnv(
            curEnvType: DevEnvType,
            mmkvKey: String, mmkv: MMKV
        ): SelectEnvItem {
            // Each environment has its own host, and Online alone uses https.
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "http://dev-api.engineservice.example",
                    DevEnvType.Test to "http://test1010-api.engineservice.example",
                    DevEnvType.Pre to "http://pre-api.engineservice.example",
                    DevEnvType.Online to "https://api.engineservice.example"
                )
            return SelectEnvItem(
                name = "MW HotFix环境",
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                )
            )
        }

        fun BaseUrlEnv(
            curEnvType: DevEnvType,
            mmkvKey: String, mmkv: MMKV
        ): SelectEnvItem {
            // Unlike the other URL maps here, every value ends with a slash.
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "http://dev-api.appservice.example/",
                    DevEnvType.Test to "http://test1010-api.appservice.example/",
                    DevEnvType.Pre to "http://pre-api.appservice.example/",
                    DevEnvType.Online to "https://api.appservice.example/"
                )
            return SelectEnvItem(
                name = "BaseUrl域名",
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                )
            )
        }

        fun MSGEnv(
            curEnvType: DevEnvType,
            mmkvKey: String, mmkv: MMKV
        ): SelectEnvItem {
            // The values are environment names rather than URLs and match the enum keys one to
            // one.
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "Dev",
                    DevEnvType.Test to "Test",
                    DevEnvType.Pre to "Pre",
                    DevEnvType.Online to "Online"
                )
            return SelectEnvItem(
                name = "MGS环境",
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                )
            )
        }

        fun MWEngineEnv(
            curEnvType: DevEnvType,
            mmkvKey: String, mmkv: MMKV
        ): SelectEnvItem {
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "Dev",
                    DevEnvType.Test to "Test",
                    DevEnvType.Pre to "Pre",
                    DevEnvType.Online to "Online"
                )
            // It has the same values as MSGEnv but is tagged with DevItemType.MWEngineEnv, so it
            // can be told apart from plain Env items.
            return SelectEnvItem(
                name = "MW引擎环境",
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                ),
                devItemType = DevItemType.MWEngineEnv
            )
        }

        fun GlobalEnv(
            curEnvType: DevEnvType,
            mmkvKey: String,
            mmkv: MMKV
        ): SelectEnvItem {
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "Dev",
                    DevEnvType.Test to "Test",
                    DevEnvType.Pre to "Pre",
                    DevEnvType.Online to "Online"
                )
            // The arguments are named, so their order here differs from the other factories
            // without effect. devItemType is ChangedGlobalEnv.
            return SelectEnvItem(
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                ),
                name = "切换全局环境",
                devItemType = DevItemType.ChangedGlobalEnv
            )
        }

        fun MWAvatarResoureceDownloadUrlEnv(
            curEnvType: DevEnvType,
            mmkvKey: String, mmkv: MMKV
        ): SelectEnvItem {
            // All four environments map to the same https host, so switching environment does not
            // change this value.
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "https://api.engineservice.example", // 测试环境同样使用正式环境下载资源
                    DevEnvType.Test to "https://api.engineservice.example",
                    DevEnvType.Pre to "https://api.engineservice.example",
                    DevEnvType.Online to "https://api.engineservice.example"
                )
            return SelectEnvItem(
                name = "MW Avatar资源下载地址",
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                )
            )
        }

        fun MWAvatarUrlEnv(
            curEnvType: DevEnvType,
            mmkvKey: String, mmkv: MMKV
        ): SelectEnvItem {
            // Each environment has its own gate host, and Online alone uses https.
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "http://dev-http-gate-api.engineservice.example",
                    DevEnvType.Test to "http://test-http-gate-api.engineservice.example",
                    DevEnvType.Pre to "http://pre-http-gate-api.engineservice.example",
                    DevEnvType.Online to "https://http-gate-api.engineservice.example"
                )
            return SelectEnvItem(
                name = "MW Avatar获取地址",
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                )
            )
        }

        fun MWRoomUrlEnv(
            curEnvType: DevEnvType,
            mmkvKey: String, mmkv: MMKV
        ): SelectEnvItem {
            // All four use the ws scheme on port 20011, Online included. Only the host prefix
            // varies.
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "ws://dev-ds.engineservice.example:20011",
                    DevEnvType.Test to "ws://test-ds.engineservice.example:20011",
                    DevEnvType.Pre to "ws://pre-ds.engineservice.example:20011",
                    DevEnvType.Online to "ws://ds.engineservice.example:20011"
                )
            return SelectEnvItem(
                name = "MW Room环境",
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                )
            )
        }


        fun ModAdDexEnv(
            curEnvType: DevEnvType,
            mmkvKey: String, mmkv: MMKV
        ): SelectEnvItem {
            // Dev has no value of its own and maps to "Test", so a fresh store under Dev persists
            // "Test".
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "Test",
                    DevEnvType.Test to "Test",
                    DevEnvType.Pre to "Pre",
                    DevEnvType.Online to "Online"
                )
            return SelectEnvItem(
                name = "下载Mod广告dex环境",
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                )
            )
        }

        fun PandoraEnv(
            curEnvType: DevEnvType,
            mmkvKey: String, mmkv: MMKV
        ): SelectEnvItem {
            // This is the same mapping as ModAdDexEnv, with Dev falling back to "Test".
            val selectMap =
                mapOf(
                    DevEnvType.Dev to "Test",
                    DevEnvType.Test to "Test",
                    DevEnvType.Pre to "Pre",
                    DevEnvType.Online to "Online"
                )
            return SelectEnvItem(
                name = "Pandora环境",
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                curValue = getCurValue(
                    mmkv,
                    mmkvKey,
                    selectMap,
                    curEnvType
                )
            )
        }

        /**
         * This is a member extension inside the companion, so it resolves only where the companion
         * is in scope. It forwards this item's mmkv, key and map. The passed curEnvType matters
         * only when nothing is stored yet. Otherwise the stored string comes back unchanged, and
         * it may differ from this.curValue if the store was written after construction.
         */
        fun SelectEnvItem.getCurValue(curEnvType: DevEnvType): String {
            return getCurValue(
                mmkv, mmkvKey, selectMap, curEnvType
            )
        }
    }
}
