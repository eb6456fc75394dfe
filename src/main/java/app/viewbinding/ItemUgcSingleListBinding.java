package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binding for a layout that includes the game brief info layout, an open label and a divider line.
 */
public final class ItemUgcSingleListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final TalvoDorInfoBinding talvoDorInfo;
    
    @NonNull
    public final View vLine;
    
    public ItemUgcSingleListBinding(@NonNull ConstraintLayout rootView, @NonNull TalvoDorInfoBinding talvoDorInfo, @NonNull View vLine) {
        root = rootView;
        this.talvoDorInfo = talvoDorInfo;
        this.vLine = vLine;
    }
    
    @NonNull
    public static ItemUgcSingleListBinding bind(@NonNull View view) {
        int id = R.id.include_game_brief_info;
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            // The nested bind throws its own missing-view error, which names the inner ID rather
            // than include_game_brief_info.
            TalvoDorInfoBinding talvoDorInfoBinding = TalvoDorInfoBinding.bind(findChildViewById);
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            // tvOpen is required but not stored.
            id = R.id.tvOpen;
            if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.vLine;
                // findChildViewById is reused for vLine. The included view stays reachable through
                // talvoDorInfoBinding.
                findChildViewById = ViewBindings.findChildViewById(view, id);
                if (findChildViewById != null) {
                    return new ItemUgcSingleListBinding(constraintLayout, talvoDorInfoBinding, findChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return root;
    }

  @NonNull
  public static ItemUgcSingleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUgcSingleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ugc_single_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
