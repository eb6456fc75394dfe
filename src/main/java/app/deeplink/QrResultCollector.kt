/*
 * Turns the server's answer for a scanned URL into navigation. An ERROR status shows the server
 * message, or a generic failure toast when that is empty. Otherwise, action "previewerGame"
 * navigates to devReviewGame with a token, and "qrLogin" navigates to login_confirm with the login
 * request. Null data, an empty action or any other action shows the generic failure toast.
 */
package app.deeplink

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.PreviewGameToken
import com.meta.box.data.model.QrResult
import com.meta.box.data.model.SsoLoginRequest
import java.io.Serializable
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import app.util6.ToastUtil2

class QrResultCollector<T>(private val fragment: Fragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks only DataResult, not its type argument, so a non-DataResult value throws
        // ClassCastException.
        val result = value as DataResult<QrResult>
        Timber.d("onGetUrlLink result:${result.data}")
        // Every status other than ERROR is handled as a success.
        when (result.status) {
            DataResult.Status.ERROR -> {
                val msg = result.message
                if (msg.isNullOrEmpty()) {
                    ToastUtil2.showToastRes(R.string.get_qr_code_failed)
                } else {
                    ToastUtil2.showToastIfNotEmpty(msg)
                }
            }

            else -> {
                val qrResult = result.data
                if (qrResult == null) {
                    ToastUtil2.showToastRes(R.string.get_qr_code_failed)
                } else {
                    val action = qrResult.action
                    if (action.isNullOrEmpty()) {
                        ToastUtil2.showToastRes(R.string.get_qr_code_failed)
                    } else {
                        if (qrResult.action == "previewerGame") {
                            val bundle = Bundle()
                            // If data is not a PreviewGameToken, a null token is stored and
                            // navigation still goes ahead.
                            bundle.putString("token", (qrResult.data as? PreviewGameToken)?.token)
                            fragment.findNavController()
                                .navigate(R.id.devReviewGame, bundle, null)
                        } else {
                            if (qrResult.action == "qrLogin") {
                                // This cast is unconditional, so data of another type throws
                                // ClassCastException here.
                                val request = qrResult.data as SsoLoginRequest
                                val bundle = Bundle()
                                // The checks are made on the class, not the instance. Parcelable
                                // is preferred, then Serializable, and if neither applies an
                                // UnsupportedOperationException is thrown. The branch taken is
                                // therefore the same on every call.
                                if (Parcelable::class.java.isAssignableFrom(SsoLoginRequest::class.java)) {
                                    bundle.putParcelable("ssoLoginRequest", request)
                                } else {
                                    if (!Serializable::class.java.isAssignableFrom(SsoLoginRequest::class.java)) {
                                        throw UnsupportedOperationException(
                                            SsoLoginRequest::class.java.name +
                                                " must implement Parcelable or Serializable or must be an Enum."
                                        )
                                    }
                                    bundle.putSerializable("ssoLoginRequest", request as Serializable)
                                }
                                // The request travels under the "ssoLoginRequest" key, whichever
                                // way it was stored.
                                fragment.findNavController()
                                    .navigate(R.id.login_confirm, bundle, null)
                            } else {
                                ToastUtil2.showToastRes(R.string.get_qr_code_failed)
                            }
                        }
                    }
                }
            }
        }
    }
}
