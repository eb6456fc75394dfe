/*
 * Base for results that carry one LoginResultType, set at construction and never changed.
 */
package app.result;

public abstract class StatefulBase {

    public final LoginResultType state;

    public StatefulBase(final LoginResultType state) {
        super();
        this.state = state;
    }
}
