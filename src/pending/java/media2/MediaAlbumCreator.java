/*
 * Parcelable.Creator that rebuilds a MediaAlbum through its Parcel constructor and allocates
 * MediaAlbum arrays of the requested size.
 */
package media2;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaAlbumCreator implements Parcelable.Creator<MediaAlbum> {

    @Override
    public final MediaAlbum[] newArray(int size) {
        return new MediaAlbum[size];
    }

    @Override
    public final MediaAlbum createFromParcel(Parcel in) {
        return new MediaAlbum(in);
    }
}
