/*
 * Saved state for a suspending GameRepository.fetchPlayedGames call, holding a cached list, a
 * repository reference, the label and the last resumed result between suspensions.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import java.util.List;

@DebugMetadata(c = "com.meta.box.data.repository.GameRepository", f = "GameRepository.kt", l = {599, 600}, m = "getLocalAndHistoryMyPlayed")
public final class LocalAndHistoryPlayedState extends ContinuationImpl {
    public final GameRepository owner;
    public List cachedRepo;
    public GameRepository list;
    public int label;
    public Object result;

    public LocalAndHistoryPlayedState(GameRepository owner, Continuation<? super LocalAndHistoryPlayedState> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume; fetchPlayedGames is then re-entered with zero,
        // null and this state.
        this.label |= Integer.MIN_VALUE;
        return GameRepository.fetchPlayedGames(this.owner, 0, null, this);
    }
}
