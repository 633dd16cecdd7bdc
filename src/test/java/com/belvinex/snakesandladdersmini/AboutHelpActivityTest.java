/*
 * Robolectric tests of the about and help screens, reached the way a user reaches them.
 * openFromHome builds the home screen, clicks one of its buttons, and builds the target screen
 * from the intent that click recorded, so each screen is tested with the real launching intent.
 * assertUpGoesHome checks that the toolbar's Up arrow is shown, handles the home menu item, and
 * resolves to the home screen as parent. The link test first makes unresolvable intents fail, then
 * registers a browser for each link.
 */
package com.belvinex.snakesandladdersmini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class AboutHelpActivityTest extends AppTest {

    /** Opens the screen as the home screen's button does. */
    private static <T extends AppCompatActivity> T openFromHome(int button, Class<T> screen) {
        // setup takes the activity through create, start and resume, so the buttons are wired
        // before the click.
        InicioActivity home = Robolectric.buildActivity(InicioActivity.class).setup().get();
        home.findViewById(button).performClick();
        // getNextStartedActivity returns and consumes the intent that the click recorded on the
        // home screen's shadow.
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The toolbar is the action bar, and shows the Up arrow, which leads to the home screen. */
    private static void assertUpGoesHome(AppCompatActivity screen, int toolbar) {
        ActionBar actionBar = screen.getSupportActionBar();
        // DISPLAY_HOME_AS_UP is a bit flag, so it is masked out of the combined display options.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(((Toolbar) screen.findViewById(toolbar)).getNavigationIcon());
        // clickMenuItem returns true only when the screen handled android.R.id.home.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        // NavUtils reads the parent activity declared for this screen in the manifest.
        assertEquals(InicioActivity.class.getName(), NavUtils.getParentActivityIntent(screen).getComponent().getClassName());
    }

    @Test
    public void aboutShowsNameAndVersionWithUpToHome() {
        AboutActivity about = openFromHome(R.id.img_btn_info, AboutActivity.class);
        // The label is the app name, a space and the version, for example "<name> 1.0".
        assertEquals(about.getString(R.string.app_name) + " 1.0",
                ((TextView) about.findViewById(R.id.textViewNombreApp)).getText().toString());
        assertUpGoesHome(about, R.id.about_toolbar);
    }

    @Test
    public void aboutLinksOpenInABrowserOrSayNothingCanOpenThem() {
        // With activity checking on, startActivity throws ActivityNotFoundException for any intent
        // that nothing resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutActivity about = openFromHome(R.id.img_btn_info, AboutActivity.class);
        View logo = about.findViewById(R.id.imageViewLogo);
        View politica = about.findViewById(R.id.textViewLinkPolitica);

        // With no browser the logo fails silently, with no start and no toast, while the policy
        // link reports the failure in a toast.
        logo.performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        politica.performClick();
        assertEquals(about.getString(R.string.exceptionNoAplicationURL), ShadowToast.getTextOfLatestToast());

        // Registers a fake browser for the exact VIEW intent of each link, so after this both
        // clicks resolve.
        for (int url : new int[] {R.string.belvinex_url, R.string.belvinex_url_policy}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "org.example.browser";
            browser.activityInfo.name = "Browser";
            shadowOf(about.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(about.getString(url))), browser);
        }
        logo.performClick();
        assertEquals(about.getString(R.string.belvinex_url), shadowOf(about).getNextStartedActivity().getDataString());
        politica.performClick();
        assertEquals(about.getString(R.string.belvinex_url_policy), shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpShowsHowToPlayWithUpToHome() {
        HelpActivity help = openFromHome(R.id.img_btn_help, HelpActivity.class);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects every view in the window whose text contains the help string,
        // and exactly one should.
        help.getWindow().getDecorView().findViewsWithText(found, help.getString(R.string.help_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertUpGoesHome(help, R.id.ayuda_toolbar);
    }
}
