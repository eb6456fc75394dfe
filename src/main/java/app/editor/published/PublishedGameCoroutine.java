package app.editor.published;

import com.meta.box.data.model.editor.UgcGameInfo;

import app.util.PayUtils;
import cw.d_2;
import ew.e_2;
import ew.i_2;
import lw.p_2;
import coroutines.e0_2;
import yv.w_2;

/**
 * Opens one published game from the fragment, with no suspension point in the body.
 */
@e_2(c = "com.meta.box.ui.editor.published.EditorPublishedFragment$initView$1$1", f = "EditorPublishedFragment.kt", l = {}, m = "invokeSuspend")
public final class PublishedGameCoroutine extends i_2 implements p_2 {
    public final LocalEditorFragment fragment;
    public final UgcGameInfo.Games game;

    public PublishedGameCoroutine(LocalEditorFragment localEditorFragment, UgcGameInfo.Games games, d_2<? super PublishedGameCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.fragment = localEditorFragment;
        this.game = games;
    }

    @Override
    public final d_2<w_2> create(Object obj, d_2<?> continuation) {
        // Both the fragment and the game are carried into each new instance.
        return (d_2<w_2>) (d_2) new PublishedGameCoroutine(this.fragment, this.game, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PublishedGameCoroutine) (Object) create((e0_2) obj, (d_2) continuation)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure in obj is raised, and openGame is never reached.
        PayUtils.throwIfError(obj);
        LocalEditorFragment.openGame(this.fragment, this.game);
        return w_2.a;
    }
}
