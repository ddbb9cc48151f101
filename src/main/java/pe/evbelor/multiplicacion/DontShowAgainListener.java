/*
 * Handles the rating dialog's negative button by setting the dontshowagain flag, which makes
 * AppRater.trackLaunch return early from then on. The flag is written synchronously with commit,
 * through the editor that AppRater passed in.
 */
package pe.evbelor.multiplicacion;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DontShowAgainListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.editor != null) {
            this.editor.putBoolean("dontshowagain", true);
            this.editor.commit();
        }

    }

    DontShowAgainListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    final SharedPreferences.Editor editor;
}
