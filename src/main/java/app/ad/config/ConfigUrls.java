/*
 * Two strategy endpoint addresses, each passed through the manager's rewriteUrl once, when this
 * class is first initialized.
 */
package app.ad.config;

import app.events.PandoraCore;

public final class ConfigUrls {
    public static final String CLIENT_STRATEGY_URL = PandoraCore.INSTANCE.getManager().rewriteUrl("https://adhost.example/sspapi/ssp/strategy/getClientStrategy");
    public static final String GAME_STRATEGY_URL = PandoraCore.INSTANCE.getManager().rewriteUrl("https://adhost.example/sspapi/ssp/strategy/getGameStrategy");
}
