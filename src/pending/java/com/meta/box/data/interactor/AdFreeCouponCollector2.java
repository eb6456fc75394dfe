/*
 * Stores the ad-free coupon count. Each emitted DataResult is logged, and if it succeeded its
 * Integer data is saved through the privilege settings of the interactor's MetaKV.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import timber.log.Timber;

public final class AdFreeCouponCollector2<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final UserPrivilegeInteractor interactor;

    public AdFreeCouponCollector2(UserPrivilegeInteractor paramUserPrivilegeInterator) {
        super();
        this.interactor = paramUserPrivilegeInterator;
    }

    @Override
    public final Object emit(Object paramObject, kotlin.coroutines.Continuation paramContinuation) {
        DataResult result = (DataResult) paramObject;
        Timber.Forest logTree = Timber.Forest;
        // The message is built and logged before the success check, so failed results are logged
        // as well.
        String string = androidx.fragment.app.l_2.a("saveAdFreeCouponCount adFreeCouponNum ", result.getData());
        logTree.d(string);
        if (!result.isSuccess()) {
            return kotlin.Unit.INSTANCE;
        }
        Integer data = (Integer) result.getData();
        // A successful result with null data stores 0, which replaces any earlier count.
        int n = 0;
        if (data != null) {
            n = data.intValue();
        }
        this.interactor.metaKV.privilege().setAdFreeCouponCount(n);
        return kotlin.Unit.INSTANCE;
    }
}
