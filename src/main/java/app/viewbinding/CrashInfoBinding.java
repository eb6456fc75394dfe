/*
 * Gives typed access to a crash details screen on a ConstraintLayout: one copy button and eight
 * text views that describe a crash and the process and thread it occurred in. inflate builds the
 * view from the crash_info layout and hands it to bind. bind looks up each required child by ID in
 * order. The first absent child ends the search and becomes the subject of a NullPointerException.
 * The binding only stores references and sets no text itself.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class CrashInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView crashTypeText;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final TextView errorStackText;

  @NonNull
  public final TextView errorTypeText;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final TextView processIdText;

  @NonNull
  public final TextView processNameText;

  @NonNull
  public final TextView threadNameText;

  public CrashInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCopy,
      @NonNull TextView crashTypeText, @NonNull TextView errorMessageText,
      @NonNull TextView errorStackText, @NonNull TextView errorTypeText,
      @NonNull TextView packageNameText, @NonNull TextView processIdText,
      @NonNull TextView processNameText, @NonNull TextView threadNameText) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.crashTypeText = crashTypeText;
    this.errorMessageText = errorMessageText;
    this.errorStackText = errorStackText;
    this.errorTypeText = errorTypeText;
    this.packageNameText = packageNameText;
    this.processIdText = processIdText;
    this.processNameText = processNameText;
    this.threadNameText = threadNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so on a break id names the view that failed and
    // later views are never searched. For example, if tvErrorStack is absent, three lookups
    // succeed, the block exits, and the exception names tvErrorStack's resource.
    missingId: {
      id = R.id.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tvCrashType;
      TextView tvCrashType = ViewBindings.findChildViewById(rootView, id);
      if (tvCrashType == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorStack;
      TextView tvErrorStack = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorStack == null) {
        break missingId;
      }

      id = R.id.tvErrorType;
      TextView tvErrorType = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorType == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvProcessId;
      TextView tvProcessId = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessId == null) {
        break missingId;
      }

      id = R.id.tvProcessName;
      TextView tvProcessName = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessName == null) {
        break missingId;
      }

      id = R.id.tvThreadName;
      TextView tvThreadName = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Every one after btnCopy is a
      // TextView, so swapping two of them still compiles but binds the wrong fields.
      return new CrashInfoBinding((ConstraintLayout) rootView, btnCopy, tvCrashType, tvErrorMessage,
          tvErrorStack, tvErrorType, tvPackageName, tvProcessId, tvProcessName, tvThreadName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // says which view is absent rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CrashInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrashInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated with attach set to false and attached by hand afterwards, so
    // bind receives the inflated root itself and not parent. A null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.crash_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
