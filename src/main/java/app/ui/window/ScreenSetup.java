package app.ui.window;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup shared by the screens. Call it before setContentView.
 */
public final class ScreenSetup {

    /**
     * Full-screen window with the status bar hidden, as the splash screen shows itself.
     */
    public static void apply(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
