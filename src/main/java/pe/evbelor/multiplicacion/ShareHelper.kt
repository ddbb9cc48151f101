package pe.evbelor.multiplicacion

import android.content.Context
import android.content.Intent

object ShareHelper {

    @JvmStatic
    fun share(context: Context, title: String, text: String) {
        // Plain text through the system chooser, so the user picks the app that sends it.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
