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

    // Logger2's abstract members. This item is a result payload carried by toBundle(), not a
    // logger: the value is its flag, and nothing is written.
    @Override
    public Object getValue() {
        return flag;
    }

    @Override
    public void write(String message) {
    }
}
