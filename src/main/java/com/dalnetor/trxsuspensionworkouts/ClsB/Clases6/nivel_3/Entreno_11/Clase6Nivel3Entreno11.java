/*
 * Builds a screen that lists fifteen exercises, each with an animated preview and a "40" label,
 * and runs a ten-second lead-in countdown that opens the first workout screen when it ends.
 * Tapping an exercise row stops the countdown and opens a detail screen with that exercise's
 * title, description, gif key and video id. The countdown shares isPaused, isCanceled and
 * timeRemaining with the click handlers. Pause and cancel are checked on each 100 ms tick, and
 * timeRemaining lets the continue button pick up from the last tick. A banner ad is loaded after
 * layout and its container is hidden when a stored monthly-subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

@SuppressWarnings("ALL")
public class Clase6Nivel3Entreno11 extends AppCompatActivity {


    /**
     * Log tag, used here only for the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Ad unit identifier that loadBanner sets on each AdView it creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Stays null until the posted loadBanner runs, so the lifecycle methods below check for null
     * before touching it.
     */
    private AdView adView;
    /**
     * Holds the banner; its width sets the adaptive ad size, and onCreate hides it for monthly
     * subscribers.
     */
    private FrameLayout adContainerView;

    // START SHARED PREFERENCES SUBSCRIBE
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the PREF_FILE store in private mode (0). The subscription flags read below live here,
     * apart from the default preferences used for voice and whistle settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a new editor on each call, so a change persists only if the caller commits that same
     * editor, as saveSubscribeItemValueToPref does.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);

        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored purchase is treated as not
     * subscribed: the banner shows and the Pro button stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String KEY_NAME_TO_SAVE) {
        return getPreferenceObject().getBoolean(KEY_NAME_TO_SAVE, false);
    }

    /**
     * commit() writes synchronously and returns a success flag, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String KEY_NAME_TO_SAVE, boolean isSubscriedItem) {
        getPreferenceEditObject().putBoolean(KEY_NAME_TO_SAVE, isSubscriedItem).commit();
    }

    /**
     * Shows remaining time in tenths of a second: 10,000 ms left gives 100, and 2,500 ms gives 25.
     */
    private ProgressBar progressBar;
    /**
     * Whole seconds remaining, set on each unpaused tick.
     */
    private TextView textView;
    /**
     * Shows the start label until the first unpaused tick clears it.
     */
    private TextView textView2;

    /**
     * Speaks the pause, start and first-exercise cues; created and initialised in onCreate.
     */
    private TTSManager ttsManager = null;
    /**
     * Default preferences holding the "voz" (voice) and "pito" (whistle) switches; each check
     * below treats a missing key as true.
     */
    private SharedPreferences sharedPref;
    /**
     * Set by the pause button, row taps, share, menu and settings; the next tick cancels the
     * timer, and onFinish returns early while it is set.
     */
    private boolean isPaused = false;
    /**
     * Set by row taps, close, back and onDestroy; it has the same effect on the timer as isPaused,
     * and start() clears both.
     */
    private boolean isCanceled = false;
    /**
     * Kept so start() can cancel the previous timer before making a new one; otherwise two timers
     * would tick together and both write to the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in ms. Each unpaused tick overwrites it, so a pause with 6,300 ms left
     * makes the next start() build a 6,300 ms timer instead of restarting at 10,000.
     */
    private long timeRemaining = 10_000;

    @SuppressLint({"SourceLockedOrientationActivity", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before anything else so the AppCompat setup is done before the content view is
        // set.
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so rotation does not recreate the activity and reset the
        // running countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Inflates the shared layout whose ids (text01..15, gif01..15, secs01..15,
        // layoutEjer01..15) are filled in below.
        setContentView(R.layout.activity_clase);

        ((ImageView)findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);
        ((TextView)findViewById(R.id.titulo)).setText(R.string.dia21);
        ((TextView)findViewById(R.id.desc)).setText(R.string.Desc_clases_b_13);

        ((TextView)findViewById(R.id.text01)).setText(R.string.trx_17);
        ((TextView)findViewById(R.id.text02)).setText(R.string.trx_09);
        ((TextView)findViewById(R.id.text03)).setText(R.string.trx_03);
        ((TextView)findViewById(R.id.text04)).setText(R.string.trx_18);
        ((TextView)findViewById(R.id.text05)).setText(R.string.trx_13);
        ((TextView)findViewById(R.id.text06)).setText(R.string.trx_12);
        ((TextView)findViewById(R.id.text07)).setText(R.string.trx_19);
        ((TextView)findViewById(R.id.text08)).setText(R.string.trx_10);
        ((TextView)findViewById(R.id.text09)).setText(R.string.trx_08);
        ((TextView)findViewById(R.id.text10)).setText(R.string.trx_23);
        ((TextView)findViewById(R.id.text11)).setText(R.string.trx_21);
        ((TextView)findViewById(R.id.text12)).setText(R.string.trx_02);
        ((TextView)findViewById(R.id.text13)).setText(R.string.trx_24);
        ((TextView)findViewById(R.id.text14)).setText(R.string.trx_07);
        ((TextView)findViewById(R.id.text15)).setText(R.string.trx_03);

        // Glide loads each Gifs key into its view in the background, and its requests are tied to
        // this activity's lifecycle through with(this).
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_17).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_08).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_23).into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_21).into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_02).into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_24).into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_03).into(gifView15);

        ((TextView)findViewById(R.id.secs01)).setText("40");
        ((TextView)findViewById(R.id.secs02)).setText("40");
        ((TextView)findViewById(R.id.secs03)).setText("40");
        ((TextView)findViewById(R.id.secs04)).setText("40");
        ((TextView)findViewById(R.id.secs05)).setText("40");
        ((TextView)findViewById(R.id.secs06)).setText("40");
        ((TextView)findViewById(R.id.secs07)).setText("40");
        ((TextView)findViewById(R.id.secs08)).setText("40");
        ((TextView)findViewById(R.id.secs09)).setText("40");
        ((TextView)findViewById(R.id.secs10)).setText("40");
        ((TextView)findViewById(R.id.secs11)).setText("40");
        ((TextView)findViewById(R.id.secs12)).setText("40");
        ((TextView)findViewById(R.id.secs13)).setText("40");
        ((TextView)findViewById(R.id.secs14)).setText("40");
        ((TextView)findViewById(R.id.secs15)).setText("40");

        // Fifteen row containers that become click targets opening the detail screen.
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Title, description and gif key are read once into locals so the anonymous listeners
        // below can capture them. Each title and description come from the same resource, and row
        // n uses the same resource as textNN and gifNN.
        String titu01 = getString(R.string.trx_17);
        String des01 = getString(R.string.trx_17);
        String g01 =Gifs.trx_17;
        String titu02 = getString(R.string.trx_09);
        String des02 = getString(R.string.trx_09);
        String g02 =Gifs.trx_09;
        String titu03 = getString(R.string.trx_03);
        String des03 = getString(R.string.trx_03);
        String g03 =Gifs.trx_03;
        String titu04 = getString(R.string.trx_18);
        String des04 = getString(R.string.trx_18);
        String g04 =Gifs.trx_18;
        String titu05 = getString(R.string.trx_13);
        String des05 = getString(R.string.trx_13);
        String g05 =Gifs.trx_13;
        String titu06 = getString(R.string.trx_12);
        String des06 = getString(R.string.trx_12);
        String g06 =Gifs.trx_12;
        String titu07 = getString(R.string.trx_19);
        String des07 = getString(R.string.trx_19);
        String g07 =Gifs.trx_19;
        String titu08 = getString(R.string.trx_10);
        String des08 = getString(R.string.trx_10);
        String g08 =Gifs.trx_10;
        String titu09 = getString(R.string.trx_08);
        String des09 = getString(R.string.trx_08);
        String g09 =Gifs.trx_08;
        String titu10 = getString(R.string.trx_23);
        String des10 = getString(R.string.trx_23);
        String g10 =Gifs.trx_23;
        String titu11 = getString(R.string.trx_21);
        String des11 = getString(R.string.trx_21);
        String g11 =Gifs.trx_21;
        String titu12 = getString(R.string.trx_02);
        String des12 = getString(R.string.trx_02);
        String g12 =Gifs.trx_02;
        String titu13 = getString(R.string.trx_24);
        String des13 = getString(R.string.trx_24);
        String g13 =Gifs.trx_24;
        String titu14 = getString(R.string.trx_07);
        String des14 = getString(R.string.trx_07);
        String g14 =Gifs.trx_07;
        String titu15 = getString(R.string.trx_03);
        String des15 = getString(R.string.trx_03);
        String g15 =Gifs.trx_03;

        // Both flags are set before leaving, so the countdown halts on its next tick and onFinish
        // cannot open the workout while the detail screen is shown; the user has to press continue
        // to restart it.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video id is passed through as an opaque string, and DetailActCls decides how
                // it is used.
                intent.putExtra("video", "bbwHnc35guY");
                startActivity(intent);
            }
        });
        // Same pattern as row 1, using the second exercise's strings and video id.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                // Rows 3 and 15 use the same resource, gif and video id, so both open an identical
                // detail screen.
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "wh105gSfmVI");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "IOi_UpRf5a4");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "jgL64QfouPQ");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "WNcOTAtM6n4");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "PpHk_idgmws");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        // Logs the SDK version string at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, and nothing waits on it; loadBanner is posted
            // separately and does not depend on initialisation having finished.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers test device ids, so ad requests from a matching device get test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);


        // SHARED PREF GET SUBSCRIBED VALUE

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // Only the monthly flag is consulted here; the yearly and biyearly ids play no part in
            // hiding the banner.
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }


        // The banner is sized from the container, so wait until it is laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posted so it runs after the container has been laid out and getAdSize
                        // can read a real width instead of 0.
                        loadBanner();
                    }
                });


        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips it, so the falling progress values (100 down
        // toward 0 for the default 10 s) drain in the opposite direction.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays until the first unpaused tick replaces it with an empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised with this activity as context, before any button that speaks can be pressed.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before finishing so a running timer cancels itself on its next
                // tick and its onFinish does not open the workout on top of the level screen.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_3.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses and does not cancel; after returning from the share chooser the user
                // must press continue to resume.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });


        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so no reference
                // is kept.
                new DialogMenu(Clase6Nivel3Entreno11.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Pausing here keeps the countdown from running out while the voice and whistle
                // settings are being changed.
                Intent startSettingsActivity = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(startSettingsActivity);
            }
        });


        // These are the default preferences, where the settings screen's "voz" and "pito" keys are
        // expected; this store is separate from PREF_FILE.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press rebuilds the timer from timeRemaining, so continue serves as both
                // start and resume.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken when the voice switch is on or has never been set.
                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(message);
                }

                // Takes effect on the next tick, up to 100 ms later, so timeRemaining keeps the
                // value from the last unpaused tick.
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any existing timer with a new one that runs for timeRemaining
     * and ticks every 100 ms, then queues the spoken start cue.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Without this cancel, pressing continue twice would leave two timers writing to the same
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A 100 ms interval gives the progress bar one step per tick: 10,000 ms maps to 100 steps.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // milli sec -> sec for display
                if (!(isPaused|isCanceled)) {

                    // Integer division floors the value: 6,950 ms shows 6, and any time under
                    // 1,000 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Tenths of a second, e.g. 6,950 / 100 = 69; this matches the 100-step scale
                    // of the default 10,000 ms.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved on every unpaused tick so a later start() resumes from here and not
                    // from the full ten seconds.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Pause and cancel are checked here, so the countdown stops on the next tick
                    // (up to 100 ms later), not at the moment of the click.
                    this.cancel();
                }

            }

            @Override
            public void onFinish() {
                // Guards against a timer whose pause or cancel arrived after its last tick;
                // without it the next screen could open during a pause or after close.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays when the "pito" switch is on or missing.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, using the same resource as row 1.
                    String message = getResources().getString((R.string.trx_17));
                    ttsManager.initQueue(message);
                }

                // The last tick can leave the bar above zero, so it is cleared explicitly.
                progressBar.setProgress(0);


                // Next activity
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to the workout screen happen
                // without a transition.
                overridePendingTransition(0, 0);
                // Finishes this activity and the ones below it in the task that share its
                // affinity, so back from MainActivity1 does not come back to this countdown.
                finishAffinity();
            }
        }.start();

        // The start cue is queued after the timer has started, so speech and countdown begin
        // together.
        if (sharedPref.getBoolean("voz", true)) {
            String message = getResources().getString(R.string.start2);
            ttsManager.initQueue(message);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the close button: it cancels the countdown, finishes, and opens the level list
        // instead of calling the default back behaviour.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_3.class ));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null if the posted loadBanner has not run yet.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the superclass call, and onResume resumes it after
        // super.onResume().
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the banner that onPause paused.
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner's resources; it is not used after this.
            adView.destroy();
        }
        // The timer is not cancelled directly here; the flag makes its next tick cancel it and
        // makes any onFinish return without starting an activity.
        isCanceled = true;
        super.onDestroy();
    }

    /** Called when loading an ad. */
    private void loadBanner() {
        // Builds a new AdView on each call, and the container is cleared first so it never holds
        // more than one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the view is added, from the container's current width.
        AdSize adSize = getAdSize();

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; the banner appears in the container once an ad arrives.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Reads the display metrics to get the pixel density and a fallback width in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels per dp, used to turn the pixel width into the dp width that the ad size API
        // expects.
        float density = outMetrics.density;

        // If the ad hasn't been laid out, default to the full screen width
        int adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Get adaptive ad size and return for setting on the ad view.
        int adWidth = (int) (adWidthPixels / density);

        // Example: a 1080 px container at density 2.625 gives (int)(1080 / 2.625) = 411 dp, and
        // the SDK returns an anchored adaptive banner size for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Clase6Nivel3Entreno11.this, adWidth);

    }

    /**
     * Inner class, so it can use the outer activity's preference helpers and startActivity;
     * constructing it builds the menu dialog and shows it.
     */
    @SuppressLint("ResourceAsColor")
    public class DialogMenu {
        DialogMenu(Context context) {
            // The dialog is bound to the activity passed in, so it closes with that activity's
            // window.
            final Dialog dialog = new Dialog(context);
            // call before initialize the views in xml
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a touch outside also dismisses it, not just the close icon.
            dialog.setCancelable(true);

            // A transparent window background leaves only the layout's own shapes visible, without
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Set after requestWindowFeature, which must be called before content is added or it
            // throws.
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar= dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            // Dismissing does not restart the countdown; isPaused stays set until continue is
            // pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // SHARED PREF GET SUBSCRIBED VALUE

            // Check If user already Subscribed Item!

            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Monthly subscribers do not see the Pro button; the other plan ids do not hide
                // it.
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }


            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen, and the dialog stays open underneath.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer's store listing with ACTION_VIEW, letting the system
                    // choose the app that handles it.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown only after every listener is wired, so every button works as soon as the menu
            // appears.
            dialog.show();
        }
    }

}
