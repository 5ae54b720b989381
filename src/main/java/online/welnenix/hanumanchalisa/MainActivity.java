/*
 * Builds and runs the app's single main screen: it looks up every view, hides the optional ones,
 * and wires click handlers for effect sounds, chalisa playback, falling flowers, the diya glow,
 * lyric screens, sharing and rating. Chalisa playback is a small state machine on mdchalisa and
 * chalisaflag: play creates or resumes the player, pause keeps it, and stop or onDestroy releases
 * it. Most handlers also hide the share and rate buttons, so any other tap dismisses them. All
 * setup runs inside one try block, so an exception shows its message as a toast and skips the
 * wiring after the failing step.
 */
package online.welnenix.hanumanchalisa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    ViewFlipper showvf;
    /**
     * img1 to img17 are hidden at start and only shown by the flower handler, which drops each one
     * down the screen; bell, bell2, shankh, flower and diya are the tap targets.
     */
    ImageView img1,img2,img3,img4,img5,img6,img7,img8,img9,img10,img11,img12,img13,img14,img15,img16,img17,bell,bell2,shankh,flower,diya,diya2,diyaborder;
    /**
     * pause, stop and minimize controls and their labels are visible only while a chalisa player
     * is active; play and its label are visible otherwise.
     */
    ImageView moreicon,pauseicon,playicon,stopicon,miniicon;
    TextView pausetxt,playtxt,stoptxt,minitxt;
    /**
     * diyaflag is 1 from a diya tap that starts the diya animation until diyaborder brings the diya
     * back and resets it to 0, so the next diya tap starts the animation again.
     */
    int diyaflag=0;
    /**
     * moreflag is 1 while the share/rate buttons were last shown by moreicon; chalisaflag is 1 only while
     * mdchalisa holds a created, unreleased player.
     */
    int moreflag=0,chalisaflag=0;
    TextView hinditxt,englishtxt;
    Button btn1,btn2;
    /**
     * md is reassigned on every bell or conch tap, so it refers only to the most recent effect
     * sound. Each effect player releases itself when its sound ends.
     */
    MediaPlayer md;
    /**
     * mdchalisa is not set to null after release, so code must check chalisaflag rather than null
     * before using it.
     */
    MediaPlayer mdchalisa;
    private AdView adv;
    /**
     * th holds three tabs: Hindi lyrics at index 0, Home at index 1 and English lyrics at index 2.
     */
    TabHost th;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_main);
        try {

            btn1 = findViewById(R.id.btn1);
            btn2 = findViewById(R.id.btn2);
            adv = findViewById(R.id.ad);
            bell = findViewById(R.id.bell1);
            bell2 = findViewById(R.id.bell2);
            shankh = findViewById(R.id.shankh);
            flower = findViewById(R.id.flwr);
            showvf = findViewById(R.id.vf);
            diya = findViewById(R.id.diya);
            diya2 = findViewById(R.id.diya2);
            diyaborder = findViewById(R.id.diyaborder);

            englishtxt = findViewById(R.id.tvvv);
            hinditxt = findViewById(R.id.tvhh);

            img1 = findViewById(R.id.imgslide1);
            img2 = findViewById(R.id.imgslide2);
            img3 = findViewById(R.id.imgslide3);
            img4 = findViewById(R.id.imgslide4);
            img5 = findViewById(R.id.imgslide5);
            img6 = findViewById(R.id.imgslide6);
            img7 = findViewById(R.id.imgslide7);
            img8 = findViewById(R.id.imgslide8);
            img9 = findViewById(R.id.imgslide9);
            img10 = findViewById(R.id.imgslide10);
            img11 = findViewById(R.id.imgslide11);
            img12 = findViewById(R.id.imgslide12);
            img13 = findViewById(R.id.imgslide13);
            img14 = findViewById(R.id.imgslide14);
            img15 = findViewById(R.id.imgslide15);
            img16 = findViewById(R.id.imgslide16);
            img17 = findViewById(R.id.imgslide17);


            moreicon = findViewById(R.id.moreicon);
            pauseicon = findViewById(R.id.pausebtn);
            pausetxt = findViewById(R.id.pausetxt);
            playicon = findViewById(R.id.playicon);
            playtxt = findViewById(R.id.playtxt);
            stopicon = findViewById(R.id.stopicon);
            stoptxt = findViewById(R.id.stoptxt);
            miniicon = findViewById(R.id.miniicon);
            minitxt = findViewById(R.id.minitxt);

            // startFlipping makes the ViewFlipper cycle through its children on its own interval,
            // with no handler involved.
            showvf.startFlipping();

            // diya2 and diyaborder stay hidden until the first diya tap.
            diyaborder.setVisibility(View.INVISIBLE);
            diya2.setVisibility(View.INVISIBLE);

            //Default=>visibility off for flower animation
            img1.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
            img4.setVisibility(View.INVISIBLE);
            img5.setVisibility(View.INVISIBLE);
            img6.setVisibility(View.INVISIBLE);
            img7.setVisibility(View.INVISIBLE);
            img8.setVisibility(View.INVISIBLE);
            img9.setVisibility(View.INVISIBLE);
            img10.setVisibility(View.INVISIBLE);
            img11.setVisibility(View.INVISIBLE);
            img12.setVisibility(View.INVISIBLE);
            img13.setVisibility(View.INVISIBLE);
            img14.setVisibility(View.INVISIBLE);
            img15.setVisibility(View.INVISIBLE);
            img16.setVisibility(View.INVISIBLE);
            img17.setVisibility(View.INVISIBLE);

            // The share and rate buttons start hidden; only moreicon makes them visible.
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            diyaborder.setVisibility(View.INVISIBLE);

            // At start only play and its label show, matching chalisaflag 0; the play handler
            // reveals these controls.
            pauseicon.setVisibility(View.INVISIBLE);
            stopicon.setVisibility(View.INVISIBLE);
            miniicon.setVisibility(View.INVISIBLE);

            pausetxt.setVisibility(View.INVISIBLE);
            stoptxt.setVisibility(View.INVISIBLE);
            minitxt.setVisibility(View.INVISIBLE);

            // The two animations are loaded once and shared by btn1 and btn2, and are final so the
            // listeners below can capture them.
            final Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.fadein);
            final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.fadeout);
            // Each effect player releases itself when its sound finishes. This matters because md
            // is overwritten on the next tap, leaving an earlier player with no other reference;
            // overlapping taps play side by side and each releases itself.
            final MediaPlayer.OnCompletionListener releaseAtEnd = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            };


            moreicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // moreflag tracks only taps here. Other handlers hide btn1 and btn2 without
                    // resetting it, so after them the next tap here takes the hide branch.
                    if (moreflag == 0) {
                        moreflag = 1;
                        btn1.setVisibility(View.VISIBLE);
                        btn2.setVisibility(View.VISIBLE);
                        btn1.startAnimation(fadeInAnimation);
                        btn2.startAnimation(fadeInAnimation);
                    } else {
                        btn1.startAnimation(fadeOutAnimation);
                        btn2.startAnimation(fadeOutAnimation);
                        btn1.setVisibility(View.INVISIBLE);
                        btn2.setVisibility(View.INVISIBLE);
                        moreflag = 0;
                    }

                }
            });


            bell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every bell tap creates a fresh player instead of restarting one, so rapid
                    // taps layer several rings.
                    md = MediaPlayer.create(MainActivity.this, R.raw.templebell);
                    md.setOnCompletionListener(releaseAtEnd);
                    md.start();
                    // The bell swings from 50 to -50 degrees about its centre, with 0.5 relative
                    // to itself on both axes, for 1000 ms; without fill-after it snaps back to
                    // rest.
                    RotateAnimation rt =new RotateAnimation(50,-50, RotateAnimation.RELATIVE_TO_SELF,0.50f,RotateAnimation.RELATIVE_TO_SELF,0.50f);
                    rt.setDuration(1000);
                    bell.startAnimation(rt);

                    btn1.setVisibility(View.INVISIBLE);
                    btn2.setVisibility(View.INVISIBLE);
                }
            });

            miniicon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    minimizeApp();
                }

                private void minimizeApp() {
                    // Sending the home intent puts the app in the background without finishing the
                    // activity, so onDestroy does not run and chalisa playback continues.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    // NEW_TASK starts the launcher in its own task rather than stacking it on this
                    // one.
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                }
            });

            bell2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    md = MediaPlayer.create(MainActivity.this, R.raw.templebell);
                    md.setOnCompletionListener(releaseAtEnd);
                    md.start();
                    RotateAnimation rt =new RotateAnimation(50,-50, RotateAnimation.RELATIVE_TO_SELF,0.50f,RotateAnimation.RELATIVE_TO_SELF,0.50f);
                    rt.setDuration(1000);
                    bell2.startAnimation(rt);
                    btn1.setVisibility(View.INVISIBLE);
                    btn2.setVisibility(View.INVISIBLE);
                }
            });


            shankh.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // The conch uses the same per-tap player and self-release scheme as the bells.
                    md = MediaPlayer.create(MainActivity.this, R.raw.shankh);
                    md.setOnCompletionListener(releaseAtEnd);
                    md.start();
                    // The zoom animation's duration is overridden to 5000 ms, and a repeat count
                    // of 1 with RESTART plays it twice, about 10 s in total.
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoominanimation);
                    animation.setDuration(5000);
                    animation.setRepeatMode(Animation.RESTART);
                    animation.setRepeatCount(1);
                    shankh.startAnimation(animation);
                    btn1.setVisibility(View.INVISIBLE);
                    btn2.setVisibility(View.INVISIBLE);
                }
            });


            playicon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    // A player is created only when chalisaflag is 0, on the first play or after stop,
                    // so a play tap after pause resumes the same player from its position.
                    if (chalisaflag == 0) {
                        // MediaPlayer.create returns a player that is already prepared, so start
                        // can be called on it directly.
                        mdchalisa = MediaPlayer.create(MainActivity.this,R.raw.chalisa);
                        chalisaflag = 1;
                    }
                    // While audio is already playing this check makes a play tap do nothing, so no
                    // control swap or restart happens.
                    if (!mdchalisa.isPlaying()) {
                        mdchalisa.start();

                        // Swaps play for pause, stop and minimize, the reverse of the initial
                        // state set in onCreate.
                        playicon.setVisibility(View.INVISIBLE);
                        playtxt.setVisibility(View.INVISIBLE);
                        pauseicon.setVisibility(View.VISIBLE);
                        stopicon.setVisibility(View.VISIBLE);
                        miniicon.setVisibility(View.VISIBLE);
                        pausetxt.setVisibility(View.VISIBLE);
                        stoptxt.setVisibility(View.VISIBLE);
                        minitxt.setVisibility(View.VISIBLE);

                        btn1.setVisibility(View.INVISIBLE);
                        btn2.setVisibility(View.INVISIBLE);
                    }
                }
            });



            flower.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    btn1.setVisibility(View.INVISIBLE);
                    btn2.setVisibility(View.INVISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    img7.setVisibility(View.VISIBLE);
                    img8.setVisibility(View.VISIBLE);
                    img9.setVisibility(View.VISIBLE);
                    img10.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img12.setVisibility(View.VISIBLE);
                    img13.setVisibility(View.VISIBLE);
                    img14.setVisibility(View.VISIBLE);
                    img15.setVisibility(View.VISIBLE);
                    img16.setVisibility(View.VISIBLE);
                    img17.setVisibility(View.VISIBLE);

                    // Each flower image moves straight down 1400 px from its layout position, with
                    // x unchanged, and fill-after holds it at the end. Durations range from 2342
                    // to 5222 ms, so speeds differ: img13 covers 1400 px in 2342 ms, about 0.6 px
                    // per ms, while img8 takes 5222 ms, about 0.27 px per ms.
                    TranslateAnimation fall1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    // View animations do not move the view's layout position, so each later flower
                    // tap replays the fall from the top.
                    fall1.setDuration(4356);
                    fall1.setFillAfter(true);
                    img1.startAnimation(fall1);

                    TranslateAnimation fall2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall2.setDuration(3354);
                    fall2.setFillAfter(true);
                    img2.startAnimation(fall2);

                    TranslateAnimation fall3 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall3.setDuration(4245);
                    fall3.setFillAfter(true);
                    img3.startAnimation(fall3);

                    TranslateAnimation fall4 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall4.setDuration(4467);
                    fall4.setFillAfter(true);
                    img4.startAnimation(fall4);

                    TranslateAnimation fall5 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall5.setDuration(4789);
                    fall5.setFillAfter(true);
                    img5.startAnimation(fall5);

                    TranslateAnimation fall6 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall6.setDuration(4567);
                    fall6.setFillAfter(true);
                    img6.startAnimation(fall6);

                    TranslateAnimation fall7 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall7.setDuration(4776);
                    fall7.setFillAfter(true);
                    img7.startAnimation(fall7);

                    TranslateAnimation fall8 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall8.setDuration(5222);
                    fall8.setFillAfter(true);
                    img8.startAnimation(fall8);

                    TranslateAnimation fall9 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall9.setDuration(4567);
                    fall9.setFillAfter(true);
                    img9.startAnimation(fall9);

                    TranslateAnimation fall10 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall10.setDuration(4277);
                    fall10.setFillAfter(true);
                    img10.startAnimation(fall10);

                    TranslateAnimation fall11 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall11.setDuration(3341);
                    fall11.setFillAfter(true);
                    img11.startAnimation(fall11);

                    TranslateAnimation fall12 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall12.setDuration(3234);
                    fall12.setFillAfter(true);
                    img12.startAnimation(fall12);

                    TranslateAnimation fall13 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall13.setDuration(2342);
                    fall13.setFillAfter(true);
                    img13.startAnimation(fall13);

                    TranslateAnimation fall14 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall14.setDuration(4523);
                    fall14.setFillAfter(true);
                    img14.startAnimation(fall14);

                    TranslateAnimation fall15 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall15.setDuration(3345);
                    fall15.setFillAfter(true);
                    img15.startAnimation(fall15);

                    TranslateAnimation fall16 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall16.setDuration(4564);
                    fall16.setFillAfter(true);
                    img16.startAnimation(fall16);

                    TranslateAnimation fall17 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1400f);
                    fall17.setDuration(2344);
                    fall17.setFillAfter(true);
                    img17.startAnimation(fall17);
                }
            });



            stopicon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    // stop and release run only when a player exists. A released MediaPlayer
                    // cannot be started again, so clearing chalisaflag makes the next play tap create a
                    // new one.
                    if (chalisaflag == 1) {
                        // Stop comes before release so playback halts first; release then frees
                        // the native player and makes this instance unusable.
                        mdchalisa.stop();
                        mdchalisa.release();
                        chalisaflag = 0;
                        // Restores the controls to the initial layout: play visible, and pause,
                        // stop and minimize hidden.
                        pauseicon.setVisibility(View.INVISIBLE);
                        pausetxt.setVisibility(View.INVISIBLE);

                        playicon.setVisibility(View.VISIBLE);
                        playtxt.setVisibility(View.VISIBLE);

                        btn1.setVisibility(View.INVISIBLE);
                        btn2.setVisibility(View.INVISIBLE);

                        stopicon.setVisibility(View.INVISIBLE);
                        stoptxt.setVisibility(View.INVISIBLE);

                        miniicon.setVisibility(View.INVISIBLE);
                        minitxt.setVisibility(View.INVISIBLE);
                    }

                }
            });


            pauseicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pause keeps chalisaflag at 1, so the play handler reuses this paused player
                    // instead of creating another.
                    if (mdchalisa.isPlaying()) {
                        // pause keeps the playback position, so the next play tap continues from
                        // the same point.
                        mdchalisa.pause();
                        pauseicon.setVisibility(View.INVISIBLE);
                        pausetxt.setVisibility(View.INVISIBLE);

                        playicon.setVisibility(View.VISIBLE);
                        // Pause leaves stop and minimize visible, so the stop handler can still
                        // release the paused player.
                        playtxt.setVisibility(View.VISIBLE);

                        btn1.setVisibility(View.INVISIBLE);
                        btn2.setVisibility(View.INVISIBLE);
                    }
                }
            });


            //set tabhost in mainactivity
            th = findViewById(R.id.tbhost);
            //setup tabhost
            th.setup();

            //insert the 1st tab in the tab host
            TabHost.TabSpec s = th.newTabSpec("");

            //set content from linear layout to tab
            s.setContent(R.id.Hindiactivity);

            //set indicator to tab
            s.setIndicator("Hindi Lyrics");
            // Hindi lyrics is added first and becomes index 0.
            th.addTab(s);

            //insert the 2nd tab in the tab host
            s = th.newTabSpec("");

            //set content from linear layout to tab
            s.setContent(R.id.tab2);
            //set indicator to tab
            s.setIndicator("Home");
            th.addTab(s);

            // Index 1 is the Home tab. Selecting it before the English tab is added still works,
            // because appending a tab does not shift existing indices.
            th.setCurrentTab(1);

            //insert the 3rd tab in the tab host
            s = th.newTabSpec("");

            //set content from linear layout to tab
            s.setContent(R.id.Engactivity);
            //set indicator to tab
            s.setIndicator("English Lyrics");
            th.addTab(s);


            // The request is built once and the banner loads it in the background; the rest of
            // setup does not wait for it.
            final AdRequest ar = new AdRequest.Builder().setRequestAgent("").build();
            adv.loadAd(ar);

        //To set the Animation on Diya.
            diya.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // A new animation bound to diya2 with the value 300 is built on every tap, but
                    // it only starts when diyaflag is 0.
                    Animation anim = new MyAnimation(diya2, 300);
                    btn1.setVisibility(View.INVISIBLE);
                    btn2.setVisibility(View.INVISIBLE);
                    // The first tap starts the glow, shows diyaborder and hides diya, so diya
                    // takes no taps until diyaborder brings it back and resets diyaflag to 0.
                    if (diyaflag == 0) {
                        diyaflag = 1;
                        // The 8000 ms duration is set before startAnimation so the first run uses
                        // it.
                        anim.setDuration(8000);
                        diya2.startAnimation(anim);
                        anim.setRepeatCount(1);
                        anim.setRepeatMode(0);
                        // Showing the border and hiding diya moves all later taps to diyaborder
                        // until it is tapped.
                        diyaborder.setVisibility(View.VISIBLE);
                        diya.setVisibility(View.INVISIBLE);
                    } else if (diyaflag == 1) {
                        diyaflag = 0;
                    }
                }
            });


            // diyaborder is the only way back from the glow state: its tap makes diya tappable
            // again.
            diyaborder.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // Restores diya in place of the border, ready for the next glow.
                    diyaflag = 0;
                    diyaborder.setVisibility(View.INVISIBLE);
                    diya.setVisibility(View.VISIBLE);
                    btn1.setVisibility(View.INVISIBLE);
                    btn2.setVisibility(View.INVISIBLE);
                }
            });



            englishtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Opens the separate English lyrics screen, unlike the English tab, which
                    // shows content inside this layout.
                    Intent i = new Intent(MainActivity.this,English_Lyrics.class);
                    startActivity(i);
                }
            });


            hinditxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Opens the separate Hindi lyrics screen.
                    Intent i = new Intent(MainActivity.this,Hindi_Lyrics.class);
                    startActivity(i);
                }
            });


            btn1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    try {
                        // A plain-text share intent goes through a chooser, so the user picks the
                        // app each time and no default is remembered.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, "uceo");
                        String shareText = "\n Let me recommanded you My application!\n";
                        shareText = shareText + "https://play.google.com/store/apps/details?id=online.example.hanumanchalisa&hl=en" + "\n";
                        i.putExtra(Intent.EXTRA_TEXT, shareText);
                        // Any exception is swallowed, so a failed share leaves the screen
                        // unchanged and shows no message.
                        startActivity(Intent.createChooser(i, "Choose one!"));
                    } catch (Exception e) {
                    }

                }
            });


            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rating runs through rateApp, which tries the store app first and then the
                    // web page.
                    rateApp();
                }
            });


        }

        catch (Exception ex)
        {
            // Shows the exception's message for any setup failure; views wired before the failure
            // keep their listeners.
            Toast.makeText(this,ex.getMessage(),Toast.LENGTH_LONG).show();
        }

    }



    @Override
    protected void onDestroy() {
        // Releases the chalisa player so it stops with the screen and leaks no audio resources.
        if (chalisaflag == 1) {
            // Release is enough here without stop, since it ends playback and frees the player.
            mdchalisa.release();
            chalisaflag = 0;
        }
        super.onDestroy();
    }


    //rate us code
    public void rateApp() {
        try {
            // The market scheme opens the installed store app. If no activity handles it,
            // startActivity throws ActivityNotFoundException and the catch opens the same page in
            // a browser.
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        }
        catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }

    private Intent rateIntentForUrl(String url) {
        // The target is the given base, then "?id=", then the package name from getPackageName, so
        // both schemes point at the same listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // NO_HISTORY drops the store page from the back stack once the user leaves it, and
        // MULTIPLE_TASK lets it open in a separate task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // From API 21 NEW_DOCUMENT opens the page as its own document task; older versions use
        // CLEAR_WHEN_TASK_RESET so a task reset clears it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }


}
