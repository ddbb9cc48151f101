/*
 * Closes the dialog given to its constructor when the view it listens on is clicked.
 */
package pe.evbelor.multiplicacion;

import android.app.Dialog;
import android.view.View;

final class NivelesDismissListenerAB implements View.OnClickListener {
    final Dialog dialog;

    NivelesDismissListenerAB(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
