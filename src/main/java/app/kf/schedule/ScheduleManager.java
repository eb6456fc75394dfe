package app.kf.schedule;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import app.kefu.EntranceRequest;
import com.m7.imkfsdk.chat.q0_2;
import com.m7.imkfsdk.entity.CustomEntranceItem;
import java.util.ArrayList;
import java.util.List;

/**
 * One customer-service chat start: who chats (appKey, nickname, uuid, session), what is sent along
 * (custom field, entrance request, attachments, entrance items) and the loading dialog shown while
 * the chat SDK starts.
 */
public class ScheduleManager {

    /** Told which entry the user picked, when the entry hands the choice back to the caller. */
    public interface ScheduleCallback {
        void notifyItemClicked(String name);
    }

    public final Context context;
    public final q0_2 loadingDialog = new q0_2();
    public String customField;
    public EntranceRequest entranceRequest;
    public ArrayList<String> attachmentPaths;
    public boolean autoTransfer;
    public List<CustomEntranceItem> entranceItems;
    public ScheduleCallback callback;
    public String appKey;
    public String nickname;
    public String uuid;
    public String sessionId;

    public ScheduleManager(FragmentActivity activity) {
        this.context = activity;
    }
}
