/*
 * Checks Android runtime permissions and asks only for those not yet granted, always with request
 * code 931, so the grant result arrives later in the calling Activity's
 * onRequestPermissionsResult; the boolean request methods return true only when nothing had to be
 * asked. Location requests first pass the GPS check, which keeps at most one prompt in the static
 * gpsDialog and closes it once GPS is on. Notification state comes from checkNotificationChannel,
 * which fills the static notificationManager and notificationChannel; openNotificationSettings
 * reads notificationChannel on Android O and later, so it must run after that check, as
 * ensureNotificationEnabled does.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.dialog.MessageDialog;

import com.dorrivan.lws.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * The GPS prompt currently shown, or null; showGpsDialog replaces it and its dismiss listener
     * clears it.
     */
    public static MessageDialog gpsDialog;

    /**
     * 手机状态、拨打电话权限
     *
     * @param context
     * @return
     */
    public static boolean requestPhonePermissions(Activity context) {
        // True means both permissions were already granted; false means the system prompt was just
        // requested, and its outcome comes back asynchronously with code 931, not through this
        // return value.
        boolean b = true;
        List<String> mPermissionList = new ArrayList<>();
        String[] mPermissions = {
                Manifest.permission.READ_PHONE_STATE,//手机状态
                Manifest.permission.CALL_PHONE,//拨打电话

        };
        // count must equal the array length: a larger value throws ArrayIndexOutOfBoundsException
        // and a smaller one skips permissions.
        int count = 2;
        for (int i = 0; i < count; i++) {
            String permission = mPermissions[i];
            // Permission state is app-wide, so checking against the application context gives the
            // same answer as the activity would.
            if ((ContextCompat.checkSelfPermission(MyApplication.getContext(), permission)) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }

        if (!mPermissionList.isEmpty()) {
            b = false;
            // Only the missing permissions are passed, so ones already granted are not prompted
            // again.
            ActivityCompat.requestPermissions(context, mPermissionList.toArray(new String[mPermissionList.size()]), 931);
        }
        return b;
    }


    /**
     *拍照、存储权限
     */
    public static boolean requestCameraAndStoragePermissions(Activity context) {
        boolean b = true;
        List<String> mPermissionList = new ArrayList<>();
        String[] mPermissions = {

                Manifest.permission.CAMERA,//拍照
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
                Manifest.permission.READ_EXTERNAL_STORAGE,//读

        };
        // count matches the three entries above; storage below follows the same check-then-request
        // pattern with two.
        int count = 3;
        for (int i = 0; i < count; i++) {
            String permission = mPermissions[i];
            if ((ContextCompat.checkSelfPermission(MyApplication.getContext(), permission)) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }

        if (!mPermissionList.isEmpty()) {
            b = false;
            ActivityCompat.requestPermissions(context, mPermissionList.toArray(new String[mPermissionList.size()]), 931);
        }
        return b;
    }

    /**
     * 存储权限
     */
    public static boolean requestStoragePermissions(Activity context) {
        boolean b = true;
        List<String> mPermissionList = new ArrayList<>();
        String[] mPermissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
                Manifest.permission.READ_EXTERNAL_STORAGE,//读
        };
        int count = 2;
        for (int i = 0; i < count; i++) {
            String permission = mPermissions[i];
            if ((ContextCompat.checkSelfPermission(MyApplication.getContext(), permission)) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }

        if (!mPermissionList.isEmpty()) {
            b = false;
            ActivityCompat.requestPermissions(context, mPermissionList.toArray(new String[mPermissionList.size()]), 931);
        }
        return b;
    }

    /**
     * Shows the GPS dialog when the GPS provider is off and closes any open one when it is on, so
     * a later call after the user enables GPS removes the stale prompt; returns the provider
     * state.
     */
    public static boolean ensureGpsEnabled(Context context) {
        boolean locationEnabled = isGpsEnabled();
        if (!locationEnabled) {
            showGpsDialog(context);
        } else {
            dismissGpsDialog();
        }
        return locationEnabled;
    }

    /**
     * 检测GPS是否开启
     */
    public static boolean isGpsEnabled() {
        // Only the GPS provider counts; network-based location being on does not make this true.
        LocationManager lm = (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * 定位权限
     * @param context
     * @return
     */
    public static boolean requestLocationPermissions(Activity context) {
        // GPS must be on before anything is asked: with GPS off this shows the dialog and returns
        // false without requesting permissions.
        boolean gpsEnabled = ensureGpsEnabled(context);
        boolean b = false;
        if (gpsEnabled) {
            // Once GPS is on, the result stays true unless a location permission still has to be
            // requested.
            b = true;
            List<String> mPermissionList = new ArrayList<>();
            String[] mPermissions = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,//定位权限
                    Manifest.permission.ACCESS_FINE_LOCATION//定位权限
            };
            int count = 2;
            for (int i = 0; i < count; i++) {
                String permission = mPermissions[i];
                if ((ContextCompat.checkSelfPermission(MyApplication.getContext(), permission)) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }

            if (!mPermissionList.isEmpty()) {
                b = false;
                ActivityCompat.requestPermissions(context, mPermissionList.toArray(new String[mPermissionList.size()]), 931);
            }
        }
        return b;
    }


    /**
     * Overwritten by every checkNotificationChannel call and read by openNotificationSettings;
     * both are shared across all callers.
     */
    public static NotificationManager notificationManager;
    public static NotificationChannel notificationChannel;

    /**
     * 通知权限
     */
    public static boolean ensureNotificationEnabled(Context context) {
        // Uses channel id "006"; when notifications are off the app's notification settings are
        // opened, and the returned value is the state before that screen was shown.
        boolean enabled = checkNotificationChannel(context, "006");
        if (!enabled) {
            openNotificationSettings(context);
        }
        return enabled;
    }

    /**
     * 获取所有权限
     */
    public static void requestAllPermissions(Activity context) {
        // Runs only on API 16 and later; with no return value, callers learn the outcome only
        // through onRequestPermissionsResult with code 931.
        if (Build.VERSION.SDK_INT > 15) {
            List<String> mPermissionList = new ArrayList<>();
            String[] mPermissions = {
                    Manifest.permission.INTERNET,
                    Manifest.permission.WRITE_SETTINGS,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE,//WIFI状态
                    Manifest.permission.ACCESS_NETWORK_STATE,//网络状态
                    Manifest.permission.READ_PHONE_STATE,//手机状态
                    Manifest.permission.CAMERA,//拍照
                    Manifest.permission.SYSTEM_ALERT_WINDOW,//悬浮窗口
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
                    Manifest.permission.READ_EXTERNAL_STORAGE,//读取

            };
            // count must stay equal to the eleven entries above.
            int count = 11;
            for (int i = 0; i < count; i++) {
                String permission = mPermissions[i];
                if ((ContextCompat.checkSelfPermission(MyApplication.getContext(), permission)) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }

            if (!mPermissionList.isEmpty()) {
                ActivityCompat.requestPermissions(context, mPermissionList.toArray(new String[mPermissionList.size()]), 931);
            }
        }
    }


    public static void dismissGpsDialog() {
        // Nulling the field after dismiss lets a later check see that no prompt is open.
        if (gpsDialog != null) {
            gpsDialog.dismiss();
            gpsDialog = null;
        }
    }

    public static boolean checkNotificationChannel(Context context, String channelId) {
        // Below Android O, or without a NotificationManager, the answer is just the app-wide
        // switch.
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean isOpened = manager.areNotificationsEnabled();
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel is looked up, created with high importance when absent,
            // then read back so notificationChannel holds the system's stored copy.
            notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId, "推送通知", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationChannel = notificationManager.getNotificationChannel(channelId);
            }
            // Both the app-wide switch and the channel must be on; a channel whose importance the
            // user set to none counts as disabled even when the app switch is on.
            if (isOpened && notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE) {
                return true;
            } else {
                return false;
            }
        }
        return isOpened;
    }

    public static void showGpsDialog(Context context) {
        // Closing the previous dialog first keeps at most one GPS prompt on screen.
        dismissGpsDialog();
        gpsDialog = new MessageDialog(context);
        // The identity check is needed because an old dialog's dismiss callback can run after
        // gpsDialog already points at a newer one; clearing unconditionally would drop the
        // reference to the dialog still showing.
        gpsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (gpsDialog == d) {
                    gpsDialog = null;
                }
            }
        });
        // Touches outside the dialog do not close it.
        gpsDialog.setCanceledOnTouchOutside(false);
        gpsDialog.show();
        gpsDialog.setDescText("打开GPS更方便使用");
        gpsDialog.setSureText("前往打开");
        gpsDialog.setListener(new MessageDialog.OnSureListener() {
            @Override
            public void onSure() {
                // No NEW_TASK flag is added, so the captured context should be an Activity, as
                // requestLocationPermissions passes.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                //跳转GPS设置界面
                context.startActivity(intent);
            }
        });
    }

    public static void openNotificationSettings(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        boolean isOpened = manager.areNotificationsEnabled();
        boolean notificationChannelEnabled = true;
        // On O and later notificationChannel must already be set by checkNotificationChannel, or
        // this line throws NullPointerException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            notificationChannelEnabled = false;
        }

        // Nothing happens when both the app switch and the channel are enabled.
        if (isOpened && notificationChannelEnabled) {
        } else {
            //去设置开启通知
            if (!isOpened || !notificationChannelEnabled) {
                // Settings open when the app-wide switch is off or the channel is set to none.
                Intent intent = new Intent();
                //直接跳转到应用通知设置的代码
                //获取当前API版本
                int apiVersion = Build.VERSION.SDK_INT;
                // O and later and Lollipop through N build the same intent for the app
                // notification screen; API 9 up to Lollipop opens the general app details page,
                // and older versions open nothing. NEW_TASK lets a non-Activity context start
                // these screens.
                if (apiVersion >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    context.startActivity(intent);
                } else if (apiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    context.startActivity(intent);
                } else if (apiVersion >= 9) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
            }
        }
    }
}
