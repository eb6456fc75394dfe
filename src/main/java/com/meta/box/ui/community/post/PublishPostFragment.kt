/*
 * Composes a community post: a title field plus a rich editor that takes emoticons, images, videos
 * and game cards, with a bottom bar that toggles the emoticon panel and the soft keyboard.
 * onCreate reads the navigation arguments into args and registers the gallery launcher. initView
 * wires listeners, fragment-result listeners and view-model observers, and loadFirstData fills the
 * editor once from the arguments or asks the view model to restore a draft. Gallery picks and
 * argument images both go through loadImages into addNetImageBlock. Text is saved as a draft
 * before the gallery opens and again in onDestroyView, and helper classes get this fragment to
 * call its public members.
 */
package com.meta.box.ui.community.post

import app.viewbinding.property.FragmentViewBindingProperty

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.community.adapter.FormBlockAdapter
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.meta.box.R
import app.viewbinding.FragmentPublishPostBinding
import com.meta.box.ui.view.richeditor.RichTextWatcher
import com.meta.box.ui.view.richeditor.model.BlockImageSpanVm
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.view.richeditor.model.IBlockImageSpanObtainObject
import com.meta.box.ui.view.richeditor.model.ImageBean
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimated
import app.emoticon.EmoticonPanel
import app.ui.click2.EmojiCache
import app.chat.input.ChatListRegistry
import app.chat.input.MessageFilter
import app.ui.click2.ChatMessage
import app.media.image.GlideImageLoader
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.ui.view.richeditor.utils.SoftKeyboardUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mediaengine.MediaFileEngine
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.dialog.protocol.ExternalStoragePermissionDialog
import timber.log.Timber
import app.ugc.selectwork.SelectUgcWorkFragmentArgs
import app.community.draft.PrireNixBundleHandler
import app.community.draft.UgcWorkResultHandler
import app.community.draft.PublishButtonClick
import app.community.draft.ImageCountClickListener
import app.community.draft.DraftDataObserver
import app.community.draft.BlockTipsObserver
import app.community.draft.PublishSubmitObserver
import app.community.draft.WorkStatusHandler
import app.community.draft.UgcGameBindLambda
import app.kv.MetaKVStore
import app.util6.WebViewUtils
import com.meta.box.ui.view.richeditor.utils.BitmapUtil
import com.luck.picture.lib.permissions.PermissionChecker as MediaPermissionChecker
import app.util6.ToastUtil2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.luck.picture.lib.R.anim as PictureAnim

class PublishPostFragment : BaseFragment() {

    override fun getPageName(): String = "发帖页"

    /**
     * Inflated with no parent, so the root view's layout_ attributes are not turned into layout
     * params here.
     */
    override val binding by FragmentViewBindingProperty(this) {
        FragmentPublishPostBinding.bind(
            layoutInflater.inflate(R.layout.fragment_publish_post, null, false)
        )
    }
    /**
     * Koin view model scoped to this fragment, so it outlives view recreation and keeps flags such
     * as mAutoShow across it.
     */
    val viewModel by viewModel<PublishPostViewModel>()

    /**
     * Set in onCreate from the fragment arguments and stays null when there are none; every read
     * below goes through ?. so each check then falls to its default.
     */
    var args: PublishPostFragmentArgs? = null

    /**
     * Set by showSoftInput and cleared by hideSoftInput; the keyboard button reads it to pick
     * which of the two to call, so it follows the last call made here, not the real keyboard
     * state.
     */
    var emojiShown = false

    /**
     * Lazy, so args must already be set by onCreate on first access. A null prireNixName becomes
     * the text "null".
     */
    val blockAdapter by lazy { FormBlockAdapter(args?.prireNixName.toString()) }

    private lateinit var selectImageLauncher: ActivityResultLauncher<Intent>
    /**
     * Passed to the gallery as both the photo and the video limit when the video button is
     * pressed; this class never assigns it, so it stays 0 unless set from outside.
     */
    var maxSelectCount = 0
    var emojiPanel: EmoticonPanel? = null
    var initialized = false
    /**
     * Both lookups go to the global Koin container on first access, so a missing definition fails
     * at that moment rather than at fragment creation.
     */
    private val dependency by lazy {
        GlobalContext.get().get<PublishPostInteractor>()
    }
    val metaKV by lazy {
        GlobalContext.get().get<MetaKVStore>()
    }
    /**
     * Held so onDestroyView can detach it and call onClearWatcher; a new one is made in each
     * initView.
     */
    private var richTextWatcher: RichTextWatcher? = null
    /**
     * Cancelled in onDestroyView when it has been set.
     */
    var loadJob: CoroutineScope? = null

    override fun initView() {
        // Horizontal list of the adapter's entries; the adapter is detached again in
        // onDestroyView.
        binding.rvBlock.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvBlock.adapter = blockAdapter
        emojiPanel = EmoticonPanel()
        // Each registered source is cast to MessageFilter, so any other type throws here. It gets
        // a listener that routes emoji, GIF codes and backspace into the editor, and its filtered
        // emoji list is stored in the shared emotionTabs map under its class's canonical name, so
        // a second source of the same class replaces the first.
        ChatListRegistry.items
            ?.forEach { source ->
                source as MessageFilter
                source.handleMessage(object : ChatMessage {
                    override fun onEmojiSelected(emoji: String?) { emoji?.let { binding.richEditor.insertEmoticon(it) } }
                    override fun onGifSelected(code: String?) { code?.let { binding.richEditor.insertEmoticon(it) } }
                    override fun onGifClick(code: String?) { code?.let { binding.richEditor.insertEmoticon(it) } }
                    override fun onBackspaceEvent() {
                        // Backspace is sent as one ACTION_DOWN KEYCODE_DEL event, so the editor
                        // deletes as it does for a key press.
                        binding.richEditor.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL))
                    }
                })
                EmoticonPanel.emotionTabs[source.javaClass.canonicalName] = source.filterList(EmojiCache.build(false, false, false))
            }
        // The same lazily built watcher serves both fields; onDestroyView removes it from both.
        binding.etTitle.addTextChangedListener(textWatcher)
        binding.richEditor.addTextChangedListener(textWatcher)
        // Focus on the title or the editor hides the emoticon panel so the panel and the keyboard
        // are not both up.
        binding.etTitle.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideEmojiPanel()
            }
        }
        richTextWatcher = RichTextWatcher(binding.richEditor)
        binding.richEditor.addTextChangedListener(richTextWatcher)
        binding.richEditor.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideEmojiPanel()
            }
        }
        // Returning false leaves the touch unconsumed, so the editor still places the cursor after
        // the panel hides.
        binding.richEditor.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                hideEmojiPanel()
            }
            return@setOnTouchListener false
        }
        binding.llAddEmoji.setClickListener {
            toggleEmojiPanel()
        }

        // ImageCountClickListener gets this fragment; the video button below goes straight to
        // selectMedia with maxSelectCount.
        binding.llAddImage.setClickListener(ImageCountClickListener(this))

        binding.llAddVideo.setClickListener {
            // selectMedia suspends while the permission dialog is open, so it runs in the view's
            // lifecycle scope and is cancelled if the view goes away.
            viewLifecycleOwner.lifecycleScope.launch {
                selectMedia(SelectMimeType.ofVideo(), maxSelectCount)
            }
        }

        binding.llAddGame.setClickListener {
            hideSoftInput()
            // Source 1 is sent as the "source" value of the click event.
            trackSourceEvent(1)
        }

        binding.publishImgSoft.setClickListener {
            // emojiShown is set after showSoftInput, so a tap while it is set hides the keyboard
            // and the next tap shows it.
            if (emojiShown) hideSoftInput() else showSoftInput()
        }
        binding.publishTvSend.setClickListener(PublishButtonClick(this))
        binding.publishImgBack.setClickListener {
            handleBack()
        }

        // Bound to viewLifecycleOwner, so the callback goes away with the view; system back and
        // the back icon both end in handleBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBack()
        }

        // Without a circle id the circle picker is shown and opens game_circle, whose answer comes
        // back through the "game_circle" listener below. With an id and the UGC flag the screen
        // switches to work selection: block list and game button hidden, non-blank default title
        // and text used as hints, work picker shown. With an id but no flag the circle row is
        // hidden.
        if (args?.prireNixId.isNullOrEmpty()) {
            binding.clSelectCircle.setVisibilityAnimated()
            binding.clSelectCircle.setClickListener {
                findNavController().navigate(R.id.game_circle)
            }
        } else {
            val isFromUgc = args?.extra?.getBoolean("is_ugc_event") ?: false
            if (isFromUgc) {
                args?.extra?.getString("default_title")?.takeIf {
                    it.isNotBlank()
                }?.let {
                    binding.etTitle.hint = it
                }
                args?.extra?.getString("default_text")?.takeIf {
                    it.isNotBlank()
                }?.let {
                    binding.richEditor.hint = it
                }
                binding.rvBlock.gone(true)
                binding.llAddGame.gone(true)
                binding.clSelectWork.setVisibilityAnimated()
                binding.clSelectWork.setClickListener {
                    navigateToSelectUgcWork()
                }
                binding.tvSelectWork.setText(R.string.please_select_work)
                // An existing post (resId not blank) in UGC mode. The show event is tracked for
                // such a post, or once mAutoShow is false, which loadFirstData sets; "plateid"
                // falls back to "".
                val isEditingUgcPost = args?.extra?.getBoolean("is_ugc_event") == true
                        && !args?.resId.isNullOrBlank()
                if (isEditingUgcPost || !viewModel.mAutoShow) {
                    EventTracker.trackWithPairs(
                        EventCatalog.ugcEventPublishShow,
                        "plateid" to (args?.articleBlockId ?: "")
                    )
                }
            } else {
                binding.clSelectCircle.gone(true)
            }
        }

        // Results come back under these keys from the circle picker and the UGC work picker; only
        // the second listener is cleared in onDestroyView.
        setFragmentResultListener("game_circle", PrireNixBundleHandler(this))

        setFragmentResultListener("SelectUgcWorkFragment", UgcWorkResultHandler(this))

        // The LiveData value is passed as hasImage while hasGameCard is always true, so from here
        // the bar is either fully disabled with the mask (value true) or fully enabled (value
        // false).
        viewModel.hasGameCardLiveData.observe(viewLifecycleOwner) {
            updateBottomButtonStatus(true, it)
        }
        viewModel.infoLiveData.observe(viewLifecycleOwner) {
            ToastUtil2.showToastIfNotEmpty(it)
        }
        viewModel.videoProgress.observe(viewLifecycleOwner) {
            Timber.d("video progress %s", it)
        }
        viewModel.loadFailed.observe(viewLifecycleOwner) {
            ToastUtil2.showToastIfNotEmpty(it)
        }

        // Any value emitted here closes the screen.
        viewModel.startPublishLiveData.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // The restore, board, publish-check, work-check and UGC-card steps run in their handlers.
        val draftDataObserver = DraftDataObserver(this)
        viewModel.draftEditDataObservable.observe(viewLifecycleOwner) { draftDataObserver(it) }
        val blockTipsObserver = BlockTipsObserver(this)
        viewModel.blockListObservable.observe(viewLifecycleOwner) { blockTipsObserver(it) }
        val publishSubmitObserver = PublishSubmitObserver(this)
        // Null forbid states are dropped before the publish observer runs.
        viewModel.forbidStatusObservable.observe(viewLifecycleOwner) { it?.let(publishSubmitObserver) }
        val workStatusHandler = WorkStatusHandler(this)
        viewModel.workStatusObservable.observe(viewLifecycleOwner) { workStatusHandler(it) }
        val ugcGameBindLambda = UgcGameBindLambda(this)
        viewModel.ugcGameObservable.observe(viewLifecycleOwner) { ugcGameBindLambda(it) }
    }

    /**
     * One initial source fills the editor, checked in order: argument images, then a game bean,
     * then a UGC game bean; only when none is present is a draft restored and the editor focused.
     * Example: args with two image paths and a game bean load only the images.
     */
    override fun loadFirstData() {
        if (!args?.images.isNullOrEmpty()) {
            loadFirstContent {
                // Sizes are read on the IO dispatcher; loadImages switches to Main for each
                // insert.
                withContext(Dispatchers.IO) {
                    loadImages()
                }
            }
        } else if (args?.gameBean != null) {
            loadFirstContent {
                addGameCard(args?.gameBean!!, false)
            }
        } else if (args?.ugcGameBean != null) {
            loadFirstContent {
                addUgcGameCard(
                    args?.ugcGameBean!!,
                    false
                )
            }
        } else {
            viewModel.handleRestoreDraft(args)
            binding.richEditor.requestFocus()
        }

        // The circle and board are loaded only outside UGC mode.
        val isUgcEvent = args?.extra?.getBoolean("is_ugc_event") ?: false
        if (!isUgcEvent) {
            viewModel.loadPrireNix(args?.prireNixId, args?.articleBlockId)
        } else {
            val isNewUgcPost = args?.extra?.getBoolean("is_ugc_event") == true
                    && args?.resId.isNullOrBlank()
            // Open the work picker only once, for a new UGC post without a selected work
            val autoSelectWork = isNewUgcPost
                    && viewModel.ugcGameLiveData.value == null
                    && viewModel.mAutoShow
            // Cleared on every UGC-mode call, so the picker opens by itself at most once per
            // view-model instance, even if the view is recreated.
            viewModel.mAutoShow = false
            if (autoSelectWork) {
                navigateToSelectUgcWork()
            }
        }
    }

    /**
     * For each path, web URLs are preloaded through Glide and given a 0×0 size, while local files
     * are measured with BitmapUtil. From the second image on it waits 100 ms before inserting on
     * the main thread, so three images take at least 200 ms. It stops at the first path found
     * after the fragment is no longer added.
     */
    private suspend fun loadImages(paths: List<String> = args!!.images!!.toList()) {
        val requestManager = Glide.with(requireContext())
        // Only reached from loadFirstData after args.images was checked to be non-empty, and with the gallery's picks.
        for ((index, path) in paths.withIndex()) {
            if (!isAdded) return
            val size = if (WebViewUtils.isHttpUrl(path)) {
                requestManager.load(path).preload()
                Size(0, 0)
            } else {
                BitmapUtil.getImageSize(path)
            }
            val imageBean = ImageBean(path, size.width, size.height)
            if (index != 0) {
                delay(100)
            }
            withContext(Dispatchers.Main) {
                addNetImageBlock(path, imageBean, size.height, size.width, false)
            }
        }
    }

    /**
     * When both storage permissions are already granted it goes on at once; otherwise it suspends
     * until the dialog's confirm or cancel callback resumes it with true or false. The picture
     * library's read check for the mime type must then pass, and the dialog's answer must be true.
     * Then the title and content are saved as a draft and the gallery opens with maxCount for both
     * images and videos; picks return through selectImageLauncher.
     */
    suspend fun selectMedia(mimeType: Int, maxCount: Int) {
        val granted = suspendCoroutine<Boolean> { continuation ->
            val context = requireContext()
            val permissions = arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            val allGranted = permissions.all {
                PermissionChecker.checkSelfPermission(context, it) == PermissionChecker.PERMISSION_GRANTED
            }
            if (allGranted) {
                continuation.resume(true)
            } else {
                ExternalStoragePermissionDialog(
                    { continuation.resume(true) },
                    { continuation.resume(false) },
                    R.string.permission_dialog_photo
                ).show(childFragmentManager, "StorageDialogFragment")
            }
        }
        // The library's check for this mime type is made before the dialog's answer is looked at;
        // failing it shows the permission error toast and returns.
        if (!MediaPermissionChecker.isCheckReadStorage(mimeType, requireContext())) {
            ToastUtil2.showToastIfNotEmpty(getString(R.string.permission_photo_error))
            return
        }
        if (!granted) {
            return
        }
        val selectorStyle = PictureSelectorStyle()
        selectorStyle.setWindowAnimationStyle(
            PictureWindowAnimationStyle(PictureAnim.ps_anim_up_in, PictureAnim.ps_anim_down_out)
        )
        val title = binding.etTitle.text.toString()
        val content = binding.richEditor.getContent()
        // Saved before leaving for the gallery, so the current text is stored while the picker is
        // open.
        viewModel.saveDraft(args, title, content)
        PictureSelector.create(this)
            .openGallery(mimeType)
            .setMaxSelectNum(maxCount)
            .setMaxVideoSelectNum(maxCount)
            .setImageEngine(GlideImageLoader)
            .setSelectorUIStyle(selectorStyle)
            .setSandboxFileEngine(MediaFileEngine())
            .forResult(selectImageLauncher)
    }

    /**
     * Preloads the icon into Glide's cache, wraps the bean in a BlockImageSpanVm marked with
     * fromDraft and inserts it; the editor's callback hides the emoticon panel. addUgcGameCard
     * does the same with the UGC icon.
     */
    fun addGameCard(bean: GameBean, fromDraft: Boolean) {
        Glide.with(this).asBitmap().load(bean.iconUrl).preload()
        val spanVm = BlockImageSpanVm(bean)
        spanVm.fromDraft = fromDraft
        binding.richEditor.insertGameCard(bean, spanVm) {
            hideEmojiPanel()
        }
    }

    fun addUgcGameCard(bean: UgcGameBean, fromDraft: Boolean) {
        Glide.with(this).asBitmap().load(bean.ugcIcon).preload()
        val spanVm = BlockImageSpanVm(bean)
        spanVm.fromDraft = fromDraft
        binding.richEditor.insertUgcGameCard(bean, spanVm) {
            hideEmojiPanel()
        }
    }

    /**
     * In UGC mode it just leaves. A new post (blank resId) also leaves, first marking the draft
     * saved when there is content and the view model has no draft key yet. An existing post opens
     * EditSaveDialogFragment and leaves only once a result comes back under "edit_save". Example:
     * a new post titled "Hi" with no draftKey is marked saved, then the screen navigates up.
     */
    fun handleBack() {
        val isUgcEvent = args?.extra?.getBoolean("is_ugc_event") ?: false
        if (isUgcEvent) {
            findNavController().navigateUp()
            return
        }
        if (args?.resId.isNullOrBlank()) {
            val hasContent = binding.richEditor.getContent().isNotEmpty()
                    || !binding.etTitle.text.isNullOrBlank()
            if (hasContent && viewModel.draftKey.isNullOrEmpty()) {
                viewModel.markDraftSaved()
            }
            findNavController().navigateUp()
        } else {
            // Registered before the dialog shows, on the parent fragment manager the dialog is
            // shown in; a later back press registers again and replaces this listener for the same
            // key.
            setFragmentResultListener("edit_save") { _, _ ->
                findNavController().navigateUp()
            }
            val dialog = EditSaveDialogFragment()
            dialog.arguments = Bundle().apply {
                putString("editResultKey", "edit_save")
            }
            dialog.show(parentFragmentManager, "EditSaveDialogFragment")
        }
    }

    /**
     * On first use the panel is attached to llBottom and shown. Once attached, a visible panel is
     * hidden and the keyboard opened, otherwise the panel is shown. The icon reads icon_text while
     * the panel is up and icon_emoji otherwise. With emojiPanel null, as after onDestroyView, only
     * the icon changes.
     */
    fun toggleEmojiPanel() {
        val panel = emojiPanel
        if (panel != null && panel.attached) {
            if (panel.rootView?.visibility == View.VISIBLE) {
                emojiPanel?.setPanelVisible(View.GONE)
                binding.ivAddEmoji.setImageResource(R.drawable.icon_emoji)
                showSoftInput()
            } else {
                emojiPanel?.setPanelVisible(View.VISIBLE)
                binding.ivAddEmoji.setImageResource(R.drawable.icon_text)
            }
        } else {
            panel?.attachTo(binding.llBottom)
            emojiPanel?.setPanelVisible(View.VISIBLE)
            binding.ivAddEmoji.setImageResource(R.drawable.icon_text)
        }
    }

    /**
     * As with the adapter, a null prireNixName is sent as the text "null".
     */
    fun trackSourceEvent(source: Int) {
        val params = hashMapOf(
            "gamecirclename" to args?.prireNixName.toString(),
            "source" to source.toString(),
        )
        EventTracker.trackWithMap(EventCatalog.publishPostSourceClick, params)
    }

    /**
     * The args go under the "mavericks:arg" bundle key; a null board id is sent as an empty
     * string.
     */
    fun navigateToSelectUgcWork() {
        val navArgs = SelectUgcWorkFragmentArgs(
            args?.articleBlockId ?: ""
        )
        val bundle = Bundle()
        bundle.putParcelable("mavericks:arg", navArgs)
        findNavController().navigate(R.id.select_ugc_work, bundle, null)
    }

    /**
     * Both edits reach the text watchers like typed changes.
     */
    fun clearContent() {
        binding.richEditor.clearContent()
        binding.etTitle.setText("")
    }

    /**
     * Inserts an image block of the given size (0×0 for web URLs from loadImages); height comes
     * before width in the editor call, and the editor's callback hides the emoticon panel.
     */
    fun addNetImageBlock(
        path: String,
        obtainObject: IBlockImageSpanObtainObject,
        height: Int,
        width: Int,
        fromDraft: Boolean
    ) {
        binding.richEditor.insertNetBlockImage(
            path,
            obtainObject,
            height,
            width,
            fromDraft
        ) {
            hideEmojiPanel()
        }
    }

    /**
     * Lazy on the fragment, so the same instance is reused when the view is recreated; it is added
     * in initView and removed in onDestroyView.
     */
    private val textWatcher by lazy {
        PublishPostTextWatcher(this)
    }

    /** Makes the send button clickable again after a publish attempt stopped early. */
    fun resetPublishState() {
        binding.publishTvSend.isClickable = true
    }

    fun onRestoreCancelled() {
        Timber.d("postFragment draft restore cancelled")
    }

    /**
     * Hides only the panel; the emoji icon keeps its current image.
     */
    fun hideEmojiPanel() {
        emojiPanel?.setPanelVisible(View.GONE)
    }

    /**
     * Built once per fragment on first access. The transparent background plus outside touch let
     * taps outside dismiss it. The content is measured unconstrained (specs of 0 are UNSPECIFIED)
     * and its height is written to popupHeight, which holds 10 until then.
     */
    val blockPopup by lazy {
        val contentView =
            LayoutInflater.from(requireContext()).inflate(R.layout.view_block, null)
        PopupWindow(
            contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isTouchable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener {
            }
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            contentView.measure(0, 0)
            popupHeight = contentView.measuredHeight
        }
    }

    var popupHeight = 10

    /**
     * Runs block once the view lifecycle is at least STARTED and does nothing if the fragment is
     * detached or the binding is gone. Any exception from block is caught and logged, and a
     * relayout of the editor is requested either way.
     */
    fun loadFirstContent(block: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (!isAdded || !isBindingAvailable()) {
                return@launchWhenStarted
            }
            runCatching { block() }.exceptionOrNull()?.let {
                Timber.d("checkcheck_photo $it")
            }
            binding.richEditor.requestLayout()
        }
    }

    fun hideSoftInput() {
        SoftKeyboardUtil.hideSoftKeyboard(null, binding.richEditor)
        emojiShown = false
    }

    /**
     * The editor is focused first so the keyboard opens for it.
     */
    fun showSoftInput() {
        binding.richEditor.requestFocus()
        SoftKeyboardUtil.showSoftKeyboard(null, binding.richEditor)
        emojiShown = true
        binding.ivAddEmoji.setImageResource(R.drawable.icon_emoji)
    }

    /**
     * args are read here, before initView, which the lazy blockAdapter needs. The launcher is
     * registered in onCreate because activity-result launchers must be registered before the
     * fragment is started. Its callback maps the selection to available paths and inserts them
     * through loadImages on IO; an empty selection loads nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = arguments?.let { PublishPostFragmentArgs.fromBundle(it) }
        selectImageLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // The gallery's picks go into the editor as the images of the arguments do.
                val paths = PictureSelector.obtainSelectorList(result.data).map { it.availablePath }
                if (paths.isNotEmpty()) viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { loadImages(paths) }
            }
    }

    /**
     * Paired with the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectImageLauncher.unregister()
    }

    /**
     * Detaches the watchers, panel and adapter from the old views. It then saves the title and
     * editor content as a draft while the binding is still readable and cancels loadJob, all
     * before super.
     */
    override fun onDestroyView() {
        clearFragmentResultListener("SelectUgcWorkFragment")
        binding.etTitle.removeTextChangedListener(textWatcher)
        binding.richEditor.removeTextChangedListener(textWatcher)
        binding.richEditor.removeTextChangedListener(richTextWatcher)
        richTextWatcher?.onClearWatcher()
        richTextWatcher = null
        emojiPanel = null
        binding.rvBlock.adapter = null
        val title = binding.etTitle.text.toString()
        val content = binding.richEditor.getContent()
        viewModel.saveDraft(args, title, content)
        loadJob?.cancel()
        super.onDestroyView()
        Timber.d("postFragment  onDestroyView")
    }

    /**
     * Both true shows the mask, greys all four icons, disables the buttons and hides the panel. A
     * game card without an image enables all buttons with selected icons. No game card greys and
     * disables them without touching the mask.
     */
    fun updateBottomButtonStatus(hasGameCard: Boolean, hasImage: Boolean) {
        Timber.d("updateBottomButtonStatus %s  %s", hasGameCard, hasImage)
        if (hasGameCard && hasImage) {
            binding.vDisableMask.visibility = View.VISIBLE
            binding.ivAddEmoji.setImageResource(R.drawable.icon_emoji_unsel)
            binding.ivAddImage.setImageResource(R.drawable.icon_photo_unsel)
            binding.ivAddVideo.setImageResource(R.drawable.icon_video_unsel)
            binding.ivAddGame.setImageResource(R.drawable.icon_game_unsel)
            binding.llAddEmoji.isEnabled = false
            binding.llAddGame.isEnabled = false
            binding.llAddImage.isEnabled = false
            binding.llAddVideo.isEnabled = false
            hideEmojiPanel()
        } else {
            if (hasGameCard) {
                binding.ivAddEmoji.setImageResource(R.drawable.icon_emoji)
                binding.ivAddImage.setImageResource(R.drawable.icon_photo_sel)
                binding.ivAddVideo.setImageResource(R.drawable.icon_video_sel)
                binding.ivAddGame.setImageResource(R.drawable.icon_game_sel)
                binding.llAddEmoji.isEnabled = true
                binding.llAddGame.isEnabled = true
                binding.llAddImage.isEnabled = true
                binding.llAddVideo.isEnabled = true
            } else {
                binding.ivAddEmoji.setImageResource(R.drawable.icon_emoji_unsel)
                binding.ivAddImage.setImageResource(R.drawable.icon_photo_unsel)
                binding.ivAddVideo.setImageResource(R.drawable.icon_video_unsel)
                binding.ivAddGame.setImageResource(R.drawable.icon_game_unsel)
                binding.llAddEmoji.isEnabled = false
                binding.llAddGame.isEnabled = false
                binding.llAddImage.isEnabled = false
                binding.llAddVideo.isEnabled = false
            }
        }
    }

    /**
     * Static forwarders that let callers holding only a fragment reference reach these instance
     * methods.
     */
    companion object {
        @JvmStatic
        fun trackSourceEvent(fragment: PublishPostFragment, source: Int) = fragment.trackSourceEvent(source)

        @JvmStatic
        fun toggleEmojiPanel(fragment: PublishPostFragment) = fragment.toggleEmojiPanel()

        @JvmStatic
        fun handleBack(fragment: PublishPostFragment) = fragment.handleBack()
    }
}
