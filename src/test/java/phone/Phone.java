package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app inside Robolectric the way a phone does: it starts the manifest's launcher
 * activity, follows every activity the app starts (results go back to the one that asked), pops
 * the ones that finish, and finds the views shown on screen by their id names for taps and
 * typing. Used by the start command and by the tests.
 */
public class Phone {

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        Activity requester;
        int requestCode;
        boolean focused;
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<String> outside = new ArrayList<>();
    /** The last request for a result that went to another app, or null. */
    private Entry awayRequest;
    private int toastsSeen;
    /** The text messages the phone received, oldest first, and how many of them were shown. */
    private final List<String> messages = new ArrayList<>();
    private int messagesSeen;
    /** The real time of the start command's last tap. */
    private long lastTap;
    /** Background tasks running now (requests among them): their results are posted when they end. */
    private static final java.util.concurrent.atomic.AtomicInteger running = new java.util.concurrent.atomic.AtomicInteger();

    public Phone() {
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(task -> () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The app's memory as a new process has it: the splash not yet shown, no socket, and none of
     * the dialogs, caches, subscribers and helpers that an earlier process kept in static fields.
     */
    public static void freshProcess() {
        com.dorrivan.lws.MyApplication.isStarted = false;
        app.util.AppConstants.socketState = 0;
        app.util.AppUtils.authDialog = null;
        app.util.AppUtils.realNameDialog = null;
        app.util.AppUtils.choiceDialog = null;
        app.util.AppUtils.updateDialog = null;
        app.util.ToastUtil.toast = null;
        app.util.ToastUtil.toastText = null;
        app.util.ToastUtil.dialog = null;
        app.util.PermissionUtils.gpsDialog = null;
        app.util.WeChatHelper.api = null;
        app.login.AlipayLoginHelper.instance = null;
        // the Alipay SDK's time of its last auth and payment (it refuses one too soon after)
        com.alipay.sdk.app.OpenAuthTask.f = -1;
        com.alipay.sdk.app.PayTask.i = 0;
        com.dorrivan.lws.fragment.HomeFragment.bannerImageCache = null;
        com.dorrivan.lws.fragment.HomeFragment.bannerBgCache = null;
        com.dorrivan.lws.fragment.HomeFragment.orderCache = null;
        com.dorrivan.lws.fragment.HomeFragment.skillCache = null;
        com.dorrivan.lws.fragment.HomeFragment.activityBannerCache = null;
        Object[][] statics = {{org.simple.eventbus.EventBus.class, "defaultBus"},
            {com.dorrivan.lws.fragment.SendOrderFragmentNew.class, "cachedHotItems"},
            {com.dorrivan.lws.fragment.SendOrderFragmentNew.class, "cachedWorkCategories"},
            {com.dorrivan.lws.broadcast.BroadcastHelper.class, "instance"}, {app.util.SoundPlayer.class, "instance"},
            {app.util.UserManager.class, "instance"}};
        for (Object[] kept : statics) {
            ReflectionHelpers.setStaticField((Class<?>) kept[0], (String) kept[1], null);
        }
        // butterknife's click debouncer on: its re-enabling message died with the old looper
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // no file paths cached for the old storage folders
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** Starts the LAUNCHER activity of the manifest. */
    public Activity boot() {
        // animation frames run only as the clock moves, so a splash animation doesn't run time on
        ShadowChoreographer.setPaused(true);
        // the user allows every permission the app asks for
        try {
            String[] asked = app().getPackageManager().getPackageInfo(app().getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app()).grantPermissions(asked);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // the other apps a phone has: a browser for web links, a dialer for phone numbers
        installOutsideApp("browser", Intent.ACTION_VIEW, "http", "https");
        installOutsideApp("dialer", Intent.ACTION_DIAL, "tel");
        installOutsideApp("dialer", Intent.ACTION_CALL, "tel");
        launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()), null, -1);
        return top();
    }

    /**
     * The app's process ends and the launcher starts it again: its screens and memory are gone
     * (the located city with them), its stored data stays.
     */
    @SuppressWarnings("unchecked")
    public Activity relaunch() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry gone = stack.remove(i);
            if (i == stack.size()) {
                gone.controller.pause().stop();
            }
            gone.controller.destroy();
        }
        awayRequest = null;
        // the location SDK of the ended process reports no more
        Class<?> location = com.tencent.map.geolocation.TencentLocationManager.class;
        Object manager = ReflectionHelpers.getStaticField(location, "instance");
        if (manager != null) {
            ((java.util.Map<?, android.os.Handler>) ReflectionHelpers.getField(manager, "handlers")).values()
                    .forEach(handler -> handler.removeCallbacksAndMessages(null));
            ReflectionHelpers.setStaticField(location, "instance", null);
        }
        freshProcess();
        app.util.AppConstants.cityName = null;
        app.util.AppConstants.areaId = null;
        app.util.AppConstants.currentLocation = null;
        app().onCreate();
        launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()), null, -1);
        settle();
        return top();
    }

    private void installOutsideApp(String name, String action, String... schemes) {
        ComponentName component = new ComponentName("phone." + name, "phone." + name + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Starts one activity of the app directly, as if another screen had started it. */
    public Activity open(Intent intent) {
        launch(intent, top(), -1);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** Intents the app sent to other apps (browser, dialer, WeChat, settings…) as URIs, oldest first. */
    public List<String> outside() {
        return outside;
    }

    /**
     * The other app answers the last request for a result that went outside (the system's crop
     * screen, say) as it does when it finishes: the result goes back to the screen that asked.
     */
    public void answerOutside(int resultCode, Intent data) {
        Entry asked = awayRequest;
        awayRequest = null;
        deliver(asked.requester, asked.requestCode, resultCode, data);
        settle();
    }

    /**
     * The phone's camera, crop or gallery app answers the last request for a result: a plain
     * placeholder picture, written where the app asked (EXTRA_OUTPUT) or handed back as the one
     * picked.
     */
    public void answerWithPicture() throws IOException {
        if (awayRequest == null) {
            throw new IllegalStateException("no other app was asked for a result");
        }
        Uri out = awayRequest.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Uri picked = null;
        if (out == null) {
            out = picked = Uri.fromFile(new File(app().getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg"));
        }
        if ("file".equals(out.getScheme())) {
            new File(out.getPath()).getParentFile().mkdirs();
        }
        Bitmap picture = Bitmap.createBitmap(140, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.LTGRAY);
        try (OutputStream stream = "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
                : app().getContentResolver().openOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        answerOutside(Activity.RESULT_OK, picked == null ? null : new Intent().setData(picked));
    }

    /** The last request for a result that went outside and is not answered yet, or null. */
    public Intent outsideRequest() {
        return awayRequest == null ? null : awayRequest.intent;
    }

    private void goOut(Intent intent, Activity requester, int requestCode) {
        outside.add(intent.toUri(0));
        if (requester != null && requestCode >= 0) {
            awayRequest = new Entry();
            awayRequest.intent = intent;
            awayRequest.requester = requester;
            awayRequest.requestCode = requestCode;
        }
    }

    /**
     * Hands a result to the screen that asked, under the request code it asked with (Robolectric
     * keys requests by intent, so a later start of the same screen would hide that code).
     */
    private static void deliver(Activity requester, int requestCode, int resultCode, Intent data) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, requester, "dispatchActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, null),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, resultCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, data),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "ACTIVITY_RESULT"));
    }

    public void tap(String idName) {
        press(find(idName), false);
    }

    /** Taps the first shown view with exactly this text in the topmost window that has one. */
    public void tapText(String text) {
        press(findText(text), false);
    }

    /** Drags a finger across the view from its left end to its right end (a slide-to-confirm bar). */
    public void swipe(String idName) {
        View view = touched(find(idName));
        float y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        float[] xs = {1, view.getWidth() / 2f, view.getWidth() - 1};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(t, t + i * 50, actions[i], xs[Math.min(i, 2)], y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Taps the view with this id name in the same list row (the nearest parent holding one) as the given text. */
    public void tapNear(String text, String idName) {
        View view = findText(text);
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        View target = null;
        while (target == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
            target = findShown(view, id);
        }
        if (target == null) {
            throw new IllegalArgumentException("no " + idName + " near " + text);
        }
        press(target, false);
    }

    /** As tapText(text), among the views inside the one with this id name (e.g. one of two lists). */
    public void tapText(String text, String inIdName) {
        View found = findText(find(inIdName), text);
        if (found == null) {
            throw new IllegalArgumentException("no visible text " + text + " in " + inIdName);
        }
        press(found, false);
    }

    /**
     * A finger taps or holds the view. As in View.onTouchEvent, the touch goes to the view if it takes
     * clicks or long clicks, else to its nearest parent that does (a list row); a disabled one takes it
     * and does nothing. A hold long-clicks a long-clickable one; the finger's lift clicks unless a long
     * click took it.
     */
    private void press(View view, boolean hold) {
        touched(view);
        while (!view.isClickable() && !view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if ((view.isClickable() || view.isLongClickable()) && view.isEnabled()
                && !(hold && view.isLongClickable() && view.performLongClick())) {
            view.performClick();
        }
        settle();
    }

    /** The first shown view with exactly this text in the topmost window that has one. */
    private View findText(String text) {
        View found = null;
        for (View root : roots()) {
            View view = findText(root, text);
            found = view != null ? view : found;
        }
        if (found == null) {
            throw new IllegalArgumentException("no visible text " + text + " on " + top());
        }
        return found;
    }

    private View findText(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        View found = null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && found == null; i++) {
                found = findText(group.getChildAt(i), text);
            }
        }
        return found;
    }

    public void type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException(idName + " is no text field");
        }
        view.requestFocus();
        ((TextView) view).setText(text);
        settle();
    }

    /** Presses back: the key goes to the topmost window, a dialog over the screen first, else the activity's onKeyDown. */
    public void back() {
        List<View> roots = roots();
        if (!roots.isEmpty()) {
            View window = roots.get(roots.size() - 1);
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            window.dispatchKeyEvent(down);
            // the up is tracked when the down asked for it, also on a window not yet laid out (no tracking of its own yet)
            int tracked = (down.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0 ? KeyEvent.FLAG_TRACKING : 0;
            window.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, tracked));
        }
        settle();
    }

    /** A finger on the screen puts the window in touch mode, as on a phone (where the app's requestFocusFromTouch left it). */
    private View touched(View view) {
        Object window = ReflectionHelpers.callInstanceMethod(view, "getViewRootImpl");
        if (window != null && (boolean) ReflectionHelpers.callInstanceMethod(window, "ensureTouchMode", ReflectionHelpers.ClassParameter.from(boolean.class, true))) {
            // the change is drawn in a frame before the finger lifts (its layout pass holds back the app's other tasks till then)
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
        return view;
    }

    /** Presses and holds the view with this id name (a long click). */
    public void longPress(String idName) {
        press(find(idName), true);
    }

    /** Picks the row showing this text in the spinner with this id name. */
    public void pick(String idName, String text) {
        Spinner spinner = (Spinner) touched(find(idName));
        for (int i = 0; i < spinner.getCount(); i++) {
            if (findText(spinner.getAdapter().getDropDownView(i, null, spinner), text) != null) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no row " + text + " in " + idName);
    }

    /** Touches the end of the view with this id name, where a text field shows its icon (search, clear). */
    public void touchEnd(String idName) {
        View view = touched(find(idName));
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, t, action, view.getWidth() - view.getPaddingRight() - 2, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** A text message arrives; the screen shows it, and type-code types its code. */
    public void receiveSms(String text) {
        messages.add(text);
    }

    /**
     * Lets time pass: the main looper's clock moves on in steps, and between steps background
     * threads (network requests, the socket) get real time to post their results.
     */
    public void waitFor(long ms) {
        for (long t = 0; t < ms; t += 100) {
            sleep(30);
            // a slow machine gets the time its requests take, up to 5 s each step
            for (int waited = 0; running.get() > 0 && waited < 5000; waited += 5) {
                sleep(5);
            }
            // in 10 ms ticks, so what a task posts for the next frame runs before later tasks
            for (long tick = t; tick < Math.min(t + 100, ms); tick += 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - tick)));
            }
            settle();
        }
        settle();
    }

    /** Waits, in steps, until the condition holds or ms have passed; true when it holds. */
    public boolean waitUntil(long ms, java.util.function.BooleanSupplier condition) {
        for (long t = 0; t < ms; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            waitFor(100);
        }
        return condition.getAsBoolean();
    }

    /** The visible texts of the top activity and of its dialogs, one "id: text" a line. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = top();
        out.append("== ").append(activity == null ? "(no activity)" : activity.getClass().getName()).append('\n');
        for (View root : roots()) {
            if (root != activity.getWindow().getDecorView()) {
                out.append("-- window ").append(root.getClass().getSimpleName()).append('\n');
            }
            describe(root, out);
        }
        int shown = ShadowToast.shownToastCount();
        if (shown > toastsSeen) {
            toastsSeen = shown;
            out.append("toast: ").append(toast()).append('\n');
        }
        for (; messagesSeen < messages.size(); messagesSeen++) {
            out.append("sms: ").append(messages.get(messagesSeen)).append('\n');
        }
        for (String intent : outside) {
            out.append("outside: ").append(intent).append('\n');
        }
        outside.clear();
        return out.toString();
    }

    /** The texts of all toasts shown so far, oldest first (a toast shown again counts again). */
    public List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (android.widget.Toast toast : shadowOf(app()).getShownToasts()) {
            if (toast.getView() == null) {
                texts.add(org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text"));
            } else {
                texts.add(viewText(toast.getView()));
            }
        }
        return texts;
    }

    /** The text of the latest toast, also of one shown as a custom view (its texts joined); null if none. */
    public String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return viewText(toast.getView());
    }

    /** The visible texts of a custom toast view, joined by spaces. */
    private String viewText(View view) {
        StringBuilder text = new StringBuilder();
        describe(view, text);
        return text.toString().replaceAll("(?m)^[^:\\n]*: ", "").trim().replace('\n', ' ');
    }

    /** Any visible text of the top screen and its windows contains s. */
    public boolean shows(String s) {
        return screen().contains(s);
    }

    /** A picture of the screen: the top screen's window and the windows over it where they stand, each dimming what lies under it as it asks. */
    public void shot(String file) throws IOException {
        // the pending frame runs first, so a screen just opened is laid out
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        List<View> roots = roots();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, roots.get(0).getWidth()), Math.max(1, roots.get(0).getHeight()),
                Bitmap.Config.ARGB_8888);
        // a frame drawn before, as a phone draws them all along: what fades out as time passes (scroll bars) ends in it
        drawScreen(roots, new Canvas(bitmap.copy(Bitmap.Config.ARGB_8888, true)));
        drawScreen(roots, new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private void drawScreen(List<View> roots, Canvas canvas) {
        int[] at = new int[2];
        for (View root : roots) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
    }

    /** Runs one command of the start command's language (README's table); returns false for an unknown one. */
    public boolean command(String line) throws IOException {
        String[] parts = line.trim().split("\\s+", 3);
        String rest = line.trim().substring(parts[0].length()).trim();
        boolean finger = parts[0].startsWith("tap") || parts[0].equals("swipe") || parts[0].equals("long");
        if (finger) {
            // a finger takes its time: the screen settles and the app's click throttles (1 s, real time) let the tap through
            pass(Math.max(100, lastTap + 1000 - System.currentTimeMillis()));
        }
        try {
            switch (parts[0]) {
                case "tap":
                    tap(parts[1]);
                    return true;
                case "tap-text":
                    tapText(rest);
                    return true;
                case "tap-in":
                    tapText(parts[2], parts[1]);
                    return true;
                case "tap-near":
                    tapNear(parts[2], parts[1]);
                    return true;
                case "tap-end":
                    touchEnd(parts[1]);
                    return true;
                case "swipe":
                    swipe(parts[1]);
                    return true;
                case "long":
                    longPress(parts[1]);
                    return true;
                case "pick":
                    pick(parts[1], parts[2]);
                    return true;
                case "type":
                    type(parts[1], parts.length > 2 ? parts[2] : "");
                    return true;
                case "type-code":
                    type(parts[1], messages.get(messages.size() - 1).replaceAll(".*?(\\d{4,})\\D*$", "$1"));
                    return true;
                case "back":
                    back();
                    return true;
                case "wait":
                    pass(Long.parseLong(parts[1]));
                    return true;
                case "answer":
                    answerWithPicture();
                    return true;
                case "am":
                    open(outsideIntent(rest.split("\\s+")));
                    return true;
                case "relaunch":
                    relaunch();
                    return true;
                case "location":
                    System.setProperty("lws.location.lat", parts[1]);
                    System.setProperty("lws.location.lng", parts[2]);
                    return true;
                case "screen":
                    return true;
                case "shot":
                    shot(parts[1]);
                    return true;
                default:
                    return false;
            }
        } finally {
            // counted from the end of the tap, so the next one lands a full second after the click
            if (finger) {
                lastTap = System.currentTimeMillis();
            }
        }
    }

    /**
     * Lets this much time pass on the looper's clock and on the real one (the click throttles read
     * it), in step: each 100 ms of the looper waits for the real ones, so what another phone or the
     * backend sends meanwhile is handled when it comes, not after the wait.
     */
    private void pass(long ms) {
        long start = System.currentTimeMillis();
        for (long t = 0; t < ms; t += 100) {
            waitFor(Math.min(100, ms - t));
            sleep(start + Math.min(t + 100, ms) - System.currentTimeMillis());
        }
    }

    /**
     * The intent of "am start -n [package/]activity [--es key text] [--ei key number]...", as the
     * activity manager makes it from outside the app.
     */
    private Intent outsideIntent(String[] words) {
        Intent intent = new Intent();
        for (int i = 1; i < words.length - 1; i++) {
            if (words[i].equals("-n")) {
                ComponentName name = ComponentName.unflattenFromString(words[++i]);
                intent.setComponent(name != null ? name : new ComponentName(app().getPackageName(), words[i]));
            } else if (words[i].equals("--es")) {
                intent.putExtra(words[++i], words[++i]);
            } else if (words[i].equals("--ei")) {
                intent.putExtra(words[++i], Integer.parseInt(words[++i]));
            }
        }
        return intent;
    }

    public View find(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = findShown(roots.get(i), id);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no visible view " + idName + " on " + top());
    }

    private View findShown(View view, int id) {
        if (!onScreen(view)) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void describe(View view, StringBuilder out) {
        if (!onScreen(view)) {
            return;
        }
        String name = view.getId() > 0 ? entryName(view.getId()) : null;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "(" + ((EditText) view).getHint() + ")";
            }
            if (text.length() > 0 || name != null) {
                out.append(name == null ? "-" : name).append(": ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        } else if (name != null && view.isClickable()) {
            out.append(name).append(": [").append(view.getClass().getSimpleName()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    /** Whether the view is visible and, inside a pager, on the page shown (the pages beside it are off screen). */
    private static boolean onScreen(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (!(view.getParent() instanceof ViewPager)) {
            return true;
        }
        ViewPager.LayoutParams params = (ViewPager.LayoutParams) view.getLayoutParams();
        return params.isDecor || (int) ReflectionHelpers.getField(params, "position") == ((ViewPager) view.getParent()).getCurrentItem();
    }

    private String entryName(int id) {
        try {
            return app().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The top activity's window and the dialogs and popups shown over it, bottom first. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity activity = top();
        if (activity == null) {
            return roots;
        }
        roots.add(activity.getWindow().getDecorView());
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : new ArrayList<>((List<View>) views.get(instance))) {
                if (root != activity.getWindow().getDecorView() && root.isShown()
                        && unwrap(root.getContext()) == activity) {
                    roots.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    private static Context unwrap(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Runs the main looper and follows started and finished activities until nothing moves. */
    public void settle() {
        for (int round = 0; round < 100; round++) {
            reportTask();
            shadowOf(Looper.getMainLooper()).idle();
            focusTop();
            if (!followStarted() && !popFinished()) {
                return;
            }
        }
    }

    /** The top screen's window gets the focus once it is laid out, as on a phone. */
    private void focusTop() {
        Entry entry = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (entry != null && !entry.focused && entry.activity.getWindow().getDecorView().isAttachedToWindow()) {
            entry.focused = true;
            entry.controller.windowFocusChanged(true);
        }
    }

    /** The activity manager reports the app's task with its top activity, as a phone's does. */
    private void reportTask() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (top() != null) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = stack.get(0).activity.getComponentName();
            task.topActivity = top().getComponentName();
            tasks.add(task);
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    private boolean followStarted() {
        Activity activity = top();
        ShadowActivity.IntentForResult next = activity == null
                ? null : shadowOf(activity).getNextStartedActivityForResult();
        if (next == null) {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent == null) {
                return false;
            }
            next = new ShadowActivity.IntentForResult(intent, -1);
        } else {
            // Robolectric logs each start twice (with and without its request code): drop the twin
            shadowOf(app()).getNextStartedActivity();
        }
        launch(next.intent, activity, next.requestCode);
        return true;
    }

    private void launch(Intent intent, Activity requester, int requestCode) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            // the user picks the one app offered
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app().getPackageName().equals(info.activityInfo.packageName)) {
                goOut(intent, requester, requestCode);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        ActivityInfo info;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            info = app().getPackageManager().getActivityInfo(component, 0);
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            goOut(intent, requester, requestCode);
            return;
        }
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            boolean reuse = entry.activity.getClass() == type
                    && (clearTop || (i == stack.size() - 1 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP));
            if (reuse) {
                while (stack.size() - 1 > i) {
                    Entry gone = stack.remove(stack.size() - 1);
                    gone.controller.pause().stop().destroy();
                }
                entry.controller.pause().newIntent(intent).resume();
                return;
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        Entry entry = new Entry();
        entry.intent = intent;
        entry.requester = requester;
        entry.requestCode = requestCode;
        entry.controller = Robolectric.buildActivity(type, intent);
        entry.activity = entry.controller.get();
        stack.add(entry);
        entry.controller.setup();
    }

    private boolean popFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (!entry.activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                entry.controller.pause();
            }
            entry.controller.stop().destroy();
            if (entry.requester != null && entry.requestCode >= 0 && stack.stream().anyMatch(e -> e.activity == entry.requester)) {
                ShadowActivity finished = shadowOf(entry.activity);
                deliver(entry.requester, entry.requestCode, finished.getResultCode(), finished.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.restart().resume();
            }
            return true;
        }
        return false;
    }

    /** Lets this much real time pass (the app's tap throttles read the wall clock). */
    public static void sleep(long ms) {
        try {
            Thread.sleep(Math.max(ms, 0));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
