/*
 * Binds a ConstraintLayout-rooted rule list screen holding an EpoxyRecyclerView, a LoadingView, a
 * status bar placeholder, a title bar and a rule text. inflate creates the rule_list layout and
 * passes its root to bind. bind checks five ids in order (erv, lv, sbphv, tbl and tv_rule) and
 * throws a NullPointerException naming the first one missing. Every view except the placeholder is
 * stored in a field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class RuleListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final LoadingView lv;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView tvRule;

    /**
     * Parameter names differ from field names: loadingView goes to lv and ruleText goes to tvRule.
     */
    public RuleListBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView recyclerView,
            @NonNull LoadingView loadingView, @NonNull TitleBarLayout titleBar, @NonNull TextView ruleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.lv = loadingView;
        this.titleBar = titleBar;
        this.tvRule = ruleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout for the cast at the end.
     */
    @NonNull
    public static RuleListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each failed lookup breaks out with id naming that view. For example, with tbl missing,
        // erv, lv and sbphv have passed, and tv_rule is never searched.
        missingId: {
            id = R.id.erv;
            // findChildViewById is generic, so the assignment casts the found view; the view under
            // erv must be an EpoxyRecyclerView or this throws ClassCastException.
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.lv;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.sbphv;
            StatusBarPlaceHolderView sbphv = ViewBindings.findChildViewById(rootView, id);
            if (sbphv == null) {
                break missingId;
            }

            id = R.id.tbl;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            return new RuleListBinding((ConstraintLayout) rootView, recyclerView, loadingView, titleBar, tvRule);
        }
        // getResourceName expands the id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static RuleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the return value the new root rather than parent, so bind
    // searches the right view; addView attaches only when asked.
    View root = inflater.inflate(R.layout.rule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
