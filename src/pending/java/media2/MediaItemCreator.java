/*
 * Parcelable.Creator that rebuilds a MediaItem from a Parcel and allocates MediaItem arrays;
 * MediaAlbum uses it for its item list.
 */
package media2;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaItemCreator implements Parcelable.Creator<MediaItem> {

    @Override
    public final MediaItem createFromParcel(Parcel in) {
        return new MediaItem(in);
    }

    @Override
    public final MediaItem[] newArray(int size) {
        return new MediaItem[size];
    }
}
