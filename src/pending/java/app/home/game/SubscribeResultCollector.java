/*
 * Flow collector for subscription results that arrive as a Triple of game id, reserved flag and
 * SubscribeResult. A reserved game opens the success dialog with a position string chosen by
 * isHotTab and the result's phone number, if there is one. Otherwise the subscribe_cancel toast
 * appears. Each call returns Unit without suspending.
 */
package app.home.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.box.R;
import com.meta.box.data.model.choice.SubscribeResult;
import com.meta.box.util.extension.FragmentExtKt;

import app.choice.tab.CircleSourceType;

import kotlin.coroutines.Continuation;

import subscribe.success.SubscribeSuccessDialogFragment;

import kotlin.Triple;
import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class SubscribeResultCollector<T> implements FlowCollector {
    public final HomeGameTabFragment fragment;

    public SubscribeResultCollector(HomeGameTabFragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    @Override
    public final Object emit(@NonNull Object o, @NonNull Continuation continuation) {
        var gameIdAndReserveAndData = (Triple) o;
        // Unboxes the second element, so it must be a non-null Boolean.
        var reserve = (boolean) gameIdAndReserveAndData.getSecond();
        if (reserve) {
            var launcher = SubscribeSuccessDialogFragment.launcher;
            // Any boxed Number is accepted for the id and widened or cut to long.
            var gameId = ((Number) gameIdAndReserveAndData.getFirst()).longValue();
            String position;
            // The hot tab sends "10" and every other tab sends "11".
            if (fragment.isHotTab()) {
                var sourceType = CircleSourceType.GAME_CIRCLE;
                position = "10";
            } else {
                var sourceType = CircleSourceType.GAME_CIRCLE;
                position = "11";
            }
            var subscribeResult = (SubscribeResult) gameIdAndReserveAndData.getThird();
            SubscribeSuccessDialogFragment.Launcher.show(
                    /*self =*/ launcher,
                    /*from =*/ fragment,
                    /*gameId =*/ gameId,
                    /*position =*/ position,
                    /*phoneNum =*/ subscribeResult != null
                            ? subscribeResult.getPhoneNum()
                            : null
            );
        } else {
            FragmentExtKt.showToastRes(
                    /*fragment =*/ fragment,
                    /*id =*/ R.string.subscribe_cancel
            );
        }
        return Unit.INSTANCE;
    }
}
