/*
 * Binds a message group item under a ConstraintLayout root. bind finds an arrow, an icon, a tag
 * container and message, point and title texts, and passes them with the root to the constructor.
 * Each lookup throws NullPointerException with the resource name if its view is absent, in that
 * fixed order. The inflate overloads build the layout from its resource and then call bind, with
 * an optional manual attach to a parent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class MessageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView arrow;

    /**
     * Declared as ShapeableImageView. The generic lookup result is cast to this type at the call,
     * so a plain ImageView with this ID in the layout would make bind throw ClassCastException.
     */
    @NonNull
    public final ShapeableImageView iconImage;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final TextView messageText;

    /**
     * Declared as AppCompatTextView rather than TextView. The layout's view with this ID must be
     * of that class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView pointText;

    @NonNull
    public final TextView titleText;

    /**
     * Assigns the references without checks. The annotations document that none may be null, but
     * only bind actually verifies presence.
     */
    public MessageItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView arrow,
            @NonNull ShapeableImageView iconImage,
            @NonNull LinearLayout tagContainer,
            @NonNull TextView messageText,
            @NonNull AppCompatTextView pointText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.arrow = arrow;
        this.iconImage = iconImage;
        this.tagContainer = tagContainer;
        this.messageText = messageText;
        this.pointText = pointText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View view) {
        // The checks run arrow, icon, tag container, message, point, title. When several views are
        // missing, the first in that sequence is the one named.
        int arrowId = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(view, arrowId);
        if (arrow == null) {
            String missingId = view.getResources().getResourceName(arrowId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int iconId = R.id.img_icon;
        ShapeableImageView iconImage = ViewBindings.findChildViewById(view, iconId);
        if (iconImage == null) {
            String missingId = view.getResources().getResourceName(iconId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int tagContainerId = R.id.tagContainer;
        LinearLayout tagContainer = ViewBindings.findChildViewById(view, tagContainerId);
        if (tagContainer == null) {
            String missingId = view.getResources().getResourceName(tagContainerId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int messageTextId = R.id.tv_message;
        TextView messageText = ViewBindings.findChildViewById(view, messageTextId);
        if (messageText == null) {
            String missingId = view.getResources().getResourceName(messageTextId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int pointTextId = R.id.tv_point;
        // The result is assigned to an AppCompatTextView, so a lookup that finds a view of another
        // class throws ClassCastException before the null check is reached.
        AppCompatTextView pointText = ViewBindings.findChildViewById(view, pointTextId);
        if (pointText == null) {
            String missingId = view.getResources().getResourceName(pointTextId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int titleTextId = R.id.tv_title;
        TextView titleText = ViewBindings.findChildViewById(view, titleTextId);
        if (titleText == null) {
            String missingId = view.getResources().getResourceName(titleTextId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root is cast last. A root that is not a ConstraintLayout throws ClassCastException
        // only after all six children were found.
        return new MessageItemBinding((ConstraintLayout) view, arrow, iconImage, tagContainer, messageText, pointText, titleText);
    }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root therefore gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached; a true attachToParent then adds it by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_system_message_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception comes after the view has
    // been added to parent.
    return bind(root);
  }
}
