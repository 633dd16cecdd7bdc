/*
 * Saves and reads one string, the current game, under a single key in the app's default shared
 * preferences.
 */
package com.belvinex.snakesandladdersmini;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefManager {

    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private static final String CURRENT_GAME = "CurrentGame";

    public  PrefManager(Context context){

        _context = context;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();

    }

    public  void setCurrentGame(String valor){

        // The one editor made in the constructor is reused for every save.
        editor.putString(CURRENT_GAME,valor);
        editor.commit();
    }

    public String getCurrentGame(){
        // Returns an empty string when no game has been saved yet.
        return pref.getString(CURRENT_GAME,"");
    }
}
