/*
 * Collects lists of TTaiConfig entries and, when one has the id 187814, logs it and launches an
 * EmojiInitJob for it in the EmojiInteractor's scope. Because the job is started with launch, emit
 * returns Unit without waiting for the initialization to finish.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.ttai.TTaiConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public final class EmojiConfigCollector<T> implements FlowCollector {

    public final EmojiInteractor emojiInteractor;

    public EmojiConfigCollector(EmojiInteractor emojiInteractor) {
        this.emojiInteractor = emojiInteractor;
    }

    @Override
    public final Object emit(Object t, Continuation continuation) {
        List list = (List) t;
        // A null or empty list is skipped, and nothing is logged or launched.
        if (list != null && !list.isEmpty()) {
            EmojiInteractor emojiInteractor = this.emojiInteractor;
            Iterator it = list.iterator();
            Object obj;
            // look for the config entry with the emoji gif id
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                // The loop stops at the first match, so a later entry with the same id is ignored;
                // if none matches, obj ends as null.
                if (((TTaiConfig) obj).getId() == 187814) {
                    break;
                }
            }

            TTaiConfig tTaiConfig = (TTaiConfig) obj;
            if (tTaiConfig != null) {
                Timber.d("android_emoji_gif   " + tTaiConfig);
                // Launched with an empty extra context and default start, so the job inherits the
                // scope's context and is scheduled right away.
                kotlinx.coroutines.BuildersKt.launch(emojiInteractor.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EmojiInitJob(emojiInteractor, tTaiConfig));
            }
        }
        return Unit.INSTANCE;
    }
}
