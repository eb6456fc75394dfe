/*
 * State holder for a suspended logoutWhenTokenInvalid call on MainActivity. The spilled fields
 * keep an activity, account interactor and flag across suspension, and label records the resume
 * point. invokeSuspend stores the result and sets the sign bit of label. It then re-enters the
 * function with false and itself, and by the Kotlin coroutine convention the function resumes from
 * this object rather than wrapping a new one.
 */
package app.editor;

import com.meta.box.data.interactor.AccountInteractor;
import com.meta.box.ui.main.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.main.MainActivity", f = "MainActivity.kt", l = 753, m = "logoutWhenTokenInvalid")
public final class LogoutContinuation extends ContinuationImpl {
    public MainActivity spilledActivity;
    public AccountInteractor spilledInteractor;
    public boolean spilledFlag;
    public Object result;
    public int label;
    public final MainActivity activity;

    public LogoutContinuation(MainActivity mainActivity, Continuation<? super LogoutContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MainActivity.logoutWhenTokenInvalid(this.activity, false, this);
    }
}
