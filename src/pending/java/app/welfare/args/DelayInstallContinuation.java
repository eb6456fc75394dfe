/*
 * Continuation for GameWelfareDownloadFragment.delayInstallSystemApp. Its fields hold the app
 * info, the APK file, the fragment and a state int across the suspension. invokeSuspend re-enters
 * that method with this object.
 */
package app.welfare.args;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.ui.detail.welfare.dialog.GameWelfareDownloadFragment;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.detail.welfare.dialog.GameWelfareDownloadFragment", f = "GameWelfareDownloadFragment.kt", l = {221}, m = "delayInstallSystemApp")
public final class DelayInstallContinuation extends ContinuationImpl {
    public MetaAppInfoEntity appInfo;
    public File apkFile;
    public final GameWelfareDownloadFragment fragment;
    public GameWelfareDownloadFragment savedFragment;
    public Object result;
    public int state;

    public DelayInstallContinuation(GameWelfareDownloadFragment gameWelfareDownloadFragment, Continuation<? super DelayInstallContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = gameWelfareDownloadFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed result is stored and the sign bit of state is set, leaving its low bits
        // unchanged. Then delayInstallSystemApp is re-entered with null arguments and this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return GameWelfareDownloadFragment.delayInstallSystemApp(this.fragment, null, null, this);
    }
}
