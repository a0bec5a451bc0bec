/*
 * Static helpers used across the app: MD5 hex digests, PNG encoding of bitmaps, QR code rendering
 * through ZXing, clipboard copy, phone and name checks, and number and money formatting. The date
 * helpers build a fresh SimpleDateFormat or Calendar on each call from the device's default locale
 * and time zone, so their results follow those settings. encryptedHeader gathers app, device and
 * user fields into a Header, serializes it with Gson and RSA-encrypts it with the key in
 * AppConstants, falling back to the plain JSON if that step throws.
 */
package app.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dorrivan.lws.MyApplication;
import com.dorrivan.lws.model.Header;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters, two per digest byte; it returns null only if the runtime has no MD5.
     */
    public static String md5(String content) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(content.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                //获取低八位有效值
                int i = b & 0xff;
                //将整数转化为16进制
                String hexString = Integer.toHexString(i);

                // Integer.toHexString drops leading zeros, so byte 0x0a comes out as "a"; without
                // the padding the digest would be shorter than 32 characters and no longer
                // fixed-width.
                if (hexString.length() < 2) {
                    //如果是一位的话，补0
                    hexString = "0" + hexString;

                }
                sb.append(hexString);

            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Bitmap转为PNG字节数组
     */
    public static byte[] bitmapToBytes(Bitmap bm, boolean needRecycle) {
        // PNG is lossless, so the quality argument 100 has no effect; the whole bitmap is
        // compressed into memory.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress because a recycled bitmap can no longer be compressed;
        // when needRecycle is true the caller must not use bm afterwards.
        if (needRecycle) {
            bm.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends the current millisecond time to type, so "webpage" becomes "webpage" followed by the
     * millis digits; a null type yields the millis alone, and two calls in the same millisecond
     * with the same type give equal strings.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Divides mills by 30000 for unit 0 or 5000 for unit 1 and rounds half-up to two decimals;
     * values above 1 print with 小时, anything else as whole minutes rounded up. With unit 0, 45000
     * gives 1.5 → "1.5小时", 15000 gives 0.5 → "30分钟", and 30000 gives exactly 1.0, which is not
     * above 1, so "60分钟".
     */
    public static String formatDuration(double mills, int unit) {

        long divisor = 0;
        if (unit == 0) {
            divisor = 30 * 1000;
        }
        if (unit == 1) {
            divisor = (long) (1000 * 5);
        }
        BigDecimal b = new BigDecimal(mills / divisor);

        double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // f*60 is tested before rounding up, so a duration that rounds to 0.00 still prints "1分钟":
        // with unit 1, 10 ms gives 0.002 → 0.00 → "1分钟", while 100 ms gives 0.02 → 1.2 → ceil →
        // "2分钟".
        String result = f > 1 ? f + "小时" : f * 60 < 1 ? "1分钟" : ((int) Math.ceil(f * 60)) + "分钟";

        return result;

    }

    /**
     * Minute precision with a 24-hour clock, in the default time zone.
     */
    public static String formatDateTime(long time) {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * A fresh SimpleDateFormat per call means concurrent callers never share one, as that class is
     * not thread-safe; a pattern with an invalid letter throws IllegalArgumentException from the
     * constructor.
     */
    public static String formatDate(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    /**
     * Slash-separated date with seconds, unlike the dash pattern of formatDateTime.
     */
    public static String formatDateTimeSeconds(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(new Date(time));
    }
    //region 复制到剪贴板

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String content) {
        // The toast is shown before the text is set, so it appears even if the clipboard call then
        // fails.
        ToastUtil.showMessage(context, "复制成功", 1000);
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
    }

    //endregion 复制到剪贴板

    public static Bitmap createQrCode(String content, int width, int height,
                                      String character_set, String error_correction, String margin,
                                      int color_black, int color_white) {
        // Returns null for empty content or a negative size; a WriterException from ZXing also
        // ends in null.
        if (TextUtils.isEmpty(content))
            return null;
        if (width < 0 || height < 0)
            return null;
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();

            // Each hint is added only when given, so an empty string leaves ZXing's default for
            // that setting; all values, margin included, are passed as strings.
            if (!TextUtils.isEmpty(character_set))
                hints.put(EncodeHintType.CHARACTER_SET, character_set);

            if (!TextUtils.isEmpty(error_correction))
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);

            if (!TextUtils.isEmpty(margin))
                hints.put(EncodeHintType.MARGIN, margin);

            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major ARGB buffer: cell (x, y) lands at y*width + x, so with width 4 the cell
            // x=1, y=2 sits at index 9, and setPixels reads it back with the same stride width.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules take color_black and clear ones color_white; the loops read
                    // exactly width×height cells of the matrix.
                    if (bitMatrix.get(x, y))
                        pixels[y * width + x] = color_black;
                    else
                        pixels[y * width + x] = color_white;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so slot 0
     * is an unused empty string.
     */
    public static final String[] WEEK_NAMES = new String[]{"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Shifts today by after days, formats it with formatString, then replaces every "#" with a
     * label: 今天 for offset 0, 明天 for 1, otherwise the weekday from WEEK_NAMES. SimpleDateFormat
     * copies "#" through as a literal because it is not a pattern letter, so "MM-dd #" with after
     * = 3 on a Monday gives Thursday's date followed by 周四; a pattern without "#" returns the date
     * alone.
     */
    public static String getDateWithWeek(int after, String formatString) {
        String date = "";
        Date dateNow;
        String week = "";
        SimpleDateFormat formatter;
        dateNow = new Date();
        formatter = new SimpleDateFormat(formatString);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(dateNow);
        try {
            calendar.add(Calendar.DATE, after);//把日期往后增加一天.整数往后推,负数往前移动
            date = formatter.format(calendar.getTime());
            int index = calendar.get(Calendar.DAY_OF_WEEK);
            if (after == 0) {
                week = "今天";
            } else if (after == 1) {
                week = "明天";
            } else {
                if (index > 0 && index <= WEEK_NAMES.length) {
                    week = WEEK_NAMES[index];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.replace("#", week);
    }


    /**
     * Today shifted by after days (negative goes back) as yyyy-MM-dd; Calendar.add rolls months
     * and years over, so the last day of a month plus one gives the first of the next.
     */
    public static String getDateOffset(int after) {
        String date = "";
        Date dateNow;
        SimpleDateFormat formatter;
        dateNow = new Date();
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(dateNow);
        try {
            calendar.add(Calendar.DATE, after);//把日期往后增加一天.整数往后推,负数往前移动
            date = formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same output as getDateOffset(0).
     */
    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * 获取指定日期
     *
     * @param after 正值往后指定天，负值往前指定
     * @return
     */
    public static long getDateOffsetMillis(int after) {
        // Keeps the current time of day and moves the calendar date, so across a daylight-saving
        // change the result is not exactly after × 86400000 ms away from now.
        Date dateNow;
        dateNow = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(dateNow);
        long millis = 0;
        try {
            calendar.add(Calendar.DATE, after);//把日期往后增加一天.整数往后推,负数往前移动
            millis = calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 获取核对的加密字符串
     *
     * @return
     */
    public static String encryptedHeader() {
        // The user id is read from SpUtils under "userId"; an empty or null value is sent as "0"
        // in U1.
        String userId = SpUtils.getString(MyApplication.getContext(), "userId");
        Header header = new Header();
        header.setA1(1);//A1
        header.setA2(String.valueOf(AppUtils.getVersionCode(MyApplication.getContext())));//A2
        // ChannelUtil.getChannelOr receives "A100000" alongside the context; A1 and P3 are fixed
        // at 1.
        header.setA3(ChannelUtil.getChannelOr(MyApplication.getContext(), "A100000"));//A3
        header.setP1(android.os.Build.ID);//P1
        header.setP2(Build.VERSION.RELEASE);//P2
        header.setP3(1);//P3
        header.setU1(TextUtils.isEmpty(userId) ? "0" : userId);//U1
        // This JSON is what gets encrypted, and it is also returned as-is if key parsing,
        // encryption or encoding throws.
        String headerStr = new Gson().toJson(header);

        try {
            // The JSON bytes, in the platform default charset, are RSA-encrypted with the public
            // key from AppConstants and returned Base64-encoded through Base64Utils.
            PublicKey publicKey = RsaUtil.parsePublicKey(AppConstants.rsaPublicKey);
            byte[] bytes = RsaUtil.encrypt(headerStr.getBytes(), publicKey);
            return Base64Utils.encode(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return headerStr;
        }
    }

    /**
     * 获取若干分钟后的小时
     *
     * @param after
     * @return
     */
    public static int getHourAfter(int after) {
        // Adds after minutes to now and returns the hour of day, 0–23, in the default time zone;
        // at 23:50 with after = 15 the time becomes 00:05 and the result is 0, and a negative
        // after goes back.
        long currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis = currentTimeMillis + 60 * 1000 * after;
        Date date = new Date(currentTimeMillis);
        String formatDate = new SimpleDateFormat("HH").format(date);
        return Integer.parseInt(formatDate);
    }


    /**
     * Same shift as getHourAfter but returns the minute, 0–59; at 10:58 with after = 5 the result
     * is 3, as the hour rolls to 11.
     */
    public static int getMinuteAfter(int after) {
        long currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis = currentTimeMillis + 60 * 1000 * after;
        Date date = new Date(currentTimeMillis);
        String formatDate = new SimpleDateFormat("mm").format(date);
        return Integer.parseInt(formatDate);
    }

    /**
     * Six zero-padded digits with no separators, e.g. 09:05:07 becomes "090507".
     */
    public static String getCurrentTimeHms() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("HHmmss").format(calendar.getTime());
    }

    /**
     * Returns only the four-digit year shifted by after years, e.g. after = -1 gives last year's
     * number.
     */
    public static String getYearOffset(int after) {
        String date = "";
        Date dateNow;
        SimpleDateFormat formatter;
        dateNow = new Date();
        formatter = new SimpleDateFormat("yyyy");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(dateNow);
        try {
            calendar.add(Calendar.YEAR, after);//把年份往后增加.整数往后推,负数往前移动
            date = formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Accepts a run of CJK ideographs in U+4E00–U+9FA5, or two such runs joined by exactly one ·
     * or •: "中文·名字" passes, "甲·乙·丙" fails because only one separator is allowed, and Latin
     * letters, spaces or digits fail. name must not be null, since contains is called on it first.
     */
    public static boolean isChineseName(String name) {
        if (name.contains("·") || name.contains("•")) {
            Pattern regex = Pattern.compile("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$");
            Matcher matcher = regex.matcher(name);
            return matcher.matches();
        } else {
            Pattern regex = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
            Matcher matcher = regex.matcher(name);
            return matcher.matches();
        }
    }


    /**
     * True only when the "token" value from SpUtils is non-empty; null and "" both give false.
     */
    public static boolean isTokenPresent(Context context) {//获取保存在sharedPreferences中的token
        String token = SpUtils.getString(context, "token");
        boolean isPresent = false;
        if (!TextUtils.isEmpty(token)) {
            isPresent = true;
        }
        return isPresent;
    }


    /**
     * Matches the whole string: an optional minus, digits, and an optional fraction with at least
     * one digit. "-3.5" and "42" pass; "3.", ".5", "+1" and "1e3" fail.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Requires exactly 11 digits: a three-digit prefix from the listed ranges followed by eight
     * more. "13812345678" passes through 13[0-9]; a 192 prefix fails because the 19 group allows
     * only 1, 3, 5, 6, 8 and 9, and 154 fails because 15 skips 4.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        String regex = "^((13[0-9])|(14[5-9])|(15([0-3]|[5-9]))|(16[6-7])|(17[1-8])|(18[0-9])|(19[13])|(19[56])|(19[89]))\\d{8}$";
        if (phoneNumber.matches(regex)) {
            return true;
        }
        return false;
    }

    /**
     * Masks the middle four of each 11-digit run, e.g. "13812345678" → "138****5678"; strings
     * without such a run come back unchanged, and null or empty gives "".
     */
    public static String maskPhone(String phoneNumber) {
        if (phoneNumber == null || "".equals(phoneNumber)) {
            return "";
        }
        return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }


    /**
     * Returns 0L when the text cannot be parsed, which is also the epoch instant, so callers
     * cannot tell a failure from a parsed epoch value.
     */
    public static long parseDateMillis(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Formats like formatMoney, then drops the decimal part only when it is all zeros: 1234.0 →
     * "1,234.00" → "1,234", while 1234.5 stays "1,234.50".
     */
    public static String formatNumber(double number) {
        String str = formatMoney(number);
        if (str.contains(".")) {
            String[] arr = str.split("\\.");
            // Integer.parseInt turns "00" into 0; any other fraction keeps the full string.
            if (arr.length > 1 && Integer.parseInt(arr[1]) == 0) {
                str = arr[0];
            }
        }
        return str;
    }


    /**
     * Groups integer digits by three, keeps at least one integer digit and always shows two
     * decimals, rounding half-even as DecimalFormat does by default: 0.5 → "0.50", 1234567.891 →
     * "1,234,567.89"; separators come from the default locale.
     */
    public static String formatMoney(double money) {
        DecimalFormat decimalFormat = new DecimalFormat(",##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(money);//format 返回的是字符串
    }

    /**
     * The time cut down to what the pattern shows: with "yyyy-MM-dd", midnight of that day.
     */
    public static long truncateToFormat(long time, String format) {
        // The round trip through text resets every field the pattern omits, so "yyyy-MM" gives
        // midnight on the first of the month; text that cannot be parsed back yields 0.
        return parseDateMillis(formatDate(time, format), format);
    }

    /**
     * The phone's maker, model and Android version, e.g. "Xiaomi MI 8; Android 10", sent with
     * every request.
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE;
    }

}
