/*
 * Describes one video feed entry, with author, counts, cover, video, game and playback progress,
 * and flattens it into a Parcel field by field; createFromParcel reads the same sequence back.
 */
package com.meta.box.data.model.video

import android.os.Parcel
import android.os.Parcelable

data class VideoItem (
    val itemId: Long,
    var likeCnt: Int = 0,
    var isLike: Int = 0,
    var commentCnt: Int = 0,
    var authorPotrait: String?,
    var authorName: String?,
    var description: String?,
    var cover: VideoCover?,
    val video: VideoInfo,
    var cdnUrl: String?,
    val game: GameInfo?,
    var reqId: String? = null,
    var progress: Long = 0L
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(itemId)
        dest.writeInt(likeCnt)
        dest.writeInt(isLike)
        dest.writeInt(commentCnt)
        dest.writeString(authorPotrait)
        dest.writeString(authorName)
        dest.writeString(description)
        // Each nullable nested object gets a 1 or 0 presence flag before its own fields, while the
        // video is always present and is written with no flag.
        cover?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // VideoInfo writes no length or marker, so this inline write reads back correctly only
        // because createFromParcel calls VideoInfo.createFromParcel at the same position.
        video.writeToParcel(dest, flags)
        dest.writeString(cdnUrl)
        game?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(reqId)
        dest.writeLong(progress)
    }

    companion object CREATOR : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel): VideoItem {
            // These positional reads must mirror writeToParcel exactly, since adding or reordering
            // a field on one side shifts every later read.
            return VideoItem(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else VideoCover.createFromParcel(parcel),
                VideoInfo.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else GameInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }
}
