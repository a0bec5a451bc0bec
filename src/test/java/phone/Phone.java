package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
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

/**
 * Drives the app inside Robolectric the way a phone does: it starts the manifest's launcher
 * activity, follows every activity the app starts (results go back to the one that asked), pops
 * the ones that finish, and finds views by their id names for taps and typing. Used by the start
 * command and by the tests.
 */
public class Phone {

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        Activity requester;
        int requestCode;
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<String> outside = new ArrayList<>();
    private int toastsSeen;

    public Application app() {
        return RuntimeEnvironment.getApplication();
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
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        launch(launch, null, -1);
        return top();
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

    /** Intents the app sent to other apps (browser, dialer, WeChat, settings…), oldest first. */
    public List<String> outside() {
        return outside;
    }

    public void tap(String idName) {
        View view = find(idName);
        view.performClick();
        settle();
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

    public void back() {
        Activity activity = top();
        if (activity != null) {
            activity.onBackPressed();
        }
        settle();
    }

    /**
     * Lets time pass: the main looper's clock moves on in steps, and between steps background
     * threads (network requests, the socket) get real time to post their results.
     */
    public void waitFor(long ms) {
        for (long t = 0; t < ms; t += 100) {
            sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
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
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (String intent : outside) {
            out.append("outside: ").append(intent).append('\n');
        }
        outside.clear();
        return out.toString();
    }

    /** Any visible text of the top screen and its windows contains s. */
    public boolean shows(String s) {
        return screen().contains(s);
    }

    public void shot(String file) throws IOException {
        View root = roots().get(roots().size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** Runs one command of the start command's language; returns false for an unknown one. */
    public boolean command(String line) throws IOException {
        String[] parts = line.trim().split("\\s+", 3);
        switch (parts[0]) {
            case "tap":
                tap(parts[1]);
                return true;
            case "type":
                type(parts[1], parts.length > 2 ? parts[2] : "");
                return true;
            case "back":
                back();
                return true;
            case "wait":
                waitFor(Long.parseLong(parts[1]));
                return true;
            case "screen":
                return true;
            case "shot":
                shot(parts[1]);
                return true;
            default:
                return false;
        }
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
        if (view.getVisibility() != View.VISIBLE) {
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
        if (view.getVisibility() != View.VISIBLE) {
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
            shadowOf(Looper.getMainLooper()).idle();
            if (!followStarted() && !popFinished()) {
                return;
            }
        }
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
        }
        launch(next.intent, activity, next.requestCode);
        return true;
    }

    private void launch(Intent intent, Activity requester, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app().getPackageName().equals(info.activityInfo.packageName)) {
                outside.add(intent.toString());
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
            outside.add(intent.toString());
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
                shadowOf(entry.requester).receiveResult(entry.intent, finished.getResultCode(), finished.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.restart().resume();
            }
            return true;
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
