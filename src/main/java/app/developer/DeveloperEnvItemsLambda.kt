/*
 * Builds the developer-environment screen's item list from the current state and from values read
 * through the view model when it runs. The list holds environment selectors tied to key-value
 * stores, navigation entries, toggles, locally installed apks split into kernel and assist groups,
 * and assist plugin details. Items are appended in display order with gray spaces and dividers
 * between them. The finished list is filtered to DeveloperItem and put into the state with copy.
 * Because every value is read again on each call, running it again rebuilds the list from current
 * values.
 */
package app.developer

import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.data.model.ActionItem
import com.meta.box.data.model.BooleanSelectConfigItem
import com.meta.box.data.model.ConfigItem
import com.meta.box.data.model.DeveloperItem
import com.meta.box.data.model.EditActionItem
import com.meta.box.data.model.GroupItem
import com.meta.box.data.model.JumpItem
import com.meta.box.data.model.LocalApkItem
import com.meta.box.data.model.SelectEnvItem
import com.meta.box.data.model.SpaceItem
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState
import app.config2.PreferenceHelper
import app.delegate.AppRuntime
import assist.AssistPlugin

/**
 * 构建列表数据
 *
 */
class DeveloperEnvItemsLambda(private val viewModel: DeveloperEnvViewModel): (DeveloperEnvViewModelState) -> DeveloperEnvViewModelState {
    override fun invoke(state: DeveloperEnvViewModelState): DeveloperEnvViewModelState {
        // The list is typed Any? because the closing filterIsInstance keeps only DeveloperItem
        // entries and drops nulls and other types, so the order of the adds below is the display
        // order of what remains.
        val items: MutableList<Any?> = ArrayList()
        items.add(SpaceItem.graySpace)
        // The same envType goes to every SelectEnvItem below.
        val envType = state.envType
        items.add(GroupItem("环境(重启生效)"))
        items.add(SpaceItem.DIVIDER)
        items.add(ConfigItem("Build ABI", "armeabi-v7a"))
        items.add(SpaceItem.DIVIDER)
        // run exposes metaKV's stores without a prefix, and each selector is paired with a key
        // string and the store passed beside it. GlobalEnv uses gameStore, the base, hotfix,
        // Pandora, MGS and ad-dex selectors use downloadKV, and the MW selectors use
        // serverConfigStore.
        viewModel.metaKV.run {
            items.add(SelectEnvItem.GlobalEnv(envType, "KEY_CUR_DEV_ENV_TYPE", gameStore.mmkv))
            items.add(SpaceItem.DIVIDER)
            items.add(SelectEnvItem.BaseUrlEnv(envType, "BASE_URL", downloadKV.mmkv))
            items.add(SpaceItem.DIVIDER)
            items.add(SelectEnvItem.MVHotFixUrlEnv(envType, "META_VERSE_HOTFIX_URL", downloadKV.mmkv))

            items.add(SpaceItem.DIVIDER)
            items.add(SelectEnvItem.MWHotfixUrlEnv(envType, "key_core_hot_fix_url", serverConfigStore.getKv()))
            items.add(SpaceItem.DIVIDER)
            items.add(SelectEnvItem.MWRoomUrlEnv(envType, "key_verse_room_url", serverConfigStore.getKv()))
            items.add(SpaceItem.DIVIDER)
            items.add(SelectEnvItem.MWEngineEnv(envType, "key_mw_engine_env", serverConfigStore.getKv()))
            items.add(SpaceItem.DIVIDER)
            items.add(SelectEnvItem.MWAvatarUrlEnv(envType, "key_mw_avatar_query_url", serverConfigStore.getKv()))
            items.add(SpaceItem.DIVIDER)
            items.add(SpaceItem.DIVIDER)
            items.add(SelectEnvItem.MWAvatarResoureceDownloadUrlEnv(envType, "key_mw_avatar_download_url", serverConfigStore.getKv()))

            items.add(SpaceItem.DIVIDER)
            items.add(SelectEnvItem.PandoraEnv(envType, "PANDORA_ENV_TYPE", downloadKV.mmkv))
            items.add(SpaceItem.DIVIDER)
            items.add(SelectEnvItem.MSGEnv(envType, "MGS_ENV_TYPE", downloadKV.mmkv))
            items.add(SpaceItem.DIVIDER)
            items.add(SelectEnvItem.ModAdDexEnv(envType, "MOD_AD_DEX_ENV_TYPE", downloadKV.mmkv))
        }
        items.add(SpaceItem.graySpace)
        items.add(GroupItem("MetaVerse配置"))
        items.add(SpaceItem.DIVIDER)
        items.add(JumpItem("MetaVerse", R.id.devMetaVerse))
        items.add(SpaceItem.DIVIDER)
        // The game id currently held in gameStore is passed into the edit item, so each rebuild
        // shows the latest stored value.
        viewModel.metaKV.gameStore.devInputGameId.also {
            items.add(EditActionItem("输入gameId", it, "进入详情页", 1, 2))
        }
        items.add(SpaceItem.DIVIDER)
        items.add(JumpItem("迁移本地工程至海外",R.id.migrate_editor_local))
        items.add(SpaceItem.DIVIDER)
        items.add(JumpItem("审核游戏", R.id.devReviewGame))
        items.add(SpaceItem.graySpace)

        // invoke yields the held value, or null when the Async holds none. Only non-assist apks
        // are kept for this kernel group.
        val localInstalledList = state.localInstalledList.invoke()?.filter { !it.isInstallAssist }
        items.add(GroupItem("VirtualCore配置"))
        items.add(SpaceItem.DIVIDER)
        items.add(ConfigItem("内核版本", AppRuntime.version()))
        items.add(SpaceItem.DIVIDER)
        // isNullOrEmpty covers both cases: no value held, and no non-assist apk found. In either
        // case the LocalApkItem and its divider are skipped.
        if (!localInstalledList.isNullOrEmpty()) {
            items.add(LocalApkItem(localInstalledList))
            items.add(SpaceItem.DIVIDER)
        }
        // Within this list the numeric argument of ActionItem is distinct for each item (1 to 9),
        // as is that of BooleanSelectConfigItem (1 to 6).
        items.add(ActionItem("安装本地Apk", 1))
        items.add(SpaceItem.DIVIDER)
        // The toggle reads as on when the build flag for the full library is off.
        items.add(BooleanSelectConfigItem("打洞下载", !BuildConfig.IS_DOWNLOAD_FULL_LIB, 1))
        items.add(SpaceItem.DIVIDER)
        // PCDN shows as enabled when the interactor reports it is not disabled.
        items.add(BooleanSelectConfigItem("是否启用PCDN", !viewModel.pcdnInteractor.isPcdnDisabled(), 5))

        items.add(SpaceItem.DIVIDER)
        items.add(BooleanSelectConfigItem("详情页debug弹窗", viewModel.metaKV.gameStore.isEnabledDetailDebugDialog, 6))
        items.add(SpaceItem.graySpace)
        items.add(GroupItem("配置"))
        items.add(SpaceItem.DIVIDER)
        items.add(ActionItem("存储空间", 9))
        items.add(SpaceItem.DIVIDER)
        items.add(JumpItem("本地开关配置", R.id.devPandoraToggleFragment))
        items.add(SpaceItem.DIVIDER)
        items.add(JumpItem("BuildConfig", R.id.devBuildConfigFragment))
        items.add(SpaceItem.DIVIDER)
        items.add(BooleanSelectConfigItem("日志", BuildConfig.LOG_DEBUG, 3))
        items.add(SpaceItem.DIVIDER)
        items.add(BooleanSelectConfigItem("埋点悬浮窗口", viewModel.metaKV.gameStore.mmkv.getBoolean("key_open_shoe_event_toggle", false), 2))

        items.add(SpaceItem.DIVIDER)
        // Shown as on if either the build flag or developer mode is set. The fourth argument is
        // true exactly when developer mode is off.
        items.add(BooleanSelectConfigItem("显示Crash日志", BuildConfig.CRASH_SHOW || PreferenceHelper.isDeveloperEnabled(),4, !PreferenceHelper.isDeveloperEnabled()))

        items.add(SpaceItem.graySpace)
        // This filter is the complement of the kernel-group filter over the same list, so each apk
        // lands in at most one LocalApkItem.
        val assistLocalInstalledList = state.localInstalledList.invoke()?.filter { it.isInstallAssist }
        // Read once so the group subtitle and the decision to add the details block always agree.
        val isAssistInstalled = AssistPlugin.isAssistInstalled()
        items.add(GroupItem("助手", if (isAssistInstalled) "已安装" else "未安装"))
        if (isAssistInstalled) {
            items.add(SpaceItem.DIVIDER)
            items.add(ConfigItem("Build ABI", AssistPlugin.getBuildAbi(false)))
            items.add(SpaceItem.DIVIDER)
            items.add(ConfigItem("VersionName", AssistPlugin.getVersionName(false)))
            items.add(SpaceItem.DIVIDER)
            items.add(ConfigItem("VersionCode", AssistPlugin.getVersionCode(false).toString()))
            // Assist apks are listed only inside the installed branch, so they stay hidden while
            // the assist is not installed, even when some exist.
            if (!assistLocalInstalledList.isNullOrEmpty()) {
                items.add(SpaceItem.DIVIDER)
                items.add(LocalApkItem(assistLocalInstalledList))
            }
            items.add(SpaceItem.DIVIDER)
            items.add(ActionItem("安装本地Apk-Assist", 2))
            items.add(SpaceItem.DIVIDER)
            items.add(ActionItem("打开开发者", 5))
            items.add(SpaceItem.DIVIDER)
            items.add(ActionItem("关闭助手", 4))
            items.add(SpaceItem.DIVIDER)
            items.add(ActionItem("卸载助手", 3))
        }

        items.add(SpaceItem.graySpace)
        items.add(GroupItem("Other"))
        items.add(SpaceItem.DIVIDER)
        items.add(ActionItem("系统应用详情页", 7))
        items.add(SpaceItem.DIVIDER)
        items.add(ActionItem("应用权限管理页", 6))
        items.add(SpaceItem.DIVIDER)
        items.add(JumpItem("Demo", R.id.devDemoFragment))
        items.add(SpaceItem.DIVIDER)
        items.add(JumpItem("老开发者页面", R.id.developerFragment))
        items.add(SpaceItem.DIVIDER)
        items.add(ActionItem("扫码", 8))
        items.add(SpaceItem.graySpace)

        // Only items is replaced; envType, localInstalledList and the other fields carry over.
        return state.copy(items = items.filterIsInstance<DeveloperItem>())
    }
}
