/*
 * Binds a message list item rooted in a ConstraintLayout: an icon, a content image, a type icon,
 * and texts for content, message, time and title. bind finds seven children in sequence and throws
 * a NullPointerException naming the first id it cannot find. When all are present, it builds an
 * instance whose public final fields expose each of the seven views.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

public final class MessageItemBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView contentImage;

    /**
     * Although its id is tvContentImage, this is a TextView; the constructor stores its
     * tvContentImage argument here.
     */
    @NonNull
    public final TextView contentText;

    /**
     * Taken from img_icon. The generic lookup's result is assigned as a ShapeableImageView, so a
     * view of another type with that id fails with ClassCastException.
     */
    @NonNull
    public final ShapeableImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView typeIcon;

    /**
     * Parameter names follow the layout ids while fields follow roles: imgIcon goes to iconImage,
     * ivTypeIcon to typeIcon, tvMessage to messageText, tvTime to timeText and tvTitle to
     * titleText.
     */
    public MessageItemBinding4(@NonNull ConstraintLayout rootView,
                               @NonNull ShapeableImageView imgIcon,
                               @NonNull ImageView ivContentImage, @NonNull ImageView ivTypeIcon,
                               @NonNull TextView tvContentImage, @NonNull TextView tvMessage,
                               @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iconImage = imgIcon;
        this.contentImage = ivContentImage;
        this.typeIcon = ivTypeIcon;
        this.contentText = tvContentImage;
        this.messageText = tvMessage;
        this.timeText = tvTime;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemBinding4 bind(@NonNull View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        // The ids mix naming styles (img_icon, ivContentImage, tv_message) and are looked up
        // exactly as spelled. Renaming one in the layout means changing the matching R.id
        // reference here.
        missingId: {
            id = R.id.img_icon;
            ShapeableImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            // If a view with this id exists but is not an ImageView, the assignment throws
            // ClassCastException rather than the missing-view exception.
            id = R.id.ivContentImage;
            ImageView ivContentImage = ViewBindings.findChildViewById(rootView, id);
            if (ivContentImage == null) {
                break missingId;
            }

            id = R.id.ivTypeIcon;
            ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeIcon == null) {
                break missingId;
            }

            id = R.id.tvContentImage;
            TextView tvContentImage = ViewBindings.findChildViewById(rootView, id);
            if (tvContentImage == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null, so each @NonNull field is set
            // to a real view.
            return new MessageItemBinding4((ConstraintLayout) rootView, imgIcon, ivContentImage,
                    ivTypeIcon, tvContentImage, tvMessage, tvTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
