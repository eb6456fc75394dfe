/*
 * Controls a room: it exposes the room info, string-keyed extras, readiness and permission checks
 * by type string, and takes refresh, clear, loading and status updates.
 */
package app.mgs.callback;

import com.meta.biz.mgs.data.model.MgsRoomInfo;

import java.util.HashMap;

public interface MgsRoomController {
    void clear();

    HashMap<String, Object> getExtras();

    MgsRoomInfo getRoomInfo();

    boolean hasPermission(String permissionType);

    boolean isReady();

    void refresh();

    void setLoading(boolean isLoading);

    void updateStatus(String statusType, boolean isEnabled);
}
