/*
 * Starts the app's main screen under Robolectric against an AuthServer loaded with the people
 * listed in a stubs file. It then prints the visible screen text, any dialog that is showing and
 * the latest toast. It asserts nothing, so the printout is its only output.
 */
package com.valronia.app.shebao;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import authserver.AuthServer;

/** The app's start: Robolectric hosts MyApplication and the launcher screen, with the auth server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory in which the test runs.
        AuthServer server = new AuthServer(Files.readAllLines(Paths.get("stubs/authserver/persons.txt")));
        // ServerConfig.baseUrl is static, so pointing it at this server sends every later request
        // in the process there.
        ServerConfig.baseUrl = server.baseUrl();
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            Ui.idle();
            StringBuilder screen = new StringBuilder("== " + activity.getClass().getSimpleName() + " (server " + ServerConfig.baseUrl + ")\n");
            show(activity.getWindow().getDecorView(), screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is printed only if it is showing and its window is visible, so a dialog
            // whose decor view is GONE is left out.
            if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                show(dialog.getWindow().getDecorView(), screen.append("dialog:\n"));
            }
            // When no toast was shown, the line ends in "null".
            System.out.println(screen.append("toast: ").append(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk that skips invisible views together with their children, prints each
     * non-empty text on its own line and brackets button labels, e.g. [OK].
     */
    private static void show(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            screen.append(view instanceof Button ? "[" + text + "]" : text).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            show(((ViewGroup) view).getChildAt(i), screen);
        }
    }
}
