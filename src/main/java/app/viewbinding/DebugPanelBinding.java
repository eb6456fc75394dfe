/*
 * Binds a debug panel layout with a ConstraintLayout root and exposes its buttons, input fields,
 * switches, checkbox and progress views as final fields. inflate builds the tree from debug_panel
 * and hands it to bind. bind walks the ids in sorted order of their names, stops at the first one
 * absent and names it in a NullPointerException. On success it returns a binding built through the
 * constructor, whose argument order matches the field order, and the fields stay fixed afterwards.
 */
package app.viewbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binding for a debug panel. bind checks 28 ids but keeps 26 views; btn_start_meta_verse and
 * tvHideRoleMask must exist yet have no field.
 */
public final class DebugPanelBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCleanTsFirstEvent;

  @NonNull
  public final TextView btnClearDsVersion;

  @NonNull
  public final TextView btnClearPlazaId;

  @NonNull
  public final TextView btnClearUeViewGameId;

  @NonNull
  public final TextView btnGotoGameDetail;

  @NonNull
  public final TextView btnGotoGameRoom;

  @NonNull
  public final TextView btnHotfixJs;

  @NonNull
  public final TextView btnReplaceDsVersion;

  @NonNull
  public final TextView btnReplaceLocalEngine;

  @NonNull
  public final TextView btnReplacePlazaId;

  @NonNull
  public final TextView btnReplaceUeViewGameId;

  /**
   * Filled from the btn_start_meta_verse_game lookup; btn_start_meta_verse, checked just before
   * it, is a separate view whose local is dropped.
   */
  @NonNull
  public final TextView btnStartMetaVerseGame;

  @NonNull
  public final CheckBox cbDirectLaunch;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final EditText etGameId;

  @NonNull
  public final EditText etReplaceDsVersion;

  @NonNull
  public final EditText etReplacePlazaId;

  @NonNull
  public final EditText etReplaceUeViewGameId;

  @NonNull
  public final TextView status;

  /**
   * Typed as SwitchCompat, so the layout must use that class or a subclass for this id, else the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchHideRoleMask;

  @NonNull
  public final SwitchCompat switchInOutDetail;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSelectService;

  @NonNull
  public final TextView tvSelectVersion;

  @NonNull
  public final TextView tvVersionDesc;

  @NonNull
  public final TextView updateHint;

  /**
   * Takes the 26 views in field order after the root. Many arguments share the TextView type, so
   * swapping two of them still compiles and silently binds the wrong view.
   */
  public DebugPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCleanTsFirstEvent, @NonNull TextView btnClearDsVersion,
      @NonNull TextView btnClearPlazaId, @NonNull TextView btnClearUeViewGameId,
      @NonNull TextView btnGotoGameDetail, @NonNull TextView btnGotoGameRoom,
      @NonNull TextView btnHotfixJs, @NonNull TextView btnReplaceDsVersion,
      @NonNull TextView btnReplaceLocalEngine, @NonNull TextView btnReplacePlazaId,
      @NonNull TextView btnReplaceUeViewGameId, @NonNull TextView btnStartMetaVerseGame,
      @NonNull CheckBox cbDirectLaunch, @NonNull ProgressBar downloadProgress, @NonNull EditText etGameId,
      @NonNull EditText etReplaceDsVersion, @NonNull EditText etReplacePlazaId,
      @NonNull EditText etReplaceUeViewGameId, @NonNull TextView status,
      @NonNull SwitchCompat switchHideRoleMask, @NonNull SwitchCompat switchInOutDetail,
      @NonNull TextView tvProgress, @NonNull TextView tvSelectService,
      @NonNull TextView tvSelectVersion, @NonNull TextView tvVersionDesc,
      @NonNull TextView updateHint) {
    this.rootView = rootView;
    this.btnCleanTsFirstEvent = btnCleanTsFirstEvent;
    this.btnClearDsVersion = btnClearDsVersion;
    this.btnClearPlazaId = btnClearPlazaId;
    this.btnClearUeViewGameId = btnClearUeViewGameId;
    this.btnGotoGameDetail = btnGotoGameDetail;
    this.btnGotoGameRoom = btnGotoGameRoom;
    this.btnHotfixJs = btnHotfixJs;
    this.btnReplaceDsVersion = btnReplaceDsVersion;
    this.btnReplaceLocalEngine = btnReplaceLocalEngine;
    this.btnReplacePlazaId = btnReplacePlazaId;
    this.btnReplaceUeViewGameId = btnReplaceUeViewGameId;
    this.btnStartMetaVerseGame = btnStartMetaVerseGame;
    this.cbDirectLaunch = cbDirectLaunch;
    this.downloadProgress = downloadProgress;
    this.etGameId = etGameId;
    this.etReplaceDsVersion = etReplaceDsVersion;
    this.etReplacePlazaId = etReplacePlazaId;
    this.etReplaceUeViewGameId = etReplaceUeViewGameId;
    this.status = status;
    this.switchHideRoleMask = switchHideRoleMask;
    this.switchInOutDetail = switchInOutDetail;
    this.tvProgress = tvProgress;
    this.tvSelectService = tvSelectService;
    this.tvSelectVersion = tvSelectVersion;
    this.tvVersionDesc = tvVersionDesc;
    this.updateHint = updateHint;
  }

  /**
   * Returns the ConstraintLayout root, which is either the view inflate produced or the one passed
   * to bind.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugPanelBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress out of the labeled block. Each break leaves it at
    // the id that failed, and the code after the block turns that id into a name.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path with break,
    // without a flag or nested ifs. Control never falls out of the block normally, because the
    // block ends with return.
    missingId: {
      id = R.id.btn_clean_ts_first_event;
      // findChildViewById returns a generic type, so the value is cast to TextView at this
      // assignment. A view of another class under this id throws ClassCastException instead of
      // reaching the null check.
      TextView btnCleanTsFirstEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanTsFirstEvent == null) {
        break missingId;
      }

      id = R.id.btn_clear_ds_version;
      TextView btnClearDsVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnClearDsVersion == null) {
        break missingId;
      }

      id = R.id.btn_clear_plaza_id;
      TextView btnClearPlazaId = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPlazaId == null) {
        break missingId;
      }

      id = R.id.btn_clear_ue_view_game_id;
      TextView btnClearUeViewGameId = ViewBindings.findChildViewById(rootView, id);
      if (btnClearUeViewGameId == null) {
        break missingId;
      }

      id = R.id.btn_goto_game_detail;
      TextView btnGotoGameDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoGameDetail == null) {
        break missingId;
      }

      id = R.id.btn_goto_game_room;
      TextView btnGotoGameRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoGameRoom == null) {
        break missingId;
      }

      id = R.id.btn_hotfix_js;
      TextView btnHotfixJs = ViewBindings.findChildViewById(rootView, id);
      if (btnHotfixJs == null) {
        break missingId;
      }

      id = R.id.btn_replace_ds_version;
      TextView btnReplaceDsVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceDsVersion == null) {
        break missingId;
      }

      id = R.id.btn_replace_local_engine;
      TextView btnReplaceLocalEngine = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceLocalEngine == null) {
        break missingId;
      }

      id = R.id.btn_replace_plaza_id;
      TextView btnReplacePlazaId = ViewBindings.findChildViewById(rootView, id);
      if (btnReplacePlazaId == null) {
        break missingId;
      }

      id = R.id.btn_replace_ue_view_game_id;
      TextView btnReplaceUeViewGameId = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceUeViewGameId == null) {
        break missingId;
      }

      id = R.id.btn_start_meta_verse;
      // This lookup sorts before btn_start_meta_verse_game, so if both views are missing the
      // message names this one.
      TextView btnStartMetaVerse = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMetaVerse == null) {
        break missingId;
      }

      id = R.id.btn_start_meta_verse_game;
      TextView btnStartMetaVerseGame = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMetaVerseGame == null) {
        break missingId;
      }

      id = R.id.cb_direct_launch;
      // The CheckBox, ProgressBar and EditText lookups below follow the same pattern; only the
      // target type of the cast differs.
      CheckBox cbDirectLaunch = ViewBindings.findChildViewById(rootView, id);
      if (cbDirectLaunch == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.et_game_id;
      EditText etGameId = ViewBindings.findChildViewById(rootView, id);
      if (etGameId == null) {
        break missingId;
      }

      id = R.id.et_replace_ds_version;
      EditText etReplaceDsVersion = ViewBindings.findChildViewById(rootView, id);
      if (etReplaceDsVersion == null) {
        break missingId;
      }

      id = R.id.et_replace_plaza_id;
      EditText etReplacePlazaId = ViewBindings.findChildViewById(rootView, id);
      if (etReplacePlazaId == null) {
        break missingId;
      }

      id = R.id.et_replace_ue_view_game_id;
      EditText etReplaceUeViewGameId = ViewBindings.findChildViewById(rootView, id);
      if (etReplaceUeViewGameId == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.switchHideRoleMask;
      SwitchCompat switchHideRoleMask = ViewBindings.findChildViewById(rootView, id);
      if (switchHideRoleMask == null) {
        break missingId;
      }

      id = R.id.switch_in_out_detail;
      SwitchCompat switchInOutDetail = ViewBindings.findChildViewById(rootView, id);
      if (switchInOutDetail == null) {
        break missingId;
      }

      id = R.id.tvHideRoleMask;
      // As with btnStartMetaVerse, a null here aborts the whole bind, even though the value is
      // discarded once the block ends.
      TextView tvHideRoleMask = ViewBindings.findChildViewById(rootView, id);
      if (tvHideRoleMask == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_select_service;
      TextView tvSelectService = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectService == null) {
        break missingId;
      }

      id = R.id.tv_select_version;
      TextView tvSelectVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_desc;
      TextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      id = R.id.update_hint;
      TextView updateHint = ViewBindings.findChildViewById(rootView, id);
      if (updateHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast happens only after all 28 lookups succeed,
      // so a missing view is always reported before a wrong root type.
      return new DebugPanelBinding((ConstraintLayout) rootView, btnCleanTsFirstEvent,
          btnClearDsVersion, btnClearPlazaId, btnClearUeViewGameId, btnGotoGameDetail,
          btnGotoGameRoom, btnHotfixJs, btnReplaceDsVersion, btnReplaceLocalEngine,
          btnReplacePlazaId, btnReplaceUeViewGameId, btnStartMetaVerseGame, cbDirectLaunch, downloadProgress,
          etGameId, etReplaceDsVersion, etReplacePlazaId, etReplaceUeViewGameId, status,
          switchHideRoleMask, switchInOutDetail, tvProgress, tvSelectService, tvSelectVersion,
          tvVersionDesc, updateHint);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form, so for a missing tv_progress the message ends in id/tv_progress. getResourceName
    // itself throws NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name rather than as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DebugPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params built by parent while still returning
    // the root itself, which bind needs in order to search its children.
    View root = inflater.inflate(R.layout.debug_panel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true fails here.
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }
}
