/*
 * A StatefulBase fixed to LoginResultType.Start, carrying no other data.
 */
package app.result;

public final class StartState extends StatefulBase {

    public StartState() {
        super(LoginResultType.Start);
    }
}
