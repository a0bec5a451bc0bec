/*
 * Draws marker bitmaps on a Canvas, resolves a map point to an address through the Tencent search
 * service, and starts route planning in one of three map apps. The two dot markers share
 * createDot. The three navigation methods share openMapApp, which checks that the package is
 * installed before starting an ACTION_VIEW intent limited to it. Sizes come from AppUtils in dp
 * and sp, so the bitmaps scale with screen density. No state is kept, and searchAddress answers
 * later through the callback.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;

import app.main.common.listener.GeocodeCallback;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Map marker pictures, the address of a map point, and navigation in the installed map apps.
 */
public class MarkerIcons {

    /**
     * A text bubble: orange with white text for the picked place, white with dark text otherwise.
     */
    public static Bitmap createLabelBitmap(Context context, String text, boolean picked) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AppUtils.spToPx(context, 13));
        int pad = AppUtils.dpToPx(context, 8);
        String label = text == null ? "" : text;
        // Width is the text width plus padding on both sides: text measuring 52 px with 8 dp
        // padding at density 2 (16 px) gives 52 + 32 = 84 px.
        int width = (int) paint.measureText(label) + pad * 2;
        // Font top is negative, so bottom minus top is the full line height; padding is then added
        // above and below.
        int height = (int) (paint.getFontMetrics().bottom - paint.getFontMetrics().top) + pad * 2;
        // createBitmap throws on a zero size, so each side is kept at least 1; the round rect
        // below still uses the unclamped width and height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(picked ? Color.rgb(0xF9, 0x7F, 0x22) : Color.WHITE);
        canvas.drawRoundRect(new RectF(0, 0, width, height), pad, pad, paint);
        paint.setColor(picked ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
        // The baseline is placed at pad minus top, and top is the negative distance from baseline
        // to the highest glyph, so the text's top lands exactly at pad.
        canvas.drawText(label, pad, pad - paint.getFontMetrics().top, paint);
        return bitmap;
    }

    /**
     * A blue dot for the user's own location.
     */
    public static Bitmap createLocationBitmap(Context context) {
        return createDot(context, Color.rgb(0x2D, 0x8C, 0xF0));
    }

    /**
     * A green dot for a work site.
     */
    public static Bitmap createMarkerBitmap(Context context) {
        return createDot(context, Color.rgb(0x22, 0x98, 0x46));
    }

    private static Bitmap createDot(Context context, int color) {
        int size = AppUtils.dpToPx(context, 20);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // A white disc fills the bitmap, and a colored disc two thirds its size goes over it,
        // leaving a white ring: 20 dp at density 2 is 40 px, so the radii are 20 and about 13.3.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 3f, paint);
        return bitmap;
    }

    /**
     * Looks up the address of a map point and reports its name, full address, the point and the
     * area code.
     */
    public static void searchAddress(Context context, LatLng latLng, GeocodeCallback callback) {
        new TencentSearch(context).geo2address(new Geo2AddressParam(latLng), new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int status, BaseObject object) {
                Geo2AddressResultObject.Result result = ((Geo2AddressResultObject) object).result;
                // Uses the recommended formatted address as the short name, and falls back to the
                // plain address when formatted_addresses is absent.
                String name = result.formatted_addresses != null ? result.formatted_addresses.recommend : result.address;
                callback.onAddressResolved(name, result.address, latLng, result.ad_info.adcode);
            }

            @Override
            public void onFailure(int status, String msg, Throwable throwable) {
                // The SDK's status, message and throwable are passed on unchanged.
                callback.onError(status, msg, throwable);
            }
        });
    }

    /**
     * Navigation from one point to another in Gaode (Amap); false when it is not installed.
     */
    public static boolean openGaodeMap(Context context, double fromLat, double fromLng, String fromName,
                                       double toLat, double toLng, String toName) {
        // Place names are URI-encoded because they may hold spaces, ampersands or non-ASCII text;
        // the coordinates are appended as plain doubles.
        return openMapApp(context, "com.autonavi.minimap", "amapuri://route/plan/?sourceApplication=lws&slat=" + fromLat
                + "&slon=" + fromLng + "&sname=" + Uri.encode(fromName) + "&dlat=" + toLat + "&dlon=" + toLng
                + "&dname=" + Uri.encode(toName) + "&dev=0&t=0");
    }

    public static boolean openBaiduMap(Context context, double fromLat, double fromLng, String fromName,
                                       double toLat, double toLng, String toName) {
        // coord_type=gcj02 tells Baidu which coordinate system the given points are in.
        return openMapApp(context, "com.baidu.BaiduMap", "baidumap://map/direction?origin=name:" + Uri.encode(fromName)
                + "|latlng:" + fromLat + "," + fromLng + "&destination=name:" + Uri.encode(toName) + "|latlng:"
                + toLat + "," + toLng + "&coord_type=gcj02&mode=driving");
    }

    public static boolean openTencentMap(Context context, double fromLat, double fromLng, String fromName,
                                         double toLat, double toLng, String toName) {
        return openMapApp(context, "com.tencent.map", "qqmap://map/routeplan?type=drive&from=" + Uri.encode(fromName)
                + "&fromcoord=" + fromLat + "," + fromLng + "&to=" + Uri.encode(toName) + "&tocoord=" + toLat
                + "," + toLng + "&referer=lws");
    }

    private static boolean openMapApp(Context context, String packageName, String uri) {
        try {
            // getPackageInfo throws NameNotFoundException when the app is missing, which becomes
            // false before any intent is built.
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // setPackage limits the intent to that app, so no other handler of the scheme can take it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName));
        return true;
    }
}
