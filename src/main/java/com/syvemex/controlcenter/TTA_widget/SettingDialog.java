/*
 * A full-screen overlay dialog works as a quick-settings panel. It offers brightness and volume
 * sliders; Wi-Fi, mobile data, airplane, silent, auto-rotate and flashlight toggles; shortcuts to
 * alarm, calculator, camera, display and Bluetooth settings; and media keys. onCreate binds the
 * views and then calls initView, which reads the current system state into the icons and into
 * private booleans that later clicks invert. Later calls to show() run initView again once the
 * views are bound. The animated dismiss posts message 1002 so the real Dialog.dismiss runs only
 * after the exit animations end.
 */
package com.syvemex.controlcenter.TTA_widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvemex.controlcenter.R;
import com.syvemex.controlcenter.TTA_cui.rectprogress.RectProgress;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AudioMngHelper;
import unnamed.BrightnessHelper;
import unnamed.ConnectionHelper;
import unnamed.PreferencesHelper;
import unnamed.WindowHelper;

/**
 * 通知栏设置窗；
 */

public class SettingDialog extends Dialog {
    /**
     * Property names that clTouch passes to ObjectAnimator through getScaleXStr and getScaleYStr.
     */
    public String scaleXStr = "scaleX";
    public String scaleYStr = "scaleY";
    public Context context;
    public View rootView;
    public View decorView;
    public Activity activity;

    @BindView(R.id.rp_light)
    public RectProgress rpLight;
    @BindView(R.id.rp_audio)
    public RectProgress rpAudio;

    @BindView(R.id.cl_wifi)
    public ConstraintLayout clWifi;
    @BindView(R.id.iv_wifi)
    public ImageView ivWifi;
    @BindView(R.id.cl_cellular)
    public ConstraintLayout clCellular;
    @BindView(R.id.iv_cellular)
    public ImageView ivCellular;
    @BindView(R.id.cl_flight)
    public ConstraintLayout clFlight;
    @BindView(R.id.cl_bluetooth)
    public ConstraintLayout clBluetooth;
    @BindView(R.id.iv_bluetooth)
    public ImageView ivBlueTooth;
    /**
     * Set in onCreate from BluetoothAdapter.getDefaultAdapter, which returns null on devices
     * without Bluetooth; initView wraps its use in a try/catch, so that case only prints a stack
     * trace.
     */
    public BluetoothAdapter bluetoothAdapter;

    @BindView(R.id.mrl_sdt)
    public TouchAnimationConstraintLayout mrlSdt;
    @BindView(R.id.iv_sdt)
    public ImageView ivSdt;
    @BindView(R.id.mrl_clock)
    public TouchAnimationConstraintLayout mrlClock;
    @BindView(R.id.mrl_counter)
    public TouchAnimationConstraintLayout mrlCounter;
    @BindView(R.id.mrl_camera)
    public TouchAnimationConstraintLayout mrlCamera;

    @BindView(R.id.gl_top)
    public Guideline glTop;
    @BindView(R.id.gl_btm)
    public Guideline glBtm;
    @BindView(R.id.ll)
    public ConstraintLayout ll;
    @BindView(R.id.ll2)
    public MyRelativeLayout ll2;
    @BindView(R.id.ll_content)
    public ConstraintLayout llContent;

    @BindView(R.id.iv_play)
    public MyImageView ivPlay;
    @BindView(R.id.iv_previous)
    public MyImageView ivPrevious;
    @BindView(R.id.iv_next)
    public MyImageView ivNext;
    @BindView(R.id.tv_music_name)
    public TextView tvMusicName;
    @BindView(R.id.tcl_rotate)
    public TouchAnimationConstraintLayout tclRotate;
    @BindView(R.id.iv_lock_arrow)
    public ImageView ivLockArrow;
    @BindView(R.id.iv_lock)
    public ImageView ivLock;
    @BindView(R.id.tcl_screen)
    public TouchAnimationConstraintLayout tclScreen;
    @BindView(R.id.tcl_slient)
    public TouchAnimationConstraintLayout tclSlient;
    @BindView(R.id.cl_ll_top_left)
    public LinearLayout llTopLeft;
    public RelativeLayout rlVoice;
    @BindView(R.id.iv_slient)
    public ImageView ivSlient;
    /**
     * Message 1002 is posted by dismiss() 500 ms after the exit animations start. It calls
     * SettingDialog.super.dismiss so the window closes without re-entering the overridden animated
     * dismiss.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                    SettingDialog.super.dismiss();
                    break;
            }
            return false;
        }
    });
    public AudioMngHelper audioMngHelper;
    /**
     * Play/pause state is kept only here and is never read from the system. It starts false for
     * each new dialog and is flipped on every play click.
     */
    private boolean isPlaying = false;
    // 闪光灯
    private Camera m_Camera = null;
    /**
     * Displayed flashlight state; onSdtClicked passes the old value to lightSwitch and then
     * inverts it.
     */
    public boolean isSdtOn = false;
    /**
     * These connection flags are seeded by initView from the system; the click handler passes
     * their negation to the change methods, which store it.
     */
    private boolean airModelState = false;
    private boolean bluetoothState = false;
    private boolean mobileState = false;
    private boolean wifiState = false;
    /**
     * Fetched in initView and used by lightSwitch on API 23 and above.
     */
    public CameraManager manager;

    /**
     * Only one of audioManager and mNotificationManager is fetched, chosen by API level;
     * checkSilentState reads whichever one matches the running version.
     */
    public AudioManager audioManager;

    public NotificationManager mNotificationManager;

    /**
     * context supplies services and resources; activity is used for permission requests,
     * startActivityForResult and the display height. The attribute changes made here are pushed to
     * the window by the setAttributes calls in onStart and show.
     */
    public SettingDialog(Context context, Activity activity) {
        super(context, R.style.MyDialogStyle2);
        this.context = context;
        this.activity = activity;

        View view = View.inflate(context, R.layout.layout_setting_dialog, null);

        Window window = getWindow();
        window.setContentView(view, new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Runs from onCreate and again from each later show(), so every opening reflects the current
     * brightness, volume, connectivity, silent and rotation state.
     */
    private void initView() {
        manager =
                (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        // The reported progress is scaled by 255/100 with integer division before saving; for
        // example, 40 becomes 40*255/100 = 102.
        rpLight.setChangedListener(new RectProgress.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int id, int progress) {
                // Both sliders first check WRITE_SETTINGS permission; without it they open the
                // permission screen instead of applying the change.
                if (!getWritePermission()) {
                    openWritePermission();
                } else {
                    Log.i("zlq", String.valueOf(progress));
                    BrightnessHelper.saveBrightness(context, progress * 255 / 100);
                }
            }
        });
        rpAudio.setChangedListener(new RectProgress.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int id, int progress) {
                if (!getWritePermission()) {
                    openWritePermission();
                } else {
                    audioMngHelper.setVoice100(progress);
                }
            }
        });
        // The brightness slider runs from 0 to 255 and starts at the current screen brightness;
        // the volume slider runs from 0 to 100.
        rpLight.setMax(255);
        rpLight.setProgressWithoutAnimator(BrightnessHelper.getScreenBrightness(context));
        // Runs with false on every refresh, before the user can move the brightness slider.
        BrightnessHelper.autoBrightness(context, false);
        rpAudio.setMax(100);
        rpAudio.setProgressWithoutAnimator(audioMngHelper.get100CurrentVolume());
        // The backdrop starts fully transparent and the content starts invisible. mutate() keeps
        // the alpha change from reaching other views that share the same background drawable.
        // getLL and getLlContent expose both views to callers.
        ll.getBackground().mutate().setAlpha(0);
        llContent.setVisibility(View.INVISIBLE);
        // Each toggle gets its colour from the live system state: blue for Wi-Fi on, green for
        // data, yellow for airplane, and a dark background for off.
        if (ConnectionHelper.getWifiState(getContext())) {
            wifiState = true;
            ivWifi.setImageResource(R.drawable.ic_wifi);
            clWifi.setBackgroundResource(R.drawable.circle_blue);
        } else {
            wifiState = false;
            ivWifi.setImageResource(R.drawable.ic_wifi_disable);
            clWifi.setBackgroundResource(R.drawable.circle_white);
        }
        if (ConnectionHelper.dataConnectionState(getContext())) {
            mobileState = true;
            clCellular.setBackgroundResource(R.drawable.circle_green);
        } else {
            mobileState = false;
            clCellular.setBackgroundResource(R.drawable.bg_corner_black_33);
        }
        if (ConnectionHelper.getAirModelOpen(getContext())) {
            airModelState = true;
            clFlight.setBackgroundResource(R.drawable.circle_yellow);
        } else {
            airModelState = false;
            clFlight.setBackgroundResource(R.drawable.bg_corner_black_33);
        }
        // bluetoothAdapter is null when the device has no Bluetooth, so the catch keeps initView
        // going and the icons stay as the layout set them.
        try {
            if (bluetoothAdapter.isEnabled()) {
                clBluetooth.setBackgroundResource(R.drawable.circle_blue);
                ivBlueTooth.setImageResource(R.drawable.ic_bluetooth);
            } else {
                clBluetooth.setBackgroundResource(R.drawable.circle_white);
                ivBlueTooth.setImageResource(R.drawable.ic_bluetooth_disable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These must run before checkSilentState: API 23 and above reads the notification manager,
        // and lower levels read the audio manager.
        if (mNotificationManager == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (audioManager == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (checkSilentState()){
            tclSlient.setBackgroundResource(R.drawable.bg_corner_white);
            ivSlient.setImageResource(R.drawable.ic_silent_on);
        }else {
            tclSlient.setBackgroundResource(R.drawable.bg_corner_black);
            ivSlient.setImageResource(R.drawable.ic_silent);
        }
        //根据是否开启自动旋转来设置对应的状态
        if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            tclRotate.setBackgroundResource(R.drawable.bg_corner_black);
            ivLockArrow.setImageResource(R.drawable.ic_rotate_unlock_arrow);
            ivLock.setImageResource(R.drawable.ic_rotate_unlock);
        } else {
            tclRotate.setBackgroundResource(R.drawable.bg_corner_white);
            ivLockArrow.setImageResource(R.drawable.ic_rotate_lock_arrow);
            ivLock.setImageResource(R.drawable.ic_rotate_lock);
        }
    }

    /**
     * The argument is the current state: false turns the torch on and true turns it off. API 23
     * and above drives camera id "0" through CameraManager and only prints failures. Lower levels
     * open a Camera when a flash feature is listed, set torch mode and start the preview; turning
     * it off stops, releases and nulls that Camera.
     */
    private void lightSwitch(boolean isOn) {
        if (!isOn){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                try {
                    manager.setTorchMode("0", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
                for (FeatureInfo f : features) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        if (m_Camera == null)
                            m_Camera = Camera.open();
                        Camera.Parameters parameters = m_Camera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        m_Camera.setParameters(parameters);
                        m_Camera.startPreview();
                    }
                }
            }

        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                try {
                    manager.setTorchMode("0", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                if (null != m_Camera) {
                    m_Camera.stopPreview();
                    m_Camera.release();
                    m_Camera = null;
                }
            }
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Without the camera permission, this requests it with request code 1 and leaves the
        // dialog open, so the user must tap again once it is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            context.startActivity(intent);
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The content slides left by one parent width (X from 0 to -1 relative to parent, Y
        // unchanged) over 350 ms while the backdrop fades over 450 ms. When the slide ends, ll is
        // hidden and the decor view gets the same layout flags that onStop sets.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(350);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll.setVisibility(View.GONE);
                /*
                 * The current level of visibility
                 *
                 * @see #SYSTEM_UI_FLAG_VISIBLE
                 * @see #SYSTEM_UI_FLAG_LOW_PROFILE
                 * @see #SYSTEM_UI_FLAG_HIDE_NAVIGATION
                 * @see #SYSTEM_UI_FLAG_FULLSCREEN
                 * @see #SYSTEM_UI_FLAG_LAYOUT_STABLE
                 * @see #SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                 * @see #SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                 * @see #SYSTEM_UI_FLAG_IMMERSIVE
                 * @see #SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                 */
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(450);
        ll.startAnimation(alphaAnimation);
        llContent.startAnimation(translateAnimation);
        // The delay of 500 ms is longer than both animations (350 and 450 ms), so the window stays
        // on screen until they have finished.
        handler.sendEmptyMessageDelayed(1002, 500);

    }

    @OnClick(R.id.mrl_clock)
    public void onClockClicked() {
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        getContext().startActivity(intent);
        dismiss();
    }

    @OnClick(R.id.mrl_counter)
    public void onCounterClicked() {
        openCounterApp();
    }

    @OnClick(R.id.mrl_camera)
    public void onMrlCameraClicked() {
        openCamera();
    }

    @OnClick(R.id.ll)
    public void onLlClicked() {
        dismiss();
    }

    /**
     * The old state goes to lightSwitch first; the icon turns blue when the flashlight is being
     * switched on and white when it is being switched off, and the flag flips last.
     */
    @OnClick(R.id.mrl_sdt)
    public void onSdtClicked() {
        lightSwitch(isSdtOn);
        if (!isSdtOn) {
            ivSdt.setImageResource(R.drawable.sdt_blue);
        } else {
            ivSdt.setImageResource(R.drawable.sdt_white);
        }
        isSdtOn = !isSdtOn;
    }

    /**
     * ButterKnife.bind must come before initView, which uses the bound views. audioMngHelper and
     * bluetoothAdapter are also created first because initView reads the volume and the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_dialog);
        ButterKnife.bind(this);
        audioMngHelper = new AudioMngHelper(context);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initView();
        ivPrevious.setLayout(ll2);
        ivPlay.setLayout(ll2);
        ivNext.setLayout(ll2);
    }

    /**
     * Instrumentation.sendKeyDownUpSync blocks and may not run on the main thread, so the key is
     * sent from the single worker thread; this also keeps the key presses in click order.
     */
    public void onKeyEvent(final int keyCode) {
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                new Instrumentation().sendKeyDownUpSync(keyCode);
            }
        });
    }

    /**
     * On API 28 and above, the window may extend into display-cutout short edges. decorView is
     * cached here for the listener in dismiss.
     */
    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(params);
        decorView = getWindow().getDecorView();
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Clicks on the tiles and media buttons all come through this one handler and are dispatched
     * by view id.
     */
    @OnClick({R.id.tcl_rotate, R.id.tcl_screen, R.id.tcl_slient, R.id.cl_wifi, R.id.cl_cellular, R.id.cl_flight, R.id.cl_bluetooth, R.id.iv_previous, R.id.iv_play, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Rotation needs WRITE_SETTINGS permission. The setting flips between 1 and 0, and the
            // icons update right after putInt; the disable branch logs putInt's result.
            case R.id.tcl_rotate:
                //判断系统是否开启了自动旋转
                if (!getWritePermission()) {
                    openWritePermission();
                } else if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
                    //如果系统没有开启自动旋转则启动自动旋转
                    Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                    tclRotate.setBackgroundResource(R.drawable.bg_corner_black);
                    ivLockArrow.setImageResource(R.drawable.ic_rotate_unlock_arrow);
                    ivLock.setImageResource(R.drawable.ic_rotate_unlock);
                } else {
                        //如果系统开启了自动旋转则禁止自动旋转
                    Log.i("zlq",String.valueOf(Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0)));
                    tclRotate.setBackgroundResource(R.drawable.bg_corner_white);
                    ivLockArrow.setImageResource(R.drawable.ic_rotate_lock_arrow);
                    ivLock.setImageResource(R.drawable.ic_rotate_lock);
                }
                break;
            case R.id.tcl_screen:
                getContext().startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
                dismiss();
                break;
            // On API 24 and above, without Do Not Disturb access, this opens the access settings
            // and closes the dialog. mNotificationManager was already fetched by initView before
            // this check.
            case R.id.tcl_slient:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    if (!mNotificationManager.isNotificationPolicyAccessGranted()){
                        getContext().startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                        dismiss();
                        break;
                    }
                }
                if (mNotificationManager == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                }
                if (audioManager == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                }
                // The current silent state is read and inverted, so each tap toggles silent mode.
                if (checkSilentState()){
                    silentSwitchOff();
                }else {
                    silentSwitchOn();
                }
                break;
            // The Wi-Fi, data and airplane tiles pass the opposite of the remembered state and
            // then close the panel; the Bluetooth tile only opens its settings.
            case R.id.cl_wifi:
                changeWifiState(!wifiState);
                dismiss();
                break;
            case R.id.cl_cellular:
                changeMobileState(!mobileState);
                dismiss();
                break;
            case R.id.cl_flight:
                changeAirModel(!airModelState);
                dismiss();
                break;
            case R.id.cl_bluetooth:
                ConnectionHelper.startBlueToothSetting(getContext());
                dismiss();
                break;
            case R.id.iv_previous:
                onKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            // The icon and the key sent come from the local isPlaying flag. Previous and next
            // never change that flag.
            case R.id.iv_play:
                if (isPlaying) {
                    ivPlay.setImageResource(R.drawable.ic_play);
                    onKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
                } else {
                    ivPlay.setImageResource(R.drawable.ic_pause);
                    onKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
                }
                isPlaying = !isPlaying;
                break;
            case R.id.iv_next:
                onKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            default:
                break;
        }
    }

    /**
     * On API 23 and above, this restores the all-interruptions filter and the unmuted icon. Lower
     * levels set the ringer to normal and leave the tile images unchanged; the getStreamVolume
     * result is discarded.
     */
    private void silentSwitchOff() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tclSlient.setBackgroundResource(R.drawable.bg_corner_black);
            ivSlient.setImageResource(R.drawable.ic_silent);
            mNotificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        } else {
            if (audioManager != null) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                audioManager.getStreamVolume(AudioManager.STREAM_RING);// 来电系统音量
                Log.d("SilentListenerService", "RINGING Unmute");
            }
        }
    }

    /**
     * On API 23 and above, this sets the no-interruptions filter, which checkSilentState treats as
     * silent. Lower levels fetch a new AudioManager and set the ringer to silent.
     */
    private void silentSwitchOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tclSlient.setBackgroundResource(R.drawable.bg_corner_white);
            ivSlient.setImageResource(R.drawable.ic_silent_on);
            mNotificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
        } else {
            AudioManager mAudio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mAudio != null) {
                mAudio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                mAudio.getStreamVolume(AudioManager.STREAM_RING);// 来电系统音量
                Log.d("Silent:", "RINGING 已被静音");
            }
        }
    }

    /**
     * Every runnable goes to a single-thread pool, so submitted tasks run one at a time in the
     * order they arrive.
     */
    public void runOnWorkerThread(Runnable runnable) {
        workerThread.execute(runnable);
    }

    private ExecutorService workerThread = Executors.newFixedThreadPool(1);

    /**
     * The window type is an application overlay on API 26 and above, or TYPE_PHONE below that;
     * both require the draw-over-other-apps permission. ll is non-null only after onCreate has
     * bound the views, so from the second show onward initView refreshes the panel here.
     * setNotFocusable runs before super.show and hideNavigationBar, and clearNotFocusable runs
     * last.
     */
    @Override
    public void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        if (ll != null) {
            initView();
        }
        WindowHelper.setNotFocusable(getWindow());
        super.show();
        WindowHelper.hideNavigationBar(getWindow());
        WindowHelper.clearNotFocusable(getWindow());
    }

    public String getScaleXStr() {
        return scaleXStr;
    }

    public String getScaleYStr() {
        return scaleYStr;
    }

    public ConstraintLayout getLL() {
        return ll;
    }

    public ConstraintLayout getLlContent() {
        return llContent;
    }

    /**
     * Returns true below API 23, where WRITE_SETTINGS is granted at install; from API 23 on, it
     * returns Settings.System.canWrite.
     */
    public boolean getWritePermission() {
        boolean permission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = Settings.System.canWrite(context);
        }
        return permission;
    }

    /**
     * 改变移动数据状态
     */
    public void changeMobileState(boolean mobileState) {
        this.mobileState = mobileState;
        if (ConnectionHelper.dataConnectionState(getContext())) {
            clCellular.setBackgroundResource(R.drawable.circle_green);
        } else {
            clCellular.setBackgroundResource(R.drawable.bg_corner_black_33);
        }
        ConnectionHelper.setDataConnectionState(getContext(), mobileState);
    }

    /**
     * 改变wifi状态
     */
    public void changeWifiState(boolean wifiState) {
        this.wifiState = wifiState;
        if (wifiState) {
            ivWifi.setImageResource(R.drawable.ic_wifi);
            clWifi.setBackgroundResource(R.drawable.circle_blue);
        } else {
            ivWifi.setImageResource(R.drawable.ic_wifi_disable);
            clWifi.setBackgroundResource(R.drawable.circle_white);
        }
        ConnectionHelper.setWifiState(getContext(), wifiState);
    }

    /**
     * 改变飞行模式状态
     */
    public void changeAirModel(boolean airModelState) {
        this.airModelState = airModelState;
        if (ConnectionHelper.getAirModelOpen(getContext())) {
            clFlight.setBackgroundResource(R.drawable.circle_yellow);
        } else {
            clFlight.setBackgroundResource(R.drawable.bg_corner_black_33);
        }
        ConnectionHelper.setAirModelOpen(getContext(), airModelState);
    }

    /**
     * 开通相应权限
     */
    public void openWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                activity.startActivityForResult(intent, 20);
            }
        }
    }

    /**
     * Returns the first installed package, in PackageManager order, whose name contains either
     * substring, or null if none does. contains() is case-sensitive, which is why openJS passes
     * both "Calculator" and "calculator".
     */
    public PackageInfo findApp(Context mContext, String packageNamePre, String packageNamePre2) {
        //用来存储获取的应用信息数据
        List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.contains(packageNamePre) || packageInfo.packageName.contains(packageNamePre2)) {
                return packageInfo;
            }
        }
        return null;
    }

    /**
     * First tries an explicit calculator component. If that activity is missing, it falls back to
     * openJS and closes the panel. Any other exception shows a toast with the message and leaves
     * the panel open.
     */
    public void openCounterApp(){
        try {
            Intent mIntent = new Intent();
            ComponentName componentName = new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator");
            mIntent.setComponent(componentName);
            context.startActivity(mIntent);
            dismiss();
        } catch (ActivityNotFoundException e1) {
            openJS();
            dismiss();

        } catch (Exception e) {
            Toast.makeText(context, "程序异常:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The found calculator package is cached under the jsq preference. When the stored value is
     * empty, this searches the installed packages, stores the first match and launches it.
     * Otherwise it launches the stored package directly without searching again. A missing launch
     * intent shows the not-found toast.
     */
    public void openJS() {
        if (TextUtils.isEmpty(String.valueOf(PreferencesHelper.get(getContext(), "jsq", ""))) && !"null".equals(String.valueOf(PreferencesHelper.get(getContext(), "jsq", "")))) {
            PackageInfo packageInfo = findApp(context, "Calculator", "calculator");
            if (packageInfo != null) {
                PreferencesHelper.put(getContext(), "jsq", packageInfo.packageName);
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
                if (intent != null) {
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "未找到计算器", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "未找到计算器", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(String.valueOf(PreferencesHelper.get(getContext(), "jsq", "")));
            if (intent != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "未找到计算器", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 点击时先放大再回弹的缩放动画
     */
    public void clTouch(final MyRelativeLayout mView) {
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(mView, getScaleXStr(), 1f, 1.15f, 1.05f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(mView, getScaleYStr(), 1f, 1.15f, 1.05f);
        final AnimatorSet animatorSet = new AnimatorSet();
        // 播放几个动画。这里先设置两个动画是同步执行
        animatorSet.playTogether(scaleX1, scaleY1);
        animatorSet.setDuration(350);
        animatorSet.start();
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(mView, getScaleXStr(), 1.05f, 0.95f, 1f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(mView, getScaleYStr(), 1.05f, 0.95f, 1f);
        final AnimatorSet animatorSet2 = new AnimatorSet();
        // 播放几个动画。这里先设置两个动画是同步执行
        animatorSet2.playTogether(scaleX2, scaleY2);
        animatorSet2.setDuration(350);
        // 监听动画
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 组合动画的按顺序执行
                animatorSet2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * On API 23 and above, only the no-interruptions filter counts as silent, so priority or
     * alarms-only modes return false. Lower levels treat only RINGER_MODE_SILENT as silent, not
     * vibrate. The matching manager must already be fetched, as initView and the silent click do.
     */
    public boolean checkSilentState(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE){
                return true;
            }else {
                return false;
            }
        }else {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return true;
            }else {
                return false;
            }
        }
    }
}
