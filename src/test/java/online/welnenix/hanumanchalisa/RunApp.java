package online.welnenix.hanumanchalisa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric, its host here, as a launcher tap does, then taps the views whose
 * id names -Dtaps lists (comma-separated), one second apart. It prints each tap with any activity it
 * started and any toast shown, and saves the screen after the start and after each tap to
 * target/screen-N.png. Run it with: mvn -B test -Dtest=RunApp -Dtaps=moreicon,bell1,playicon
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws IOException {
        // A device's decoder tells the player each sound's length; here the shadow player is told.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toast toast = report(activity, null, 0);
        int n = 0;
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            View view = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            if (view == null) {
                System.out.println(name + ": no view has this id; skipped");
                continue;
            }
            System.out.println("tap " + name);
            view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            toast = report(activity, toast, ++n);
        }
    }

    private static Toast report(Activity activity, Toast lastToast, int n) throws IOException {
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  started " + started.toUri(0) + " with extras " + started.getExtras());
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != lastToast) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = activity.getWindow().getDecorView();
        // A display's frame gives the views its time, which moves their animations on.
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        String file = "target/screen-" + n + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen saved to " + file);
        return toast;
    }
}
