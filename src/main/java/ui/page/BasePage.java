/*
 * Base for pages shown in their own window over an Activity. show records the Activity and
 * parameters, inflates a layout, and passes the view to displayView. It then runs initView and
 * onPageShown and adds the class name to PageStack.shownPages. dismiss removes the view from the
 * Activity's window manager, sets dismissState back and removes the name again. A
 * LifecycleCallback, when set, is told of each show and close.
 */
package ui.page;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashSet;

import logging.Logger2;
import page.LifecycleCallback;
import app.util6.DisplayUtil2;

public abstract class BasePage extends BaseActivityHolder {
	public View rootView;

	/**
	 * 0 means showing and 1 means dismissed; the initial 1 makes isShowing false before the first
	 * show.
	 */
	public int dismissState = 1;

	public abstract int getLayoutId();

	public abstract int getLandscapeLayoutId();

	public abstract int getWidth();

	public abstract void initView(@NonNull View view);

	public abstract void onPageShown();

	public void onViewInflated(@NonNull View rootView) {
	}

	public void displayView(Context context, View rootView) {
		PageDisplayer.displayView(context, getActivity2(), rootView, getWidth());
	}
	public LifecycleCallback lifecycleCallback;

	public final void show(HashMap params, Activity activity, Context context) {
		if (activity == null) {
			return;
		}

		activityRef = new WeakReference<>(activity);
		this.params = params;
		boolean isLandscape = DisplayUtil2.isLandscape(context);
		int layoutId = getLayoutId();
		int views = getLandscapeLayoutId();

		// In landscape the landscape layout is used, unless getLandscapeLayoutId returns 0; then
		// the normal layout is used.
		if (isLandscape) {
			layoutId = views != 0 ? views : layoutId;
		}

		rootView = LayoutInflater.from(context).inflate(layoutId, null, false);
		onViewInflated(rootView);
		// The page counts as showing only while the Activity is reachable, yet initView,
		// onPageShown and the PageStack entry still happen when it is not.
		if (rootView != null && getActivity2() != null) {
			displayView(context, rootView);
			dismissState = 0;
			if (lifecycleCallback != null) {
				lifecycleCallback.onShow();
			}
		}
		initView(rootView);
		onPageShown();
		LinkedHashSet shownPages = PageStack.shownPages;
		Logger2.log.i("show page===%s", getClass().getName());
		PageStack.shownPages.add(getClass().getName());
	}

	public void dismiss() {
		// Skips everything unless a view exists and the Activity is alive, so a page whose
		// Activity was collected keeps its PageStack entry.
		if (rootView != null && getActivity2() != null) {
			Activity activity = getActivity2();
			View rootView = this.rootView;
			Object[] args = new Object[]{"MOD_PAY", activity};
			Logger2.log.trace("%s dismissView%s", args);
			if (activity != null && rootView != null) {
				try {
					if (rootView.isAttachedToWindow()) {
						activity.getWindowManager().removeViewImmediate(rootView);
					}
				} catch (Throwable ignored) {
					// removal failures are ignored
				}
			}

			dismissState = 1;
			if (lifecycleCallback != null) {
				lifecycleCallback.onClose();
			}
			LinkedHashSet shownPages = PageStack.shownPages;
			Logger2.log.i("dismiss page===%s", getClass().getName());
			PageStack.shownPages.remove(getClass().getName());
		}
	}

	public final boolean isShowing() {
		return dismissState == 0;
	}
}
