package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meta.box.R;
import com.meta.box.ui.view.NumScoreView;

/** The NPS survey dialog (dialog_nps): its score row and its submit button. */
public final class DialogNpsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final NumScoreView nsvScore;
  @NonNull
  public final TextView tvAffirm;

  private DialogNpsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.nsvScore = rootView.findViewById(R.id.nsvScore);
    this.tvAffirm = rootView.findViewById(R.id.tvAffirm);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return new DialogNpsBinding((LinearLayout) inflater.inflate(R.layout.dialog_nps, null, false));
  }
}
