/*
 * Shows one workout day of ten suspension exercises and runs a start countdown (ten seconds at
 * first) before handing off to the first exercise screen. onCreate fills the shared activity_clase
 * layout with titles, Glide-loaded GIFs and a fixed 35 per exercise. It also sends each exercise
 * row to DetailActCls and sets up the banner ad, text-to-speech and toolbar buttons. The countdown
 * state lives in three fields, isPaused, isCanceled and timeRemaining. start() clears both flags
 * and builds a timer from timeRemaining, and each tick either records the remaining time or
 * cancels the timer once a flag is set, so pressing start again resumes where it stopped. When the
 * countdown ends with neither flag set, it plays the whistle and voice cues allowed by the default
 * preferences, opens M1 and finishes this activity with those below it that share its task
 * affinity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Screen for class 5, level 1, workout 9; its listeners and timer callbacks all run on the main
 * thread and share the fields below.
 */
public class Clase5Nivel1Entreno9 extends AppCompatActivity {
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs from the posted Runnable, which is why the lifecycle
     * methods check it before pausing, resuming or destroying.
     */
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Default preferences assigned in onCreate before any button can be pressed; the pause button
     * and the timer callbacks read the voz and pito flags from it, and both default to true when
     * absent.
     */
    private SharedPreferences sharedPref;

    /**
     * Progress is set from the timer in tenths of a second remaining, so with the initial 10000 ms
     * the value runs from 100 down to 0.
     */
    private ProgressBar progressBar;

    private TextView textView, textView2;
    private TTSManager ttsManager = null;

    /**
     * Set by the pause, share, menu, settings and exercise-row handlers; the next timer tick sees
     * it and cancels the countdown.
     */
    private boolean isPaused = false;
    /**
     * Set by the close button, back press, exercise-row taps and onDestroy, so a countdown still
     * running when the screen leaves cancels itself and its onFinish does not open M1.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown; start() uses it as the timer length and each active tick
     * overwrites it, so pausing and pressing start again continues from the last tick instead of
     * restarting at 10000.
     */
    private long timeRemaining = 10000;

    /**
     * Name of the private preference file that holds subscription flags keyed by product id.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    // get the shared preference of the file we are using
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // get the editor to edit the shared preference we are using
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }


    /**
     * Returns false when the key was never stored, so a user with no saved purchase is treated as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String monthlyId) {
        SharedPreferences pref = getPreferenceObject();
        Boolean returnValue = pref.getBoolean(monthlyId, false);
        return returnValue;
    }

    /**
     * commit() writes synchronously on the calling thread and returns a success flag that this
     * method does not check.
     */
    public void saveSubscribeItemValueToPref(String monthlyId, boolean value) {
        SharedPreferences.Editor prefEdit = getPreferenceEditObject();
        prefEdit.putBoolean(monthlyId, value);
        prefEdit.commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so a rotation does not recreate the activity and reset the
        // countdown fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia11);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z64);

        GifImageView gifView01 = findViewById(R.id.gif01);
        // Each GIF view gets the Gifs constant matching the title set above it, keeping rows 1 to
        // 10 in the same exercise order.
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
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifView10);

        TextView secs01 = findViewById(R.id.secs01);
        // Every exercise in this workout shows the same fixed value of 35.
        secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");

        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05= findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        // The shared layout has fifteen exercise slots; this workout fills ten and hides the rest
        // further down.
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Title, description and GIF for each row are read once here and captured as finals by the
        // click listeners below.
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

        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;

        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving for the detail screen, so the countdown stops
                // on its next tick and the user must press start again after returning.
                isPaused = true;
                isCanceled = true;

                Intent cl = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                cl.putExtra("titulo", titu01);
                cl.putExtra("desc", des01);
                cl.putExtra("gif", g01);
                // The video key travels with the other extras; DetailActCls receives it unchanged.
                cl.putExtra("video", "FgA3zq0ygXE");
                startActivity(cl);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent cl = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                cl.putExtra("titulo", titu02);
                cl.putExtra("desc", des02);
                cl.putExtra("gif", g02);
                cl.putExtra("video", "SzlE8B9SV6U");
                startActivity(cl);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent cl = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                cl.putExtra("titulo", titu03);
                cl.putExtra("desc", des03);
                cl.putExtra("gif", g03);
                cl.putExtra("video", "P4JLDGwpY1w");
                startActivity(cl);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent cl = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                cl.putExtra("titulo", titu04);
                cl.putExtra("desc", des04);
                cl.putExtra("gif", g04);
                cl.putExtra("video", "qcRAk5ydfu0");
                startActivity(cl);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent cl = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                cl.putExtra("titulo", titu05);
                cl.putExtra("desc", des05);
                cl.putExtra("gif", g05);
                cl.putExtra("video", "8XToAM3I8YE");
                startActivity(cl);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent cl = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                cl.putExtra("titulo", titu06);
                cl.putExtra("desc", des06);
                cl.putExtra("gif", g06);
                cl.putExtra("video", "CfPpScpPQVc");
                startActivity(cl);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent cl = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                cl.putExtra("titulo", titu07);
                cl.putExtra("desc", des07);
                cl.putExtra("gif", g07);
                cl.putExtra("video", "qWGC6RQJqGk");
                startActivity(cl);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent cl = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                cl.putExtra("titulo", titu08);
                cl.putExtra("desc", des08);
                cl.putExtra("gif", g08);
                cl.putExtra("video", "rOmAC7jScvU");
                startActivity(cl);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent cl = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                cl.putExtra("titulo", titu09);
                cl.putExtra("desc", des09);
                cl.putExtra("gif", g09);
                cl.putExtra("video", "PCZJbQdYpsI");
                startActivity(cl);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent cl = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                cl.putExtra("titulo", titu10);
                cl.putExtra("desc", des10);
                cl.putExtra("gif", g10);
                cl.putExtra("video", "kJTcAzsC1Go");
                startActivity(cl);
            }
        });

        // Slots 11 to 15 are hidden because this workout has only ten exercises.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The request configuration is applied here, before loadBanner builds its ad request after
        // layout.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription hides the ad container; the banner is still posted and
        // loaded into it in both branches.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it drains from the opposite side as the
        // countdown falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // TTS config
        ttsManager = new TTSManager();
        // The TTS manager is set up here, before any button or timer callback can queue speech
        // through it.
        ttsManager.init(Clase5Nivel1Entreno9.this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the countdown canceled so a timer still running does not launch M1 after
                // this screen closes.
                isCanceled = true;

                finish();
                // Finishes this screen and returns to the C5ActN1 list instead of relying on the
                // back stack.
                startActivity(new Intent(getApplicationContext(), C5ActN1.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown before the chooser covers the screen; the shared text is
                // the app's store listing address.
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMenu  dialogMenu;
                isPaused = true;
                // Building the DialogMenu creates and shows the dialog; the countdown is paused
                // first and is not resumed when it closes.
                dialogMenu = new DialogMenu(Clase5Nivel1Entreno9.this);
            }
        });

        ImageView buttonAjust = findViewById(R.id.buttonEditar);
        buttonAjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Opening settings pauses the countdown; changes to the voz and pito flags apply
                // to later callbacks because they read sharedPref each time.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // loading the default shared preference holding the voice and whistle settings
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase5Nivel1Entreno9.this);

        //continuar
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts or resumes the countdown from timeRemaining.
                start();
            }
        });

        //pausa
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause is announced only when the voz preference is on, which is the default
                // when unset.
                if (sharedPref.getBoolean("voz", true)) {
                    Resources resources = getResources();
                    String strText = resources.getString(R.string.sn_pause);
                    ttsManager.initQueue(strText);
                }

                // Only the flag changes here; the timer notices it on its next tick, within about
                // 100 ms, and cancels itself.
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }


    /**
     * Resets both flags, replaces any existing timer with a new one running for timeRemaining,
     * then announces the start.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Cancelling the old timer first prevents two timers from ticking at once and overwriting
        // timeRemaining and the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, so pause requests take effect quickly and timeRemaining is saved
        // with tenth-of-a-second accuracy.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if ((!isPaused && !isCanceled)) {
                    // Integer division shows whole seconds left, for example 5500 ms displays as
                    // 5; the second text view is cleared once counting begins.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Tenths of a second remaining, for example 5500 ms gives a progress of 55 and
                    // 10000 ms gives 100.
                    int percentage = (int) ((millisUntilFinished / 100));
                    progressBar.setProgress(percentage);

                    timeRemaining = millisUntilFinished;

                } else {
                    // A set flag stops the timer from inside its own tick, leaving timeRemaining
                    // at the last active value for a later resume.
                    this.cancel();
                }
            }

            public void onFinish() {
                // Guards against finishing after a pause or cancel so a stopped countdown never
                // plays cues or moves to M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays only when the pito preference is on, which is the default when
                // unset.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    Resources resources = getResources();
                    // Announces the first exercise, the same R.string.z11 title shown in row 1,
                    // before switching to M1.
                    String strText = resources.getString(R.string.z11);
                    ttsManager.initQueue(strText);
                }

                progressBar.setProgress(0);

                Intent m1 = new Intent(Clase5Nivel1Entreno9.this, M1.class);
                startActivity(m1);
                // Disables the transition animation so the switch to M1 looks like a continuation
                // of the same screen.
                overridePendingTransition(0, 0);

                // Closes this activity and the ones below it that share its affinity, so back from
                // M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();

        // The start cue is queued after the timer begins, so speech and counting run together.
        if (sharedPref.getBoolean("voz", true)) {
            Resources resources = getResources();
            String strText = resources.getString(R.string.start2);
            ttsManager.initQueue(strText);
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like the close button: it cancels the countdown and opens C5ActN1 instead of
        // using the default back navigation.
        isCanceled = true;

        finish();

        startActivity(new Intent(Clase5Nivel1Entreno9.this, C5ActN1.class));
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Only the banner is paused here; the countdown flags are left unchanged.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag makes any timer still alive cancel itself on its next tick and skip
        // onFinish's navigation.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates the banner, attaches it as the container's only child and starts an asynchronous
     * load; removeAllViews keeps repeated calls from stacking banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container's pixel width into density-independent pixels and asks the ads
     * library for an anchored adaptive size at that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 pixels at density 3.0 gives a width of 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * An inner class, so its listeners use the enclosing activity's startActivity, application
     * context and subscription preferences; constructing it builds and shows the menu dialog.
     */
    public class DialogMenu {

        DialogMenu(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside tap dismisses it as well as the close button does.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog_menu layout's own shape show
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // A stored monthly subscription hides the upgrade button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen on top of the dialog, which stays open
                    // underneath.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with the developer page address lets the system pick a store app
                    // or browser to open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });
            // Shown only after every listener is attached, so no button can be pressed before it
            // is wired.
            dialog.show();
        }
    }
}
