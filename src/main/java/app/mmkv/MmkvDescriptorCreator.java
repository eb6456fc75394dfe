/*
 * Rebuilds an MmkvDescriptor from a Parcel, in the order writeToParcel wrote it, and takes
 * ownership of both received descriptors.
 */
package app.mmkv;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class MmkvDescriptorCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        String mmapId = parcel.readString();
        ParcelFileDescriptor parcelAshMemFd = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
        ParcelFileDescriptor parcelAshMemMetaFd = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
        String cryptKey = parcel.readString();
        // Returns null unless both descriptors were read.
        if (parcelAshMemFd != null && parcelAshMemMetaFd != null) {
            // detachFd gives the raw int to the new descriptor, so the wrapper will no longer
            // close it.
            int ashMemFd = parcelAshMemFd.detachFd();
            int ashMemMetaFd = parcelAshMemMetaFd.detachFd();
            return new MmkvDescriptor(mmapId, ashMemFd, ashMemMetaFd, cryptKey);
        } else {
            return null;
        }
    }

    @Override
    public Object[] newArray(int arg) {
        return new MmkvDescriptor[arg];
    }
}
