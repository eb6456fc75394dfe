/*
 * Shows a list of formworks (template groups) with a banner, backed by EditorCreateViewModel.
 * initView sets up the loading view, pull-to-refresh and the adapter. It then observes five
 * view-model streams through handler objects that receive this fragment and read or write its
 * public fields. reloadData launches the refresh in the view model's scope. onResume re-reports
 * visible items only on resumes after the first, and onDestroyView releases the list adapter,
 * banner and selection.
 */
package editor.create

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.editor.FormworkList
import app.viewbinding.BannerUgcBinding
import app.viewbinding.FragmentSubscribeListBinding as FragmentEditorCreateV2TemplateBinding
import app.editor2.BaseEditorFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ugc.banner.UgcBannerAdapter
import app.util6.getColorFromBinding

class EditorCreateTemplateFragment : BaseEditorFragment() {


    override val binding: FragmentEditorCreateV2TemplateBinding by FragmentViewBindingProperty(this, {
        FragmentEditorCreateV2TemplateBinding.bind(
            layoutInflater.inflate(
                com.meta.box.R.layout.fragment_editor_create_v2_template, null, false
            )
        )
    })

    //页面名称
    override fun getPageName() = "建造模板展示页-选模板"

    val viewModel: EditorCreateViewModel by viewModel()

    val templateAdapter by lazy {
        UgcBannerAdapter(arrayListOf())
    }

    lateinit var adapter: FormworkAdapter
    val itemAdapter by lazy {
        //模板的选择监听
        FormworkActionHandler(this)
    }

    /**
     * The pending selection for the craft-same dialog; FormworkVisibilityHandler consumes it and
     * resets it to null.
     */
    var selectedFormwork: FormworkList.Formwork?=null

    /** The craft-same dialog's result: on true the selected formwork's templates are fetched. */
    val onSearchResult: (Boolean) -> Unit by lazy {
        FormworkVisibilityHandler(this)
    }

    override fun initView() {
        binding.loadingView.showWithBackground(binding.getColorFromBinding(R.color.color_F7F7F8),true)
        binding.refreshLayout.setOnRefreshListener {
            reloadData()
        }
        binding.loadingView.setNetErrorClickListener(RefreshCallback(this))
        binding.loadingView.setRetryClickListener(
            TemplateReloadCallback(this)
        )

        // onResume calls adapter.dispatchVisibleItems on later resumes, so this lateinit must be
        // set here before that happens.
        adapter =  FormworkAdapter(Glide.with(this),itemAdapter)

        adapter.run {
            tracker = FormworkClickTracker
            setupAdapter()
        }

        //模板的recycleView
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        //模板数据
        viewModel.formworkListLive.observe(viewLifecycleOwner, Observer(GameListLoadHandler(this)))
        //模板回调
        viewModel.formworkSelectCallback.observe(viewLifecycleOwner,
            FormworkUpdateHandler(this)
        )
        //选择模板回调
        viewModel.templateSelectCallback.observe(viewLifecycleOwner,
            TemplateSelectHandler(this))
        //错误消息数据
        viewModel.messageEvent.observe(viewLifecycleOwner, Observer(
            ToastErrorCallback(this))
        )
        //Banner数据
        viewModel.bannerList.observe(viewLifecycleOwner, Observer(
            BannerDataCallback(this))
        )
    }

    override fun loadFirstData() {
        reloadData()

    }

    var formworkId = 0L

    var initialTab = 1

    var loadState = 1

    /**
     * Resetting hasResumed means the next onResume only sets the flag and skips
     * dispatchVisibleItems. For example: reload, then resume (no dispatch), then resume again
     * (dispatch).
     */
    fun reloadData(){
        hasResumed = false
        // The refresh runs in viewModelScope, so it is tied to the view model's life, not to this
        // view.
        viewModel.viewModelScope.launch {
            FormworkRefreshCoroutine(viewModel)
        }
    }

    var curPosition = 0

    var bannerHolder: BannerUgcBinding? = null

    override fun onDestroyView() {
        // Detaching the adapter and destroying the banner before super drops references to views
        // that are being torn down.
        binding.recyclerView.adapter = null
        bannerHolder?.banner?.destroy()
        bannerHolder = null
        selectedFormwork = null
        super.onDestroyView()
    }

    var hasResumed = false

    override fun onResume() {
        super.onResume()
        // The first resume after creation or reloadData only marks the flag. Each later resume
        // re-reports the items currently visible.
        if (hasResumed) {
            adapter.dispatchVisibleItems()
        } else {
            hasResumed = true
        }
    }

}
