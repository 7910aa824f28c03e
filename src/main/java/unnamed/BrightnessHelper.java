/*
 * Static wrappers over Settings.System that read and write the screen brightness value and switch
 * brightness mode between automatic and manual.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * 屏幕亮度（0-255）与亮度模式；
 */

public class BrightnessHelper {

    public static int getScreenBrightness(Context context) {
        // An absent setting reads as 0.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public static void saveBrightness(Context context, int brightness) {
        // The value is written as given, so callers supply 0-255. A SecurityException from the
        // write is not caught here.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static void autoBrightness(Context context, boolean auto) {
        // A refused mode write is only logged, so the mode stays as it was and the caller is not
        // told.
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    auto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
