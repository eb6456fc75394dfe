/*
 * Hosts the archived-games home screen as a ViewPager2 with two pages, a recommended tab and the
 * user's own builds, plus tab buttons and a back button wired to shared click listener classes.
 * After initView has set up the pager and listeners, it observes the controller lock state, the
 * unpublished-works count and the archive install item for as long as the view lives.
 * loadFirstData fetches the archived games and, depending on a navigation argument and the archive
 * status, moves to the builds page. onResume refreshes the unpublished count each time, and the
 * base class gets the build button, progress text and progress bar from three overrides.
 */
package com.meta.box.ui.archived

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import archived.ArchivedBaseFragment
import archived.ArchivedHomeTabFragmentArgs
import archived.GameDetailResultHandler
import archived.MyBuildFragmentFactory
import archived.MyWorksCountCallback
import archived.RecommendTabFactory
import archived.SwitchLimitCallback
import archived.TabPageChangeListener
import archived2.ArchivedMainViewModel
import app.ui.click2.ActionClickListener
import app.ui.click2.DialogClickListener
import com.meta.android.bobtail.ui.activity.DispatchingClickListener
import com.meta.box.R
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.model.game.MetaAppInfoEntity
import app.viewbinding.BuildHomeBinding
import kotlinx.coroutines.delay
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.ViewPager2StateFix
import app.choice.tab.FragmentFactoryAdapter
import app.viewbinding.property.FragmentViewBindingProperty

class ArchivedHomeTabFragment : ArchivedBaseFragment() {

    override fun getPageName(): String = "樱花存档"

    override val binding: BuildHomeBinding by FragmentViewBindingProperty(this) {
        BuildHomeBinding.bind(layoutInflater.inflate(R.layout.fragment_archived_home_tab, null, false))
    }

    /**
     * Created as a property but resolved from Koin only on the first value access, which happens
     * in initView.
     */
    val archivedInteractorLazy = lazy { get<ControllerLockManager>() }
    private val viewModel: ArchivedMainViewModel by viewModel()
    private val argsLazy by navArgs<ArchivedHomeTabFragmentArgs>()


    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener(ActionClickListener(this, 4))
        // The order of the factories fixes the page indices: 0 is RecommendTabFactory and 1 is
        // MyBuildFragmentFactory, the page that loadFirstData selects.
        val list = arrayListOf(
            RecommendTabFactory,
            MyBuildFragmentFactory
        )
        val adapter = FragmentFactoryAdapter(list, childFragmentManager, viewLifecycleOwner.lifecycle)
        // Restore is tried while the pager still has no adapter, with null as the saved state, and
        // only then is the adapter assigned.
        ViewPager2StateFix.tryRestoreState(binding.viewPager, adapter, null)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(TabPageChangeListener(this))

        binding.tvRecommend.setOnClickListener(DialogClickListener(this, 6))

        binding.tvMyWorks.setOnClickListener(DispatchingClickListener(this, 4))

        // All three observers are bound to viewLifecycleOwner, so they stop receiving updates once
        // the fragment's view is destroyed.
        archivedInteractorLazy.value.lockStateLive.observe(viewLifecycleOwner, Observer(SwitchLimitCallback(this)))

        viewModel.unpublishedCount.observe(viewLifecycleOwner, Observer(MyWorksCountCallback(this)))

        archiveInteractor.installItem.observe(viewLifecycleOwner, GameDetailResultHandler(this))
    }

    /**
     * Returns false when archive auto-download is off or this app is already being downloaded.
     * Otherwise it returns true if an update is needed, or if the game status check returns false.
     */
    suspend fun checkAppCompatibility(it: MetaAppInfoEntity): Boolean {
        if (!archiveInteractor.metaKV.motivationKv.autoDownloadArchiveTab) return false
        if (downloadInteractor.isDownloading(it)) return false
        // The update check runs only after both early exits, so it is skipped when auto-download
        // is off or the app is already downloading.
        val needUpdate = archiveInteractor.checkNeedUpdate()
        if (needUpdate) return true
        val status = launchInteractor.checkGameStatus(it.packageName)
        return !status
    }

    override fun loadFirstData() {
        archiveInteractor.fetchArchivedGames()
        // When the jumpPublished navigation argument is set, true is written through statusHolder
        // before the status check below runs.
        if (argsLazy.jumpPublished) {
            archiveInteractor.statusHolder.value.value = true
        }
        // A null status counts as false here. When it is true, the coroutine waits until the view
        // lifecycle is resumed, pauses 50 ms, and then switches to index 1, the builds page,
        // without animation.
        if (archiveInteractor.status.value == true) viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            delay(50)
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    override fun getActionView(): View {
        return binding.flBuild
    }

    override fun getProgressText(): TextView {
        return binding.tvBuild
    }

    override fun getProgressBar(): ProgressBar {
        return binding.pb
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and the new count reaches the tab through the MyWorksCountCallback
        // observer registered in initView.
        viewModel.getUnpublished()
    }
}
