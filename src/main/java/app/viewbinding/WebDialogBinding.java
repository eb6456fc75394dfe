/*
 * Binds a dialog layout with left and right text buttons, a close icon, a title and a WebView, all
 * under a ConstraintLayout root. bind checks the five descendants in the order left button, right
 * button, close icon, title, web view. It throws NullPointerException with the resource name of
 * the first absent one, and otherwise returns a holder whose fields are final.
 */
package app.viewbinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class WebDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView leftButton;

    @NonNull
    public final TextView rightButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Declared as android.webkit.WebView. A layout using a subclass still binds, but a view of
     * another class with this ID makes bind throw ClassCastException.
     */
    @NonNull
    public final WebView webView;

    /**
     * Assigns the six references without checks. The annotations state the non-null rule, but only
     * bind enforces presence.
     */
    public WebDialogBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull TextView leftButton,
                            @NonNull TextView rightButton,
                            @NonNull ImageView closeIcon,
                            @NonNull TextView titleText,
                            @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.webView = webView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebDialogBinding bind(@NonNull View view) {
        int leftButtonId = R.id.btnLeft;
        TextView leftButton = ViewBindings.findChildViewById(view, leftButtonId);
        if (leftButton == null) {
            // The resource name is looked up only on failure, so a successful lookup does no extra
            // resource work.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(leftButtonId));
        }
        int rightButtonId = R.id.btnRight;
        TextView rightButton = ViewBindings.findChildViewById(view, rightButtonId);
        if (rightButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(rightButtonId));
        }
        int closeIconId = R.id.ivClose;
        ImageView closeIcon = ViewBindings.findChildViewById(view, closeIconId);
        if (closeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(closeIconId));
        }
        int titleId = R.id.tvTitle;
        TextView titleText = ViewBindings.findChildViewById(view, titleId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(titleId));
        }
        int webViewId = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(view, webViewId);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(webViewId));
        }

        // Arguments follow the constructor's order. leftButton, rightButton and titleText are all
        // TextViews, so exchanging any two would still compile but bind the wrong views. A root
        // that is not a ConstraintLayout throws ClassCastException here.
        return new WebDialogBinding((ConstraintLayout) view,
                leftButton,
                rightButton,
                closeIcon,
                titleText,
                webView);
    }
}
