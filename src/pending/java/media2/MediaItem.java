/*
 * Parcelable media track record with names, paths, display flags, counters and metadata.
 * getDisplayName picks one of several name fields by priority, the has* checks pair a flag with a
 * non-empty string, and equals compares loosely while recording the match. writeToParcel and the
 * Parcel constructor move the same 35 fields in the same order; matched and sharedStore are not
 * parceled.
 */
package media2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import store.BuildConfigAction;

public final class MediaItem implements Parcelable
{
    public long mediaId;
    public String title;
    public String artist;
    public String album;
    public String subtitle;
    public String localPath;
    public String customTitle;

    public boolean hidden;
    public boolean useLocalPath;
    public boolean favorite;
    public boolean premium;
    public int width;
    public int height;

    public String format;

    public int bitrate;

    public boolean downloaded;
    public int trackNo;

    public static final Creator<MediaItem> CREATOR = new MediaItemCreator();
    public int discNo;
    public int playCount;
    public int rating;
    public int score;
    public int level;
    public float volume;
    public long size;
    public boolean useSubtitle;
    public String tags;
    public String genre;
    /**
     * timestamp defaults to -1 for items built with the no-argument constructor.
     */
    public long timestamp = -1;
    public long createdTime;
    public String checksum;
    /**
     * matched is set only by equals and is not parceled, so an unparceled copy has it null.
     */
    public MediaItem matched;

    public boolean explicit;

    public String extra;

    public boolean useAlias;
    public String nickname;

    public long addedTime;

    // Each later candidate that is set overrides the earlier ones.
    public final String getDisplayName() {
        // Example: title Song, useAlias true and subtitle Alt gives Alt; adding nickname Nick
        // gives Nick, and a non-empty customTitle beats all; album counts only when useSubtitle is
        // true.
        String displayName = title;

        // The has* checks need both the flag and a non-empty string, so a set flag with an empty
        // value keeps the earlier name.
        if (hasLocalPath()) {
            displayName = localPath;
        }

        if (hasAlias()) {
            displayName = subtitle;
        }

        if (!TextUtils.isEmpty(nickname)) {
            displayName = nickname;
        }

        if (useSubtitle && !TextUtils.isEmpty(album)) {
            displayName = album;
        }

        if (!TextUtils.isEmpty(customTitle)) {
            displayName = customTitle;
        }

        // Returns null when title is null and no candidate applies.
        return displayName;
    }

    public final boolean hasAlias() {
        return useAlias && !TextUtils.isEmpty(subtitle);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean hasLocalPath() {
        return useLocalPath && !TextUtils.isEmpty(localPath);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof also rejects null, so equals(null) returns false without touching matched.
        if (!(obj instanceof MediaItem)) {
            return false;
        }

        // TextUtils.equals treats two nulls as equal, so two items that both lack a title compare
        // equal; mediaId alone also suffices, e.g. two default items both with id 0.
        MediaItem item = (MediaItem) obj;

        // a match on title, artist or id is enough
        boolean match = TextUtils.equals(title, item.title) || TextUtils.equals(artist, item.artist) || (mediaId == item.mediaId);

        // remembers the matching item, or clears it when there is none
        matched = match ? item : null;

        return match;
    }

    /**
     * Unlike hasLocalPath, this pairs localPath with the explicit flag instead of useLocalPath.
     */
    public final boolean hasExplicitPath() {
        return explicit && !TextUtils.isEmpty(localPath);
    }

    /**
     * Write order defines the format, with booleans as single bytes 1 or 0; the Parcel constructor
     * must read in exactly this sequence, or every later field is read from the wrong position.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(subtitle);
        dest.writeString(localPath);
        dest.writeString(customTitle);

        dest.writeString(extra);
        dest.writeString(nickname);
        dest.writeLong(addedTime);

        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeByte((byte) (useLocalPath ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(format);
        dest.writeInt(bitrate);
        dest.writeByte((byte) (premium ? 1 : 0));
        dest.writeByte((byte) (useAlias ? 1 : 0));
        dest.writeInt(trackNo);
        dest.writeInt(discNo);
        dest.writeInt(playCount);
        dest.writeInt(rating);
        dest.writeInt(score);
        dest.writeInt(level);
        dest.writeFloat(volume);
        dest.writeLong(size);
        dest.writeByte((byte) (useSubtitle ? 1 : 0));
        dest.writeString(tags);
        dest.writeString(genre);
        dest.writeLong(timestamp);
        dest.writeLong(createdTime);
        dest.writeString(checksum);
        dest.writeByte((byte) (favorite ? 0x01 : 0x00));
        dest.writeByte((byte) (downloaded ? 0x01 : 0x00));
        dest.writeByte((byte) (explicit ? 0x01 : 0x00));
    }

    public MediaItem(Parcel in) {
        mediaId = in.readLong();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        subtitle = in.readString();
        localPath = in.readString();
        customTitle = in.readString();

        extra = in.readString();
        nickname = in.readString();
        addedTime = in.readLong();

        hidden = in.readByte() != 0;
        useLocalPath = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        format = in.readString();
        bitrate = in.readInt();
        premium = in.readByte() != 0;
        useAlias = in.readByte() != 0;
        trackNo = in.readInt();
        discNo = in.readInt();
        playCount = in.readInt();
        rating = in.readInt();
        score = in.readInt();
        level = in.readInt();
        volume = in.readFloat();
        size = in.readLong();
        useSubtitle = in.readByte() != 0;
        tags = in.readString();
        genre = in.readString();
        timestamp = in.readLong();
        createdTime = in.readLong();
        checksum = in.readString();
        favorite = in.readByte() != 0x00;
        downloaded = in.readByte() != 0x00;
        explicit = in.readByte() != 0x00;
    }

    public MediaItem() {
    }

    /**
     * sharedStore is static, so all items share it and it is never parceled.
     */
    public static BuildConfigAction sharedStore;
}
