/*
 * Static helpers for a multiplication app: a dp-to-pixel conversion, two ways to reach the app's
 * store listing, and get/set pairs that turn a mode, a table and a level into a fixed integer key
 * in the PrefsManager singleton. Every score read gives 0, and every score write does nothing,
 * when that singleton is absent or when the table or level falls outside the fixed key set. The
 * two reset dialogs require an ActivityNiveles context. On confirm they zero scores through
 * private helpers, then call the activity's resetRatings and recreate, so the rebuilt screen reads
 * the cleared values. getMaxFactor and getMinFactor together bound the factors used at each level.
 */
package pe.evbelor.multiplicacion

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.DisplayMetrics
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat

object MultiplicationUtils {

    // ========== UI HELPERS ==========

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float {
        // Only the density bucket is read here, so the result follows the screen's densityDpi and
        // not its physical size.
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        // densityDpi divided by the 160 dpi baseline gives the scale. For example, at 480 dpi the
        // scale is 3.0, so 16 dp becomes 48 px. The Float is returned unrounded, so callers round
        // or truncate it themselves.
        return dp * (metrics.densityDpi / 160f)
    }

    @JvmStatic
    fun shareApp(context: Context) {
        // The web listing URL is built from this app's own package name, so the shared link
        // follows whatever package the app is installed as.
        val link = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        // The message is the share_description text, one space, then the link turned into text.
        // The action_share string is passed as the second argument.
        ShareHelper.share(
            context,
            context.getString(R.string.action_share),
            "${context.getString(R.string.share_description)} $link"
        )
    }

    @JvmStatic
    fun openPlayStore(mContext: Context) {
        // The market: scheme is tried first. When no installed app handles it, startActivity
        // throws ActivityNotFoundException and control moves to the web URL fallback.
        try {
            mContext.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${mContext.packageName}"))
            )
        } catch (anfe: ActivityNotFoundException) {
            // The fallback points to the same listing as shareApp, so both paths land on one page.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${mContext.packageName}")
            )
            // The fallback starts only if some activity resolves the https intent. With no browser
            // either, the call ends quietly and no exception leaves this method.
            if (intent.resolveActivity(mContext.packageManager) != null) {
                mContext.startActivity(intent)
            }
        }
    }

    // ========== PUNTAJE POR TABLA ==========

    @JvmStatic
    fun getTablePoints(table: Int, level: Int): Int {
        // Without a PrefsManager instance the score is 0 and nothing is read.
        val prefs = PrefsManager.getInstance() ?: return 0
        // Tables 1 to 12 and levels 1 to 4 give 48 keys. For example, table 7 at level 3 reads
        // "puntos_tabla7_nivel3". Each inner else uses return 0, which leaves the whole function,
        // so a level of 5 or a table of 13 gives 0 without touching storage.
        val key = when (table) {
            1 -> when (level) { 1 -> "puntos_tabla1_nivel1"; 2 -> "puntos_tabla1_nivel2"; 3 -> "puntos_tabla1_nivel3"; 4 -> "puntos_tabla1_nivel4"; else -> return 0 }
            2 -> when (level) { 1 -> "puntos_tabla2_nivel1"; 2 -> "puntos_tabla2_nivel2"; 3 -> "puntos_tabla2_nivel3"; 4 -> "puntos_tabla2_nivel4"; else -> return 0 }
            3 -> when (level) { 1 -> "puntos_tabla3_nivel1"; 2 -> "puntos_tabla3_nivel2"; 3 -> "puntos_tabla3_nivel3"; 4 -> "puntos_tabla3_nivel4"; else -> return 0 }
            4 -> when (level) { 1 -> "puntos_tabla4_nivel1"; 2 -> "puntos_tabla4_nivel2"; 3 -> "puntos_tabla4_nivel3"; 4 -> "puntos_tabla4_nivel4"; else -> return 0 }
            5 -> when (level) { 1 -> "puntos_tabla5_nivel1"; 2 -> "puntos_tabla5_nivel2"; 3 -> "puntos_tabla5_nivel3"; 4 -> "puntos_tabla5_nivel4"; else -> return 0 }
            6 -> when (level) { 1 -> "puntos_tabla6_nivel1"; 2 -> "puntos_tabla6_nivel2"; 3 -> "puntos_tabla6_nivel3"; 4 -> "puntos_tabla6_nivel4"; else -> return 0 }
            7 -> when (level) { 1 -> "puntos_tabla7_nivel1"; 2 -> "puntos_tabla7_nivel2"; 3 -> "puntos_tabla7_nivel3"; 4 -> "puntos_tabla7_nivel4"; else -> return 0 }
            8 -> when (level) { 1 -> "puntos_tabla8_nivel1"; 2 -> "puntos_tabla8_nivel2"; 3 -> "puntos_tabla8_nivel3"; 4 -> "puntos_tabla8_nivel4"; else -> return 0 }
            9 -> when (level) { 1 -> "puntos_tabla9_nivel1"; 2 -> "puntos_tabla9_nivel2"; 3 -> "puntos_tabla9_nivel3"; 4 -> "puntos_tabla9_nivel4"; else -> return 0 }
            10 -> when (level) { 1 -> "puntos_tabla10_nivel1"; 2 -> "puntos_tabla10_nivel2"; 3 -> "puntos_tabla10_nivel3"; 4 -> "puntos_tabla10_nivel4"; else -> return 0 }
            11 -> when (level) { 1 -> "puntos_tabla11_nivel1"; 2 -> "puntos_tabla11_nivel2"; 3 -> "puntos_tabla11_nivel3"; 4 -> "puntos_tabla11_nivel4"; else -> return 0 }
            12 -> when (level) { 1 -> "puntos_tabla12_nivel1"; 2 -> "puntos_tabla12_nivel2"; 3 -> "puntos_tabla12_nivel3"; 4 -> "puntos_tabla12_nivel4"; else -> return 0 }
            else -> return 0
        }
        // Whatever getInt gives for a key that was never written is what the caller sees.
        return prefs.getInt(key)
    }

    @JvmStatic
    fun setTablePoints(table: Int, level: Int, points: Int) {
        // With no PrefsManager instance the safe call skips the argument entirely. Inside it, each
        // else return leaves the method before putInt runs, so a table outside 1 to 12 or a level
        // outside 1 to 4 writes nothing.
        PrefsManager.getInstance()?.putInt(when (table) {
            1 -> when (level) { 1 -> "puntos_tabla1_nivel1"; 2 -> "puntos_tabla1_nivel2"; 3 -> "puntos_tabla1_nivel3"; 4 -> "puntos_tabla1_nivel4"; else -> return }
            2 -> when (level) { 1 -> "puntos_tabla2_nivel1"; 2 -> "puntos_tabla2_nivel2"; 3 -> "puntos_tabla2_nivel3"; 4 -> "puntos_tabla2_nivel4"; else -> return }
            3 -> when (level) { 1 -> "puntos_tabla3_nivel1"; 2 -> "puntos_tabla3_nivel2"; 3 -> "puntos_tabla3_nivel3"; 4 -> "puntos_tabla3_nivel4"; else -> return }
            4 -> when (level) { 1 -> "puntos_tabla4_nivel1"; 2 -> "puntos_tabla4_nivel2"; 3 -> "puntos_tabla4_nivel3"; 4 -> "puntos_tabla4_nivel4"; else -> return }
            5 -> when (level) { 1 -> "puntos_tabla5_nivel1"; 2 -> "puntos_tabla5_nivel2"; 3 -> "puntos_tabla5_nivel3"; 4 -> "puntos_tabla5_nivel4"; else -> return }
            6 -> when (level) { 1 -> "puntos_tabla6_nivel1"; 2 -> "puntos_tabla6_nivel2"; 3 -> "puntos_tabla6_nivel3"; 4 -> "puntos_tabla6_nivel4"; else -> return }
            7 -> when (level) { 1 -> "puntos_tabla7_nivel1"; 2 -> "puntos_tabla7_nivel2"; 3 -> "puntos_tabla7_nivel3"; 4 -> "puntos_tabla7_nivel4"; else -> return }
            8 -> when (level) { 1 -> "puntos_tabla8_nivel1"; 2 -> "puntos_tabla8_nivel2"; 3 -> "puntos_tabla8_nivel3"; 4 -> "puntos_tabla8_nivel4"; else -> return }
            9 -> when (level) { 1 -> "puntos_tabla9_nivel1"; 2 -> "puntos_tabla9_nivel2"; 3 -> "puntos_tabla9_nivel3"; 4 -> "puntos_tabla9_nivel4"; else -> return }
            10 -> when (level) { 1 -> "puntos_tabla10_nivel1"; 2 -> "puntos_tabla10_nivel2"; 3 -> "puntos_tabla10_nivel3"; 4 -> "puntos_tabla10_nivel4"; else -> return }
            11 -> when (level) { 1 -> "puntos_tabla11_nivel1"; 2 -> "puntos_tabla11_nivel2"; 3 -> "puntos_tabla11_nivel3"; 4 -> "puntos_tabla11_nivel4"; else -> return }
            12 -> when (level) { 1 -> "puntos_tabla12_nivel1"; 2 -> "puntos_tabla12_nivel2"; 3 -> "puntos_tabla12_nivel3"; 4 -> "puntos_tabla12_nivel4"; else -> return }
            else -> return
        }, points)
    }

    // ========== PUNTAJE DUELO ==========

    @JvmStatic
    fun getDuelPoints(level: Int): Int {
        // The duelo scores use four keys, one for each level. A level outside 1 to 4 gives 0
        // without reading storage.
        val prefs = PrefsManager.getInstance() ?: return 0
        return when (level) {
            1 -> prefs.getInt("puntos_duelo_nivel1")
            2 -> prefs.getInt("puntos_duelo_nivel2")
            3 -> prefs.getInt("puntos_duelo_nivel3")
            4 -> prefs.getInt("puntos_duelo_nivel4")
            else -> 0
        }
    }

    @JvmStatic
    fun setDuelPoints(level: Int, points: Int) {
        // The key is chosen inside the putInt argument. A level outside 1 to 4 returns before
        // anything is written, and an earlier score stays as it was.
        PrefsManager.getInstance()?.putInt(when (level) {
            1 -> "puntos_duelo_nivel1"
            2 -> "puntos_duelo_nivel2"
            3 -> "puntos_duelo_nivel3"
            4 -> "puntos_duelo_nivel4"
            else -> return
        }, points)
    }

    // ========== PUNTAJE CONTRA ==========

    @JvmStatic
    fun getContraPoints(level: Int): Int {
        // The same scheme is used here with the contra keys. clearPoints zeroes all four of them
        // when the mode is 20.
        val prefs = PrefsManager.getInstance() ?: return 0
        return when (level) {
            1 -> prefs.getInt("puntos_contra_nivel1")
            2 -> prefs.getInt("puntos_contra_nivel2")
            3 -> prefs.getInt("puntos_contra_nivel3")
            4 -> prefs.getInt("puntos_contra_nivel4")
            else -> 0
        }
    }

    @JvmStatic
    fun setContraPoints(level: Int, points: Int) {
        // A level outside 1 to 4 returns before the write, so no stray key is created.
        PrefsManager.getInstance()?.putInt(when (level) {
            1 -> "puntos_contra_nivel1"
            2 -> "puntos_contra_nivel2"
            3 -> "puntos_contra_nivel3"
            4 -> "puntos_contra_nivel4"
            else -> return
        }, points)
    }

    // ========== PUNTAJE EJERCICIOS ==========

    @JvmStatic
    fun getEjerciciosPoints(level: Int): Int {
        // The ejercicios scores follow the same level-to-key scheme. Neither reset dialog writes
        // these keys, because clearPoints covers only contra, duelo and examen.
        val prefs = PrefsManager.getInstance() ?: return 0
        return when (level) {
            1 -> prefs.getInt("puntos_ejercicios_nivel1")
            2 -> prefs.getInt("puntos_ejercicios_nivel2")
            3 -> prefs.getInt("puntos_ejercicios_nivel3")
            4 -> prefs.getInt("puntos_ejercicios_nivel4")
            else -> 0
        }
    }

    @JvmStatic
    fun setEjerciciosPoints(level: Int, points: Int) {
        // A level outside 1 to 4 returns early, and the stored value is left unchanged.
        PrefsManager.getInstance()?.putInt(when (level) {
            1 -> "puntos_ejercicios_nivel1"
            2 -> "puntos_ejercicios_nivel2"
            3 -> "puntos_ejercicios_nivel3"
            4 -> "puntos_ejercicios_nivel4"
            else -> return
        }, points)
    }

    // ========== PUNTAJE EXAMEN ==========

    @JvmStatic
    fun getExamenPoints(level: Int): Int {
        // The examen keys are the ones clearPoints zeroes when the mode is 50. Any other level
        // gives 0.
        val prefs = PrefsManager.getInstance() ?: return 0
        return when (level) {
            1 -> prefs.getInt("puntos_examen_nivel1")
            2 -> prefs.getInt("puntos_examen_nivel2")
            3 -> prefs.getInt("puntos_examen_nivel3")
            4 -> prefs.getInt("puntos_examen_nivel4")
            else -> 0
        }
    }

    @JvmStatic
    fun setExamenPoints(level: Int, points: Int) {
        // An unknown level returns before putInt, so nothing is written.
        PrefsManager.getInstance()?.putInt(when (level) {
            1 -> "puntos_examen_nivel1"
            2 -> "puntos_examen_nivel2"
            3 -> "puntos_examen_nivel3"
            4 -> "puntos_examen_nivel4"
            else -> return
        }, points)
    }

    // ========== MAX FACTOR ==========

    @JvmStatic
    fun getMaxFactor(level: Int): Int {
        // Levels 3 and 4 share a largest factor of 12. Any other level gives 0.
        return when (level) {
            // Together with getMinFactor these give each level's range. For example, level 2 runs
            // from 4 to 8, so 4 and 8 each sit at the edge of two neighbouring levels.
            1 -> 4
            2 -> 8
            3, 4 -> 12
            else -> 0
        }
    }

    // ========== MIN FACTOR ==========

    @JvmStatic
    fun getMinFactor(level: Int): Int {
        // The smallest factor of each level, as its start dialog tells: 1 - 4, 4 - 8, 8 - 12 and
        // 2 - 12. Any level outside 1 to 4 gives 0.
        return when (level) {
            1 -> 1
            2 -> 4
            3 -> 8
            // Level 4 starts lower than level 3 but ends at the same maximum, so its range, 2 to
            // 12, contains every factor of level 3.
            4 -> 2
            else -> 0
        }
    }

    // ========== RESET / CLEAR POINTS ==========

    @SuppressLint("InflateParams")
    @JvmStatic
    fun showResetDialog(context: Context, mode: Int) {
        // The cast throws ClassCastException for any other context. It also smart-casts context,
        // which is what lets the later resetRatings and recreate calls compile on it.
        val activity = (context as ActivityNiveles)
        val inflater = activity.layoutInflater
        // Inflating with a null parent is why InflateParams is suppressed. The dialog supplies the
        // parent when setView attaches the layout.
        val alertLayout = inflater.inflate(R.layout.dialog_okcancel, null)
        val txtDialogTitle = alertLayout.findViewById<TextView>(R.id.txtDialogTitle)
        val txtDialogMessage = alertLayout.findViewById<TextView>(R.id.txtDialogMessage)
        val btnDialogAceptar = alertLayout.findViewById<Button>(R.id.btnDialogAceptar)
        val btnDialogCancelar = alertLayout.findViewById<Button>(R.id.btnDialogCancelar)

        // getFont returns a nullable Typeface, and the same value is applied to the title, the
        // message and both buttons.
        val typeFace = ResourcesCompat.getFont(context, R.font.chunkyfelt)
        txtDialogTitle.typeface = typeFace
        txtDialogMessage.typeface = typeFace
        btnDialogAceptar.typeface = typeFace
        btnDialogCancelar.typeface = typeFace

        val ad = AlertDialog.Builder(context)
        ad.setView(alertLayout)

        txtDialogTitle.text = context.resources.getString(R.string.dialog_borrar_title)
        txtDialogMessage.text = context.resources.getString(R.string.dialog_borrar_message)

        val alertDialog = ad.create()
        // Back presses and taps outside are both blocked, so the dialog closes only through one of
        // its two buttons.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        // A transparent window background lets the inflated layout draw its own shape without the
        // default dialog frame around it. window is force-unwrapped here, right after create.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The listeners are attached after show. This still works, because no click can arrive
        // before they are set.
        alertDialog.show()

        btnDialogAceptar.setOnClickListener {
            // Here mode is the opcion_menu code. 20 clears contra, 30 clears duelo and 50 clears
            // examen. Any other value writes nothing, but ratings are still reset and the
            // activity is still recreated.
            clearPoints(mode)
            // Scores are cleared before resetRatings and recreate, so the rebuilt activity loads
            // the zeroed values. Dismiss comes last.
            context.resetRatings()
            context.recreate()
            alertDialog.dismiss()
        }
        // Cancel only dismisses the dialog and writes nothing.
        btnDialogCancelar.setOnClickListener { alertDialog.dismiss() }
    }

    @SuppressLint("InflateParams")
    @JvmStatic
    fun showResetConfirmDialog(context: Context, table: Int) {
        // The layout, font, texts and window setup match showResetDialog. Only the confirm action
        // differs: it clears one table's scores instead of a whole mode's.
        val activity = (context as ActivityNiveles)
        val inflater = activity.layoutInflater
        val alertLayout = inflater.inflate(R.layout.dialog_okcancel, null)
        val txtDialogTitle = alertLayout.findViewById<TextView>(R.id.txtDialogTitle)
        val txtDialogMessage = alertLayout.findViewById<TextView>(R.id.txtDialogMessage)
        val btnDialogAceptar = alertLayout.findViewById<Button>(R.id.btnDialogAceptar)
        val btnDialogCancelar = alertLayout.findViewById<Button>(R.id.btnDialogCancelar)

        val typeFace = ResourcesCompat.getFont(context, R.font.chunkyfelt)
        txtDialogTitle.typeface = typeFace
        txtDialogMessage.typeface = typeFace
        btnDialogAceptar.typeface = typeFace
        btnDialogCancelar.typeface = typeFace

        val ad = AlertDialog.Builder(context)
        ad.setView(alertLayout)

        txtDialogTitle.text = context.resources.getString(R.string.dialog_borrar_title)
        txtDialogMessage.text = context.resources.getString(R.string.dialog_borrar_message)

        val alertDialog = ad.create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // As in showResetDialog, only the two buttons can close this dialog once it is shown.
        alertDialog.show()

        btnDialogAceptar.setOnClickListener {
            // Here table is a table number, 1 to 12. It zeroes all four level scores of that
            // table. Any other number leaves every score as it was before the ratings reset and
            // the recreate.
            resetTablePoints(table)
            // resetTablePoints runs first, so the recreated activity reads the new zeros.
            context.resetRatings()
            context.recreate()
            alertDialog.dismiss()
        }
        btnDialogCancelar.setOnClickListener { alertDialog.dismiss() }
    }

    // 20 clears the contra scores, 30 the duelo scores, 50 the examen scores
    private fun clearPoints(mode: Int) {
        // Without a PrefsManager instance the method returns and writes nothing.
        val editor = PrefsManager.getInstance() ?: return
        // This when has no else branch, so a mode other than 20, 30 or 50 falls through and no key
        // is written.
        when (mode) {
            20 -> {
                editor.putInt("puntos_contra_nivel1", 0)
                editor.putInt("puntos_contra_nivel2", 0)
                editor.putInt("puntos_contra_nivel3", 0)
                editor.putInt("puntos_contra_nivel4", 0)
            }
            30 -> {
                editor.putInt("puntos_duelo_nivel1", 0)
                editor.putInt("puntos_duelo_nivel2", 0)
                editor.putInt("puntos_duelo_nivel3", 0)
                editor.putInt("puntos_duelo_nivel4", 0)
            }
            50 -> {
                editor.putInt("puntos_examen_nivel1", 0)
                editor.putInt("puntos_examen_nivel2", 0)
                editor.putInt("puntos_examen_nivel3", 0)
                editor.putInt("puntos_examen_nivel4", 0)
            }
        }
    }

    /**
     * The table number picks that table's four level keys. For example, table 3 selects
     * "puntos_tabla3_nivel1" through "puntos_tabla3_nivel4".
     */
    private fun resetTablePoints(table: Int) {
        val editor = PrefsManager.getInstance() ?: return
        // A table outside 1 to 12 returns before the loop runs, so no key is written.
        val keys = when (table) {
            1 -> listOf("puntos_tabla1_nivel1", "puntos_tabla1_nivel2", "puntos_tabla1_nivel3", "puntos_tabla1_nivel4")
            2 -> listOf("puntos_tabla2_nivel1", "puntos_tabla2_nivel2", "puntos_tabla2_nivel3", "puntos_tabla2_nivel4")
            3 -> listOf("puntos_tabla3_nivel1", "puntos_tabla3_nivel2", "puntos_tabla3_nivel3", "puntos_tabla3_nivel4")
            4 -> listOf("puntos_tabla4_nivel1", "puntos_tabla4_nivel2", "puntos_tabla4_nivel3", "puntos_tabla4_nivel4")
            5 -> listOf("puntos_tabla5_nivel1", "puntos_tabla5_nivel2", "puntos_tabla5_nivel3", "puntos_tabla5_nivel4")
            6 -> listOf("puntos_tabla6_nivel1", "puntos_tabla6_nivel2", "puntos_tabla6_nivel3", "puntos_tabla6_nivel4")
            7 -> listOf("puntos_tabla7_nivel1", "puntos_tabla7_nivel2", "puntos_tabla7_nivel3", "puntos_tabla7_nivel4")
            8 -> listOf("puntos_tabla8_nivel1", "puntos_tabla8_nivel2", "puntos_tabla8_nivel3", "puntos_tabla8_nivel4")
            9 -> listOf("puntos_tabla9_nivel1", "puntos_tabla9_nivel2", "puntos_tabla9_nivel3", "puntos_tabla9_nivel4")
            10 -> listOf("puntos_tabla10_nivel1", "puntos_tabla10_nivel2", "puntos_tabla10_nivel3", "puntos_tabla10_nivel4")
            11 -> listOf("puntos_tabla11_nivel1", "puntos_tabla11_nivel2", "puntos_tabla11_nivel3", "puntos_tabla11_nivel4")
            12 -> listOf("puntos_tabla12_nivel1", "puntos_tabla12_nivel2", "puntos_tabla12_nivel3", "puntos_tabla12_nivel4")
            else -> return
        }
        // Each of the four keys is set to 0. Keys that were never stored before are written as 0
        // too.
        for (key in keys) editor.putInt(key, 0)
    }
}
