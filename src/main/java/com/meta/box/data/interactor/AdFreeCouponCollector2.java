package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;

public final class AdFreeCouponCollector2<T> implements yw.i_2 {
    public final UserPrivilegeInteractor interactor;

    public AdFreeCouponCollector2(UserPrivilegeInteractor paramUserPrivilegeInterator) {
        super();
        this.interactor = paramUserPrivilegeInterator;
    }

    @Override
    public final Object emit(Object paramObject, cw.d_2 paramContinuation) {
        DataResult result = (DataResult) paramObject;
        oy.a_2.b logTree = oy.a_2.a;
        // The data is logged before the success check, so failed results are logged too.
        String string = androidx.fragment.app.l_2.a("saveAdFreeCouponCount adFreeCouponNum ", result.getData());
        logTree.a(string);
        // A failed result leaves the stored coupon count unchanged.
        if (!result.isSuccess()) {
            return yv.w_2.a;
        }
        Integer data = (Integer) result.getData();
        int n = 0;
        // A successful result with null data stores a count of zero.
        if (data != null) {
            n = data.intValue();
        }
        this.interactor.metaKV.privilege().setAdFreeCouponCount(n);
        return yv.w_2.a;
    }
}
