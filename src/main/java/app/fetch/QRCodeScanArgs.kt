/*
 * Carries the scan screen's arguments across a Parcel by hand. writeToParcel writes the four
 * strings and the Bundle in a fixed order. ArgsCreator, exposed as the static CREATOR field, reads
 * them back in that same order.
 */
package app.fetch

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class QRCodeScanArgs(
    val scanResultKey: String,
    val packageName: String?,
    val gameName: String?,
    val gameId: String?,
    val customData: Bundle?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scanResultKey)
        dest.writeString(packageName)
        dest.writeString(gameName)
        dest.writeString(gameId)
        dest.writeBundle(customData)
    }

    class ArgsCreator : Parcelable.Creator<QRCodeScanArgs> {
        override fun createFromParcel(source: Parcel): QRCodeScanArgs {
            // scanResultKey is read with !!, so a parcel holding null there throws a
            // NullPointerException. The Bundle is read with this class's classloader.
            return QRCodeScanArgs(
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readBundle(QRCodeScanArgs::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<QRCodeScanArgs?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<QRCodeScanArgs> = ArgsCreator()
    }
}
