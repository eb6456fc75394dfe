/*
 * Room entity class whose rows are stored in play_record_info.
 */
package app.db.entity;

import androidx.room.Entity;

@Entity(tableName = "play_record_info")
public final class PlayRecordEntity {
}
