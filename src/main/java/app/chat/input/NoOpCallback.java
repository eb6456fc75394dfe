/*
 * Implements PanelCallback without adding any members of its own.
 */
package app.chat.input;

public final class NoOpCallback implements PanelCallback {
}
