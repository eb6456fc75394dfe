/*
 * Builds a share card for a game off-screen and offers five share targets in a dialog that cannot
 * be cancelled by touch. onFirstCreated fills the platform list once, and bindViews wires the
 * platform grid and observes the platform and share-result LiveData. bindViews then inflates one
 * of two detached card layouts, chosen by fromGameDetail(). One is a detail card with icon,
 * rating, up to three screenshots and a QR code. The other is an author-style card with avatar,
 * badge, counts, screenshot and a QR code. A coroutine tied to the view lifecycle then hands that
 * layout and the share info to the view model to generate the bitmap.
 */
package com.meta.box.ui.detail.sharev2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import app.viewbinding.DialogGameDetailShareBitmapBinding
import app.viewbinding.GameAuthorCardBinding
import app.viewbinding.GameDetailBinding
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setFormattedText
import com.meta.box.util.extension.setTextOrHide
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.semaphore.CommentUiHelper
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share.AdapterListUpdater
import app.share.BitmapShareResultHandler
import app.share.BitmapTarget
import app.share.ChildImageTarget
import app.share.DialogBackgroundTarget
import app.share.GameDetailShareBitmapDialogArgs
import app.share.GameDetailShareBitmapViewModel
import app.share.ItemBackgroundTarget
import app.share.NoopBackCallback
import app.share.SharePlatformAdapter
import app.share.GameDetailShareViewModel
import app.util6.QrCodeGenerator
import app.util6.RotateTransformation
import app.util6.TimeFormatter
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class GameDetailShareBitmapDialog : BaseDialogFragment() {
    /**
     * Together with isCancelable2 below, this keeps taps outside the dialog from dismissing it, so
     * ivClose is the dismiss path wired here.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override val binding: DialogGameDetailShareBitmapBinding by FragmentViewBindingProperty(this) {
        DialogGameDetailShareBitmapBinding.inflate(layoutInflater)
    }

    private val shareViewModel by viewModel<GameDetailShareBitmapViewModel>()

    private val bitmapViewModel by viewModel<GameDetailShareViewModel>()

    lateinit var mAdapter: SharePlatformAdapter

    val args by navArgs<GameDetailShareBitmapDialogArgs>()

    override fun isCancelable2(): Boolean {
        return false
    }

    /**
     * Runs once per creation, not on every view rebuild. The insertion order here fixes the order
     * of the icons in the grid.
     */
    override fun onFirstCreated() {
        val list = mutableListOf<SharePlatformInfo>()
        list.add(
            SharePlatformInfo(
                SharePlatformType.WeChat,
                R.drawable.icon_game_detail_share_wechat,
                R.string.game_detail_share_wechat
            )
        )
        list.add(
            SharePlatformInfo(
                SharePlatformType.WeChatMoment,
                R.drawable.icon_game_detail_share_wechat_moment,
                R.string.game_detail_share_wechat_moment
            )
        )
        list.add(
            SharePlatformInfo(
                SharePlatformType.QQ,
                R.drawable.icon_game_detail_share_qq,
                R.string.game_detail_share_qq
            )
        )
        list.add(
            SharePlatformInfo(
                SharePlatformType.QZone,
                R.drawable.icon_game_detail_share_qzone,
                R.string.game_detail_share_qq_zone
            )
        )
        list.add(
            SharePlatformInfo(
                SharePlatformType.PhotoAlbum,
                R.drawable.icon_game_detail_share_photoalbum,
                R.string.game_detail_share_photoalbum
            )
        )
        // The five entries are published through the view model's platformList rather than handed
        // to the adapter directly.
        shareViewModel.platformList.value = list
    }

    override fun bindViews() {
        // Shown each time the views are bound, before either card layout is inflated or any image
        // is loaded.
        ToastUtil2.showToastIfNotEmpty("正在生成图片")
        // Registered with this fragment as the lifecycle owner, so the dispatcher drops the
        // callback when the fragment's lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, NoopBackCallback())

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // A span count of 5 matches the five platforms added in onFirstCreated, so they lay out as
        // a single row.
        binding.rvSharePlatformList.layoutManager = GridLayoutManager(requireContext(), 5)
        mAdapter = SharePlatformAdapter()
        binding.rvSharePlatformList.adapter = mAdapter
        // The position indexes the adapter's current data, so the platform shared is whichever
        // item is bound at that row when tapped.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position]
            shareViewModel.shareToPlatform(data.platform)
        }
        // Both observers use viewLifecycleOwner, so they stop with the dialog's view and are not
        // stacked if bindViews runs again for a new view.
        shareViewModel.platforms.observe(viewLifecycleOwner, Observer(AdapterListUpdater(this)))
        shareViewModel.shareResultCallback.observe(viewLifecycleOwner, BitmapShareResultHandler(this))

        val gameDetailShareInfo = args.gameDetailShareInfo
        val isFromGameDetail = gameDetailShareInfo.fromGameDetail()
        val gameInfo = gameDetailShareInfo.gameInfo

        // Each branch assigns this the root of a layout inflated with a null parent. It is never
        // attached to the dialog window and exists only to be rendered into the share bitmap.
        val view: ViewGroup
        if (isFromGameDetail) {
            val bindView = GameDetailBinding.bind(
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_game_detail_share_bitmap, null
                )
            )
            // The background goes through a custom target bound to the card binding rather than
            // straight into an ImageView.
            Glide.with(requireActivity())
                .load("https://cdn.example/1663294640662_011.png")
                .into(DialogBackgroundTarget(bindView))

            view = bindView.rootView
            Glide.with(view).load(gameInfo.iconUrl).placeholder(R.drawable.placeholder_corner_16)
                .transform(RoundedCorners(32)).into(bindView.gameIcon)

            // 游戏名称
            bindView.gameName.text = gameInfo.displayName
            // 游戏基本信息
            bindView.gameInfo.setTextOrHide(CommentUiHelper.formatSizeCeil(gameInfo.fileSize))

            // The stars show half the stored value while the text shows it unchanged. For example,
            // 8.6 gives 4.3 stars and the text "8.6".
            val rating = gameInfo.rating / 2.0f
            bindView.ratingView.rating = rating
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            bindView.gameRatingCount.text = String.format("%.1f", gameInfo.rating)

            bindView.gameDes.text = gameInfo.description

            // The container is made visible even when imagesDetails is null and no child image is
            // loaded.
            bindView.imagesContainer.isVisible = true

            val imagesDetails = gameInfo.imagesDetails

            if (imagesDetails != null) {
                val rotate = RotateTransformation(90)
                // minOf caps the loop at three slots. Five images load indices 0 to 2, and two
                // images load only 0 and 1.
                for (i in 0 until minOf(imagesDetails.size, 3)) {
                    // Landscape images are rotated 90 degrees before reaching slot i. Square and
                    // portrait images load unrotated.
                    if (imagesDetails[i].width > imagesDetails[i].height) {
                        Glide.with(requireActivity())
                            .asBitmap()
                            .load(imagesDetails[i].url)
                            .transform(rotate)
                            .into(ChildImageTarget(bindView, i))
                    } else {
                        Glide.with(requireActivity())
                            .asBitmap()
                            .load(imagesDetails[i].url)
                            .into(ChildImageTarget(bindView, i))
                    }
                }
            }
            // A 95dp square QR code encoding jumpUrl is built synchronously, so it is already set
            // when the bitmap generation below is launched.
            val builder = QrCodeGenerator()
            builder.width = kotlin.jvm.internal.AppHelpers.dpToPx(95)
            builder.height = kotlin.jvm.internal.AppHelpers.dpToPx(95)
            builder.content = gameDetailShareInfo.jumpUrl
            val bitmap = builder.generateQrBitmap()
            bindView.qrCode.setImageBitmap(bitmap)

        } else {
            val bindView = GameAuthorCardBinding.bind(
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_ugc_detail_share_bitmap, null
                )
            )

            view = bindView.rootView

            // A single request manager tied to the detached view is reused for every image on this
            // card.
            val glideRequestManager = Glide.with(view)
            // 加载背景
            glideRequestManager
                .load("https://cdn.example/1663294640662_011.png")
                .into(ItemBackgroundTarget(bindView))

            glideRequestManager.load(gameInfo.iconUrl)
                .placeholder(R.drawable.app_icon_placeholder).error(R.drawable.app_icon_placeholder)
                .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(18))).into(bindView.gameIcon)


            glideRequestManager.load(gameInfo.authorAvatar)
                .placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar)
                .transform(CircleCrop()).into(bindView.authorAvatar)

            val badgeName = gameInfo.authorBadge?.name
            val badgeIcon = gameInfo.authorBadge?.icon
            // The honor icon and text are revealed only when the badge has both a name and an
            // icon. Otherwise they keep the visibility set in the layout.
            if (badgeName != null && badgeIcon != null) {
                val imageView = bindView.authorHonorIcon
                imageView.setVisibilityAnimatedPartial()
                val textView = bindView.authorHonorText
                textView.setVisibilityAnimatedPartial()

                glideRequestManager.load(gameInfo.authorBadge?.icon).into(imageView)
                textView.text = gameInfo.authorBadge?.name
            }

            val descImage = gameInfo.screenshot
            // A null, empty or whitespace-only screenshot hides the image view instead of loading
            // a placeholder.
            val isDescImageGone = descImage.isNullOrBlank()
            val imageView = bindView.descImage
            if (isDescImageGone) {
                imageView.gone(true)
            } else {
                // 加载图片
                glideRequestManager.asBitmap()
                    .load(gameInfo.screenshot)
                    .placeholder(R.drawable.placeholder_corner_15)
                    .error(R.drawable.placeholder_corner_15)
                    .into(BitmapTarget(bindView))

                // The 15dp corner radius is applied whether or not the screenshot load succeeds.
                imageView.setCornerRadius(kotlin.jvm.internal.AppHelpers.dpToPx(15))
            }

            bindView.gameTitleText.text = gameInfo.displayName

            bindView.gamePlayerCountText.setFormattedText(
                R.string.ugc_detail_user_play,
                CommentUiHelper.formatCount(gameInfo.popularity, null)
            )
            bindView.gameLikeText.setFormattedText(
                R.string.ugc_detail_user_like,
                CommentUiHelper.formatCount(gameInfo.likeCount, null)
            )
            bindView.updateTimeText.setFormattedText(
                R.string.ugc_detail_update,
                TimeFormatter.formatDateDefault(gameInfo.updateTime)
            )

            bindView.authorNameText.text = gameInfo.authorName
            bindView.authorCraftCountText.text = CommentUiHelper.formatCount(gameInfo.authorCraftCount, null)

            // A null or blank description falls back to the default description string, so the
            // card never shows an empty text block.
            bindView.descText.text =
                if (gameInfo.description.isNullOrBlank()) getString(R.string.ugc_detail_desc_default) else gameInfo.description

            val builder = QrCodeGenerator()
            builder.width = kotlin.jvm.internal.AppHelpers.dpToPx(95)
            builder.height = kotlin.jvm.internal.AppHelpers.dpToPx(95)
            builder.content = gameDetailShareInfo.jumpUrl
            val bitmap = builder.generateQrBitmap()
            bindView.qrImage.setImageBitmap(bitmap)
        }

        // Launched in the view lifecycle scope, so generation is cancelled if the dialog's view is
        // destroyed first. It receives whichever card root was built above.
        viewLifecycleOwner.lifecycleScope.launch {
            shareViewModel.generateShareBitmap(view, gameDetailShareInfo)
        }
    }

    companion object
}
