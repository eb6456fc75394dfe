package app.util6;

import auth.Logger2;

public final class FlagItem extends Logger2 {
    public final boolean flag;

    /**
     * The no-argument form is equivalent to FlagItem(false).
     */
    public FlagItem() {
        this(false);
    }

    public FlagItem(boolean flag) {
        super(3);
        this.flag = flag;
    }
}
