package com.example.neerajsharma.yaantra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;

/**
 * The app driver: runs the app under Robolectric against the in-process stand-in server and
 * follows steps given by -Dsteps="a; b" or -Dsteps.file=path (environment STEPS / STEPS_FILE as a fallback).
 * Steps: click ID | type ID TEXT | row ID N | scroll ID | back | wait [MS] | photo (the camera returns a picture). After launch and after each step it prints the
 * screen's visible texts and writes target/screens/NN-WORD.png. -Dsteps.log=true sends the app's log to stdout;
 * -Dsteps.customer="key=value,..." puts a signed-in customer's keys in "Customerdetail" before the launch.
 * Its name matches none of surefire's default patterns, so the plain test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi") // a 1080x1920 px phone, the size of the pictures
public class AppDriver {
    private static final String PKG = "com.yaantraretailer.app";
    private static final int W = 1080, H = 1920;
    private static final File SCREENS = new File("target/screens");

    /** An activity on the driver's stack, with the request code and intent it was started with. */
    private record Entry(ActivityController<? extends Activity> ctl, int requestCode, Intent intent) {
        Activity activity() { return ctl.get(); }
    }

    private interface Body { void run() throws Exception; }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private Entry cur;
    private int toastsSeen;

    @Test
    public void drive() throws Exception {
        if (Boolean.getBoolean("steps.log")) ShadowLog.stream = System.out;
        List<String> steps = readSteps();
        File[] old = SCREENS.listFiles((d, n) -> n.endsWith(".png"));
        if (old != null) for (File f : old) f.delete();
        srv = server.StandInServer.start(0);
        server.MailCatcher mail = server.MailCatcher.start();
        try {
            ApiConfig.localServerBase = srv.baseUrl();
            // The manifest's permissions (the camera's), as on a phone whose user has allowed them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(PKG, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
            // -Dsteps.customer="registrationKey=YB3001,roleKey=B": the keys a signed-in customer left, present at launch.
            android.content.SharedPreferences.Editor kept = RuntimeEnvironment.getApplication().getSharedPreferences("Customerdetail", 0).edit();
            for (String key : System.getProperty("steps.customer", "").split(",")) if (key.contains("=")) kept.putString(key.split("=")[0], key.split("=", 2)[1]);
            kept.commit();
            cur = new Entry(Robolectric.buildActivity(MainActivity.class).setup(), -1, null);
            run(0, "launch", () -> settle(0));
            for (int i = 0; i < steps.size(); i++) {
                String s = steps.get(i);
                run(i + 1, s, () -> step(s));
            }
        } finally {
            srv.stop();
            mail.stop();
        }
    }

    private static List<String> readSteps() throws IOException {
        String text = System.getProperty("steps", System.getenv("STEPS"));
        String file = System.getProperty("steps.file", System.getenv("STEPS_FILE"));
        String all = (file == null || file.isBlank() ? "" : Files.readString(Path.of(file)) + "\n") + (text == null ? "" : text);
        List<String> steps = new ArrayList<>();
        for (String line : all.split("\n")) {
            if (line.trim().startsWith("#")) continue;
            for (String s : line.split(";")) if (!s.isBlank()) steps.add(s.trim());
        }
        return steps;
    }

    private void run(int n, String step, Body body) {
        try {
            body.run();
            follow();
            report(n, step);
        } catch (Throwable e) {
            System.out.println("!! step " + n + " (" + step + ") failed: " + e);
            try { report(n, step); } catch (Throwable ignored) { }
            throw new AssertionError("step " + n + " (" + step + ") failed: " + e.getMessage(), e);
        }
    }

    private void step(String s) throws Exception {
        String[] w = s.split("\\s+", 3);
        switch (w[0]) {
            case "click" -> view(arg(w, 1)).performClick();
            case "type" -> {
                View v = view(arg(w, 1));
                if (!(v instanceof TextView t)) throw new IllegalStateException("'" + w[1] + "' is not a text field");
                t.requestFocus();
                t.setText(w.length > 2 ? w[2] : "");
            }
            case "row" -> row(arg(w, 1), Integer.parseInt(arg(w, 2)));
            case "scroll" -> scrollToEnd(view(arg(w, 1)));
            case "back" -> {
                Dialog d = topDialog();
                if (d != null) d.cancel(); else activity().onBackPressed();
            }
            case "wait" -> settle(w.length > 1 ? Long.parseLong(w[1]) : 0);
            case "photo" -> photo();
            default -> throw new IllegalArgumentException("unknown step '" + w[0] + "' (click, type, row, scroll, back, wait, photo)");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a scroll view to its end and tells its scroll listeners, as the next frame on a screen would. */
    private void scrollToEnd(View v) throws Exception {
        if (!(v instanceof android.widget.ScrollView sv)) throw new IllegalStateException("'" + idName(v) + "' is not a scroll view");
        layout(activity().getWindow().getDecorView(), true);
        sv.scrollTo(0, sv.getChildAt(sv.getChildCount() - 1).getBottom() - sv.getHeight());
        java.lang.reflect.Method dispatch = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(sv.getViewTreeObserver());
    }

    private static String arg(String[] w, int i) {
        if (w.length <= i) throw new IllegalArgumentException("'" + w[0] + "' needs " + (w[0].equals("row") ? "an id and a row number" : "an id"));
        return w[i].trim();
    }

    private server.StandInServer srv;

    private Activity activity() { return cur.activity(); }

    /**
     * Lets the network and the main looper settle: runs it, advancing its clock with real time, until 1.5 s pass
     * with no request to the server and no task due on the looper (the token's countdown ticks on, so later tasks
     * don't count).
     */
    private void settle(long minMs) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long limit = Math.max(20_000, minMs);
        do {
            long start = System.currentTimeMillis(), lastWork = start, now;
            int served = srv.served();
            while (true) {
                boolean busy = !looper.isIdle() || srv.served() != served;
                served = srv.served();
                looper.idleFor(Duration.ofMillis(50));
                now = System.currentTimeMillis();
                if (busy) lastWork = now;
                if (now - start >= minMs && now - lastWork >= 1500) break;
                if (now - start >= limit) { System.out.println("(wait: the main looper was still busy after " + limit / 1000 + " s)"); break; }
                Thread.sleep(50);
            }
        } while (follow()); // a newly started activity gets its own wait
    }

    /**
     * Makes a newly started activity current; when the current one finishes, returns to the one below it. Robolectric
     * records each start once for the whole app (what shadowOf(activity or application).getNextStartedActivity() reads)
     * and again with its request code; the second record is read here and the first emptied alongside.
     */
    private boolean follow() {
        boolean changed = false;
        for (int guard = 0; guard < 20; guard++) {
            ShadowActivity sa = shadowOf(activity());
            ShadowActivity.IntentForResult next = sa.getNextStartedActivityForResult();
            for (ShadowActivity.IntentForResult more; (more = sa.getNextStartedActivityForResult()) != null; )
                System.out.println("(started earlier in the step, not followed: " + more.intent + ")");
            while (sa.getNextStartedActivity() != null) { }
            if (next != null) {
                changed |= start(next.intent, next.requestCode);
            } else if (activity().isFinishing() && !stack.isEmpty()) {
                Entry done = cur;
                done.ctl().pause().stop().destroy();
                cur = stack.pop();
                cur.ctl().restart();
                if (done.requestCode() >= 0) {
                    ShadowActivity sd = shadowOf(done.activity());
                    shadowOf(activity()).receiveResult(done.intent(), sd.getResultCode(), sd.getResultIntent());
                }
                cur.ctl().resume();
                changed = true;
            } else {
                return changed;
            }
        }
        return changed;
    }

    private boolean start(Intent intent, int requestCode) {
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) { // the camera answers the step "photo"
            camera = intent;
            System.out.println("(the camera is asked for a picture: step \"photo\" takes it)");
            return false;
        }
        ComponentName c = intent.resolveActivity(activity().getPackageManager());
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
        } catch (Exception | LinkageError e) { // not resolvable, or not an activity of the app (a dialler, a browser)
            System.out.println("(not followed: " + intent + ")");
            return false;
        }
        int flags = intent.getFlags();
        Entry from = cur;
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0, fromIsTarget = from.activity().getClass() == cls;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && (fromIsTarget || stack.stream().anyMatch(e -> e.activity().getClass() == cls));
        from.ctl().pause();
        // A copy, since the controller names the class in it; the result goes back under the intent the app sent.
        cur = new Entry(Robolectric.buildActivity(cls, new Intent(intent)).setup(), requestCode, intent);
        from.ctl().stop();
        if (clearTask || clearTop || from.activity().isFinishing()) from.ctl().destroy();
        else stack.push(from);
        while ((clearTask || clearTop && !fromIsTarget) && !stack.isEmpty()) {
            Entry e = stack.pop();
            e.ctl().destroy();
            if (!clearTask && e.activity().getClass() == cls) break;
        }
        return true;
    }

    private Intent camera;

    /** The step "photo": the camera answers the app's last request for a picture with a small one. */
    private void photo() {
        if (camera == null) throw new IllegalStateException("the app asked for no photo");
        Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(70, 130, 180));
        shadowOf(activity()).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", b));
        camera = null;
    }

    /** The view with this id name: a shown one first, in the top dialog, then in the current activity. */
    private View view(String name) {
        Resources r = RuntimeEnvironment.getApplication().getResources();
        int id = r.getIdentifier(name, "id", PKG);
        if (id == 0) id = r.getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no view id named '" + name + "'");
        Dialog d = topDialog();
        View v = d != null ? find(d.getWindow().getDecorView(), id) : null;
        if (v == null) v = find(activity().getWindow().getDecorView(), id);
        if (v == null) throw new IllegalStateException("'" + name + "' is not on " + activity().getClass().getSimpleName()
                + (d != null ? " nor its dialog" : ""));
        return v;
    }

    private static View find(View root, int id) {
        List<View> found = new ArrayList<>();
        walk(root, v -> { if (v.getId() == id) found.add(v); });
        return found.stream().filter(View::isShown).findFirst().orElse(found.isEmpty() ? null : found.get(0));
    }

    private static void walk(View v, Consumer<View> f) {
        f.accept(v);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), f);
    }

    private void row(String name, int n) {
        View v = view(name);
        if (v instanceof RecyclerView rv) {
            int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            if (n < 0 || n >= count) throw new IllegalStateException("'" + name + "' has " + count + " rows, no row " + n);
            rv.scrollToPosition(n);
            layout(rv.getRootView(), rv.getRootView() == activity().getWindow().getDecorView());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) throw new IllegalStateException("row " + n + " of '" + name + "' was not laid out");
            clickable(h.itemView).performClick();
        } else if (v instanceof AdapterView<?> av) {
            if (n < 0 || n >= av.getCount()) throw new IllegalStateException("'" + name + "' has " + av.getCount() + " rows, no row " + n);
            if (av instanceof Spinner s) { s.setSelection(n); return; }
            View child = av.getChildAt(n - av.getFirstVisiblePosition());
            if (child == null) child = av.getAdapter().getView(n, null, av);
            av.performItemClick(child, n, av.getAdapter().getItemId(n));
        } else {
            throw new IllegalStateException("'" + name + "' is a " + v.getClass().getSimpleName() + ", not a list");
        }
    }

    /** The row itself when it listens for clicks, else its first shown view that does. */
    private static View clickable(View item) {
        if (item.hasOnClickListeners()) return item;
        List<View> l = new ArrayList<>();
        walk(item, v -> { if (v.hasOnClickListeners() && v.isShown()) l.add(v); });
        return l.isEmpty() ? item : l.get(0);
    }

    /** The top showing dialog of the current activity (or of no activity). */
    private Dialog topDialog() {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        if (ShadowDialog.getLatestDialog() != null) shown.add(ShadowDialog.getLatestDialog());
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper w && w.getBaseContext() != null) c = w.getBaseContext();
            if (d.isShowing() && (!(c instanceof Activity) || c == activity())) return d;
        }
        return null;
    }

    private void report(int n, String step) throws IOException {
        Activity a = activity();
        Dialog d = topDialog();
        StringBuilder out = new StringBuilder("== step " + n + ": " + step + " — " + a.getClass().getSimpleName()
                + (a.isFinishing() ? " (finishing)" : "") + "\n");
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        if (d != null) {
            out.append("[dialog]\n");
            texts(d.getWindow().getDecorView(), out);
            out.append("[under it]\n");
        }
        texts(a.getWindow().getDecorView(), out);
        System.out.print(out);
        System.out.flush();
        screenshot(String.format("%02d-%s.png", n, step.split("\\s+")[0].replaceAll("[^A-Za-z0-9_-]", "")), a, d);
    }

    private static void texts(View root, StringBuilder out) {
        walk(root, v -> {
            if (!(v instanceof TextView t) || !v.isShown()) return;
            String s = t.getText().toString().trim();
            if (s.isEmpty() && t.getHint() != null && t.getHint().length() > 0) s = "[" + t.getHint() + "]";
            if (s.isEmpty()) return;
            String id = idName(v);
            out.append(id == null ? "" : id + ": ").append(s.replaceAll("\\s*\n\\s*", " / ")).append('\n');
        });
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() & 0xff000000) == 0) return null; // none, or one made at run time
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Draws the activity at 1080x1920, the dialog (if any) centred over it, dimmed, into target/screens/NAME. */
    private static void screenshot(String name, Activity a, Dialog d) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        View decor = a.getWindow().getDecorView();
        layout(decor, true);
        decor.draw(canvas);
        if (d != null) {
            View dd = d.getWindow().getDecorView();
            layout(dd, false);
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((W - dd.getMeasuredWidth()) / 2f, (H - dd.getMeasuredHeight()) / 2f);
            dd.draw(canvas);
            canvas.restore();
        }
        SCREENS.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(SCREENS, name))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private static void layout(View root, boolean full) {
        int mode = full ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        root.measure(MeasureSpec.makeMeasureSpec(W, mode), MeasureSpec.makeMeasureSpec(H, mode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }
}
