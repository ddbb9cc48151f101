/*
 * Closes the dialog passed to its constructor each time its view is clicked.
 */
package pe.evbelor.multiplicacion;

import android.app.Dialog;
import android.view.View;

final class NivelesDismissListenerCH implements View.OnClickListener {
    final Dialog dialog3;

    NivelesDismissListenerCH(Dialog dialog) {
        this.dialog3 = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog3.dismiss();
    }
}
