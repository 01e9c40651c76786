package minh095.vocabulary.ieltspractice;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import minh095.vocabulary.ieltspractice.service.DisplayService;
import minh095.vocabulary.ieltspractice.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import standin.translate.TranslateServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the launcher activity named in the manifest under Robolectric and takes the
 * user's steps given in -Dsteps, separated by ';':
 *   tap:TEXT       tap the visible view showing TEXT (or inside it)
 *   tap:#idName    tap the view on screen with that id (the newest, where a list shows several)
 *   type:#idName=TEXT  type TEXT into that field
 *   back           press back (closes an open dialog first)
 *   pick:#idName=N choose item N of that list or spinner
 *   wait:MS        let MS milliseconds of the app's time pass
 *   screenon       the screen turns on (the lock-screen quiz shows if its setting is on)
 *   allow:overlay  the user allows drawing over other apps in the system's settings
 *   open:CLASS?key=value&key2=value2   open an activity by class name (relative to the package) with
 *                  String extras (a value true/false or a number is passed as boolean or int)
 * After the launch and each step it prints the screen and writes target/screens/NN.png.
 * Not part of the test run: mvn test -Dtest=AppStart -Dsteps="..." (see README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final String PKG = "minh095.vocabulary.ieltspractice";
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int shot = 0;
    /** The lock-screen quiz while it is shown over everything. */
    private View overlay;
    /** The dialog that was open when the quiz came up: it stays below the quiz. */
    private Dialog underOverlay;
    /** Where each frame is drawn, kept while the screen keeps its size. */
    private Bitmap frame;

    @Test
    public void start() throws Exception {
        // Robolectric's MediaPlayer plays any source as 100 ms of silence.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // As on a device: frames come with the clock, and view animations run as the screen is drawn.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ShadowView.setUseRealViewAnimations(true);
        // translations come from the stand-in translate server on this machine
        if (System.getProperty("app.translate") == null) {
            Constants.TRANSLATE_URL = TranslateServer.start(0).url();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
        ComponentName launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.getComponentName();
        push(new Intent().setComponent(launcher));
        print("launch");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            try {
                run(step);
            } catch (Exception e) {
                System.out.println("!! step failed: " + step + ": " + e);
            }
            settle();
            followStarts();
            print(step);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void push(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        // opened screens sit above the launcher in one task, as on a device
        if (!stack.isEmpty()) shadowOf(controller.get()).setIsTaskRoot(false);
        stack.add(controller.setup());
        settle();
    }

    private void settle() {
        advance(300);
    }

    /** Lets the time pass frame by frame, drawing the top screen at each frame. */
    private void advance(long ms) {
        for (long t = 0; t < ms; t += 16) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            } catch (NullPointerException e) {
                // With frames paused, Robolectric's re-creation of a screen (dark mode) stops at its
                // last step, giving the new screen window focus; the screen itself is up.
            }
            View screen = top().getWindow().getDecorView();
            Object attachInfo = ReflectionHelpers.getField(screen, "mAttachInfo");
            if (attachInfo == null || screen.getWidth() == 0) continue;
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            if (frame == null || frame.getWidth() != screen.getWidth() || frame.getHeight() != screen.getHeight()) {
                frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            }
            screen.draw(new Canvas(frame));
        }
    }

    /** Opens what the top activity started, and drops activities that finished. */
    private void followStarts() throws ClassNotFoundException {
        for (int i = 0; i < 5; i++) {
            Activity top = top();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(PKG)) {
                push(next);
                continue;
            } else if (next != null) {
                System.out.println("-> outside the app: " + next);
            }
            if (top.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                done.pause().stop().destroy();
                stack.get(stack.size() - 1).restart().resume();
                settle();
                continue;
            }
            return;
        }
    }

    private void run(String step) throws Exception {
        Dialog dialog = openDialog();
        View root = screen(dialog);
        if (step.equals("back")) {
            if (dialog != null) dialog.onBackPressed();
            else top().onBackPressed();
        } else if (step.equals("screenon")) {
            Application app = RuntimeEnvironment.getApplication();
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            settle();
            Intent service = shadowOf(app).getNextStartedService();
            if (service == null) {
                System.out.println("-> no lock-screen quiz: its setting is off");
                return;
            }
            overlay = ReflectionHelpers.getField(Robolectric.buildService(DisplayService.class, service).create().get(), "lockView");
            underOverlay = openDialog();
            DisplayMetrics dm = app.getResources().getDisplayMetrics();
            overlay.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            overlay.layout(0, 0, dm.widthPixels, dm.heightPixels);
        } else if (step.equals("allow:overlay")) {
            ShadowSettings.setCanDrawOverlays(true);
        } else if (step.startsWith("pick:")) {
            String[] kv = step.substring(5).split("=", 2);
            View v = find(root, kv[0]);
            if (!(v instanceof AdapterView)) throw new IllegalStateException("no list " + kv[0]);
            ((AdapterView<?>) v).setSelection(Integer.parseInt(kv[1]));
        } else if (step.startsWith("wait:")) {
            advance(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("tap:")) {
            View v = find(root, step.substring(4));
            if (v == null) throw new IllegalStateException("no view " + step.substring(4));
            click(v);
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            View v = find(root, kv[0]);
            // a search bar or other view that holds its field inside
            if (v instanceof ViewGroup) {
                List<View> inside = new ArrayList<>();
                visible(v, inside);
                for (View c : inside) if (c instanceof EditText) { v = c; break; }
            }
            if (!(v instanceof TextView)) throw new IllegalStateException("no field " + kv[0]);
            v.requestFocus();
            ((TextView) v).setText(kv[1]);
        } else if (step.startsWith("open:")) {
            String[] parts = step.substring(5).split("\\?", 2);
            String cls = parts[0].startsWith(PKG) ? parts[0] : PKG + "." + parts[0];
            Intent intent = new Intent().setComponent(new ComponentName(PKG, cls));
            if (parts.length > 1) {
                for (String kv : parts[1].split("&")) {
                    String[] p = kv.split("=", 2);
                    if (p[1].equals("true") || p[1].equals("false")) intent.putExtra(p[0], Boolean.parseBoolean(p[1]));
                    else if (p[1].matches("-?\\d+")) intent.putExtra(p[0], Integer.parseInt(p[1]));
                    else intent.putExtra(p[0], p[1]);
                }
            }
            push(intent);
        } else {
            throw new IllegalArgumentException("unknown step");
        }
    }

    /** What is on top: a dialog opened above the lock-screen quiz, the quiz, a dialog, or the screen. */
    private View screen(Dialog dialog) {
        if (dialog != null && (overlay() == null || dialog != underOverlay)) return dialog.getWindow().getDecorView();
        return overlay != null ? overlay : top().getWindow().getDecorView();
    }

    private View overlay() {
        if (overlay != null && !overlay.isAttachedToWindow()) overlay = null;
        return overlay;
    }

    private Dialog openDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View find(View root, String what) {
        if (what.startsWith("#")) {
            int id = top().getResources().getIdentifier(what.substring(1), "id", PKG);
            // the newest one on screen (a pager keeps other pages aside, a list adds rows below)
            List<View> shown = new ArrayList<>();
            visible(root, shown);
            for (int i = shown.size() - 1; id != 0 && i >= 0; i--) if (shown.get(i).getId() == id) return shown.get(i);
            View v = id == 0 ? null : root.findViewById(id);
            return v != null || root == top().getWindow().getDecorView() || root == overlay ? v : top().findViewById(id);
        }
        List<View> all = new ArrayList<>();
        visible(root, all);
        for (View v : all) {
            if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(what)) return v;
        }
        for (View v : all) {
            if (v instanceof TextView && ((TextView) v).getText().toString().toLowerCase().contains(what.toLowerCase())) return v;
        }
        return null;
    }

    private void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            ViewParent parent = c.getParent();
            if (parent instanceof AdapterView && !(parent instanceof android.widget.Spinner)) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (c.isClickable() && c.isEnabled()) {
                c.performClick();
                return;
            }
        }
        v.performClick();
    }

    private void visible(View v, List<View> out) {
        // only what is on screen: hidden views and pages scrolled aside are left out
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) visible(g.getChildAt(i), out);
        }
    }

    private void print(String step) throws Exception {
        Activity a = top();
        StringBuilder sb = new StringBuilder("=== [" + shot + "] " + step + "\nactivity: " + a.getClass().getName() + "\n");
        CharSequence title = a.getTitle();
        if (a instanceof androidx.appcompat.app.AppCompatActivity && ((androidx.appcompat.app.AppCompatActivity) a).getSupportActionBar() != null
                && ((androidx.appcompat.app.AppCompatActivity) a).getSupportActionBar().getTitle() != null) {
            title = ((androidx.appcompat.app.AppCompatActivity) a).getSupportActionBar().getTitle();
        }
        sb.append("title: ").append(title).append("\ntexts: ").append(texts(a.getWindow().getDecorView())).append('\n');
        Dialog d = openDialog();
        if (d != null) sb.append("dialog: ").append(texts(d.getWindow().getDecorView())).append('\n');
        if (overlay() != null) sb.append("lock screen: ").append(texts(overlay)).append('\n');
        System.out.print(sb);
        View shotView = screen(d);
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d.png", shot++));
        int w = Math.max(1, shotView.getWidth()), h = Math.max(1, shotView.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        shotView.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }

    private String texts(View root) {
        List<View> all = new ArrayList<>();
        visible(root, all);
        List<String> texts = new ArrayList<>();
        for (View v : all) {
            if (v instanceof TextView) {
                String t = ((TextView) v).getText().toString().trim();
                if (v instanceof EditText) t = "[" + t + "]";
                if (!t.isEmpty()) texts.add(t.replace('\n', ' '));
            }
        }
        return String.join(" | ", texts);
    }
}
