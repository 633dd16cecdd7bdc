/*
 * Robolectric tests of the home screen: the launcher entry, the localized title, the buttons and
 * their click sound, the share chooser, and the continue button following the saved game. The rate
 * prompt tests write the same preferences file and keys that RateThisApp uses, so those strings
 * must match its constants. promptAfterSixLaunches clears that file and dates the first launch ten
 * days back. It then builds the home screen repeatedly, because each build counts as one launch.
 */
package com.belvinex.snakesandladdersmini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

public class InicioActivityTest extends AppTest {

    static InicioActivity launchHome() {
        return Robolectric.buildActivity(InicioActivity.class).setup().get();
    }

    @Test
    public void launcherStartsHomeWithoutSavedGame() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent is resolved from the manifest, which checks that the home screen is
        // the entry point.
        assertEquals(InicioActivity.class.getName(), launch.getComponent().getClassName());

        InicioActivity home = Robolectric.buildActivity(InicioActivity.class, launch).setup().get();

        assertEquals(R.drawable.title, imageOf(home.findViewById(R.id.imgTitulo)));
        ImageButton continuar = home.findViewById(R.id.img_btn_continue);
        // With no saved game, continue is disabled and shows its greyed drawable.
        assertFalse(continuar.isEnabled());
        assertEquals(R.drawable.btn_continue_disabled, imageOf(continuar));
    }

    /**
     * Mexican Spanish still gets the Spanish title drawable.
     */
    @Test
    @Config(qualifiers = "es-rMX")
    public void spanishLocaleOfAnyRegionGetsSpanishTitle() {
        assertEquals(R.drawable.titulo, imageOf(launchHome().findViewById(R.id.imgTitulo)));
    }

    @Test
    public void homeButtonsOpenTheirScreensAndContinueFollowsTheSavedGame() {
        ActivityController<InicioActivity> controller = Robolectric.buildActivity(InicioActivity.class).setup();
        InicioActivity home = controller.get();
        ImageButton continuar = home.findViewById(R.id.img_btn_continue);

        // Building a Partida from names saves it as the current game, which the home screen checks
        // on resume.
        Partida partida = new Partida("Ana", "ROJO", "Bob", "AZUL", "", "AMARILLO", "", "VERDE", home);
        // Pausing and then resuming makes the already open home screen check the saved game again.
        controller.pause().resume();
        assertTrue(continuar.isEnabled());
        assertEquals(R.drawable.btn_continue, imageOf(continuar));

        int[] buttons = {R.id.img_btn_play, R.id.img_btn_continue, R.id.img_btn_info, R.id.img_btn_help};
        Class<?>[] screens = {PlayersActivity.class, TableroActivity.class, AboutActivity.class, HelpActivity.class};
        // played() clears the mark on any sound it finds, so each pass checks a click of its own.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertTrue(played(R.raw.click));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.img_btn_share).performClick();
        assertTrue(played(R.raw.click));
        // Share wraps an ACTION_SEND text intent in a chooser titled with menu_share.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(home.getString(R.string.menu_share), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(home.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the share text, a blank line, then the app link.
        assertEquals(home.getString(R.string.share_text) + "\n\n" + home.getString(R.string.share_app_link),
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Once the game is erased, the next resume disables continue again.
        partida.borrarPartida();
        controller.pause().resume();
        assertFalse(continuar.isEnabled());
        assertEquals(R.drawable.btn_continue_disabled, imageOf(continuar));
    }

    /**
     * commit writes synchronously, so the next home screen built reads the backdated time.
     */
    private static void firstLaunchDaysAgo(int days) {
        RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("rta_first_launch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit();
    }

    private static boolean promptShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog has been shown in this test, and an older dialog
        // may already be dismissed.
        return dialog != null && dialog.isShowing();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs what the button click posted on the main looper before the test checks the
        // preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ten days after the first launch, the sixth opening of the home screen shows the prompt. */
    private static InicioActivity promptAfterSixLaunches() {
        // Clearing first matters because one test calls this twice, and the first prompt's opt-out
        // would otherwise stay.
        RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().clear().commit();
        firstLaunchDaysAgo(10);
        // Five launches (i = 1 to 5) show nothing and the sixth shows the prompt. That fixes the
        // launch threshold at six and the day threshold at no more than ten.
        for (int i = 1; i < 6; i++) {
            launchHome();
            assertFalse(promptShowing());
        }
        InicioActivity home = launchHome();
        assertTrue(promptShowing());
        return home;
    }

    @Test
    public void ratePromptWaitsForTenDaysAndSixLaunchesAndLaterStartsAgain() {
        promptAfterSixLaunches();
        // Later resets both counters. Six more launches meet the launch count again, but the day
        // count of zero keeps the prompt away.
        press(AlertDialog.BUTTON_NEUTRAL);
        for (int i = 0; i < 6; i++) {
            launchHome();
            assertFalse(promptShowing());
        }
    }

    @Test
    public void rateOpensTheStoreAndRateOrNoThanksEndThePrompt() {
        InicioActivity home = promptAfterSixLaunches();
        press(AlertDialog.BUTTON_POSITIVE);
        // Rate opens the store page for this package through a market URI.
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        launchHome();
        assertFalse(promptShowing());

        // Starting over clears the opt-out that rate left, so no thanks is tested on its own.
        promptAfterSixLaunches();
        press(AlertDialog.BUTTON_NEGATIVE);
        launchHome();
        assertFalse(promptShowing());
    }
}
