/*
 * Static helpers that read and switch Wi-Fi, mobile data and airplane mode through their system
 * services or global settings. For Bluetooth they only open the system settings screen. Each call
 * fetches its manager again from the given context, so nothing is cached between calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * wifi、移动数据、飞行模式、蓝牙设置；
 */

public class ConnectionHelper {

    public static boolean getWifiState(Context context) {
        return wifiManager(context).isWifiEnabled();
    }

    public static void setWifiState(Context context, boolean state) {
        wifiManager(context).setWifiEnabled(state);
    }

    public static boolean dataConnectionState(Context context) {
        return telephonyManager(context).isDataEnabled();
    }

    public static void setDataConnectionState(Context context, boolean state) {
        telephonyManager(context).setDataEnabled(state);
    }

    public static boolean getAirModelOpen(Context context) {
        // Any value other than 1 reads as off, and so does an absent setting.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    public static void setAirModelOpen(Context context, boolean open) {
        // The setting is written first. Then ACTION_AIRPLANE_MODE_CHANGED is broadcast with the
        // new state in the "state" extra, so receivers learn of the change.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, open ? 1 : 0);
        context.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", open));
    }

    public static void startBlueToothSetting(Context context) {
        // Bluetooth itself is not toggled; the user does that on the opened screen.
        context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    private static WifiManager wifiManager(Context context) {
        // The Wi-Fi service comes from the application context, not from the caller's context.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static TelephonyManager telephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
