/*
 * Continuation object for a HomeViewModel suspend function: on resume it stores the result, flags
 * label and calls HomeViewModel.loadRecommendFeed with itself.
 */
package app.home;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.home.HomeViewModel", f = "HomeViewModel.kt", l = {400}, m = "getMiHitGameList")
public final class GetMiHitGameListContinuation extends ContinuationImpl {
    // owner and gameList hold values kept across a suspension; nothing in this class sets them.
    public HomeViewModel owner;

    public int label;
    public ArrayList gameList;
    public final HomeViewModel viewModel;
    public Object result;

    public GetMiHitGameListContinuation(HomeViewModel homeViewModel, Continuation<? super GetMiHitGameListContinuation> continuation) {
        super((Continuation) continuation);
        viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets the sign bit of label and keeps the lower bits.
        label |= Integer.MIN_VALUE;
        return HomeViewModel.loadRecommendFeed(viewModel, this);
    }
}
