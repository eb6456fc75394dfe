/*
 * Holds, in one static field, the Lazy that KoinHolder.injectLazy returns for MetaverseLogService.
 */
package metaverse;

import com.meta.box.function.metaverse.KoinHolder;

import kotlin.Lazy;
import logging.MetaverseLogService;

public final class MetaverseLogger {
    public static final Lazy logger = KoinHolder.injectLazy(MetaverseLogService.class);
}
