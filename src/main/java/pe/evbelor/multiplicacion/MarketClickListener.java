package pe.evbelor.multiplicacion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page through a market: link. When no app handles that link, it falls back to the
 * web page via AppRater.
 */
final class MarketClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context.getPackageName()));
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppRater.openUrlFrom(AppRater.INSTANCE, this.context, "https://play.google.com/store/apps/details?id=" + this.context.getPackageName());
        }

    }

    MarketClickListener(Context context) {
        this.context = context;
    }

    final Context context;
}
