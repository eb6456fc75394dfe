package metaverse;

import com.meta.box.function.metaverse.MyGameInfoSaver;

import kotlin.Lazy;
import logging.MetaverseLogService;

public final class MetaverseLogger {
    /**
     * Resolved on first read of the Lazy; later reads return the same service.
     */
    public static final Lazy logger = MyGameInfoSaver.injectLazy(MetaverseLogService.class);
}
