/*
 * Detects repeated clicks in two ways. isRapidClick compares against one global timestamp.
 * isRepeatedCall and isRepeatedCallWithin time each call site separately, keyed by the caller's
 * file name and line number in a shared static map.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

public class ClickThrottle {

    public static Map<String, Long> callTimes;
    public static long lastClickTime;

    static {
        callTimes = new HashMap<>();
    }

    /**
     * 计算距离上一次调用该方法的时间间隔，单位毫秒
     */
    public static long elapsedSinceLastCall(StackTraceElement caller) {
        //保护机制，防止成为内存隐患
        if (callTimes.size() > 1000) {
            callTimes.clear();
        }

        // The key is the file name followed by the line number, e.g. "Main.java42". A site seen
        // for the first time yields the whole current epoch time, which is far above any limit.
        String callKey = caller.getFileName() + caller.getLineNumber();

        Long lastTime = callTimes.get(callKey);

        long now = System.currentTimeMillis();
        long elapsedTime = now - (lastTime == null ? 0 : lastTime);
        callTimes.put(callKey, now);
        return elapsedTime;
    }

    /**
     * 防快速点击
     * 1秒
     *
     * @return 是否为快速点击
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        //1秒
        if (time - lastClickTime < 1000) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 连续点击控制，0.5秒
     *
     * @return 调用处是否在0.5秒内被重复调用
     */
    public static boolean isRepeatedCall() {
        // Frame 1 is the method that called isRepeatedCall. An elapsed time of 0, meaning the same
        // millisecond, is not counted as repeated.
        long elapsedTime = elapsedSinceLastCall(new Throwable().getStackTrace()[1]);
        return 0 < elapsedTime && elapsedTime < 500;
    }

    /**
     * 连续点击控制
     *
     * @return 调用处是否在指定毫秒数内被重复调用
     */
    public static boolean isRepeatedCallWithin(int within) {
        long elapsedTime = elapsedSinceLastCall(new Throwable().getStackTrace()[1]);
        return 0 < elapsedTime && elapsedTime < within;
    }

}
