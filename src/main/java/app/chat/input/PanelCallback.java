package app.chat.input;

/**
 * The state callback of the chat input's extension panel (RongExtension.rongExtensionState); it
 * declares nothing that callers must provide.
 */
public interface PanelCallback {
}
