/*
 * Listener for the rating dialog's neutral button. Clicking it only dismisses the dialog, leaving
 * the stored counters untouched.
 */
package pe.evbelor.multiplicacion;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
}
