/*
 * Finds the app's distribution channel in three places, in order: a static in-memory value, then a
 * value cached in default shared preferences, then the name of a META-INF entry inside the
 * installed APK. A channel read from the APK is saved to preferences together with the current
 * version code. The cached value is used only while that version code is unchanged, so after an
 * update the APK is read once more.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    /**
     * In-memory copy shared by all callers. A lookup that finds nothing leaves it empty, so the
     * next call searches again.
     */
    public static String channel = null;
    public static final String CHANNEL_KEY = "cztchannel";
    public static final String CHANNEL_VERSION_KEY = "cztchannel_version";

    public static String getChannel(final Context context) {
        return getChannelOr(context, "");
    }

    /**
     * The default is returned but never stored, so a later call with a different default can
     * return that one instead.
     */
    public static String getChannelOr(final Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = readCachedChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(channel)) {
            // save channel;
            saveChannel(context, channel);
            return channel;
        }
        return defaultChannel;
    }

    /**
     * Returns "" when the version code cannot be read, when nothing has been saved, or when the
     * saved version differs from the installed one. For example, saved 12 with installed 13 gives
     * "".
     */
    public static String readCachedChannel(final Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // get current application version
        int versionCode = getVersionCode(context);
        if (versionCode == -1) {
            return "";
        }
        // check previous version
        int versionCached = prefs.getInt(CHANNEL_VERSION_KEY, -1);
        if (versionCached == -1) {
            return "";
        }

        // if version changed, ignore the cached channel
        if (versionCode != versionCached) {
            return "";
        }

        // read cached channel
        return prefs.getString(CHANNEL_KEY, "");
    }

    /**
     * Returns the text after the first underscore of the first APK entry whose name starts with
     * "META-INF/" plus the prefix. "META-INF/cztchannel_abc" gives "abc", and
     * "META-INF/cztchannel_a_b" gives "a_b". No match, no underscore, a trailing underscore only,
     * or a read error all give "".
     */
    public static String readChannelFromApk(Context context, String channelPrefix) {
        String ret = "";
        final String archivePath = context.getApplicationInfo().sourceDir;

        ZipFile apkFile = null;
        String channelInfoFile = "META-INF/" + channelPrefix;
        Enumeration<?> entries;

        try {
            apkFile = new ZipFile(archivePath);
            entries = apkFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.getName().startsWith(channelInfoFile)) {
                    ret = entry.getName();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the archive even when the scan throws.
            try {
                if (apkFile != null) {
                    apkFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String result = "";
        String[] tokens = ret.split("_");
        if (tokens != null && tokens.length >= 2) {
            // Skipping the first token plus its underscore keeps any later underscores as part of
            // the channel.
            result = ret.substring(tokens[0].length() + 1);
        }
        return result;
    }

    /**
     * Returns -1 when the package cannot be found, and readCachedChannel treats -1 as having no
     * usable cache.
     */
    public static int getVersionCode(final Context context) {
        try {
            String pkgName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Stores the channel with the current version code so readCachedChannel can match them later.
     * commit writes synchronously before this method returns.
     */
    public static void saveChannel(final Context context, String channel) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();

        // save channel to SharedPreference
        edit.putString(CHANNEL_KEY, channel);

        // save version to SharedPreference
        int versionCode = getVersionCode(context);
        edit.putInt(CHANNEL_VERSION_KEY, versionCode);
        edit.commit();
    }


}
