/*
 * Builds the bottom navigation tab list and picks the initial tab for MainViewModel. With repair
 * off, it reads a comma-separated id list from PandoraToggle.bottomTabToggle, maps each id to an
 * item, applies per-tab feature rules and falls back to a fixed tab set when nothing survives.
 * With repair on, the repair config's lockTyp chooses between a community/mine pair and
 * viewModel.initTabs. tabsLiveData is always written before selectTab, so selection sees the new
 * list.
 */
package app.editor

import com.meta.box.function.pandora.PandoraToggle
import logging.Logger2
import app.lifecycle5.MetaVerseLoader
import app.repair.RepairCenter

class TabConfigCoroutine(
    private val viewModel: MainViewModel,
    private val keepSmileMode: Boolean,
) {
    suspend fun run() {
        Logger2.tree.log("REMOTE_REPAIR configFragments %s", RepairCenter.isRepairEnabled())
        if (RepairCenter.isRepairEnabled().not()) {

            var tabsStr = PandoraToggle.bottomTabToggle
            Logger2.tree.log("TAB-CONTROL tabsStr:$tabsStr")

            // Used both when the toggle is null or blank and when none of its ids is known.
            val tabsDefaultStr = "1,4,9,3,2"
            if (tabsStr.isNullOrBlank()) {
                Logger2.tree.log("TAB-CONTROL tabsDefaultStr:$tabsDefaultStr")
                tabsStr = tabsDefaultStr
            }

            // Full-width commas are normalized first, so "1，4,x" splits to ["1","4","x"]; entries
            // are not trimmed, so " 4" later fails toInt and is dropped.
            val tabIdsList = tabsStr.replace("，", ",").split(",")

            Logger2.tree.log("TAB-CONTROL tabIdsList:$tabIdsList")
            // runCatching absorbs the NumberFormatException from toInt, so non-numeric entries and
            // ids missing from itemsById are both filtered out.
            var tabIds = tabIdsList.filter {
                runCatching {
                    MainBottomNavigationItem.itemsById.get(it.toInt())
                }.getOrNull() != null
            }
            if (tabIds.isEmpty()) {
                // The default list is not filtered here; any of its ids unknown to itemsById are
                // skipped in the mapping loop below.
                tabIds = tabsDefaultStr.replace("，", ",").split(",")
                Logger2.tree.log("TAB-CONTROL tabDefaultIdsList:$tabIds")
            }

            for (tabId in tabIds) {
                Logger2.tree.log("TAB-CONTROL $tabId - ${MainBottomNavigationItem.itemsById.get(tabId.toInt())}")
            }
            if (tabIds.isEmpty()) {
                val tabs = ArrayList<MainBottomNavigationItem>()
                        if (keepSmileMode) {
                            tabs.add(MainBottomNavigationItem.HOME_SECOND)
                        } else {
                            tabs.add(MainBottomNavigationItem.HOME)
                        }
                tabs += MainBottomNavigationItem.EDITORS_CHOICE
                if (PandoraToggle.friendImToggle && PandoraToggle.friendBottomTabToggle) {
                    tabs += MainBottomNavigationItem.MESSAGE
                }

                tabs += MainBottomNavigationItem.MINE
                viewModel.tabsLiveData.value = tabs
                viewModel.selectTab(
                    if (viewModel.isSavedTabMatch()) {
                        MainBottomNavigationItem.EDITORS_CHOICE
                    } else {
                        tabs.first()
                    }.itemId
                )
            } else {
                // Tabs keep the order of the configured ids, with each kind of tab handled by its
                // own rule.
                val tabs = ArrayList<MainBottomNavigationItem>()
                for (tabId in tabIds) {
                    val tab = MainBottomNavigationItem.itemsById.get(tabId.toInt())
                    if (tab == null) {
                        continue
                    } else if (tab == MainBottomNavigationItem.HOME) {

                        // keepSmileMode swaps HOME for HOME_SECOND wherever HOME appears in the
                        // config.
                        if (keepSmileMode) {
                            tabs.add(MainBottomNavigationItem.HOME_SECOND)
                        } else {
                            tabs.add(MainBottomNavigationItem.HOME)
                        }

                    } else if (tab == MainBottomNavigationItem.MESSAGE) {
                        // MESSAGE needs both friend toggles; if either is off the id is dropped.
                        if (PandoraToggle.friendImToggle && PandoraToggle.friendBottomTabToggle) {
                            tabs += MainBottomNavigationItem.MESSAGE
                        }
                    } else if (tab == MainBottomNavigationItem.SPARE_HOME || tab == MainBottomNavigationItem.SPARE_HOME_ALT) {
                        // These tabs are never shown
                    } else if (tab == MainBottomNavigationItem.MOBILE_EDITOR) {
                        // MOBILE_EDITOR appears only when the loader reports support and the
                        // client is not in boutique mode.
                        if (MetaVerseLoader.isSupport() && PandoraToggle.isBoutiqueClientNow.not()) {
                            tabs += tab
                        }
                    } else {
                        tabs += tab
                    }
                }
                // Uses the same fixed order as the default set: home variant, editors' choice,
                // optional message, then mine.
                if (tabs.isEmpty()) {
                    tabs += if (keepSmileMode) MainBottomNavigationItem.HOME_SECOND else MainBottomNavigationItem.HOME
                    tabs += MainBottomNavigationItem.EDITORS_CHOICE
                    if (PandoraToggle.friendImToggle && PandoraToggle.friendBottomTabToggle) {
                        tabs += MainBottomNavigationItem.MESSAGE
                    }
                    tabs += MainBottomNavigationItem.MINE
                }
                Logger2.tree.log("TAB-CONTROL 底栏配置完成 $tabs")
                viewModel.tabsLiveData.value = tabs
                // If every id was skipped, the fallback tabs above are used, so first() has a
                // tab. A matching saved tab selects EDITORS_CHOICE instead of the first tab.
                viewModel.selectTab(
                    if (viewModel.isSavedTabMatch()) {
                        MainBottomNavigationItem.EDITORS_CHOICE
                    } else {
                        tabs.first()
                    }.itemId
                )
            }
        } else {
            // A null lock type is treated as 2, which hands tab setup to initTabs.
            val lockType = RepairCenter.getRepairService().config().lockTyp ?: 2
            when (lockType) {
                1 -> {
                    val tabs = ArrayList<MainBottomNavigationItem>()
                    // Lock type 1 shows only community and mine and selects community, the first
                    // entry.
                    tabs += MainBottomNavigationItem.COMMUNITY
                    tabs += MainBottomNavigationItem.MINE
                    viewModel.tabsLiveData.value = tabs
                    viewModel.selectTab(tabs.first().itemId)
                }

                2 -> {
                    viewModel.initTabs()
                }

                else -> {
                    // Any other lock type also ends in initTabs, whatever channel the feature
                    // service reports.
                    val type = viewModel.featureService.getChannelOrDefault()
                    if (type == "mily") {
                        viewModel.initTabs()
                    } else {
                        viewModel.initTabs()
                    }
                }

            }

        }
    }
}
