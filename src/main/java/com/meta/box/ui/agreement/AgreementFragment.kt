/*
 * Shows the user and privacy agreement screen: a fixed list of agreement entries, each tied to an
 * H5 page code, is filtered down to the enabled ones and shown in a vertical RecyclerView. Tapping
 * an entry turns its code into a URL through H5PageConfigInteractor and opens that URL in a web
 * page, using the entry's own zoom and divider settings. Back navigation goes through navigateUp3,
 * and nothing is loaded on first show.
 */
package com.meta.box.ui.agreement

import agreement.ui.AgreementAdapter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.AgreementItem
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setDebouncedItemClick
import app.viewbinding.RecyclerTitleBarBinding as RecyclerTitleBinding
import app.navigation.WebNavigator
import org.koin.android.ext.android.inject
import app.viewbinding.property.FragmentViewBindingProperty

class AgreementFragment : BaseFragment() {

    override fun getPageName(): String = "用户与隐私协议"

    override val binding: RecyclerTitleBinding by FragmentViewBindingProperty(this) {
        // Inflated without a parent view, so the binding wraps a standalone root view.
        RecyclerTitleBinding.bind(layoutInflater.inflate(R.layout.fragment_agreement, null, false))
    }

    private val h5Interactor: H5PageConfigInteractor by inject()

    override fun initView() {
        binding.titleBar.setOnBackClickedListener {
            navigateUp3()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Entries are built in display order, and the enable filter then drops any that are
        // switched off, so adapter positions follow the filtered list rather than this one.
        val agreementList = mutableListOf<AgreementItem>().apply {
            add(
                AgreementItem(
                    43L,
                    R.drawable.icon_set_up_user,
                    R.string.user_privacy_protocol,
                )
            )
            add(
                AgreementItem(
                    44L,
                    R.drawable.icon_set_up_privacy,
                    R.string.privacy_protocol
                )
            )
            add(
                AgreementItem(
                    46L,
                    R.drawable.icon_privacy_complain,
                    R.string.complaints_guide
                )
            )
            add(
                AgreementItem(
                    47L,
                    R.drawable.icon_set_up_disclaimers,
                    R.string.disclaimer
                )
            )
            add(
                AgreementItem(
                    116L,
                    R.drawable.icon_legal_notice,
                    R.string.legal_notice
                )
            )
        }.filter { it.enable }.toMutableList()
        // The adapter receives its own ArrayList copy of the filtered entries.
        val agreementAdapter = AgreementAdapter(ArrayList(agreementList))
        binding.recyclerView.adapter = agreementAdapter

        // Clicks are debounced, and the position indexes the adapter's list, so getItem returns
        // the entry actually shown.
        agreementAdapter.setDebouncedItemClick({ _, _, position ->
            val item = agreementAdapter.getItem(position)
            if (item.h5PageCode == 92L) {
                EventTracker.trackEvent(EventCatalog.AGREEMENT_ITEM_CLICK, "type" to 2L)
            }
            // The page code is mapped to a URL by the interactor, and the entry's zoom and divider
            // fields are passed to the web page unchanged.
            val url = h5Interactor.getItem(item.h5PageCode)
            WebNavigator.openWeb(
                this@AgreementFragment,
                url,
                item.textZoom,
                item.showDivider,
                item.dividerColor
            )
        })
    }

    /**
     * Left empty because the list is static and is already built in initView.
     */
    override fun loadFirstData() {
    }
}
