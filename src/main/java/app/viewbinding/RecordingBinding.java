/*
 * Binds a LinearLayout recording indicator holding a Chronometer timer and two icons. bind finds
 * the timer, the recording icon and the voice icon in that order and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it casts the root and stores all three views in
 * final fields; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class RecordingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Chronometer recordingTimer;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final ImageView voiceIcon;

  /**
   * The two ImageView parameters share a type, so recordingIcon and voiceIcon must be passed in
   * this order or they are silently swapped.
   */
  public RecordingBinding(@NonNull LinearLayout rootView, @NonNull Chronometer recordingTimer,
      @NonNull ImageView recordingIcon, @NonNull ImageView voiceIcon) {
    this.rootView = rootView;
    this.recordingTimer = recordingTimer;
    this.recordingIcon = recordingIcon;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.chronometer_free_record;
      Chronometer recordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimer == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      return new RecordingBinding((LinearLayout) rootView, recordingTimer, recordingIcon, voiceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
