/*
 * Lazily created singleton that wraps the app's default SharedPreferences for reading and writing
 * int values. Callers get it through companion.getInstance() and must call initialize with a
 * Context once. Until then, getInt and putInt throw NullPointerException.
 */
package pe.evbelor.multiplicacion;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class PrefsManager {

    private SharedPreferences preferences;

    /**
     * Returns null until companion.getInstance() has created the instance.
     */
    public static PrefsManager getInstance() {
        return instance;
    }

    public static final void setInstance(PrefsManager prefsManager) {
        instance = prefsManager;

    }

    public final void initialize(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final int getInt(String key) {
        SharedPreferences mPrefs = this.preferences;
        if (mPrefs == null) {
            throw new NullPointerException();
        } else {
            // A missing key reads as 0.
            return mPrefs.getInt(key, 0);
        }
    }

    public final void putInt(String key, int value) {
        SharedPreferences mPrefs = this.preferences;
        if (mPrefs == null) {
            throw new NullPointerException();
        } else {
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putInt(key, value);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a getInt right after this sees the new value.
            editor.apply();
        }
    }

    private PrefsManager() {
    }

    public static final PrefsManager.Companion companion = new PrefsManager.Companion();
    private static PrefsManager instance;


    public static final class Companion {

        public final PrefsManager getInstance() {

            // The instance is created on the first request, and the same one is returned on every
            // later call.
            if (PrefsManager.getInstance() == null) {
                PrefsManager.setInstance(new PrefsManager());
            }
            return PrefsManager.getInstance();
        }


        private Companion() {
        }
    }


}
