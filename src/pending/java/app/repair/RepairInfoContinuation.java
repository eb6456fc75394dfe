/*
 * Suspended state for RepairInfoProvider.getRemoteRepairInfo: slots for a saved object, the
 * request, the last resume value and a label, plus the provider it belongs to.
 */
package app.repair;

import com.meta.box.function.repair.RepairInfoProvider;
import com.meta.box.function.repair.RepairParamsRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.repair.RepairInfoProvider", f = "RepairInfoProvider.kt", l = {92, 105}, m = "getRemoteRepairInfo")
public final class RepairInfoContinuation extends ContinuationImpl {
    public Object savedObject;
    public RepairParamsRequest request;
    public Object result;
    public int label;
    public final RepairInfoProvider provider;

    public RepairInfoContinuation(RepairInfoProvider provider, Continuation<? super RepairInfoContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the low bits, so label 1 becomes 0x80000001. Then this object
        // is passed back into getRemoteRepairInfo with a null second argument.
        this.label |= Integer.MIN_VALUE;
        return RepairInfoProvider.getRemoteRepairInfo(this.provider, null, this);
    }
}
