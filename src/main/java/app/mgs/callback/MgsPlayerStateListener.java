package app.mgs.callback;

/**
 * Told of the notices a running game sends (MgsFeatureHandler), one value per call.
 */
public interface MgsPlayerStateListener {
    void closeFloatView(String data);

    void expandFloatView(String data);

    void showUserCard(String openId);

    void quitGame(String data);

    void shrinkMessageLayer(boolean shrink);
}
