/*
 * Collects the results of a photo request and copies each one into a view model: the whole result
 * becomes the request state, and its data becomes the image path. When the result is a success
 * with a non-empty path, companionIsNpc() is false and the family has a target user, the path is
 * sent as a share card to that user in a private conversation. Each emit finishes without
 * suspending and returns Unit.
 */
package app.ralvilia;

import com.ly123.tes.mgs.metacloud.MetaCloud;
import com.ly123.tes.mgs.metacloud.message.RalviLiaShareMessage;
import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.editor.family.MyFamilyInfo;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class RalviLiaShareEmitter<T> implements FlowCollector {
    public final MyFamilyInfo familyInfo;
    public final NewPhotoViewModel viewModel;

    public RalviLiaShareEmitter(NewPhotoViewModel newPhotoViewModel, MyFamilyInfo myFamilyInfo) {
        this.viewModel = newPhotoViewModel;
        this.familyInfo = myFamilyInfo;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        DataResult dataResult = (DataResult) value;
        NewPhotoViewModel newPhotoViewModel = this.viewModel;
        // The request state is set before any check, so observers receive failed results too.
        newPhotoViewModel.getRequestState().setValue(dataResult);
        String imagePath = (String) dataResult.getData();
        // A null path becomes an empty string, so after any result this code never hands
        // setImagePath a null path.
        if (imagePath == null) {
            imagePath = "";
        }
        newPhotoViewModel.setImagePath(imagePath);
        if (dataResult.isSuccess()) {
            // The raw data is checked here, not the defaulted path, so a null or empty result
            // sends no card even on success.
            CharSequence data = (CharSequence) dataResult.getData();
            // only share a card to a real user once a photo path is available
            if (data != null && data.length() != 0 && !this.familyInfo.companionIsNpc()) {
                String targetUser = this.familyInfo.getTargetUser();
                // When the target user is null, nothing is sent, although the request state and
                // path were already updated.
                if (targetUser != null) {
                    // The target user is both the recipient and part of the share info, together
                    // with the path and the literal "me". The last argument is passed as null.
                    MetaCloud.INSTANCE.sendRalviLiaShareCardMessage(targetUser, Conversation.ConversationType.PRIVATE, new RalviLiaShareMessage.RalviLiaShareInfo(targetUser, (String) dataResult.getData(), "me"), null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
