package app.friend2

import android.Manifest
import com.meta.box.testing.AppStart.tap
import android.app.Activity
import android.graphics.Bitmap
import app.util6.QrCodeGenerator
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.meta.box.testing.AppStart
import com.meta.box.testing.Messages
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.im.friendadd.UserInfoDialog
import com.meta.box.ui.im.friendsearch.FriendSearchTest
import com.meta.box.ui.qrcode.QRCodeScanFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Scan page: a QR code picked from the gallery is read from the image (real pixels: native graphics), and the user it names opens. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeFromImageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend)
    }

    @Test
    fun pickedImageIsRead() {
        val add = FriendSearchTest.openAddFriend()
        val activity = add.requireActivity()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        add.binding.tvScan.tap()
        val scan = AppStart.until { activity.shown<QRCodeScanFragment>() }

        // Bob's code as an image in the gallery.
        val image = File(activity.cacheDir, "bob-qr.png")
        image.outputStream().use {
            QrCodeGenerator().apply { content = "https://qr.example/user?my_uniq_id=u300"; width = 300; height = 300 }.generateQrBitmap()!!
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        scan.binding.tvScanFromImgae.tap()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(image.path, "image/png"))))
        val user = AppStart.until { activity.shown<UserInfoDialog>() }
        assertEquals("u300", user.requireArguments().getString("uuid"))
    }
}
