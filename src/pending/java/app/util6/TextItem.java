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
}
