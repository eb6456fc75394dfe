/*
 * Packs an MMKV instance's mmap ID, its two ashmem file descriptors and its optional crypt key
 * into a Parcel, so another process can reopen the same shared memory. MmkvDescriptorCreator reads
 * the fields back in the same order: ID, data descriptor, meta descriptor, key.
 */
package app.mmkv;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

public final class MmkvDescriptor implements Parcelable {

    public static final Creator<MmkvDescriptor> CREATOR = new MmkvDescriptorCreator();

    public final String mmapId;

    public int ashmemFd = -1;

    public int ashmemMetaFd = -1;

    public String cryptKey = null;

    public MmkvDescriptor(MMKV mmkv) {
        mmapId = mmkv.mmapID();
        ashmemFd = mmkv.ashmemFD();
        ashmemMetaFd = mmkv.ashmemMetaFD();
        cryptKey = mmkv.cryptKey();
    }

    public MmkvDescriptor(String mmapId, int ashmemFd, int ashmemMetaFd, String cryptKey) {
        this.mmapId = mmapId;
        this.ashmemFd = ashmemFd;
        this.ashmemMetaFd = ashmemMetaFd;
        this.cryptKey = cryptKey;
    }

    @Override
    public int describeContents() {
        // 1 is CONTENTS_FILE_DESCRIPTOR, which marks the parcel as carrying file descriptors.
        return 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        try {
            parcel.writeString(mmapId);
            // fromFd duplicates each descriptor, so the ones held in the fields stay open.
            ParcelFileDescriptor writeAshMemFd = ParcelFileDescriptor.fromFd(ashmemFd);
            ParcelFileDescriptor writeaAshMemMetaFd = ParcelFileDescriptor.fromFd(ashmemMetaFd);
            // Flag 1 makes ParcelFileDescriptor close its duplicate once it has been written.
            flag = flag | 1;
            writeAshMemFd.writeToParcel(parcel, flag);
            writeaAshMemMetaFd.writeToParcel(parcel, flag);
            if (cryptKey != null) {
                parcel.writeString(cryptKey);
            } else {
                parcel.writeString(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
