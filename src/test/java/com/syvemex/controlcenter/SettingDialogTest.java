/*
 * Robolectric tests that launch MainActivity, take the SettingDialog it shows, and drive its tiles
 * and sliders with clicks and touch events. After each action they check system state through
 * shadows of settings, Wi-Fi, telephony, audio, notification, camera and package services. Helpers
 * idle the main looper after each action so that work the dialog posts gets run. assertClosed
 * waits long enough for a delayed dismissal to finish. Icons are compared by the resource id each
 * drawable was created from.
 */
package com.syvemex.controlcenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.syvemex.controlcenter.TTA_widget.SettingDialog;
import com.syvemex.controlcenter.TTA_widget.SettingDialog_ViewBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingDialogTest {
    /**
     * Services are fetched once from the Robolectric application, and tests set and read system
     * state through them.
     */
    Application app = RuntimeEnvironment.getApplication();
    ContentResolver resolver = app.getContentResolver();
    WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Set by open(). The permission tests read the requests made through this activity.
     */
    Activity activity;

    /**
     * setup() creates, starts and resumes the activity. Idling then runs the posted work so the
     * dialog shows, and the most recent dialog is returned.
     */
    SettingDialog open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return (SettingDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void letButterKnifeTakeClicksAgain() {
        // Runs work still queued on the main looper after each test so it does not carry into the
        // next test.
        idle(0);
    }

    void idle(long millis) {
        // Advances the looper clock by millis and runs each task due by then; 0 runs only the
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void click(View view) {
        // performClick calls the click listener directly, skipping touch handling. Idling then
        // runs whatever the listener posts.
        view.performClick();
        idle(0);
    }

    void touch(View view, int action, float y) {
        // Down time and event time are 0 and x is fixed at 1, so only y varies. The event is
        // dispatched like a real one, through touch listeners and onTouchEvent.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, y, 0));
        idle(0);
    }

    void denyWriteSettings() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Marks the write-settings app op as errored for this app. The tests that use this expect
        // the dialog to send the user to the write-settings screen instead.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    int res(Drawable drawable) {
        // Resource id the drawable was inflated from, so icons can be compared without comparing
        // bitmaps.
        return shadowOf(drawable).getCreatedFromResId();
    }

    String started() {
        // Takes the next recorded activity start from the application and returns its action; each
        // call consumes one start.
        return shadowOf(app).getNextStartedActivity().getAction();
    }

    void assertClosed(SettingDialog dialog) {
        // 600 ms of looper time lets a closing animation or delayed dismiss finish before the
        // check.
        idle(600);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void opensTheControlCentreShowingTheSystemState() {
        // Every toggle is switched on before opening, so this checks that the dialog reads each
        // state when it opens, not only after a click.
        wifi.setWifiEnabled(true);
        telephony.setDataEnabled(true);
        Settings.Global.putInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 1);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        // Full music volume, so the audio slider should open at progress 100.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        SettingDialog dialog = open();

        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.ic_wifi, res(dialog.ivWifi.getDrawable()));
        assertEquals(R.drawable.circle_blue, res(dialog.clWifi.getBackground()));
        assertEquals(R.drawable.circle_green, res(dialog.clCellular.getBackground()));
        assertEquals(R.drawable.circle_yellow, res(dialog.clFlight.getBackground()));
        assertEquals(R.drawable.ic_bluetooth, res(dialog.ivBlueTooth.getDrawable()));
        assertEquals(R.drawable.ic_silent_on, res(dialog.ivSlient.getDrawable()));
        assertEquals(R.drawable.ic_rotate_unlock, res(dialog.ivLock.getDrawable()));
        assertEquals(100, dialog.rpLight.progress);
        assertEquals(100, dialog.rpAudio.progress);
    }

    @Test
    public void brightnessSliderWritesTheScreenBrightness() {
        SettingDialog dialog = open();
        // y 0 is the top edge, so the slider fills completely and the full brightness of 255 is
        // written.
        touch(dialog.rpLight, MotionEvent.ACTION_DOWN, 0);
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        // A touch at half height half-fills the slider, which is expected to store brightness 127
        // of 255.
        touch(dialog.rpLight, MotionEvent.ACTION_MOVE, dialog.rpLight.getHeight() / 2f);
        assertEquals(127, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void brightnessSliderWithoutWritePermissionOpensItsScreen() {
        // Write access is denied before opening. The touch must open the write-settings screen and
        // leave brightness unwritten, which reads back as the -1 default.
        denyWriteSettings();
        SettingDialog dialog = open();
        touch(dialog.rpLight, MotionEvent.ACTION_DOWN, 0);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals(-1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void rotateTileWithoutWritePermissionOpensItsScreen() {
        denyWriteSettings();
        click(open().tclRotate);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Auto-rotate must stay at its 0 default when write access is denied.
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0));
    }

    @Test
    public void volumeSliderSetsTheMusicVolume() {
        SettingDialog dialog = open();
        // Half height reports 50 percent. For a stream maximum of 15, for example, the expected
        // volume is round(7.5) = 8.
        touch(dialog.rpAudio, MotionEvent.ACTION_DOWN, dialog.rpAudio.getHeight() / 2f);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(Math.round(max / 2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void sliderKeepsItsProgressWithinZeroToMax() {
        SettingDialog dialog = open();
        // y -50 lies above the top, so the raw progress (height+50)*100/height exceeds 100 and is
        // clamped to 100, which is full volume.
        touch(dialog.rpAudio, MotionEvent.ACTION_DOWN, -50);
        assertEquals(100, dialog.rpAudio.progress);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Below the bottom edge the raw progress is negative and is clamped to 0, which sets
        // volume 0.
        touch(dialog.rpAudio, MotionEvent.ACTION_MOVE, dialog.rpAudio.getHeight() + 50);
        assertEquals(0, dialog.rpAudio.progress);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void wifiTileSwitchesWifiAndCloses() {
        // Wi-Fi starts off, so the click must switch it on and show the tile as active before the
        // dialog closes.
        wifi.setWifiEnabled(false);
        SettingDialog dialog = open();
        click(dialog.clWifi);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_wifi, res(dialog.ivWifi.getDrawable()));
        assertEquals(R.drawable.circle_blue, res(dialog.clWifi.getBackground()));
        assertClosed(dialog);
    }

    @Test
    public void cellularTileSwitchesMobileDataAndCloses() {
        telephony.setDataEnabled(false);
        SettingDialog dialog = open();
        click(dialog.clCellular);
        assertTrue(telephony.isDataEnabled());
        assertClosed(dialog);
    }

    @Test
    public void flightTileSwitchesAirplaneModeAndCloses() {
        SettingDialog dialog = open();
        click(dialog.clFlight);
        assertEquals(1, Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0));
        // The first recorded broadcast must be the airplane-mode change sent along with the
        // setting write.
        assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertClosed(dialog);
    }

    @Test
    public void bluetoothTileOpensBluetoothSettingsAndCloses() {
        SettingDialog dialog = open();
        // The tile does not toggle Bluetooth; it only opens the Bluetooth settings screen.
        click(dialog.clBluetooth);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, started());
        assertClosed(dialog);
    }

    @Test
    public void flashlightTurnsTheTorchOnThenOff() {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" so the torch has a device, and its torch mode is read back after
        // each click.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        SettingDialog dialog = open();
        click(dialog.mrlSdt);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.sdt_blue, res(dialog.ivSdt.getDrawable()));
        click(dialog.mrlSdt);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.sdt_white, res(dialog.ivSdt.getDrawable()));
    }

    @Test
    public void clockOpensSetAlarmAndCloses() {
        SettingDialog dialog = open();
        click(dialog.mrlClock);
        assertEquals(AlarmClock.ACTION_SET_ALARM, started());
        assertClosed(dialog);
    }

    @Test
    public void calculatorOpensTheSystemCalculator() {
        SettingDialog dialog = open();
        click(dialog.mrlCounter);
        // By default Robolectric does not check that started activities resolve, so a start in the
        // com.android.calculator2 package is recorded as is.
        assertEquals("com.android.calculator2", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertClosed(dialog);
    }

    @Test
    public void calculatorFallsBackToAnInstalledOneAndRemembersIt() throws Exception {
        // With checkActivities(true), starting an intent that cannot be resolved fails, so the
        // default calculator cannot start and the dialog must look for another.
        shadowOf(app).checkActivities(true);
        ComponentName calculator = new ComponentName("com.example.calculator", "com.example.calculator.Main");
        // Registers an activity in com.example.calculator with a MAIN/LAUNCHER filter, which is
        // the one the dialog is expected to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(calculator);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(calculator, launcher);
        SettingDialog dialog = open();
        click(dialog.mrlCounter);
        assertEquals(calculator, shadowOf(app).getNextStartedActivity().getComponent());
        // The launched package must be remembered under the key "jsq" in the default preferences.
        assertEquals("com.example.calculator", PreferenceManager.getDefaultSharedPreferences(app).getString("jsq", null));
    }

    @Test
    public void calculatorShowsAToastWhenNoneIsInstalledOrLaunchable() {
        // With no calculator that resolves, the first click must show the not-found toast.
        shadowOf(app).checkActivities(true);
        SettingDialog dialog = open();
        click(dialog.mrlCounter);
        assertEquals("未找到计算器", ShadowToast.getTextOfLatestToast());
        // Installs a package that has no launcher activity, to check that an installed but
        // unlaunchable calculator still ends in the toast.
        PackageInfo noLauncher = new PackageInfo();
        noLauncher.packageName = "com.example.calculator";
        shadowOf(app.getPackageManager()).installPackage(noLauncher);
        // The toast record is reset between clicks so each assertion sees only that click's toast.
        ShadowToast.reset();
        click(dialog.mrlCounter);
        assertEquals("未找到计算器", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(dialog.mrlCounter);
        assertEquals("未找到计算器", ShadowToast.getTextOfLatestToast());
        // None of the three clicks may have started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cameraAsksForItsPermissionThenOpensImageCapture() {
        SettingDialog dialog = open();
        click(dialog.mrlCamera);
        // Without the camera permission, the first click only requests it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Clears the recorded starts so that started() sees only what the second click starts.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(dialog.mrlCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started());
        assertClosed(dialog);
    }

    @Test
    public void rotateTileTogglesAutoRotate() {
        SettingDialog dialog = open();
        // Auto-rotate starts at 0, so the first click turns it on and the second turns it off,
        // each with its own icon.
        click(dialog.tclRotate);
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(R.drawable.ic_rotate_unlock, res(dialog.ivLock.getDrawable()));
        click(dialog.tclRotate);
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1));
        assertEquals(R.drawable.ic_rotate_lock_arrow, res(dialog.ivLockArrow.getDrawable()));
    }

    @Test
    public void screenTileOpensDisplaySettings() {
        click(open().tclScreen);
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, started());
    }

    @Test
    public void silentTileTogglesDoNotDisturb() {
        // Policy access is granted so the dialog may change the interruption filter itself.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        SettingDialog dialog = open();
        click(dialog.tclSlient);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notifications.getCurrentInterruptionFilter());
        assertEquals(R.drawable.ic_silent_on, res(dialog.ivSlient.getDrawable()));
        click(dialog.tclSlient);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());
        assertEquals(R.drawable.ic_silent, res(dialog.ivSlient.getDrawable()));
    }

    @Test
    public void silentTileWithoutPolicyAccessOpensItsSettings() {
        SettingDialog dialog = open();
        click(dialog.tclSlient);
        // Without policy access, the click opens the access settings, leaves the filter at ALL and
        // closes the dialog.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, started());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());
        assertClosed(dialog);
    }

    @Test
    public void mediaKeysAreSentOffTheMainThreadAndPlaySwapsItsIcon() {
        SettingDialog dialog = open();
        // Only the play icon is checked. The previous and next clicks pass if they run without
        // throwing.
        click(dialog.ivPrevious);
        click(dialog.ivPlay);
        assertEquals(R.drawable.ic_pause, res(dialog.ivPlay.getDrawable()));
        click(dialog.ivPlay);
        assertEquals(R.drawable.ic_play, res(dialog.ivPlay.getDrawable()));
        click(dialog.ivNext);
    }

    @Test
    public void tapOnTheBackgroundAnimatesThePanelOut() {
        SettingDialog dialog = open();
        // There is no idle after this click: the dialog must still show with a slide-out animation
        // on its content. Only after the delay is it dismissed with the background gone.
        dialog.ll.performClick();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.llContent.getAnimation() instanceof TranslateAnimation);
        assertClosed(dialog);
        assertEquals(View.GONE, dialog.ll.getVisibility());
    }

    @Test
    public void pressScalesUpAndReleaseScalesBackAndClicks() {
        SettingDialog dialog = open();
        // Each pair is the view that is pressed and the view expected to scale; pressing ivPlay
        // scales ll2.
        View[][] pressedAndScaled = {{dialog.tclScreen, dialog.tclScreen}, {dialog.ll2, dialog.ll2}, {dialog.ivPlay, dialog.ll2}};
        for (View[] views : pressedAndScaled) {
            touch(views[0], MotionEvent.ACTION_DOWN, 1);
            // 400 ms lets the scale animation finish before the scale is read.
            idle(400);
            assertEquals(1.05f, views[1].getScaleX(), 0.001f);
            touch(views[0], MotionEvent.ACTION_UP, 1);
            idle(400);
            assertEquals(1f, views[1].getScaleY(), 0.001f);
        }
        // Releasing inside each view also clicks it: the screen tile opened display settings and
        // the play button switched to pause.
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, started());
        assertEquals(R.drawable.ic_pause, res(dialog.ivPlay.getDrawable()));
    }

    @Test
    public void releaseOutsideAfterAPressDoesNotClick() {
        SettingDialog dialog = open();
        // An array so the lambda can record the click.
        boolean[] clicked = {false};
        // Replaces ll2's listener with one that sets a flag, so a click on it can be seen.
        dialog.ll2.setOnClickListener(v -> clicked[0] = true);
        for (View view : new View[]{dialog.tclScreen, dialog.ll2, dialog.ivPlay}) {
            touch(view, MotionEvent.ACTION_DOWN, 1);
            // Releasing at y -100, above the view, must not count as a click for any of the views.
            touch(view, MotionEvent.ACTION_UP, -100);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(clicked[0]);
        assertEquals(R.drawable.ic_play, res(dialog.ivPlay.getDrawable()));
    }

    @Test
    public void unbindClearsTheBindingsOnce() {
        SettingDialog dialog = open();
        // Kept in a local because unbinding sets the field to null.
        View ll = dialog.ll;
        // A fresh binding binds the dialog's fields and listeners again, so unbinding it clears
        // the ones the test checks.
        SettingDialog_ViewBinding binding = new SettingDialog_ViewBinding(dialog);
        binding.unbind();
        assertNull(dialog.ll);
        assertNull(dialog.rpLight);
        assertFalse(ll.hasOnClickListeners());
        // A second unbind on the same binding must throw IllegalStateException.
        assertThrows(IllegalStateException.class, binding::unbind);
    }
}
