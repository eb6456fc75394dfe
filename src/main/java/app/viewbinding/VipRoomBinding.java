package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * Binding with eleven kept views: the root, four images, one list and five texts.
 * space_item_bottom is also required but not kept.
 */
public final class VipRoomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final ImageView b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final RecyclerView f;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView h;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView k;

    public VipRoomBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.a = constraintLayout;
        this.b = imageView;
        this.c = imageView2;
        this.d = imageView3;
        this.e = imageView4;
        this.f = recyclerView;
        this.g = textView;
        this.h = textView2;
        this.i = textView3;
        this.j = textView4;
        this.k = textView5;
    }

    @NonNull
    public static VipRoomBinding bind(@NonNull View view) {
        // Eleven lookups run in a fixed chain, with id set before each, so the message names the
        // first missing one. For example, if tv_room_title and tv_ts_room_code are both gone, only
        // tv_room_title is reported.
        int id = R.id.iv_refresh_vip_room;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_refresh_vip_room);
        if (imageView != null) {
            id = R.id.iv_room_code_copy;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_room_code_copy);
            if (imageView2 != null) {
                id = R.id.iv_ts_room_bg;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_ts_room_bg);
                if (imageView3 != null) {
                    id = R.id.iv_vip_room_setting;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_vip_room_setting);
                    if (imageView4 != null) {
                        id = R.id.rv_room_user_list;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_room_user_list);
                        if (recyclerView != null) {
                            // The Space must exist for bind to succeed but is not passed on.
                            // Deleting it from the layout makes bind throw.
                            id = R.id.space_item_bottom;
                            Space space = (Space) ViewBindings.findChildViewById(view, R.id.space_item_bottom);
                            if (space != null) {
                                id = R.id.tv_join_room;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_join_room);
                                if (textView != null) {
                                    id = R.id.tv_room_title;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_room_title);
                                    if (textView2 != null) {
                                        id = R.id.tv_ts_room_code;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ts_room_code);
                                        if (textView3 != null) {
                                            id = R.id.tv_ts_room_name;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ts_room_name);
                                            if (textView4 != null) {
                                                id = R.id.tv_ts_room_user_num;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ts_room_user_num);
                                                if (textView5 != null) {
                                                    // Constructor arguments must stay in this order. The
                                                    // images go to b through e, the list to f, and the
                                                    // texts to g through k in lookup order.
                                                    return new VipRoomBinding((ConstraintLayout) view, imageView, imageView2, imageView3, imageView4, recyclerView, textView, textView2, textView3, textView4, textView5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is thrown as NullPointerException, so callers that catch only other exception types
        // will not handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.a;
    }
}
