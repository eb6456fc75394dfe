package com.ly123.tes.mgs.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import chat.messages.BaseMessageProvider;

/**
 * The content area of a chat row. It keeps one content view per provider class, made by the
 * provider's newView on first use; inflate shows the one for the given provider and hides the
 * others, so a recycled row reuses its views.
 */
public class ProviderContainerView extends FrameLayout {
    private final Map<Class<?>, View> contentViews = new HashMap<>();
    private View contentView;

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View inflate(BaseMessageProvider<?> provider) {
        View view = contentViews.get(provider.getClass());
        if (view == null) {
            view = provider.newView(this, getContext());
            addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            contentViews.put(provider.getClass(), view);
        }
        for (View other : contentViews.values()) {
            other.setVisibility(other == view ? View.VISIBLE : View.GONE);
        }
        contentView = view;
        return view;
    }

    /** The view shown by the last inflate, or null before the first. */
    public View getContentView() {
        return contentView;
    }
}
