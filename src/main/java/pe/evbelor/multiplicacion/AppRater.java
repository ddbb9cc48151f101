/*
 * Counts app launches in private preferences and shows a rating dialog once the app has been
 * launched at least 50 times and 10 days have passed since the first recorded launch. Each of the
 * dialog's three buttons is handled by its own listener class. The preference editor is shared:
 * trackLaunch applies the counters, and the "no thanks" listener later writes the stop flag
 * through that same editor.
 */
package pe.evbelor.multiplicacion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class AppRater {
    private AppRater() {
    }

    /**
     * Call once per launch. Example: the first call ever stores launch_count 1 and the current
     * time. The dialog can appear from the 50th call on, provided 864,000,000 ms (10 days) have
     * elapsed since that stored time.
     */
    public static final void trackLaunch(Context mContext) {
        SharedPreferences mPreferences = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once the flag is set, launches are no longer counted and the dialog never comes back.
        if (mPreferences.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor mEditor = mPreferences.edit();
        long mLaunchCount = mPreferences.getLong("launch_count", 0L) + 1L;
        mEditor.putLong("launch_count", mLaunchCount);
        long mDateFirstLaunch = mPreferences.getLong("date_firstlaunch", 0L);
        // Zero means no first launch is stored yet, so the current time becomes the start of the
        // 10-day wait.
        if (mDateFirstLaunch == 0L) {
            mDateFirstLaunch = System.currentTimeMillis();
            mEditor.putLong("date_firstlaunch", mDateFirstLaunch);
        }

        // Cuando se han cumplido los requisitos, se pide la valoración al usuario y, si se pulsa en el botón "no gracias",
        // ya no se volverá a mostrar el diálogo
        if (mLaunchCount >= 50 && System.currentTimeMillis() >= mDateFirstLaunch + (10 * 24 * 60 * 60 * 1000)) {
            // After the thresholds are met, the dialog appears again on each later launch until
            // the negative button sets the flag.
            INSTANCE.showRateDialog(mContext, mEditor);
        }

        // show() does not wait for an answer, so the counters are applied whether or not the user
        // ever presses a button.
        mEditor.apply();
    }

    private final void showRateDialog(final Context mContext, final SharedPreferences.Editor mEditor) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);

        mBuilder.setTitle(mContext.getResources().getString(R.string.rate_msg1));
        mBuilder.setMessage(mContext.getResources().getString(R.string.rate_msg2));

        mBuilder.setPositiveButton(mContext.getResources().getString(R.string.rate_botonValorar), new MarketClickListener(mContext));
        mBuilder.setNeutralButton(mContext.getResources().getString(R.string.rate_botonCancelar), NoOpClickListener.INSTANCE);
        mBuilder.setNegativeButton(mContext.getResources().getString(R.string.rate_botonNoGracias), new DontShowAgainListener(mEditor));

        mBuilder.create().show();
    }

    private final void openUrl(Context mContext, String url) {
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The activity is started only when some activity can handle the URL, which avoids
        // ActivityNotFoundException. Otherwise the call does nothing.
        if (mIntent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(mIntent);
        }

    }

    // Lets the dialog listeners reach the private openUrl
    public static final void openUrlFrom(AppRater rater, Context mContext, String url) {
        rater.openUrl(mContext, url);
    }

    /**
     * This single instance serves both the dialog and the URL helper.
     */
    public static final AppRater INSTANCE = new AppRater();
}
