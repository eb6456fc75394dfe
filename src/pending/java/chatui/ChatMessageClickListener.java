/*
 * Handles taps on chat message rows, choosing an action from the type code in the tag on the
 * tapped view. Type 2 toggles voice playback through the shared audio player and marks the playing
 * row on the adapter. Other types resend a message, open a URL in a web screen, request more order
 * info, start rating flows or pass the message to activity methods. Long clicks read the tag and
 * consume the event without further action.
 */
package chatui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.core.FlowFactory;

import com.google.gson.Gson;
import com.google.gson.internal.d_2;
import com.m7.imkfsdk.MoorWebCenter;
import com.m7.imkfsdk.chat.ChatActivity;
import com.m7.imkfsdk.chat.ChatActivity$34;
import com.m7.imkfsdk.chat.b;
import com.m7.imkfsdk.chat.c_2;
import com.m7.imkfsdk.chat.n_2;
import com.m7.imkfsdk.chat.q0_2;
import com.moor.imkf.IMChat;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.db.dao.MessageDao;
import com.moor.imkf.http.HttpManager;
import com.moor.imkf.model.entity.FromToMessage;
import com.moor.imkf.utils.NullUtil;

import evaluate.EvaluateDialog;

import java.util.ArrayList;

import chatadapter.ChatMessageAdapter;

import chattag.ChatMessageTag;

import audio.AudioPlayer;

public final class ChatMessageClickListener implements View.OnClickListener, View.OnLongClickListener {
    public final ChatActivity chatActivity;

    public ChatMessageClickListener(ChatActivity chatActivity){
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View view) {
        // Every clickable view must carry a ChatMessageTag; any other tag throws
        // ClassCastException, and a missing tag throws NullPointerException on the next line.
        final ChatMessageTag tag = (ChatMessageTag) view.getTag();
        final FromToMessage clickedMessage = tag.message;
        final int type = tag.type;
        final ChatActivity activity = chatActivity;
        if(type == 2){
            //点击语音消息：播放或停止
            if(clickedMessage == null){
                return;
            }
            final AudioPlayer audioPlayer;
            // The shared player is created lazily under the class lock, so callers using that lock
            // get one instance.
            synchronized (AudioPlayer.class) {
                if (AudioPlayer.instance == null) {
                    AudioPlayer.instance = new AudioPlayer();
                }
                audioPlayer = AudioPlayer.instance;
            }
            final ChatMessageAdapter adapter = activity.i;
            if (audioPlayer.state == 1) {
                audioPlayer.stop();
            }
            // 点击到自己上次点击的，停止并重置
            if (tag.position == adapter.playingPosition) {
                // -1 marks no row as playing, so a second tap on the playing row acts as stop.
                adapter.playingPosition = -1;
                // 重置消息
                adapter.notifyDataSetChanged();
                return;
            }
            // Only the literal "1" counts as unread; null or any other value leaves the dot as it
            // is.
            if (clickedMessage.unread2 != null && clickedMessage.unread2.equals("1")) {
                clickedMessage.unread2 = "0";
                tag.holder.unreadDot.setVisibility(View.GONE);
            }
            // The message is saved even when its unread flag did not change.
            MessageDao.getInstance().updateMsgToDao(clickedMessage);
            adapter.notifyDataSetChanged();
            // Every play tap replaces the previous listener with a new one bound to this adapter.
            audioPlayer.playListener = new ChatAdapterRefreshListener(adapter);
            final String filePath = tag.message.filePath;
            // Playback starts only from state 0. State 1 is set only after a play call returns, so
            // a failed first try leaves the state unchanged for the retry.
            if (audioPlayer.state == 0) {
                audioPlayer.filePath = filePath;
                try {
                    audioPlayer.play(false);
                    audioPlayer.state = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    // 首次播放失败后以 true 重试
                    try {
                        audioPlayer.play(true);
                        audioPlayer.state = 1;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        adapter.playingPosition = -1;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
            // The row is marked as playing unless both play attempts threw; then no row is.
            adapter.playingPosition = tag.position;
            adapter.notifyDataSetChanged();
            return;
        }
        switch (type) {
            case 4:              //点击"重试"，重发消息
                // While the manager's reconnect flag is set, the activity's L0 handles the tap and
                // nothing is resent.
                if (IMChatManager.getInstance().isFinishWhenReConnect) {
                    activity.L0();
                    return;
                }
                activity.k0();
                IMChat.getInstance().reSendMessage(clickedMessage, new n_2(activity));
                break;
            // Codes 9, 12 and 14 share one branch, and the tag's URL is opened in the web screen
            // with a fixed title unless activity.X is true.
            case 9:
            case 12:
            case 14:
                String orderWebUrl = tag.url;
                if (activity.X)
                    return;
                Intent intent = new Intent(activity, MoorWebCenter.class);
                intent.putExtra("OpenUrl", orderWebUrl);
                intent.putExtra("titleName", "详情");
                activity.startActivity(intent);
                break;
            case 10:
                if (activity.X)
                    return;
                activity.w0.add(null);
                IMChatManager.getInstance().updateOrderInfo(null,"1");
                FromToMessage message = new FromToMessage();
                message.userType = "0";
                message.message = "发送卡片信息";
                message.msgType = "msgTask";
                message.when = System.currentTimeMillis();
                message.sessionId = IMChat.getInstance().getSessionId();
                message.tonotify = IMChat.getInstance().get_id();
                message.type = "User";
                message.from = IMChat.getInstance().get_id();
                throw null;
            case 11:
                //加载更多订单信息
                q0_2 progressDialog = activity.A;
                // The progress dialog is optional, and the request is sent whether or not it
                // exists.
                if (progressDialog != null)
                    progressDialog.show(activity.getFragmentManager(), "");
                d_2 tmpMessageInfo = new d_2();

                // A newly built d_2 is serialized with Gson as the request body, and
                // ChatActivity$34 receives the response for the activity.
                HttpManager.getMoreOrderInfo(new Gson().toJson(tmpMessageInfo), new ChatActivity$34(activity,null));
                break;
            case 7:
                activity.o0(clickedMessage, "cardInfo");
                break;
            case 8:
                activity.o0(clickedMessage, "newCardInfo");
                break;
            case 13:
                ChatActivity.d0(clickedMessage);
                break;
            case 15:
                // 满意度评价按钮
                FromToMessage uniqueMessage = MessageDao.getInstance().getMessageById(clickedMessage._id);
                // Rating is refused when the stored message is already rated, or when activity.U
                // is false and the message's chat id equals activity.I0.
                boolean isSameChatId = !activity.U && NullUtil.checkNull(uniqueMessage.chatId).equals(activity.I0);
                if (isSameChatId||uniqueMessage.hasEvaluated) {
                    FlowFactory.showToast(activity,"该会话已进行满意度评价");
                    break;
                }
                boolean csrAging = activity.o0.getBoolean("CSRAging",false);
                // With the CSRAging preference on and a non-empty timestamp, the timeout is
                // checked first and c_2 continues the flow; otherwise F0 is called directly with
                // the same "out" and true arguments.
                if (csrAging && !TextUtils.isEmpty(uniqueMessage.timeStamp)){
                    final String timeOut = uniqueMessage.timeOut;
                    final String timeStamp = uniqueMessage.timeStamp;
                    q0_2 timeoutProgressDialog = activity.A;
                    if (timeoutProgressDialog != null)
                        timeoutProgressDialog.show(activity.getFragmentManager(), "");
                    IMChatManager.getInstance().checkImCsrTimeout(timeOut, timeStamp,new c_2(activity,uniqueMessage,"out",true));
                    break;
                }
                activity.F0(false,"out",uniqueMessage,true);
                break;
            case 16:
                String msgId = tag.messageId;
                ArrayList<String> data = tag.options;
                // Null and empty option lists both mean no dialog is shown.
                if (data == null || data.size() <= 0) {
                    return;
                }
                EvaluateDialog mEvaluateDiloag = new EvaluateDialog(msgId, data);
                mEvaluateDiloag.show(activity.getSupportFragmentManager(), "");
                // The listener is attached after show, as a field on the dialog.
                mEvaluateDiloag.listener = new b(activity, mEvaluateDiloag);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        ChatMessageTag tag = (ChatMessageTag) view.getTag();
        FromToMessage clickedMessage = tag.message;
        // Always returns true, so the long press is consumed and no click follows it.
        return true;
    }
}
