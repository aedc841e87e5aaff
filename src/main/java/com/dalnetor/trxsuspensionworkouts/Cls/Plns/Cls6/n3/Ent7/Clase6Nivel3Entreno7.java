/*
 * Runs one workout session screen: it lists ten exercises, each with a title, an animated image
 * and a 40-second label, and a tapped row opens its detail screen. A 10-second countdown is
 * started with start(), and every button and row listener steers it through the shared isPaused
 * and isCanceled flags. When the countdown ends, the screen plays a whistle and speech, opens M1
 * and closes the task's stack. A banner ad is loaded after layout and hidden when the monthly
 * subscription flag is set. The lifecycle callbacks forward to the ad view and cancel the timer.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel3Entreno7 extends AppCompatActivity {

    /**
     * Created only in loadBanner, which runs after the container is laid out, so it stays null
     * until then and every lifecycle method checks for that.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private SharedPreferences sharedPref;
    /**
     * Speaks start, pause and next-exercise cues when the "voz" setting is on. It is set up in
     * onCreate before any button can call it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set true by the pause button and by every navigating listener; the next timer tick then
     * cancels the countdown while timeRemaining keeps its last value.
     */
    private boolean isPaused = false;
    /**
     * Also stops the countdown, and it makes onFinish return early so that M1 is not opened after
     * the user has left this screen.
     */
    private boolean isCanceled = false;
    /**
     * Holds at most one running countdown, because start cancels any earlier instance before it
     * builds a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * The countdown length in milliseconds. It starts at 10000 and is overwritten on each tick, so
     * a later start resumes from where the last tick stopped.
     */
    private long timeRemaining = 10000;
    /**
     * Name of the private preference file that holds the subscription flags. It is kept apart from
     * the default preferences, which hold the "voz" and "pito" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences( PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the item was never stored, so a user with no saved flag counts as
     * unsubscribed and sees the banner.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    /**
     * commit writes to storage synchronously on the calling thread, unlike apply.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the width that getAdSize reads is always the portrait
        // width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia8);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_17);


        // Rows 1 to 10 get their exercise names here, and the same string resources are looked up
        // again below for the detail screen titles.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z32);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z38);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z39);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z43);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z49);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z74);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z75);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z99);


        // Glide loads each animation from the matching Gifs constant, in the same order as the
        // titles above.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifView01);

        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView02);

        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z32).into(gifView03);

        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z38).into(gifView04);

        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z39).into(gifView05);

        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z43).into(gifView06);

        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z49).into(gifView07);

        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z74).into(gifView08);

        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z75).into(gifView09);

        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z99).into(gifView10);


        // Every exercise shows a fixed 40; these labels are separate from the 10-second start
        // countdown in timeRemaining.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");

        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");

        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");



        // The layout defines fifteen rows. Rows 1 to 10 get click handlers, and rows 11 to 15 are
        // hidden below.
        final LinearLayout ejer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout ejer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout ejer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout ejer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout ejer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout ejer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout ejer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout ejer08 = findViewById(R.id.layoutEjer08);
        final LinearLayout ejer09 = findViewById(R.id.layoutEjer09);
        final LinearLayout ejer10 = findViewById(R.id.layoutEjer10);
        final LinearLayout ejer11 = findViewById(R.id.layoutEjer11);
        final LinearLayout ejer12 = findViewById(R.id.layoutEjer12);
        final LinearLayout ejer13 = findViewById(R.id.layoutEjer13);
        final LinearLayout ejer14 = findViewById(R.id.layoutEjer14);
        final LinearLayout ejer15 = findViewById(R.id.layoutEjer15);

        // Each exercise's title, description and animation are captured in final locals, so that
        // the anonymous click listeners can use them.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = getString(R.string.z32);
        final String des03 = getString(R.string.Desc_z32);
        final String g03 = Gifs.z32;

        final String titu04 = getString(R.string.z38);
        final String des04 = getString(R.string.Desc_z38);
        final String g04 = Gifs.z38;

        final String titu05 = getString(R.string.z39);
        final String des05 = getString(R.string.Desc_z39);
        final String g05 = Gifs.z39;

        final String titu06 = getString(R.string.z43);
        final String des06 = getString(R.string.Desc_z43);
        final String g06 = Gifs.z43;

        final String titu07 = getString(R.string.z49);
        final String des07 = getString(R.string.Desc_z49);
        final String g07 = Gifs.z49;

        final String titu08 = getString(R.string.z74);
        final String des08 = getString(R.string.Desc_z74);
        final String g08 = Gifs.z74;

        final String titu09 = getString(R.string.z75);
        final String des09 = getString(R.string.Desc_z75);
        final String g09 = Gifs.z75;

        final String titu10 = getString(R.string.z99);
        final String des10 = getString(R.string.Desc_z99);
        final String g10 = Gifs.z99;


        // Every row listener follows the same pattern: it stops the countdown, then opens
        // DetailActCls with that row's title, description, animation and a fixed "video" string.
        ejer01.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set, so the running timer cancels on its next tick. When the user
                // comes back, pressing start resumes from timeRemaining, because start clears both
                // flags again.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        // Second row: same steps as the first, with the second exercise's data.
        ejer02.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        // Third row: same steps, with the third exercise's data.
        ejer03.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        ejer04.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        ejer05.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        ejer06.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        ejer07.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        ejer08.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });
        ejer09.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });
        ejer10.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "eEH107-AsGI");
                startActivity(intent);
            }
        });

        // This session has only ten exercises, so the five spare rows are removed from the layout
        // entirely instead of being left blank.
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);


        // banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so banner loading below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed device identifier as a test device for the ads SDK, so requests from
        // that device are served as test ads.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. When the container is GONE its width is 0, so
        // getAdSize falls back to the screen width for the posted banner load.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(() -> loadBanner());

         progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar fill from the opposite side as its progress falls
        // during the countdown.
        progressBar.setRotation(180);
         textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close button: cancelling first stops the timer and blocks onFinish, then this screen
        // finishes and C6ActN3 opens in its place.
        ImageView imageView = findViewById(R.id.buttonClose);
        imageView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });

        ImageView imgShare = findViewById(R.id.buttonShare);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set here, which is enough to cancel the timer on its next tick;
                // pressing start later resumes it.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Sends a fixed text through the system chooser, so the user picks which app
                // receives it.
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        ImageView imgMenu = findViewById(R.id.buttonMenu);
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so nothing more
                // has to be done with the returned object.
                DialogMenu dialog = new DialogMenu(Clase6Nivel3Entreno7.this);

            }
        });

        ImageView imgEditar = findViewById(R.id.buttonEditar);
        imgEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses before opening UserSettingsActivity, where the settings read here may
                // change while the countdown is stopped.
                isPaused = true;
                startActivity( new Intent(getApplication(), UserSettingsActivity.class));
            }
        });


        // The "voz" and "pito" switches are read from the default preferences, not from PREF_FILE.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The same button both starts the countdown and resumes it after a pause.
        ImageView btnStart = findViewById(R.id.continuar);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        ImageView btnPause = findViewById(R.id.pausa);
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause cue is spoken only when "voz" is on, which is the default when the key
                // is missing; the flag is set either way.
                if (sharedPref.getBoolean("voz", true)) {
                    String textPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textPause);
                }
                isPaused = true;
            }
        });

        // Hands the launch intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }


    /**
     * Builds a fresh countdown from timeRemaining. A first press runs for 10000 ms; after a pause
     * at 6400 ms, the next press runs for 6400 ms.
     */
    private void start() {
        long timeInMilliseconds = timeRemaining;
        isPaused = false;
        // Both flags have to be cleared before the new timer starts, or its first tick would
        // cancel it at once.
        isCanceled = false;

        // Cancels any earlier timer, so that two timers never update the views together.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, which matches the division by 100 used for the progress value below.
        countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {

            public void onTick(long millisUntilFinished) {
                // The flags are checked on each tick, so a pause takes effect within about one 100
                // ms interval.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds are shown by integer division. For example, 7350 ms shows 7
                    // and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress runs from 100 at the start of a 10000 ms countdown down toward 0.
                    // For example, 7350 ms gives 73.
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    // Saved only while the timer is running, so after a pause the value is the
                    // last tick before the flag was seen.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // A timer that was paused or cancelled does nothing at the end, which stops a
                // second launch of M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" is stored as false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken cue is the name of the first exercise, z11, which the next screen
                    // opens with.
                    String textCamgingExercise = getResources().getString(R.string.z11);
                    ttsManager.initQueue(textCamgingExercise);
                }

                progressBar.setProgress(0);

                // Opens M1 with no transition animation, so the move looks like part of the same
                // screen.
                Intent intent = new Intent( Clase6Nivel3Entreno7.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finishes this activity and those below it in the task that share its affinity,
                // so pressing back on M1 does not return here.
                finishAffinity();
            }
        }.start();
        // Announced just after the timer starts, so the spoken start and the first tick happen
        // together.
        if (sharedPref.getBoolean("voz", true)) {
            String textStart = getResources().getString(R.string.start2);
            ttsManager.initQueue(textStart);
        }
    }

    /**
     * Back behaves like the close button: it cancels the countdown and goes to C6ActN3 instead of
     * returning to the previous entry.
     */
    @Override
    public void onBackPressed()
    {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }


    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before the superclass call; adView is null if the posted load has not
        // run yet.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The ad is resumed after the superclass has resumed the activity, the reverse of the
        // order used in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the ad view's resources; skipped when no banner was ever created.
        if (adView != null) {
            adView.destroy();
        }
        // A timer still counting after destruction sees this flag, cancels itself and never opens
        // M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the container's post call, after layout, so the container has a real width when
     * getAdSize reads it.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call still leaves only one ad view inside
        // it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd; it depends on the container width in pixels measured
        // at this point.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The request is built with no extra options, and it loads in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Returns an anchored adaptive banner size whose width in dp fits the container, for the
     * current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is 0 when the container has not been measured or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, the unit that the adaptive size call expects. For example, 1080
        // px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class, so its listeners can call the activity's startActivity and its preference
     * helpers directly.
     */
    public class DialogMenu {
        /**
         * Builds, wires and shows the dialog inside the constructor; no reference to the dialog is
         * kept afterwards.
         */
        DialogMenu(final Context activity) {
            final Dialog dialog = new Dialog(activity);
            // The title feature has to be requested before setContentView, or the framework
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key and a touch outside also dismiss the dialog, as well as
            // the close button.
            dialog.setCancelable(true);
            // The transparent window background lets the layout's own shape show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);

            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only monthly subscribers have the upgrade button hidden; the other two checks change
            // nothing.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }



            // Opens the subscription screen; the dialog stays open under it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity( new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens a fixed web address with ACTION_VIEW, so the system picks which app handles
            // it.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });



            // Shown last, after every listener is in place, so no button is visible before it
            // works.
            dialog.show();
        }
    }
}
