/*
 * Abstract AbsMetaAd subtype with no members of its own.
 */
package tellefen;

import lorveno.AbsMetaAd;

public abstract class BaseAdView extends AbsMetaAd {
}
