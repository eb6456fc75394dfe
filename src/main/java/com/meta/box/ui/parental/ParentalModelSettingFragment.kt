/*
 * Shows a single-column list of either charge limits or play-time limits, chosen by a
 * GameManageStatus taken from the navigation arguments. initView sets the title and adapter and
 * observes only the list that matches the status. loadFirstData fills that list with fixed options
 * and then asks the view model for the saved parental parameters. A tap stores the item and sends
 * it to updateLimit. syncCheckedState later marks the matching entries and re-posts the list.
 * loadFirstData and syncCheckedState both read the lateinit currentPageType, so initView has to
 * have run before them.
 */
package com.meta.box.ui.parental

import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.model.parental.GameManageItem
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.RecyclerTitleBarBinding as FragmentParentalModelSettingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.parental.GameManageAdapter
import app.parental.ParentModelParamsHandler
import app.parental.ParentalListConsumer
import app.parental.ParentalLiveDataObserver
import app.parental.ParentalModelPasswordViewModel
import app.parental.ParentalNetCheckHandler
import app.parental.ParentalSettingListObserver
import app.parental.SettingBackHandler
import app.viewbinding.property.FragmentViewBindingProperty

class ParentalModelSettingFragment : BaseFragment() {

    override val binding: FragmentParentalModelSettingBinding by FragmentViewBindingProperty(this) {
        FragmentParentalModelSettingBinding.bind(
            layoutInflater.inflate(R.layout.fragment_parental_model_setting, null, false)
        )
    }

    val viewModel: ParentalModelPasswordViewModel by viewModel()
    /**
     * Lazy, so one adapter is created per fragment instance the first time it is used.
     */
    val adapter: GameManageAdapter by lazy { GameManageAdapter() }

    /**
     * Holds the most recently tapped option; it stays null until the first tap.
     */
    var selectedItem: GameManageItem? = null

    override fun getPageName(): String = "家长中心-充值/时长管理页"

    lateinit var currentPageType: GameManageStatus


    override fun initView() {
        currentPageType = ParentalModelSettingFragmentArgs.fromBundle(requireArguments()).gameManageStatus
        // Any status other than the two managed ones keeps the title bar's default title.
        when (currentPageType){
            GameManageStatus.MANAGE_CHARGE -> binding.titleBar.setTitle(getString(R.string.parental_charge_manage))
            GameManageStatus.MANAGE_TIME -> binding.titleBar.setTitle(getString(R.string.parental_time_manage))
            else -> {}
        }
        binding.titleBar.setRightIconVisibility(false)

        binding.recyclerView.adapter = adapter
        // A span count of 1 lays the grid out as a single column.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)

        binding.titleBar.setOnBackClickedListener(SettingBackHandler(this))


        // A tapped option is saved first; its check mark follows once the save succeeds.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            selectedItem = item
            // The boolean is true only on the charge page, so the same call serves both kinds of
            // limit.
            viewModel.updateLimit(item, currentPageType == GameManageStatus.MANAGE_CHARGE)
        }

        // Only the list for the current status is observed; the other list's LiveData gets no
        // observer here.
        when (currentPageType) {
            GameManageStatus.MANAGE_CHARGE -> {
                viewModel.chargeItemsLiveData.observe(viewLifecycleOwner) { ParentalSettingListObserver(this).invoke(it) }
            }
            GameManageStatus.MANAGE_TIME -> {
                viewModel.timeItemsLiveData.observe(viewLifecycleOwner) { ParentalListConsumer(this).invoke(it) }
            }
            else -> {}
        }
        viewModel.parentalModelParamsLiveData.observe(viewLifecycleOwner, ParentalLiveDataObserver(2, ParentModelParamsHandler(this)))
        viewModel.netCheckLiveData.observe(viewLifecycleOwner) { ParentalNetCheckHandler(this).invoke(it) }
    }

    override fun loadFirstData() {
        when (currentPageType){
            GameManageStatus.MANAGE_CHARGE -> {
                // Each amount shown in a label pairs with a payLimit 100 times larger (10 gives
                // 1000, 50 gives 5000). A value of 0 means no charging and -1 means no limit.
                viewModel.chargeItemsLiveData.value = mutableListOf(
                        GameManageItem("不可充值", payLimit = 0),
                        GameManageItem("单日充值不超过10元", payLimit = 1000),
                        GameManageItem("单日充值不超过50元", payLimit = 5000),
                        GameManageItem("不限制金额", payLimit = -1)
                    )
            }
            GameManageStatus.MANAGE_TIME -> {
                // The limits are in seconds: 30 * 60 = 1800 for the 30-minute option and 60 * 60 =
                // 3600 for the one-hour option. A value of -1 means no limit.
                viewModel.timeItemsLiveData.value = mutableListOf(
                        GameManageItem("每日可玩30分钟", playTimeLimit = 30 * 60),
                        GameManageItem("每日可玩1小时", playTimeLimit = 60 * 60),
                        GameManageItem("不限时长", playTimeLimit = -1)
                    )
            }
            else -> {}
        }
        // Requested after the option list is posted, so the returned parameters have entries to
        // match against.
        viewModel.loadParentalModelParams()
    }


    companion object {
        // Checks only the entries whose limit equals the chosen item's, then re-posts the list to refresh observers
        fun syncCheckedState(
            fragment: ParentalModelSettingFragment,
            item: GameManageItem
        ) {
            // Statuses other than the two managed ones leave both lists untouched.
            when (fragment.currentPageType) {
                GameManageStatus.MANAGE_CHARGE -> {
                    val liveData = fragment.viewModel.chargeItemsLiveData
                    // Entries are matched by limit value rather than identity. For example, a
                    // chosen payLimit of 5000 checks only the 50 option and clears the others. A
                    // null list is skipped.
                    liveData.value?.forEach { it.isChecked = it.payLimit == item.payLimit }
                    // Setting the same list reference again still makes LiveData dispatch to its
                    // observers, so the adapter sees the changed flags. As a setValue call, this
                    // must run on the main thread.
                    liveData.value = liveData.value
                }
                GameManageStatus.MANAGE_TIME -> {
                    val liveData = fragment.viewModel.timeItemsLiveData
                    liveData.value?.forEach { it.isChecked = it.playTimeLimit == item.playTimeLimit }
                    liveData.value = liveData.value
                }
                else -> Unit
            }
        }
    }
}
