package app.friend2

import android.Manifest
import com.meta.box.testing.AppStart.tap
import com.google.zxing.Result
import com.meta.box.testing.AppStart
import com.meta.box.testing.Messages
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.im.friendadd.UserInfoDialog
import com.meta.box.ui.im.friendsearch.FriendSearchTest
import com.meta.box.ui.qrcode.QRCodeScanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * QR codes from the app's start: adding a friend (the MESSAGE tab's "+") shows my QR card with my name and
 * number; its scan opens the scan page, and a code read there (handed over as the camera would: Robolectric has none)
 * that names another user opens that user's card.
 */
@RunWith(AppTestRunner::class)
class QrCodeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend)
    }

    @Test
    fun myQrShowsAndScannedUserOpens() {
        val add = FriendSearchTest.openAddFriend()
        add.binding.tvQrCode.tap()
        val card = AppStart.until { add.parentFragmentManager.findFragmentByTag("qrCode") as? QrCodeDialog }
        AppStart.settle()
        assertEquals("Tester" to "100100", card.binding.nameText.text.toString() to card.binding.countText.text.toString())
        assertNotNull(card.binding.qrCodeImage.drawable)
        card.binding.ivClose.tap()

        shadowOf(add.requireActivity().application).grantPermissions(Manifest.permission.CAMERA)
        add.binding.tvScan.tap()
        val scan = AppStart.until { add.requireActivity().shown<QRCodeScanFragment>() }
        scan.onScanResultCallback(Result("https://qr.example/user?my_uniq_id=u300", null, null, null))
        val user = AppStart.until { add.requireActivity().shown<UserInfoDialog>() }
        assertEquals("u300", user.requireArguments().getString("uuid"))
    }
}
