/*
 * Shows a full-screen dialog that pages through image URLs, starting at a given index, with a page
 * counter and an optional save button. show packs the URLs, the start position and the save flag
 * into the fragment's arguments, and bindViews reads them back through navArgs to build the pager.
 * A tap on an image or on its registered child views dismisses the dialog. The save button passes
 * the current page's URL to GalleryImageSaver, with a result callback bound to this fragment.
 */
package com.meta.box.ui.detail.preview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.DialogImgPreBinding
import app.imageload.ImagePreviewAdapter
import app.imageload.ImgPreDialogFragmentArgs
import app.imageload.ImgPreSaveResultCallback
import app.ui.ViewPager2StateFix
import app.util6.GalleryImageSaver
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class ImgPreDialogFragment : BaseDialogFragment() {

    companion object {
        fun show(
            activity: FragmentActivity,
            imgUrls: Array<String>,
            position: Int,
            showSave: Boolean
        ) {
            val fragmentManager = activity.supportFragmentManager
            // Showing after the state is saved would make the fragment transaction throw, so the
            // call does nothing instead.
            if (fragmentManager.isStateSaved) return
            val fragment = ImgPreDialogFragment()
            val args = Bundle().apply {
                putStringArray("imgUrls", imgUrls)
                putInt("position", position)
                putBoolean("showSave", showSave)
            }
            fragment.arguments = args
            fragment.show(fragmentManager, "img_pre")
        }
    }

    override val binding: DialogImgPreBinding by FragmentViewBindingProperty(this) {
        DialogImgPreBinding.bind(layoutInflater.inflate(R.layout.dialog_img_pre, null, false))
    }
    private val navArgs: ImgPreDialogFragmentArgs by navArgs<ImgPreDialogFragmentArgs>()

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDimAmount(): Float = 0.8f

    @SuppressLint("SetTextI18n")
    override fun bindViews() {
        val imgUrls = navArgs.imgUrls
        val position = navArgs.position
        val showSave = navArgs.showSave

        binding.viewPager2.apply {
            val adapter = ImagePreviewAdapter(
                Glide.with(this@ImgPreDialogFragment),
                viewLifecycleOwner.lifecycleScope,
                ArrayList(imgUrls.map { it.orEmpty() })
            )
            adapter.addChildClickViewIds(R.id.pv, R.id.ssiv, R.id.pb)
            // Any tap on the image closes the preview; failures while dismissing are ignored
            adapter.setDebouncedItemClick { _, _, _ ->
                runCatching { dismissAllowingStateLoss() }
            }
            // Dismisses on taps on the pv, ssiv and pb child views registered above.
            adapter.setDebouncedItemChildClick { _, _, _ ->
                runCatching { dismissAllowingStateLoss() }
            }
            ViewPager2StateFix.tryRestoreState(this, adapter, null)
            this.adapter = adapter
            // The counter is 1-based, so position 0 of 3 URLs reads "1 / 3". It is set here as
            // well as in the callback, so it is right before any page change is reported.
            binding.tv.text = "${position + 1} / ${imgUrls.size}"
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(p: Int) {
                    super.onPageSelected(p)
                    binding.tv.text = "${p + 1} / ${imgUrls.size}"
                }
            })
            setCurrentItem(position, false)
        }
        binding.layerSaveImg.apply {
            // The save layer is visible only when showSave is true.
            setVisibilityAnimatedPartial(showSave, 2)
            setClickListener {
                // Reads the pager's current item at click time, so the saved image is the page
                // being shown, not the start position.
                val index = binding.viewPager2.currentItem
                val url = imgUrls[index].orEmpty()
                // An empty URL, including one that was null, only shows the failure toast.
                if (url.isEmpty()) {
                    ToastUtil2.showToastRes(R.string.image_detail_save_failed)
                } else {
                    // Without a context the click does nothing, and the view lifecycle scope
                    // handed to the saver is cancelled when the view is destroyed.
                    this@ImgPreDialogFragment.context?.also {
                        GalleryImageSaver.loadPhotoIntoCache(
                            it,
                            viewLifecycleOwner.lifecycleScope,
                            url,
                            ImgPreSaveResultCallback(this@ImgPreDialogFragment)
                        )
                    }
                }
            }

        }
    }

    override fun onFirstCreated() {
    }
}
