/*
 * Keeps the state of the view model's suspending checkOperateType call across its suspension
 * point: saved locals, the resume value and a step label. Resuming re-enters checkOperateType with
 * this object.
 */
package realname;

import com.meta.box.ui.realname.RealNameViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.realname.RealNameViewModelV3", f = "RealNameViewModelV3.kt", l = {242}, m = "isOperateInt")
public final class IsOperateIntContinuation extends ContinuationImpl {
    // 挂起点之间保存的局部变量
    public RealNameViewModel savedViewModel;
    public String savedFirstString;
    public String savedSecondString;
    public boolean savedBoolean;
    public Object result;
    public int label;
    public final RealNameViewModel outer;

    public IsOperateIntContinuation(RealNameViewModel outerViewModel, Continuation<? super IsOperateIntContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = outerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed, so checkOperateType can continue from
        // label and the saved fields rather than restart.
        this.label |= Integer.MIN_VALUE;
        boolean flag = RealNameViewModel.flag;
        return outer.checkOperateType(null, null, this, false);
    }
}
