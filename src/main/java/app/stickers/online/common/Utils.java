/*
 * Answers three yes-or-no questions: whether a network is connected, whether a package is
 * installed and enabled, and whether a given WhatsApp package reports a pack as whitelisted. The
 * last asks that app's whitelist content provider, passing this app's provider authority and the
 * pack identifier as query parameters.
 */
package app.stickers.online.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.brivatix.wastickerapp.onlinestickers.provider.StickerContentProvider;

/** The app's checks: network, installed packages and WhatsApp's sticker whitelist. */
public class Utils {
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // A package that is installed but disabled counts as absent.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether that WhatsApp has the pack, by its whitelist check; true when it is not installed. */
    public static boolean isWhitelisted(Context context, String identifier, String whatsAppPackage) {
        // An absent or disabled WhatsApp gives true without querying, so the query below only goes
        // to an installed app.
        if (!isPackageInstalled(whatsAppPackage, context.getPackageManager())) return true;
        Uri uri = new Uri.Builder().scheme("content").authority(whatsAppPackage + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted").appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null or empty cursor, or any result other than 1, means not whitelisted; a cursor
            // without a result column throws.
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
