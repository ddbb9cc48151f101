/*
 * Closes the dialog it holds on each click of the view it is set on.
 */
package pe.evbelor.multiplicacion;

import android.app.Dialog;
import android.view.View;

final class NivelesDismissListenerBF implements View.OnClickListener {
    final Dialog dialog2;

    NivelesDismissListenerBF(Dialog dialog) {
        this.dialog2 = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog2.dismiss();
    }
}
