package adapter.animation.impl;

import recycler.AdapterBase;

/**
 * Concrete final subclass of AdapterBase with no members of its own; all behaviour is inherited.
 */
public final class DefaultAnimatedAdapter extends AdapterBase {}
