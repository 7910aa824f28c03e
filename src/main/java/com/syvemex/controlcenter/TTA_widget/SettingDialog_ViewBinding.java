/*
 * Binds a SettingDialog's views and click handlers by resource id, then releases them again. The
 * constructor searches a root view for each id, casts each match to its field's type, and assigns
 * it to the dialog's fields. It also attaches a debouncing click listener to fifteen views, which
 * forwards each click to a handler method on the dialog. unbind() reverses this once: it clears
 * every assigned field and detaches every listener, and a second call throws.
 */
package com.syvemex.controlcenter.TTA_widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.controlcenter.R;
import com.syvemex.controlcenter.TTA_cui.rectprogress.RectProgress;

/**
 * Holds the dialog and the clickable views between binding and unbinding, so that unbind() can
 * undo exactly what the constructor set up.
 */
public class SettingDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and unbind() uses it as its guard; once cleared,
   * the listeners are the only references to the dialog left in this object.
   */
  private SettingDialog target;

  /**
   * Each clickable view is kept here as well as in a dialog field, because unbind() clears the
   * dialog fields before it detaches the listeners.
   */
  private View llClickView;
  private View mrlCameraClickView;
  private View mrlCounterClickView;
  private View mrlSdtClickView;
  private View mrlClockClickView;
  private View clFlightClickView;
  private View clCellularClickView;
  private View ivPreviousClickView;
  private View ivPlayClickView;
  private View ivNextClickView;
  private View tclRotateClickView;
  private View tclSlientClickView;
  private View tclScreenClickView;
  private View clWifiClickView;
  private View clBluetoothClickView;

  /**
   * Uses the decor view of the dialog's window as the search root, so the dialog's content must
   * already be in that window; otherwise each required lookup fails.
   */
  public SettingDialog_ViewBinding(SettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id makes the Utils call throw, and the quoted description
   * string names the field (and handler) in that error. Assignments run top to bottom, so a
   * failure part way through leaves the earlier fields set and the later ones unset.
   */
  public SettingDialog_ViewBinding(final SettingDialog target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it to RectProgress in one call; a view of another type is reported
    // with the same description string.
    target.rpAudio = Utils.findRequiredViewAsType(source, R.id.rp_audio, "field 'rpAudio'", RectProgress.class);
    // Views with a handler are found once as a plain View and then cast, so the same reference
    // fills both the dialog field and llClickView.
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onLlClicked'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", ConstraintLayout.class);
    llClickView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap runs onLlClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The no-argument handlers (onLlClicked, onMrlCameraClicked, onCounterClicked,
        // onSdtClicked, onClockClicked) each serve a single view, so they get no view argument.
        target.onLlClicked();
      }
    });
    target.rpLight = Utils.findRequiredViewAsType(source, R.id.rp_light, "field 'rpLight'", RectProgress.class);
    view = Utils.findRequiredView(source, R.id.mrl_camera, "field 'mrlCamera' and method 'onMrlCameraClicked'");
    target.mrlCamera = Utils.castView(view, R.id.mrl_camera, "field 'mrlCamera'", TouchAnimationConstraintLayout.class);
    mrlCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMrlCameraClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mrl_counter, "field 'mrlCounter' and method 'onCounterClicked'");
    target.mrlCounter = Utils.castView(view, R.id.mrl_counter, "field 'mrlCounter'", TouchAnimationConstraintLayout.class);
    mrlCounterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCounterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mrl_sdt, "field 'mrlSdt' and method 'onSdtClicked'");
    target.mrlSdt = Utils.castView(view, R.id.mrl_sdt, "field 'mrlSdt'", TouchAnimationConstraintLayout.class);
    mrlSdtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSdtClicked();
      }
    });
    // ivSdt has no listener; clicks on the surrounding mrlSdt container are the ones that reach
    // onSdtClicked.
    target.ivSdt = Utils.findRequiredViewAsType(source, R.id.iv_sdt, "field 'ivSdt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mrl_clock, "field 'mrlClock' and method 'onClockClicked'");
    target.mrlClock = Utils.castView(view, R.id.mrl_clock, "field 'mrlClock'", TouchAnimationConstraintLayout.class);
    mrlClockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClockClicked();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ConstraintLayout.class);
    // The two Guideline fields are bound only so the dialog can read or move them; guidelines have
    // no click behaviour here.
    target.glTop = Utils.findRequiredViewAsType(source, R.id.gl_top, "field 'glTop'", Guideline.class);
    target.glBtm = Utils.findRequiredViewAsType(source, R.id.gl_btm, "field 'glBtm'", Guideline.class);
    // From here on, ten views share onViewClicked and pass the view that was tapped. For example,
    // tapping cl_wifi calls onViewClicked(clWifi view), so the handler has to tell the callers
    // apart by the view or its id.
    view = Utils.findRequiredView(source, R.id.cl_flight, "field 'clFlight' and method 'onViewClicked'");
    target.clFlight = Utils.castView(view, R.id.cl_flight, "field 'clFlight'", ConstraintLayout.class);
    clFlightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCellular = Utils.findRequiredViewAsType(source, R.id.iv_cellular, "field 'ivCellular'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_cellular, "field 'clCellular' and method 'onViewClicked'");
    target.clCellular = Utils.castView(view, R.id.cl_cellular, "field 'clCellular'", ConstraintLayout.class);
    clCellularClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name and the id differ here (llTopLeft versus cl_ll_top_left); renaming either
    // side means changing this line as well.
    target.llTopLeft = Utils.findRequiredViewAsType(source, R.id.cl_ll_top_left, "field 'llTopLeft'", LinearLayout.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    // The playback controls are cast to MyImageView, so the layout must declare these ids with
    // that type or the cast fails at binding time.
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", MyImageView.class);
    ivPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", MyImageView.class);
    ivPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", MyImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll2, ivLock and ivLockArrow get fields but no listeners, so any touch handling for them has
    // to be set up by the dialog itself.
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", MyRelativeLayout.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivLockArrow = Utils.findRequiredViewAsType(source, R.id.iv_lock_arrow, "field 'ivLockArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tcl_rotate, "field 'tclRotate' and method 'onViewClicked'");
    target.tclRotate = Utils.castView(view, R.id.tcl_rotate, "field 'tclRotate'", TouchAnimationConstraintLayout.class);
    tclRotateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The icon and its container are bound separately: ivSlient gets only a field, while tclSlient
    // receives the clicks.
    target.ivSlient = Utils.findRequiredViewAsType(source, R.id.iv_slient, "field 'ivSlient'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tcl_slient, "field 'tclSlient' and method 'onViewClicked'");
    target.tclSlient = Utils.castView(view, R.id.tcl_slient, "field 'tclSlient'", TouchAnimationConstraintLayout.class);
    tclSlientClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tcl_screen, "field 'tclScreen' and method 'onViewClicked'");
    target.tclScreen = Utils.castView(view, R.id.tcl_screen, "field 'tclScreen'", TouchAnimationConstraintLayout.class);
    tclScreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_wifi, "field 'clWifi' and method 'onViewClicked'");
    target.clWifi = Utils.castView(view, R.id.cl_wifi, "field 'clWifi'", ConstraintLayout.class);
    clWifiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bluetooth is the last of the ten views routed to onViewClicked, and clBluetoothClickView is
    // the last of the kept references.
    target.ivBlueTooth = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth, "field 'ivBlueTooth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_bluetooth, "field 'clBluetooth' and method 'onViewClicked'");
    target.clBluetooth = Utils.castView(view, R.id.cl_bluetooth, "field 'clBluetooth'", ConstraintLayout.class);
    clBluetoothClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called at most once. The first call clears everything, and any later call throws
   * IllegalStateException instead of doing nothing.
   */
  @Override
  public void unbind() {
    SettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard field is cleared before the rest of the teardown, so a repeat call is rejected
    // even if a later step here throws.
    this.target = null;

    // Clearing the dialog's fields stops the dialog from keeping its views reachable after
    // unbinding. Code that reads these fields after unbind() sees null.
    target.rpAudio = null;
    target.ll = null;
    target.rpLight = null;
    target.mrlCamera = null;
    target.mrlCounter = null;
    target.mrlSdt = null;
    target.ivSdt = null;
    target.mrlClock = null;
    target.llContent = null;
    target.glTop = null;
    target.glBtm = null;
    target.clFlight = null;
    target.ivCellular = null;
    target.clCellular = null;
    target.llTopLeft = null;
    target.tvMusicName = null;
    target.ivPrevious = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.ll2 = null;
    target.ivLock = null;
    target.ivLockArrow = null;
    target.tclRotate = null;
    target.ivSlient = null;
    target.tclSlient = null;
    target.tclScreen = null;
    target.ivWifi = null;
    target.clWifi = null;
    target.ivBlueTooth = null;
    target.clBluetooth = null;

    // Removing each listener drops the anonymous class that captured the dialog, so the views no
    // longer keep the dialog reachable. The kept click views are used here because the dialog's
    // own fields were already nulled above.
    llClickView.setOnClickListener(null);
    llClickView = null;
    mrlCameraClickView.setOnClickListener(null);
    mrlCameraClickView = null;
    mrlCounterClickView.setOnClickListener(null);
    mrlCounterClickView = null;
    mrlSdtClickView.setOnClickListener(null);
    mrlSdtClickView = null;
    mrlClockClickView.setOnClickListener(null);
    mrlClockClickView = null;
    clFlightClickView.setOnClickListener(null);
    clFlightClickView = null;
    clCellularClickView.setOnClickListener(null);
    clCellularClickView = null;
    ivPreviousClickView.setOnClickListener(null);
    ivPreviousClickView = null;
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
    tclRotateClickView.setOnClickListener(null);
    tclRotateClickView = null;
    tclSlientClickView.setOnClickListener(null);
    tclSlientClickView = null;
    tclScreenClickView.setOnClickListener(null);
    tclScreenClickView = null;
    clWifiClickView.setOnClickListener(null);
    clWifiClickView = null;
    // Nulling each kept reference after detaching its listener leaves this object holding no views
    // and no dialog.
    clBluetoothClickView.setOnClickListener(null);
    clBluetoothClickView = null;
  }
}
