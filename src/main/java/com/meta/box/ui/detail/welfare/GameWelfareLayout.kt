/*
 * A vertical layout that shows a game's welfare activities grouped under tabs, with a loading view
 * for loading, error and empty states. setData keeps only activities whose actType is a known
 * ActType and drops groups left empty. It then rebuilds the tabs: an "all" tab first, then one per
 * group. Each tab's title is also stored as its tag. Selecting a tab restyles it, writes its tag
 * into the entity's welfareInfo.groupText so the choice survives the next setData, and rebuilds
 * the list through buildTitleItems and showItems. Item and action-button clicks go through
 * debounced handlers that receive this layout.
 */
package com.meta.box.ui.detail.welfare

import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.ActType
import com.meta.box.data.model.welfare.SpaceItemBean
import com.meta.box.data.model.welfare.WelfareGroupInfo
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.data.model.welfare.WelfareJoinInfo
import com.meta.box.data.model.welfare.WelfareTitleBean
import com.meta.box.util.extension.setVisibilityAnimated
import app.welfare.WelfareAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.util6.AppContext
import app.viewbinding.LoadingTabBinding
import app.viewbinding.TabItemBinding
import app.gesture.InterceptTouchListener
import app.gamedetail.inout.InterceptScrollable

class GameWelfareLayout constructor(
    context: Context, attributes: AttributeSet?
) : LinearLayout(context, attributes),
    TabLayout.OnTabSelectedListener,
    InterceptScrollable {

    /**
     * Set by the host through actionCallback; the actions carry the welfare item, its list index
     * and a title text.
     */
    interface ActionCallback {
        fun onLoginRequired()

        fun onWelfareAction(welfareInfo: WelfareInfo, index: Int, titleText: String)

        fun onWelfareClick(welfareInfo: WelfareInfo, index: Int, titleText: String)
    }

    /**
     * Groups kept by the last successful setData; buildTitleItems reads them on each tab switch.
     */
    private val welfareGroups = ArrayList<WelfareGroupInfo>()

    /**
     * Lazy so that a single adapter is created on first access, which happens in init.
     */
    private val adapterDelegate = lazy { WelfareAdapter() }

    var actionCallback: ActionCallback? = null

    /**
     * Read from the bottom_space_height XML attribute, default 0. It is the loading view's bottom
     * padding and the height of the trailing space item.
     */
    private var bottomSpaceHeight: Int = 0

    private lateinit var binding: LoadingTabBinding

    val adapter get() = adapterDelegate.value

    /**
     * Null until setData runs. Tab selection then records no group text, and showItems treats the
     * load state as Loading.
     */
    private var metaAppInfoEntity: MetaAppInfoEntity? = null

    init {
        // Attributes are null when the view is built from code, so bottomSpaceHeight stays 0. The
        // typed array is recycled once the value is read.
        if (attributes != null) {
            val typedArray = context.obtainStyledAttributes(
                attributes, R.styleable.GameWelfareLayout
            )
            bottomSpaceHeight = typedArray.getDimensionPixelSize(
                R.styleable.GameWelfareLayout_bottom_space_height, 0
            )
            typedArray.recycle()
        }

        orientation = VERTICAL

        // Inflated without attaching and then added by hand, so the child keeps its own layout
        // params from the XML.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_game_welfare, this, false)
        addView(view)

        binding = LoadingTabBinding.bind(view)
        binding.tabLayout.addOnTabSelectedListener(this)

        binding.loadingView.setRetryClickListener(GameWelfareLayoutConfirmAction(this))
        binding.loadingView.setNetErrorClickListener(GameWelfareLayoutCancelAction(this))
        binding.loadingView.setPadding(0, 0, 0, bottomSpaceHeight)

        val layoutManager = LinearLayoutManager(getContext())
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)

        // Registering tv_action is what lets the child-click handler fire for the action button,
        // separately from the whole-row click.
        adapter.addChildClickViewIds(R.id.tv_action)

        adapter.setDebouncedItemClick(WelfareItemClickHandler(this))
        adapter.setDebouncedItemChildClick(WelfareActionClickHandler(this))
    }

    /**
     * Reports true only when the touch helper's touchMode is 0 and its view group can still scroll
     * toward the top (direction -1).
     */
    override fun canScrollUpFromTop(): Boolean {
        val scrollHelper = binding.recyclerView.nestedScrollTouchHelper
        val state = scrollHelper.touchMode
        return state == 0 && scrollHelper.viewGroup.canScrollVertically(-1)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * Also runs when addTab is called with setSelected true inside setData, so the list is rebuilt
     * there as well.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        updateTabStyle(tab, true)
        val entity = metaAppInfoEntity
        if (entity != null) {
            val gameAdditionInfo = entity.gameAdditionInfo
            val welfareInfo = if (gameAdditionInfo != null) {
                gameAdditionInfo.welfareInfo
            } else {
                null
            }
            if (welfareInfo != null) {
                // The tag is the title string set in createTab. Storing it lets setData reselect
                // the same group later.
                welfareInfo.groupText = tab.tag as String?
            }
        }
        val customView = tab.customView
        val textView = if (customView != null) {
            customView.findViewById<TextView?>(R.id.tabTextView)
        } else {
            null
        }
        val text: CharSequence? = if (textView != null) {
            textView.text
        } else {
            null
        }
        // A missing custom view, text view or text gives an empty title, which matches no group,
        // so the list comes out empty.
        var title = if (text != null) {
            text.toString()
        } else {
            null
        }
        if (title == null) {
            title = ""
        }
        showItems(buildTitleItems(title))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        updateTabStyle(tab, false)
    }

    /**
     * The title goes into both the text and the tag: onTabSelected reads the tag back as the group
     * text.
     */
    fun createTab(title: String): TabLayout.Tab {
        val tabItem = TabItemBinding.bind(
            LayoutInflater.from(getContext()).inflate(
                R.layout.view_tab_welfare_game_detail, null, false
            )
        )
        val tab = binding.tabLayout.newTab()
        tab.setCustomView(tabItem.root)
        tabItem.tabText.text = title
        tab.setTag(title)
        return tab
    }

    /**
     * Builds the adapter rows for one group text. Example: with groups A (items a1, a2) and B
     * (item b1), "all" gives [Title(A,2), a1, a2, Title(B,1), b1, Space]. B gives [Title(B,1), b1,
     * Space], and an unknown text gives [].
     */
    fun buildTitleItems(groupText: String): ArrayList<MultiItemEntity> {
        val list = ArrayList<WelfareGroupInfo>()
        // The "all" tab is recognised by comparing with the localized string, so a group whose
        // text equals that string would be treated as "all".
        val isAll = groupText == getContext().getString(R.string.archived_all)
        val groups = welfareGroups

        if (!isAll) {
            for (info in groups) {
                if (info.groupText == groupText) {
                    list.add(info)
                }
            }
        } else {
            list.addAll(groups)
        }

        val items = ArrayList<MultiItemEntity>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            val activityList = info.activityList
            items.add(WelfareTitleBean(info.groupText, if (activityList == null || activityList.isEmpty()) 0 else activityList.size))
            if (activityList != null && !activityList.isEmpty()) {
                items.addAll(activityList)
            }
        }

        // The space row is added only when there are rows, so an empty result still reaches the
        // empty-state branch of showItems.
        if (!items.isEmpty()) {
            items.add(SpaceItemBean(bottomSpaceHeight))
        }

        return items
    }

    /**
     * An empty list shows the empty message only when the welfare load type is known and not
     * Loading. An empty list while loading, or any non-empty list, hides the loading view.
     */
    fun showItems(list: ArrayList<MultiItemEntity>) {
        adapter.setList(list)
        if (list.isEmpty()) {
            val entity = metaAppInfoEntity
            val gameAdditionInfo = entity?.gameAdditionInfo

            val loadType = gameAdditionInfo?.welfareInfo?.loadType ?: LoadType.Loading

            if (loadType != LoadType.Loading) {
                val loadingView = binding.loadingView
                loadingView.setVisibilityAnimated(true)
                val emptyText = getContext().getString(R.string.welfare_empty_desc)
                binding.loadingView.showMessage(emptyText)
                return
            }
        }
        val loadingView = binding.loadingView
        loadingView.setVisibilityAnimated(false)
    }

    /**
     * Selected tabs get the orange text and background, others gray. Tabs without a custom view or
     * tabTextView are left as they are.
     */
    fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        val customView: View? = tab.customView
        val view = customView?.findViewById<TextView>(R.id.tabTextView) ?: return
        view.setTextColor(
            ContextCompat.getColor(
                getContext(), if (selected) R.color.color_FF7310 else R.color.color_333333
            )
        )
        view.setBackgroundResource(
            if (selected) R.drawable.shape_color_ff7310_12_round else R.drawable.shape_color_999999_12_round
        )
    }

    /**
     * On error, the previous groups, tabs and rows are left as they are. Only the loading view
     * changes, to failed or no-network depending on AppContext.isNetworkAvailable().
     */
    fun setData(metaAppInfoEntity: MetaAppInfoEntity, data: List<WelfareGroupInfo>, isError: Boolean) {
        this.metaAppInfoEntity = metaAppInfoEntity
        if (isError) {
            // Loading failed: show the error state depending on the network
            val loadingView = binding.loadingView
            loadingView.setVisibilityAnimated(true)
            if (AppContext.isNetworkAvailable()) {
                binding.loadingView.showLoadingFailed()
            } else {
                binding.loadingView.showNoNetwork()
            }
            return
        }

        val groups = welfareGroups
        groups.clear()

        val list = ArrayList<WelfareGroupInfo>()
        for (info in data) {
            val activityList = info.activityList
            if (activityList == null || activityList.isEmpty()) continue

            val filtered = ArrayList<WelfareInfo>()
            for (item in activityList) {
                // The list of known actType strings; an item is kept only if its actType is among
                // them.
                val actTypes = ActType.values().map { it.actType }

                // An empty actType is always dropped.
                val isContains = if (item.actType.length > 0) {
                    actTypes.contains(item.actType)
                } else {
                    false
                }

                if (isContains) {
                    filtered.add(item)
                }
            }
            if (filtered.isEmpty()) {
                continue
            }
            // The caller's group objects are changed in place: their activityList is replaced by
            // the filtered items.
            info.activityList!!.clear()
            info.activityList!!.addAll(filtered)
            list.add(info)
        }
        groups.addAll(list)

        binding.tabLayout.removeAllTabs()
        val entity = this.metaAppInfoEntity
        // Falls back to the "all" string when no group has been stored, so a fresh load selects
        // the "all" tab.
        val groupText = if (entity != null) {
            entity.gameAdditionInfo?.welfareInfo?.groupText ?: getContext().getString(R.string.archived_all)
        } else {
            getContext().getString(R.string.archived_all)
        }
        // The "all" tab appears only if at least one group survives filtering. With no groups
        // there are no tabs, and the empty list goes to showItems.
        if (!groups.isEmpty()) {
            val allText = getContext().getString(R.string.archived_all)
            val allTab = createTab(allText)
            val isSelected = groupText == getContext().getString(R.string.archived_all)
            binding.tabLayout.addTab(allTab, isSelected)
        }
        // Only a group whose text equals the stored one is selected. If the stored text matches no
        // tab and is not "all", nothing is selected and the list below comes out empty.
        for (info in groups) {
            val tab = createTab(info.groupText)
            val isSelected = info.groupText == groupText
            binding.tabLayout.addTab(tab, isSelected)
        }

        // Read again after the tabs are added, since selecting a tab may have rewritten groupText.
        val currentEntity = this.metaAppInfoEntity
        val selectedGroupText = if (currentEntity != null) {
            currentEntity.gameAdditionInfo?.welfareInfo?.groupText ?: getContext().getString(R.string.archived_all)
        } else {
            getContext().getString(R.string.archived_all)
        }
        showItems(buildTitleItems(selectedGroupText))
    }

    /**
     * Finds the index of the first WelfareInfo row with this activityId and refreshes only that
     * row. Example: rows [Title, w1, w2] with w2 matching gives i = 2. With no match, i is -1 and
     * nothing changes.
     */
    fun updateJoinInfo(id: String, welfareJoinInfo: WelfareJoinInfo) {
        val iterator = adapter.data.iterator()
        var i = 0
        while (true) {
            if (!iterator.hasNext()) {
                i = -1
                break
            }
            val item = iterator.next()
            if (item is WelfareInfo && item.activityId == id) {
                break
            }
            i++
        }
        if (i >= 0) {
            val item = adapter.data[i]
            val welfareInfo = if (item is WelfareInfo) item else null
            if (welfareInfo != null) {
                welfareInfo.updateJoinData(welfareJoinInfo)
                adapter.notifyItemChanged(i)
            }
        }
    }

    fun setInterceptTouchListener(listener: InterceptTouchListener) {
        // Calls before binding is assigned are ignored instead of throwing.
        if (::binding.isInitialized) {
            binding.recyclerView.setInterceptTouchListener(listener)
        }
    }

    fun setPosition(i: Int) {
        binding.recyclerView.setPosition(i)
    }
}
