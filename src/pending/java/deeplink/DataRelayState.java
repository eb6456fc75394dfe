/*
 * Saved state for the suspending DeepLinkHandler.handleRelayOnce call, keeping an Activity, a
 * Fragment, a handler reference, the label and the resumed result across its suspensions.
 */
package deeplink;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.deeplink.MetaDeepLink", f = "MetaDeepLink.kt", l = {57, 58}, m = "getDataRelay")
public final class DataRelayState extends ContinuationImpl {
    public final DeepLinkHandler owner;
    public int label;
    public Activity outActivity;
    public Fragment outFragment;
    public DeepLinkHandler packageName;
    public Object result;

    public DataRelayState(DeepLinkHandler owner, Continuation<? super DataRelayState> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here on label lets handleRelayOnce, re-entered with the owner, two
        // nulls and this state, continue from the saved step.
        this.label |= Integer.MIN_VALUE;
        return DeepLinkHandler.handleRelayOnce(this.owner, null, null, this);
    }
}
