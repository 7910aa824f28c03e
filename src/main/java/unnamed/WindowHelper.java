/*
 * Sets a window so it takes no input focus and hides the navigation bar in sticky immersive mode.
 * clearNotFocusable reverses the focus flag.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口显示时不抢焦点，并隐藏导航栏；
 */

public class WindowHelper {

    public static void setNotFocusable(Window window) {
        // Passing the flag as its own mask changes only that bit of the window flags.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public static void hideNavigationBar(Window window) {
        // Sticky immersive mode lets a swipe show the bars briefly. The layout flags lay content
        // out as if the navigation bar were hidden, so it does not shift when the bar appears.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void clearNotFocusable(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
