/*
 * Runs the intro screen of one workout day: it fills a panel of eight exercises, each with a
 * title, an animated image, a fixed "20" label and a tap target that opens a detail screen, then
 * offers a 10-second get-ready countdown. The countdown starts from the continue button, and the
 * pause button, the detail, share, menu and edit buttons, back navigation and destruction stop it
 * through the shared isPaused and isCanceled flags, which the timer checks on each tick. The
 * remaining time is kept in timeRemaining, so a later start resumes where the timer stopped. When
 * the countdown ends unpaused, it plays a whistle and speaks depending on the default preferences,
 * opens M1 and closes the task's stack beneath it. A banner ad is loaded after layout, and its
 * container is hidden when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel1Entreno3 extends AppCompatActivity {
    /**
     * Created and initialised in onCreate before any listener or timer can call initQueue on it.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView,textView2;
    /**
     * Set by the pause, detail, share, menu and edit actions; the running timer stops at its next
     * tick, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close button, back, destroy, detail taps) so a pending timer
     * cannot reach onFinish and open M1 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, starting at 10 seconds and overwritten on each unpaused
     * tick; nothing shown resets it, so a restart after a pause at 6300 ms counts down from 6300
     * ms.
     */
    private long timeRemaining = 10000L;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default app preferences, holding the "voz" and "pito" switches; the subscription flags live
     * in the separate PREF_FILE store.
     */
    private SharedPreferences sharedPref;

    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref =getApplicationContext().getSharedPreferences(PREF_FILE,MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device with no stored purchase is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subid) {
        return getPreferenceObject().getBoolean(subid, false);
    }

    public void saveSubscribeItemValueToPref(String subid, boolean value) {
        // commit writes synchronously and returns only after the value is stored.
        getPreferenceEditObject().putBoolean(subid, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so rotation never recreates the activity and restarts the
        // countdown state.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout has fixed slots for eight exercises (text01–text08, gif01–gif08,
        // layoutEjer01–08), which the steps below fill one to one.
        setContentView(R.layout.activity_clase_tabata);

        //panel info
        ImageView img = (ImageView) findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_06);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia3);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_18);

        TextView ejer01 = (TextView) findViewById(R.id.text01);
        TextView ejer02 = (TextView) findViewById(R.id.text02);
        TextView ejer03 = (TextView) findViewById(R.id.text03);
        TextView ejer04 = (TextView) findViewById(R.id.text04);
        TextView ejer05 = (TextView) findViewById(R.id.text05);
        TextView ejer06 = (TextView) findViewById(R.id.text06);
        TextView ejer07 = (TextView) findViewById(R.id.text07);
        TextView ejer08 = (TextView) findViewById(R.id.text08);

        ejer01.setText(R.string.z11);
        ejer02.setText(R.string.z15);
        ejer03.setText(R.string.z78);
        ejer04.setText(R.string.z01);
        ejer05.setText(R.string.z38);
        ejer06.setText(R.string.z73);
        ejer07.setText(R.string.z102);
        ejer08.setText(R.string.z37);

        GifImageView gifView01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifView01);

        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView02);

        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifView03);

        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifView04);

        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifView05);

        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifView06);

        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifView07);

        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifView08);

        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // These labels are static text set to "20" and are not linked to the 10-second countdown
        // driven by the timer below.
        secs01.setText("20");

        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("20");

        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("20");

        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("20");

        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("20");

        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("20");

        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("20");

        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("20");

        LinearLayout layEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);

        // Title, description and image reference for each exercise are captured as final locals so
        // the anonymous click listeners can pass them on.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;


        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;

        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;

        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;

        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;

        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;

        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;


        layEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Setting both flags stops a running countdown at its next tick; after returning,
                // the countdown only resumes when the user taps continue, from the saved
                // timeRemaining.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno3.this,DetailActCls.class);

                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif",g01);
                // Each exercise listener sends its own fixed video identifier under the "video"
                // key alongside title, description and image.
                intent.putExtra("video","FgA3zq0ygXE");

                startActivity(intent);

            }
        });

        layEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno3.this,DetailActCls.class);

                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","SzlE8B9SV6U");

                startActivity(intent);
            }
        });

        layEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno3.this,DetailActCls.class);

                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","P4JLDGwpY1w");

                startActivity(intent);
            }
        });

        layEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno3.this,DetailActCls.class);

                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno3.this,DetailActCls.class);

                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno3.this,DetailActCls.class);

                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","CfPpScpPQVc");

                startActivity(intent);
            }
        });

        layEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno3.this,DetailActCls.class);

                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","qWGC6RQJqGk");

                startActivity(intent);
            }

        });

        layEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel1Entreno3.this,DetailActCls.class);

                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","rOmAC7jScvU");

                startActivity(intent);

            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for initialisation; the banner
        // request below is issued independently of it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the stored monthly flag; the posted
        // loadBanner call below runs either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });


        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar fill and drain from the opposite edge.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // Shows the start prompt until the first tick replaces it with an empty string.
        textView2.setText(R.string.start);

        // TTSManager
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView atras = findViewById(R.id.buttonClose);

        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the countdown as cancelled before leaving, so its onFinish returns early
                // instead of opening M1 after the level screen is shown.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(),C6ActN1.class));

            }
        });

        ImageView compartir = findViewById(R.id.buttonShare);

        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the pause flag is set here, so returning from the chooser needs a continue
                // tap to resume.
                isPaused = true;

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));

            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);

        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The constructor builds and shows the dialog itself; no reference needs to be
                // kept.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel1Entreno3.this);
            }
        });

        ImageView editar = findViewById(R.id.buttonEditar);

        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Read at each click or finish rather than cached, so changes made in the settings screen
        // apply without recreating this activity.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap calls start(), which replaces any existing timer; repeated taps
                // therefore never leave two timers running.
                start();

            }
        });
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The spoken pause cue depends on the "voz" preference, which defaults to true
                // when unset; the flag below is set regardless.
                Boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }
    /**
     * Clears both flags, replaces any earlier timer with a new one over timeRemaining ticking
     * every 100 ms, starts it and then, if voice is enabled, queues the spoken start cue.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            // Without this, an old timer that was not yet stopped by a flag could keep ticking
            // alongside the new one and both could reach onFinish.
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing and cancelling take effect here, on the next tick. A flag set
                // elsewhere therefore stops the timer within about one 100 ms interval, not at
                // once.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 4550 ms shows "4".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is tenths of a second left: 10000 ms gives 100, 4550 ms gives 45.
                    int progress = (int) ((millisUntilFinished / 100) );
                    progressBar.setProgress(progress);
                    // Saving each tick's value lets a paused or cancelled countdown resume from
                    // this point on the next start().
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A flag set after the last tick but before finishing still blocks the whistle,
                // speech and navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                Boolean pito = sharedPref.getBoolean("pito", true);
                if (pito) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                Boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    // The spoken text is the title string of the first exercise in the panel
                    // (z11).
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel1Entreno3.this, M1.class);
                startActivity(intent);
                // Passing 0, 0 removes the transition animation into M1.
                Clase6Nivel1Entreno3.this.overridePendingTransition(0, 0);
                // Closes this activity and the ones below it in the task that share its affinity,
                // so back from M1 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();


        // The start cue is queued after the timer starts, so speech and countdown run together.
        Boolean voz = sharedPref.getBoolean("voz", true);
        if (voz) {
            String start = getResources().getString(R.string.start2);
            ttsManager.initQueue(start);
        }

    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: cancel the countdown, close and reopen the level
        // screen C6ActN1.
        isCanceled = true;
        finish();
        startActivity(new Intent(this,C6ActN1.class));

    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until loadBanner runs after layout, so each lifecycle forward checks
        // for it.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Paused before super.onPause, mirroring onResume, which resumes it after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Flags the countdown as cancelled so a timer outliving the activity stops at its next
        // tick rather than starting M1.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner so the container never holds more than one AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // Request an anchored adaptive banner.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called below.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }

    /**
     * Determine the adaptive ad size from the width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics with the display's pixel width and density used below.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels of the container, which is nonzero only after layout; the post in
        // onCreate exists to get here after that.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width when the container has not been measured yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1080 px at density 2.625 gives 411 (411.43
        // truncated).
        int adWidth = (int) (adWidthPixels / density);

        // Request an anchored adaptive banner with the width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the menu dialog within its constructor, reading the same subscription flags
     * as the activity.
     */
    public class DialogMenu {

        DialogMenu(final Context context) {

            //creating a popup menu
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside dismisses it as the close button does.
            dialog.setCancelable(true);
            // A transparent window background lets only the layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button buy = dialog.findViewById(R.id.buttonPro);
            Button apps = dialog.findViewById(R.id.buttonOtherApps);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
            // Only the monthly subscription hides the buy button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buy.setVisibility(View.GONE);
            }else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }
            // The listener is attached even when the button is hidden; a hidden button cannot be
            // tapped.
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(),SubsActivity.class));
                }
            });

            apps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store page through whichever installed app handles the view action
                    // for that address.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);}
            });

            dialog.show();
        }
    }

}
