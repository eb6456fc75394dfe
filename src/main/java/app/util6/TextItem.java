package app.util6;

import auth.Logger2;

/**
 * Passes the same 3 to the base constructor as FlagItem does.
 */
public final class TextItem extends Logger2 {
    public final String text;

    public TextItem(String text) {
        super(3);
        this.text = text;
    }

    // Logger2's abstract members. This item is a result payload carried by toBundle(), not a
    // logger: the value is its text, and nothing is written.
    @Override
    public Object getValue() {
        return text;
    }

    @Override
    public void write(String message) {
    }
}
