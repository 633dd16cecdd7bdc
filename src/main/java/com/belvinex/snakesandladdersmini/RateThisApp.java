/*
 * Keeps a launch count and a first-launch time in a private preferences file that both static
 * methods share, and reads the thresholds from the Config that init stores. init has to run before
 * showRateDialogIfNeeded, which reads config without a null check. onCreate should run first on
 * each launch so that the current launch is counted. The dialog's three buttons only rewrite those
 * same preferences, apart from the store intent.
 */
package com.belvinex.snakesandladdersmini;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.TimeUnit;

/**
 * The rate prompt that the home screen shows. It counts the home screen's launches and the days
 * since the first one in the app's preferences, and once both reach the Config's numbers it asks
 * the user to rate the app in the store, later, or never.
 */
public class RateThisApp {
    private static final String PREFS = "RateThisApp";
    private static final String KEY_FIRST_LAUNCH = "rta_first_launch";
    private static final String KEY_LAUNCHES = "rta_launches";
    private static final String KEY_OPT_OUT = "rta_opt_out";

    /**
     * Shared by every caller and replaced by each init call; it stays null until init runs.
     */
    private static Config config;

    /**
     * days is the minimum number of whole days since the first launch, and launches is the minimum
     * number of recorded launches.
     */
    public static class Config {
        private final int days;
        private final int launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public static void init(Config c) {
        config = c;
    }

    public static void onCreate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A stored 0 means no time has been recorded yet, so only the first call writes it. After
        // that only the neutral button moves it.
        if (pref.getLong(KEY_FIRST_LAUNCH, 0) == 0) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCHES, pref.getInt(KEY_LAUNCHES, 0) + 1);
        // apply writes to disk in the background, but a later read of the same preferences in this
        // process already sees the new values.
        editor.apply();
    }

    public static void showRateDialogIfNeeded(final Context context) {
        final SharedPreferences pref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // toDays truncates, so 9 days and 23 hours counts as 9. If onCreate never ran, the default
        // 0 makes the difference the whole epoch time, and the day check passes.
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - pref.getLong(KEY_FIRST_LAUNCH, 0));
        if (pref.getBoolean(KEY_OPT_OUT, false) || days < config.days || pref.getInt(KEY_LAUNCHES, 0) < config.launches) {
            return;
        }
        // Rate and no thanks both set the opt-out for good. Later sets the first launch to now and
        // the count to 0, so both thresholds have to be met again from scratch.
        new AlertDialog.Builder(context)
                .setTitle(R.string.rta_dialog_title)
                .setMessage(R.string.rta_dialog_message)
                .setPositiveButton(R.string.rta_dialog_ok, (dialog, which) -> {
                    // The opt-out is saved before the store is opened, so it holds even when no
                    // store app can take the intent.
                    pref.edit().putBoolean(KEY_OPT_OUT, true).apply();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // With no store app the failure is only logged and the dialog just closes.
                        e.printStackTrace();
                    }
                })
                .setNeutralButton(R.string.rta_dialog_cancel, (dialog, which) -> pref.edit()
                        .putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())
                        .putInt(KEY_LAUNCHES, 0)
                        .apply())
                .setNegativeButton(R.string.rta_dialog_no, (dialog, which) -> pref.edit().putBoolean(KEY_OPT_OUT, true).apply())
                .show();
    }
}
