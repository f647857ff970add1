package com.brivimex.atelier;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the device's part for the start command and the screen tests: keeps the activities that the app
 * starts on a back stack (Robolectric launches none by itself), hands results back to the activity that
 * asked for them, and taps, types, presses back and answers a barcode scan as a person would.
 */
public class Device {

    /** The barcode scanner's activity; its answer is given by {@link #scan(String)}. */
    private static final String SCANNER = "com.journeyapps.barcodescanner.CaptureActivity";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();
    private final List<String> elsewhere = new ArrayList<>();
    private Intent pendingScan;
    private Dialog shownDialog;
    private int toastsSeen;

    /** The app's background work on RxJava's schedulers (requests, timers): waiting to run, and running. */
    private static final Map<Action0, Long> scheduled = new ConcurrentHashMap<>();
    private static final AtomicInteger running = new AtomicInteger();

    static {
        RxJavaHooks.setOnScheduleAction(action -> {
            Action0 watched = new Action0() {
                @Override
                public void call() {
                    scheduled.remove(this);
                    running.incrementAndGet();
                    try {
                        action.call();
                    } finally {
                        running.decrementAndGet();
                    }
                }
            };
            scheduled.put(watched, System.nanoTime());
            return watched;
        });
    }

    public Device launch(Class<? extends Activity> activity) {
        start(new Intent(RuntimeEnvironment.getApplication(), activity));
        settle();
        return this;
    }

    /** Starts a screen with the extras its caller would give it. */
    public Device launch(Intent intent) {
        start(intent);
        settle();
        return this;
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The dialog on top of the current screen, if one shows. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void start(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (SCANNER.equals(name)) {
            pendingScan = intent;
            return;
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && activity() != null) {
            // The person allows what the app asks for.
            ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException | NullPointerException e) {
            // Another app's screen (a viewer, the gallery, the installer): not on this device.
            elsewhere.add(intent.getAction() + " " + intent.getDataString() + " " + intent.getType());
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                finishTop(false);
            }
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        intents.push(intent);
    }

    private void finishTop(boolean deliver) {
        ActivityController<? extends Activity> top = stack.pop();
        Intent intent = intents.pop();
        Activity finished = top.get();
        top.pause().stop().destroy();
        if (deliver && !stack.isEmpty()) {
            Activity previous = stack.peek().get();
            try {
                shadowOf(previous).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without a request code
            }
            stack.peek().restart().resume();
        }
    }

    /** Runs the main looper and the app's background work until the screen is quiet. */
    public void settle() {
        int quiet = 0;
        for (int round = 0; round < 200 && quiet < 5; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                finishTop(true);
                changed = true;
            }
            if (changed) {
                quiet = 0;
                continue;
            }
            quiet = working() ? 0 : quiet + 1;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Whether the app's background work is still running or waiting to run. A timer that the app cancels
     * never runs, so waiting work older than the app's longest timer (2 s) no longer counts.
     */
    private static boolean working() {
        long now = System.nanoTime();
        scheduled.values().removeIf(at -> now - at > TimeUnit.SECONDS.toNanos(3));
        return running.get() > 0 || !scheduled.isEmpty();
    }

    private View root() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return activity() == null ? null : activity().getWindow().getDecorView();
    }

    /** The view with this id name (as in R.id) or this text, on the dialog if one shows, else the screen. */
    public View find(String idOrText) {
        View root = root();
        if (root == null) {
            return null;
        }
        int id = root.getResources().getIdentifier(idOrText, "id", "com.brivimex.workshop");
        View byId = id == 0 ? null : root.findViewById(id);
        if (byId == null && id == 0) {
            id = root.getResources().getIdentifier(idOrText, "id", "android");
            byId = id == 0 ? null : root.findViewById(id);
        }
        return byId != null && byId.isShown() ? byId : findText(root, idOrText);
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view, or an options-menu entry of this title. Returns false if there is neither. */
    public boolean tap(String idOrText) {
        View view = find(idOrText);
        if (view != null) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            (target.isClickable() ? target : view).performClick();
            settle();
            return true;
        }
        MenuItem item = menuItem(idOrText);
        if (item != null && dialog() == null) {
            activity().onOptionsItemSelected(item);
            settle();
            return true;
        }
        return false;
    }

    /** Long-presses a view. */
    public boolean longPress(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            return false;
        }
        view.performLongClick();
        settle();
        return true;
    }

    private MenuItem menuItem(String title) {
        Menu menu = activity() == null ? null : shadowOf(activity()).getOptionsMenu();
        if (menu == null) {
            return null;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && title.contentEquals(String.valueOf(item.getTitle()))) {
                return item;
            }
        }
        return null;
    }

    /** Types into a field, in place of what it held. */
    public boolean type(String idOrText, String text) {
        View view = find(idOrText);
        if (!(view instanceof EditText)) {
            return false;
        }
        ((EditText) view).setText(text);
        settle();
        return true;
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (activity() != null) {
            activity().onBackPressed();
        }
        settle();
    }

    /** The camera's answer to the barcode scan that the app asked for. Returns false if none was asked. */
    public boolean scan(String text) {
        if (pendingScan == null || activity() == null) {
            return false;
        }
        Intent result = new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(activity()).receiveResult(pendingScan, Activity.RESULT_OK, result);
        pendingScan = null;
        settle();
        return true;
    }

    /** What a person sees: the screen, its dialog, the visible texts with their view ids, and new toasts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = activity();
        out.append("screen: ").append(activity == null ? "(none)" : activity.getClass().getSimpleName()).append('\n');
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            texts(dialog.getWindow().getDecorView(), out);
        } else if (activity != null) {
            texts(activity.getWindow().getDecorView(), out);
            Menu menu = shadowOf(activity).getOptionsMenu();
            for (int i = 0; menu != null && i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    out.append("  menu: ").append(menu.getItem(i).getTitle()).append('\n');
                }
            }
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            toastsSeen = ShadowToast.shownToastCount();
        }
        for (String other : elsewhere) {
            out.append("another app asked: ").append(other).append('\n');
        }
        elsewhere.clear();
        if (pendingScan != null) {
            out.append("camera: waiting for a barcode (scan <text>)\n");
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || view instanceof EditText) {
                out.append("  [").append(idName(view)).append("] ").append(text);
                if (view instanceof EditText && text.length() == 0 && hint != null) {
                    out.append("(hint: ").append(hint).append(')');
                }
                out.append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** The shown texts of a view and its children, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
