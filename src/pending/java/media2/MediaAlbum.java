/*
 * Parcelable album record holding its MediaItem list; writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, so a new field has to go into the same position
 * in both.
 */
package media2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class MediaAlbum implements Parcelable {
    /**
     * albumId starts at -1 and sortOrder at 1 until set or unparceled.
     */
    public long albumId = -1;
    public String name;
    public String artist;
    public String cover;
    public int trackCount;
    public boolean compilation;

    public ArrayList<MediaItem> items = new ArrayList<>();

    public MediaAlbum() {}

    public final ArrayList<MediaItem> getItems() {
        // A null list yields a fresh empty list, so items added to that result are not stored on
        // the album.
        if (items == null) {
            return new ArrayList<>();
        }
        return items;
    }

    public int sortOrder = 1;

    public final String getName() {
        // Null or empty names read as unknown.
        if (TextUtils.isEmpty(name)) {
            return "unknown";
        } else {
            return name;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(albumId);
        dest.writeString(name);
        dest.writeString(artist);
        dest.writeString(cover);
        dest.writeInt(trackCount);
        dest.writeByte((byte) (compilation ? 1 : 0));
        dest.writeTypedList(items);
        dest.writeInt(sortOrder);
        dest.writeByte((byte) (pinned ? 1 : 0));
    }

    public MediaAlbum(Parcel in) {
        albumId = in.readLong();
        name = in.readString();
        artist = in.readString();
        cover = in.readString();
        trackCount = in.readInt();
        compilation = in.readByte() != 0;
        // Items are rebuilt through MediaItem.CREATOR, matching writeTypedList.
        items = in.createTypedArrayList(MediaItem.CREATOR);
        sortOrder = in.readInt();
        pinned = in.readByte() != 0;
    }

    public static final Creator<MediaAlbum> CREATOR = new MediaAlbumCreator();
    public boolean pinned;
}
