/*
 * Dismisses the dialog it was built with whenever the view it listens on is clicked.
 */
package pe.evbelor.multiplicacion;

import android.app.Dialog;
import android.view.View;

final class NivelesDismissListenerDB implements View.OnClickListener {
    final Dialog dialog4;

    NivelesDismissListenerDB(Dialog dialog) {
        this.dialog4 = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog4.dismiss();
    }
}
