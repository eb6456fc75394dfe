/*
 * Shows a dialog with the room list for one game and a search panel that looks up a single room by
 * text query. onViewCreated reads gameId, gameName and searchMode from the arguments, then wires
 * the adapters, listeners and LiveData observers. Most of these are helper classes that receive
 * the fragment itself. The last step asks the view model for the first page of rooms. The
 * searchActive flag lets hideSearch tear down the search panel only once, and the companion
 * helpers return a result, sync room settings or refresh the list.
 */
package com.meta.box.ui.detail.room2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.game.room.TSGameRoom
import com.meta.box.util.extension.getString2
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import app.viewbinding.CreateVipRoomBinding
import app.viewbinding.MessageBinding
import app.viewbinding.RoomSearchBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import app.prinora.AnimatorUpdater
import app.prinora.ClearFocusAction
import app.prinora.ClearInputClickListener
import app.prinora.JoinGameRoomCoroutine
import app.prinora.RefreshRotateAction
import app.prinora.RoomAnalyticsSender
import app.prinora.RoomDialogKeyListener
import app.prinora.RoomEditorActionListener
import app.prinora.RoomEventSendParams
import app.prinora.RoomListCallbackClose
import app.prinora.RoomListCallbackOpen
import app.prinora.RoomResultListener
import app.prinora.RoomViewEventHandler
import app.prinora.TsGameRoomStateObserver
import app.prinora.PrinoRaAdapter
import app.prinora.PrinoRaCloseClickListener
import app.prinora.PrinoRaSearchTextWatcher
import app.prinora.PrinoRaStartClickListener
import app.prinora.PrinoRaVipClickListener
import app.prinora.PrinoRaVisibilityObserver
import com.meta.box.ui.view.richeditor.utils.SoftKeyboardUtil
import app.util6.KeyboardHeightListener
import app.util6.KeyboardListenerAdapter
import app.util6.KeyboardVisibilityNotifier
import app.util6.StatusBarUtils
import app.util6.ToastUtil2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

/**
 * 开黑房间列表
 */
class TSGameRoomFragment: DialogFragment() {


    /**
     * Injected through Koin and resolved on first access, which happens at the latest in
     * onViewCreated.
     */
    val viewModel by inject<TSGameRoomViewModel>()

    /**
     * Looked up from the global Koin context only when first read, not when the fragment is
     * constructed.
     */
    val userPrivilegeInteractor by lazy { GlobalContext.get().get<UserPrivilegeInteractor>() }
    private val accountInteractor by lazy { GlobalContext.get().get<AccountInteractor>() }
    private val h5PageConfigInteractor by lazy { GlobalContext.get().get<H5PageConfigInteractor>() }


    /**
     * Reading this before onViewCreated assigns it throws IllegalStateException, so searchRoom and
     * refreshRooms must run only after the arguments are parsed.
     */
    var gameId by Delegates.notNull<Long>()

    lateinit var gameName: String

    /**
     * Comes from the fromDev argument and is passed unchanged to every loadRooms and loadMoreRooms
     * call.
     */
    var searchMode = false

    //通过结果回调模式获取房间数据
    var resultCallback: ((String)-> Unit)? = null




    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RoomSearchBinding

    /**
     * The normal list and the search results use two separate adapter instances, so setting one
     * list's data never replaces the other's.
     */
    val roomListAdapter by lazy { PrinoRaAdapter() }
    val searchRoomAdapter by lazy { PrinoRaAdapter()  }

    /**
     * Inflated without a parent and bound once, the first time onViewCreated touches one of its
     * views.
     */
    val headerBinding by lazy { CreateVipRoomBinding.bind(layoutInflater.inflate(R.layout.dialog_ts_game_room_main_header, null, false)) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = RoomSearchBinding.bind(inflater.inflate(R.layout.dialog_ts_game_room_main, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setWindowAnimations(R.style.BottomDialogAnimation)
        dialog?.setOnKeyListener(RoomDialogKeyListener(this, dialog!!))


        // With no arguments the dialog is dismissed, and the elvis return below then stops the
        // rest of setup.
        if(arguments == null){
            dismiss()
        }

        val args = arguments?.let { TSGameRoomFragmentArgs.fromBundle(it) } ?: return
        gameId = args.gameId
        gameName = args.gameName
        searchMode = args.fromDev

        // This pass-through listener replaces the root's own inset handling and returns the insets
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets
        }

        // The notifier is tied to viewLifecycleOwner. One listener goes straight into its
        // listeners collection under that collection's lock, and the other is added through
        // addListener.
        KeyboardVisibilityNotifier(requireActivity(), viewLifecycleOwner).apply {
            synchronized(listeners) {
                listeners.add(KeyboardHeightListener(RoomViewEventHandler(this@TSGameRoomFragment)))
            }
            addListener(KeyboardListenerAdapter(ClearFocusAction(this@TSGameRoomFragment)))
        }

        // Results posted under this key by another screen are handled by RoomResultListener.
        setFragmentResultListener("result_key_ts_room_setting", RoomResultListener(this@TSGameRoomFragment))



        // Loading more pages reuses the same gameId and searchMode as the first load.
        roomListAdapter.loadMoreModule.run {
            isEnableLoadMore = true
            setOnLoadMoreListener{
                viewModel.loadMoreRooms(gameId, searchMode)
            }
        }


        binding.roomList.run {
            layoutManager = LinearLayoutManager(this@TSGameRoomFragment.context)
            adapter = roomListAdapter
        }
        // The main list gets RoomListCallbackClose, while the search list below gets
        // RoomListCallbackOpen.
        roomListAdapter.listener = RoomListCallbackClose(this@TSGameRoomFragment)

        binding.operateRoomBack.setClickListener(PrinoRaCloseClickListener(this@TSGameRoomFragment))


        binding.searchRoomList.run {
            layoutManager = LinearLayoutManager(this@TSGameRoomFragment.context)
            adapter = searchRoomAdapter
        }



        binding.searchCover.setClickListener(PrinoRaStartClickListener(this@TSGameRoomFragment))


        binding.searchInput.addTextChangedListener(PrinoRaSearchTextWatcher(this@TSGameRoomFragment))


        binding.searchClear.setClickListener(ClearInputClickListener(this@TSGameRoomFragment))

        binding.searchInput.setOnEditorActionListener(RoomEditorActionListener(this@TSGameRoomFragment))


        binding.operateRoomSearch.setClickListener {
            searchRoom()
        }

        searchRoomAdapter.listener = RoomListCallbackOpen(this@TSGameRoomFragment)


        headerBinding.ivRefreshVipRoom.setClickListener(RefreshRotateAction(this@TSGameRoomFragment))

        headerBinding.tvCreateVipRoom.setClickListener(PrinoRaVipClickListener(this@TSGameRoomFragment))

        viewModel.roomsLiveData.observe(viewLifecycleOwner, TsGameRoomStateObserver<Any>(this@TSGameRoomFragment))

        viewModel.privateRoomLiveData.observe(viewLifecycleOwner, PrinoRaVisibilityObserver(this@TSGameRoomFragment))


        // The first load runs after both observers are registered.
        viewModel.loadRooms(gameId, searchMode)
    }



    /**
     * The click is tracked even when the query is empty. An empty query only shows a hint toast
     * and sends no request. A query of spaces is not empty, so it is sent. Results are collected
     * in the fragment's lifecycleScope, not the view's. Each successful, non-null emission
     * replaces the search list with that single room, flagged as a search result. Any other
     * emission empties the list.
     */
    fun searchRoom(){
        EventTracker.trackWithBuilder(EventCatalog.ROOM_SEARCH_CLICK) {
            put("gameid", gameId)
            put("gamename", gameName)
        }

        val query = binding.searchInput.text.toString()
        if (query.isEmpty()) {
            showToast(getString2(R.string.operate_ts_room_search_hint))
        } else {
            SoftKeyboardUtil.hideSoftKeyboard(activity)
            lifecycleScope.launch {
                viewModel.searchRoom(query).collect { dataResult ->
                    val room = dataResult.data
                    if (dataResult.isSuccess && room != null) {
                        room.isSearchResult = true
                        binding.noRoomText.gone(true)
                        searchRoomAdapter.setList(listOf(room))
                    } else {
                        searchRoomAdapter.setList(emptyList())
                        binding.noRoomText.setVisibilityAnimatedPartial(visible = false, defaultMask = 3)
                    }
                }
            }
        }
    }

    /**
     * compareAndSet lets only the first call after search is opened do the teardown; later calls
     * return at once. The teardown swaps the lists back, clears the input, hides the keyboard,
     * makes the window background transparent and scales back down to 0.76 with no callback.
     */
    fun hideSearch(){
        //不响应已结束的搜索窗口
        if (!searchActive.compareAndSet(true, false)) return
        setSearchVisible(false)
        binding.roomBg.gone(true)
        binding.searchCover.setVisibilityAnimatedPartial(visible = false, defaultMask = 3)
        binding.roomContent.setBackgroundResource(R.drawable.shape_detail_room_list_bg)
        binding.searchInput.clearFocus()
        binding.searchInput.setText("")
        SoftKeyboardUtil.hideSoftKeyboard(requireActivity(), binding.searchInput)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animateScale(false, null)
    }

    /**
     * Example: visible = true hides roomList and shows searchRoomList with mask 2; visible = false
     * does the reverse.
     */
    fun setSearchVisible(visible: Boolean) {
        binding.roomList.setVisibilityAnimatedPartial(visible = !visible, defaultMask = 2)
        binding.searchRoomList.setVisibilityAnimatedPartial(visible = visible, defaultMask = 2)
        // Leaving search always hides tvNoRoom.
        if (!visible) {
            binding.noRoomText.gone(true)
        }
    }


    /**
     * A fresh toast layout is inflated with no parent on each call and shown at the bottom.
     */
    fun showToast(msg: String) {
        val view = MessageBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.fragment_ts_game_room_toast, null, false)
        )
        view.message.text = msg
        ToastUtil2.showViewToast(gravity = Gravity.BOTTOM, view = view.root as ViewGroup)
    }


    /**
     * Read and cached on first access; later reads reuse that value.
     */
    internal val screenHeight by lazy {
        requireContext().resources.displayMetrics.heightPixels.toFloat()
    }

    internal val statusBarHeight by lazy {
        StatusBarUtils.getStatusBarHeight(requireContext()).toFloat()
    }

    internal val windowInsetsController by lazy {
        WindowCompat.getInsetsController(requireActivity().window, binding.root)
    }

    /**
     * An AtomicBoolean, so the check and the reset in hideSearch happen as one step.
     */
    val searchActive = AtomicBoolean(false)

    /**
     * With out = true the value runs from 0.76 to 1, otherwise from 1 to 0.76, over 400 ms. Each
     * frame goes to AnimatorUpdater with index 0. The callback runs in onAnimationEnd, which
     * Android also calls after a cancel.
     */
    fun animateScale(out: Boolean, callback: (()-> Unit)?) {
        val anim = ValueAnimator().apply {
            if (out) setFloatValues(0.76f, 1f) else setFloatValues(1f, 0.76f)
            duration = 400L
            addUpdateListener(AnimatorUpdater(this@TSGameRoomFragment, 0))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    callback?.invoke()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }
        anim.start()
    }

    companion object{
        @JvmStatic
        fun notifyResult(fragment: TSGameRoomFragment, it: String){
            // The dialog is dismissed only while the view is at least STARTED, but the callback
            // runs either way. Reading viewLifecycleOwner throws if the fragment has no view, so
            // this must be called while the view exists.
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                fragment.dismiss()
            }
            fragment.resultCallback?.invoke(it)
        }

        @JvmStatic
        fun trackAndSyncSetting(fragment: TSGameRoomFragment, close: Boolean, room: TSGameRoom){
            // Example: a private room with close = true sends roomType 2 and closeType 3; a public
            // room with close = false sends 1 and 1.
            val roomType = if (room.private) 2 else 1
            val closeType = if (close) 3 else 1
            EventTracker.trackWithBuilder(EventCatalog.ROOM_SETTING_SYNC, RoomEventSendParams(fragment, roomType, closeType))
            // Joining runs in the view's lifecycle scope, so it is cancelled when the view is
            // destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch { JoinGameRoomCoroutine(fragment, room).run() }
        }

        @JvmStatic
        fun refreshRooms(fragment: TSGameRoomFragment){
            // The event is tracked first, then the list reloads with the same gameId and
            // searchMode as the first load.
            EventTracker.trackWithBuilder(EventCatalog.ROOM_REFRESH_CLICK, RoomAnalyticsSender(fragment))
            fragment.viewModel.loadRooms(fragment.gameId, fragment.searchMode)
        }

    }

}
