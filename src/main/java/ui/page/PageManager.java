/*
 * Fluent entry point for showing pages: with wraps an Activity in a builder, putParam collects
 * parameters, and show or showIfNotShown passes them with the Activity to BasePage.show. The
 * builder holds the Activity weakly and does nothing once it has been collected.
 */
package ui.page;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import logging.Logger2;

public final class PageManager {
	public static PageBuilder with(Activity activity) {
		return new PageBuilder(activity);
	}

	public static final class PageBuilder {
		public final WeakReference<Activity> activity;
		public HashMap params;

		public PageBuilder(Activity activity) {
			this.activity = new WeakReference<>(activity);
		}

		/**
		 * Creates the map on first use; a repeated key keeps the last value.
		 */
		public final PageBuilder putParam(Object value, String key) {
			if (params == null) {
				params = new HashMap<>();
			}
			params.put(key, value);
			return this;
		}

		public final void show(BasePage page, Context context) {
			if (page == null) {
				throw new NullPointerException("page must be not null");
			} else {
				if (activity != null && activity.get() != null) {
					page.show(params, activity.get(), context);
				}
			}
		}

		public final void showIfNotShown(BasePage page, Application context) {
			if (activity == null || activity.get() == null) return;

			// Duplicates are judged by class name in PageStack, so a second instance of a page
			// class that is already shown is skipped.
			boolean isShown = PageStack.shownPages.contains(page.getClass().getName());
			if (isShown) {
				Logger2.log.i("%s is showed", page.getClass().getName());
			} else {
				Logger2.log.i("%s is not show", page.getClass().getName());
			}
			if (!isShown) {
				page.show(params, activity.get(), context);
			}
		}
	}
}
