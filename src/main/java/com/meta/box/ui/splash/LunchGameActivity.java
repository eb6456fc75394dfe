/*
 * Shows a full-screen activity with a transparent status bar and passes each incoming intent to
 * LunchGameCoroutine. The coroutine runs in the activity's lifecycle scope, so Android cancels it
 * when the activity is destroyed. onCreate starts it for the intent that created the activity, and
 * onNewIntent starts another for each later intent delivered to the same instance.
 */
package com.meta.box.ui.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import ad.splash.LunchGameCoroutineKt;

import kotlinx.coroutines.BuildersKt;

import logging.Logger2;

public final class LunchGameActivity extends AppCompatActivity {

    /**
     * Empty override, so the back key does nothing while this activity is in front.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Logger2.instance.info("game lunch-onCreate");
        super.onCreate(bundle);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The layout extends under the status bar and stable insets keep it from shifting; adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the transparent color below take effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        Intent intent = getIntent();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LunchGameCoroutineKt.LunchGameCoroutine(intent, this, continuation));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the intent argument rather than getIntent(), which keeps returning the original
        // intent unless setIntent is called.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LunchGameCoroutineKt.LunchGameCoroutine(intent, this, continuation));
    }
}
