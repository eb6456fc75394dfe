/*
 * Lets a developer look up a game under review, either from an id typed into the search field or
 * from a token passed in the navigation arguments, and shows its name, icon, package name and
 * version list. Results arrive through the review view model's reviewState flow. A successful
 * result caches the game's code as the user token for its package and stores a game config for
 * that package before the views are filled. Launch results from the metaverse view model show
 * either a toast or the start scene.
 */
package com.meta.box.ui.developer

import developer.adapter.ReviewGameVersionAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.developer.handlers.DeveloperReviewGameFragmentArgs
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.DataResult.Status
import com.meta.box.data.model.mgs.MgsGameConfigData
import app.viewbinding.GameSearchBinding as FragmentDeveloperReviewGameBinding
import com.meta.box.function.metaverse.MetaVerseGameStartScene
import com.meta.box.function.metaverse.MetaVerseViewModel
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.showToast
import developer.DeveloperReviewGameViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.kv.MetaKVStore
import app.launch2.TSLaunch
import logging.Logger2
import mgs.event.MgsState
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.meta.box.util.extension.hideKeyboard
import com.meta.box.util.extension.showKeyboard
import app.viewbinding.property.FragmentViewBindingProperty

class DeveloperReviewGameFragment : BaseFragment() {

    /**
     * The layout is inflated with no parent and then bound, so the binding owns a detached root
     * view.
     */
    override val binding: FragmentDeveloperReviewGameBinding by FragmentViewBindingProperty(this) {
        FragmentDeveloperReviewGameBinding.bind(layoutInflater.inflate(R.layout.fragment_developer_review_game, null, false))
    }

    /**
     * Resolved from the Koin scope on first access, which happens on the first successful search
     * result.
     */
    private val mgsService by lazy {
        getKoinScope().get<MetaKVStore>()
    }

    override fun getPageName(): String {
        return "ReviewGame"
    }

    private val gameStartScene by lazy {
        MetaVerseGameStartScene(this)
    }

    private val metaVerseViewModel by viewModel<MetaVerseViewModel>()
    private val reviewViewModel by viewModel<DeveloperReviewGameViewModel>()
    val tsLaunchManager by lazy { TSLaunch() }

    val gameStartSceneSecondary by lazy {
        MetaVerseGameStartScene(this)
    }

    private val reviewGameAdapter by lazy {
        ReviewGameVersionAdapter(OpenApkGameAction(this))
    }

    private val navArgs by navArgs<DeveloperReviewGameFragmentArgs>()

    /**
     * The initial search runs only for a non-empty token; a null or empty token leaves the screen
     * waiting for a typed id.
     */
    override fun loadFirstData() {
        navArgs.token?.takeIf { it.isNotEmpty() }?.let {
            reviewViewModel.searchGame(it)
        }
    }

    override fun initView() {
        // The launch result is destructured as a success flag and a message; the message is shown
        // only on failure.
        metaVerseViewModel.launchResult.observe(viewLifecycleOwner) { (isSuccess, msg) ->
            if (!isSuccess) {
                showToast(msg)
            } else {
                gameStartScene.show()
            }
        }

        // Collection is tied to the view lifecycle and runs only while that lifecycle is at least
        // CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            reviewViewModel.reviewState.collect { state ->
                when (state.status) {
                    Status.SUCCESS -> {
                        // A SUCCESS state with null data is treated as a failure, and
                        // return@collect skips only this emission, so later states are still
                        // collected.
                        with(state.data ?: run {
                            binding.loading.showLoadingFailed()
                            return@collect
                        }) {
                            MgsState.mgsRepository.cacheUserToken(packageName, code)
                            // The config is keyed by package name and built from the game's code.
                            mgsService.mgsKV.putMgsGameConfig(MgsGameConfigData(code), packageName)
                            binding.infoGroup.setVisibilityAnimatedPartial()
                            binding.tvGameDetailGameName.text = name
                            binding.tvPackageName.text = "PackageName: $packageName"
                            Logger2.log("checkcheck_game_review gameid:$code pkgName:$packageName")
                            Glide.with(this@DeveloperReviewGameFragment).load(icon).placeholder(R.drawable.placeholder_corner_10)
                                .into(binding.ivGameDetailGameIcon)
                            // onEach writes the game's code into every version object in place
                            // before the list is handed to the adapter, so each row carries the
                            // game code.
                            reviewGameAdapter.setList(versionList.onEach { version ->
                                version.code = code
                            })
                            binding.loading.gone(true)
                        }
                    }

                    Status.ERROR -> {
                        showToast(state.message)
                        binding.loading.showLoadingFailed()
                    }

                    Status.LOADING -> {
                        // Loading is shown only when there is something to search. For example, a
                        // LOADING state with an empty id field and no token leaves the loading
                        // view untouched.
                        if (binding.etGameId.text.toString().isNotEmpty() || !navArgs.token.isNullOrEmpty()) {
                            binding.loading.setVisibilityAnimatedPartial()
                            binding.loading.showLoading(true)
                        }
                    }
                }
            }
        }

        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }

        binding.btnSearchGame.setClickListener {
            // The raw field text is passed as is, including an empty string.
            reviewViewModel.searchGame(binding.etGameId.text.toString())
            binding.etGameId.hideKeyboard()
        }

        binding.recyclerView.adapter = reviewGameAdapter
        // The 500 ms delay runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before the keyboard is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            binding.etGameId.showKeyboard()
        }

        // Opened with a token: hide manual search and retry loading with that token
        navArgs.token?.takeIf { it.isNotEmpty() }?.let { token ->
            binding.etGameId.setVisibilityAnimatedPartial(false)
            binding.btnSearchGame.setVisibilityAnimatedPartial(false)

            Logger2.log("checkcheck_game_review token:$token")
            binding.loading.setNetErrorClickListener {
                reviewViewModel.searchGame(token)
            }
            binding.loading.setRetryClickListener {
                reviewViewModel.searchGame(token)
            }
        }

        // On each emission, both the start listener and the end listener are replaced with actions
        // bound to this fragment.
        tsLaunchManager.observe(viewLifecycleOwner) {
            it.launchListener.set(StartMetaVerseGameAction(this@DeveloperReviewGameFragment))
            it.launchEndListener.set(MetaVerseStartErrorHandler(this@DeveloperReviewGameFragment))
        }
    }
}
