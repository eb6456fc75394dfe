/*
 * Provides JSON-format guards for kotlinx.serialization encoders and decoders. It also supplies
 * the member exposure control value, read from preferences when developer mode is on and from
 * BuildConfig.ability otherwise.
 */
package app.repair

import com.meta.box.BuildConfig
import exposure.ExposureSupplier
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import app.location.LocationResult
import app.config2.PreferenceHelper

object JsonCodecHelper : ExposureSupplier {

    internal var locationCallback: ((LocationResult) -> Unit)? = null


    /**
     * Only checks the type and throws IllegalStateException on a mismatch. The cast result is
     * discarded, so callers keep the plain Encoder.
     */
    fun Encoder.requireJsonEncoder() {
        this as? JsonEncoder
            ?: throw IllegalStateException("This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${this::class}")
    }

    /**
     * Returns the receiver as a JsonDecoder, or throws IllegalStateException naming the actual
     * class.
     */
    fun Decoder.requireJsonDecoder(): JsonDecoder {
        return this as? JsonDecoder
            ?: throw IllegalStateException("This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${this::class}")
    }

    override fun getExposureControl(): Any {
        return if (PreferenceHelper.isDeveloperEnabled()) {
            // A null preference value is mapped to an empty string.
            PreferenceHelper.getPreference("control_member_exposure_show", "") ?: ""
        } else {
            BuildConfig.ability.getValue(String::class.java, "", "control_member_exposure_show")
        }
    }
}
