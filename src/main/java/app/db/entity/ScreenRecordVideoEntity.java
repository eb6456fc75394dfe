/*
 * Room entity for screen_record_video_info that is also Serializable, so it can go through Java
 * serialization.
 */
package app.db.entity;

import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "screen_record_video_info")
public final class ScreenRecordVideoEntity implements Serializable {
}
