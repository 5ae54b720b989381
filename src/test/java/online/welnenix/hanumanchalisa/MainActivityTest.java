/*
 * Robolectric tests that drive the main screen by tapping its views and then checking visibility,
 * animations, sound players and started intents. Before each test, every sound's length is set to
 * 60 s and a fresh activity is taken through its whole start-up. Time moves only where a test
 * idles the main looper or steps an animation itself.
 */
package online.welnenix.hanumanchalisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** One test a job of the main screen, each through MainActivity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // MediaInfo(60000, 0) gives every source a 60000 ms length and no preparation delay, so
        // players prepare at once and finish only when the looper is idled past 60 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // setup() runs create, start, post-create, resume and makes the window visible, so layout
        // and click listeners are ready.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Hidden means INVISIBLE, not GONE, so a view set to GONE fails either check.
     */
    private static void assertShown(boolean shown, View... views) {
        for (View view : views) {
            assertEquals(shown ? View.VISIBLE : View.INVISIBLE, view.getVisibility());
        }
    }

    /**
     * Looks the petal id up by name, imgslide1 to imgslide17; an unknown name gives id 0 and no
     * view.
     */
    private View petal(int number) {
        return activity.findViewById(activity.getResources().getIdentifier("imgslide" + number, "id", activity.getPackageName()));
    }

    /**
     * Each call removes one intent from the shadow's queue and returns null once it is empty, so
     * repeated calls walk the started screens in order.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensOnHomeOfThreeTabsWithTheHiddenPiecesHidden() {
        assertNull(ShadowToast.getLatestToast());
        // Index 1 is the middle of the three tabs (0, 1, 2); index 2 is the English tab.
        assertEquals(1, activity.th.getCurrentTab());
        assertEquals(R.id.tab2, activity.th.getCurrentView().getId());
        assertTrue(activity.showvf.isFlipping());
        for (int i = 1; i <= 17; i++) {
            assertShown(false, petal(i));
        }
        assertShown(false, activity.btn1, activity.btn2, activity.diya2, activity.diyaborder, activity.pauseicon,
                activity.pausetxt, activity.stopicon, activity.stoptxt, activity.miniicon, activity.minitxt);
        assertShown(true, activity.diya, activity.playicon, activity.playtxt, activity.moreicon);
        activity.th.setCurrentTab(2);
        assertEquals(R.id.Engactivity, activity.th.getCurrentView().getId());
    }

    @Test
    public void moreTogglesShareAndRateAndTakesTheHideBranchAfterABellHidThem() {
        activity.moreicon.performClick();
        assertShown(true, activity.btn1, activity.btn2);
        activity.moreicon.performClick();
        assertShown(false, activity.btn1, activity.btn2);

        // The bell hides the two buttons, and the next more tap still leaves them hidden, so the
        // test expects that tap to take the hide branch rather than show them again.
        activity.moreicon.performClick();
        activity.bell.performClick();
        assertShown(false, activity.btn1, activity.btn2);
        activity.moreicon.performClick();
        assertShown(false, activity.btn1, activity.btn2);
    }

    @Test
    public void bellsAndConchPlayTheirSoundAndMoveAndReleaseEachPlayerAtItsEnd() {
        // Both bells load the same temple-bell sound and run a 1000 ms animation.
        for (View bell : new View[] {activity.bell, activity.bell2}) {
            bell.performClick();
            assertEquals(R.raw.templebell, shadowOf(activity.md).getSourceResId());
            assertTrue(activity.md.isPlaying());
            assertEquals(1000, bell.getAnimation().getDuration());
        }
        // This is the second bell's player, kept because the conch tap replaces activity.md.
        MediaPlayer ring = activity.md;
        // 61 s passes the 60 s length set in start(), so the player completes and is expected to
        // be released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
        activity.shankh.performClick();
        assertEquals(R.raw.shankh, shadowOf(activity.md).getSourceResId());
        assertTrue(activity.md.isPlaying());
        Animation zoom = activity.shankh.getAnimation();
        assertEquals(5000, zoom.getDuration());
        // A repeat count of 1 runs the zoom twice, 10000 ms in all.
        assertEquals(1, zoom.getRepeatCount());
    }

    @Test
    public void flowersShowSeventeenPetalsEachFalling1400Pixels() {
        activity.flower.performClick();
        for (int i = 1; i <= 17; i++) {
            assertShown(true, petal(i));
            Animation fall = petal(i).getAnimation();
            Transformation end = new Transformation();
            // An animation must be initialized before getTransformation; the arguments are the
            // view width and height (18 by 18) and the parent's (320 by 470).
            fall.initialize(18, 18, 320, 470);
            // The first call at time 0 fixes the start time, so the next call at the duration
            // lands on the end state.
            fall.getTransformation(0, end);
            fall.getTransformation(fall.getDuration(), end);
            float[] matrix = new float[9];
            end.getMatrix().getValues(matrix);
            // The Y translation must be 1400 px within 0.01 for each of the 17 petals.
            assertEquals(1400f, matrix[Matrix.MTRANS_Y], 0.01f);
        }
    }

    @Test
    public void diyaGlowsUntilTheBorderBringsItBackAndTheNextTapGlowsAgain() {
        activity.diya.performClick();
        Animation glow = activity.diya2.getAnimation();
        // Time 0 starts the glow; the test expects 4000 ms to reach its end, with a full layout
        // height of 150 px.
        glow.getTransformation(0, new Transformation());
        glow.getTransformation(4000, new Transformation());
        assertEquals(150, activity.diya2.getLayoutParams().height);
        assertShown(true, activity.diyaborder);
        assertShown(false, activity.diya);

        activity.diyaborder.performClick();
        assertShown(false, activity.diyaborder);
        assertShown(true, activity.diya);

        activity.diya.performClick();
        // Each diya tap must set a new glow animation, not rerun the old one.
        assertNotSame(glow, activity.diya2.getAnimation());
        assertShown(true, activity.diyaborder);
        assertShown(false, activity.diya);
    }

    @Test
    public void chalisaPlaysPausesResumesAndStops() {
        activity.playicon.performClick();
        MediaPlayer player = activity.mdchalisa;
        assertEquals(R.raw.chalisa, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertShown(false, activity.playicon, activity.playtxt);
        assertShown(true, activity.pauseicon, activity.pausetxt, activity.stopicon, activity.stoptxt, activity.miniicon, activity.minitxt);

        // Five seconds of looper time move the shadow player's position forward by 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A play tap while playing must keep the same player and not restart it, so the position
        // stays at or past 5000 ms.
        activity.playicon.performClick();
        assertSame(player, activity.mdchalisa);
        assertTrue(player.getCurrentPosition() >= 5000);

        activity.pauseicon.performClick();
        // No time passes between pause and resume, so the position read here must match the one
        // after resuming.
        int position = player.getCurrentPosition();
        assertFalse(player.isPlaying());
        assertShown(true, activity.playicon, activity.playtxt);
        assertShown(false, activity.pauseicon, activity.pausetxt);

        activity.playicon.performClick();
        assertSame(player, activity.mdchalisa);
        assertTrue(player.isPlaying());
        assertEquals(position, player.getCurrentPosition());

        activity.stopicon.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertShown(true, activity.playicon, activity.playtxt);
        assertShown(false, activity.pauseicon, activity.pausetxt, activity.stopicon, activity.stoptxt, activity.miniicon, activity.minitxt);

        // After stop, play must build a new player, because the old one is in END and cannot be
        // reused.
        activity.playicon.performClick();
        assertNotSame(player, activity.mdchalisa);
        assertTrue(activity.mdchalisa.isPlaying());

        // Pausing, stopping and destroying the activity must release the playing chalisa player.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mdchalisa).getState());
    }

    @Test
    public void minimiseOpensTheHomeScreenInANewTask() {
        activity.miniicon.performClick();
        Intent home = started();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // assertEquals on getFlags demands NEW_TASK and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    @Test
    public void lyricsShowInTheirScreensAndTabs() {
        activity.hinditxt.performClick();
        assertLyricsScreen(Hindi_Lyrics.class, R.string.hindi_text);
        activity.englishtxt.performClick();
        assertLyricsScreen(English_Lyrics.class, R.string.english_text);

        // Tab 0 holds the Devanagari text, read from the tab's first child.
        activity.th.setCurrentTab(0);
        ViewGroup tab = (ViewGroup) activity.th.getCurrentView();
        assertEquals(R.id.Hindiactivity, tab.getId());
        assertEquals(activity.getString(R.string.hindi_text), ((TextView) tab.getChildAt(0)).getText().toString());
    }

    /**
     * Checks the next started intent's target class, then builds that screen from the same intent
     * and reads the first child of the first child of its content view, which must be the TextView
     * holding the expected string.
     */
    private void assertLyricsScreen(Class<? extends Activity> screen, int text) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content);
        TextView lyrics = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(text), lyrics.getText().toString());
    }

    @Test
    public void shareOffersTheStoreLinkAsPlainText() {
        activity.btn1.performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the store-link prefix is checked, not the whole message.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStoreWebPage() {
        activity.btn2.performClick();
        Intent market = started();
        assertEquals(Uri.parse("market://details?id=online.welnenix.hanumanchalisa"), market.getData());
        // The market intent must carry exactly these three flags.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT,
                market.getFlags());

        // Registering a resolver for only the web page intent, then turning on activity checks,
        // makes the market intent unresolvable, so its start fails and the web page is opened
        // instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=online.welnenix.hanumanchalisa"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.btn2.performClick();
        assertEquals(web.getData(), started().getData());
        // Only the web intent must be queued; the failed market start leaves nothing behind.
        assertNull(started());
    }
}
