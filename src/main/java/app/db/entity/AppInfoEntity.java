/*
 * Room entity class whose unique index allows at most one row for each gid and packageName pair.
 */
package app.db.entity;

import androidx.room.Entity;
import androidx.room.Index;

@Entity(
        tableName = "table_meta_app_info",
        indices = {
                @Index(
                        value = {"gid", "packageName"},
                        unique = true
                )
        }
)
public final class AppInfoEntity {
}
