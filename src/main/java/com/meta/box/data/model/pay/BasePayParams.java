/*
 * Abstract base for payment parameter types, holding the game's package name and a UserBalance
 * stored as leCoinBalance. Every accessor is final, so subclasses can add fields but cannot
 * override these.
 */
package com.meta.box.data.model.pay;

import com.meta.box.data.model.privilege.UserBalance;

public abstract class BasePayParams {

    private String gamePackageName;
    private UserBalance leCoinBalance;

    public final String getGamePackageName() {
        return gamePackageName;
    }

    public final UserBalance getLeCoinBalance() {
        return leCoinBalance;
    }

    public final void setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
    }

    public final void setLeCoinBalance(UserBalance leCoinBalance) {
        this.leCoinBalance = leCoinBalance;
    }
}
