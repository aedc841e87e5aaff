/*
 * Runs a single timed workout screen: it lists eight exercises with their titles, animated images
 * and a fixed duration label, and lets the user run a countdown that starts from timeRemaining
 * (ten seconds at first). The start button calls start(), which launches a countdown that ticks
 * every 100 ms. Pausing, cancelling and restarting are signalled through the shared isPaused,
 * isCanceled and timerRun fields, which every tick checks, so a timer stops itself rather than
 * being cancelled from outside. When a countdown finishes without being stopped, it plays the
 * optional whistle and spoken cue, opens M1, and finishes this activity and those below it that
 * share its affinity. Voice and whistle switches come from the default shared preferences, while
 * subscription flags come from the separate PREF_FILE store and decide whether the banner
 * container and the menu's upgrade button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.C4ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one day of a plan: the exercise list, countdown, banner and menu dialog all share
 * the flag fields below, so any new way of leaving the screen should set isPaused or isCanceled as
 * the existing listeners do.
 */
public class C4N2E4 extends AppCompatActivity {

    /**
     * Name of the private preferences store that holds subscription flags keyed by ids from
     * SubsActivity; it is separate from the default preferences that hold the voice and whistle
     * settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    /**
     * Null until loadBanner runs from the posted runnable, which is why each lifecycle method
     * checks it before forwarding pause, resume or destroy.
     */
    private AdView adView;

    /**
     * Created and initialised in onCreate; every spoken cue goes through its initQueue.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Set by the pause, share, menu, settings and exercise-row handlers; the running timer sees it
     * on its next tick and cancels itself, keeping timeRemaining for a later start.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving through close, back, an exercise row or destruction; like isPaused it is
     * read only inside the timer callbacks, and start() clears both.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left in the countdown, 10000 on a fresh screen; each live tick overwrites it,
     * so start() resumes where the last timer stopped instead of restarting from ten seconds.
     */
    private long timeRemaining = 10000;
    // Identifies the most recently started countdown; older ones stop on their next tick.
    private int timerRun = 0;
    private TextView textView;
    /**
     * Shows the start prompt until the first live tick clears it.
     */
    private TextView textView2;
    /**
     * Default preferences, assigned in onCreate before any listener can call start() or the pause
     * handler.
     */
    private SharedPreferences sharedPref;

    /**
     * Opens PREF_FILE in mode 0, the private mode, through the application context so the store is
     * not tied to this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(C4N2E4.PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(C4N2E4.PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any id that was never saved, so a fresh install counts as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        SharedPreferences pref = this.getPreferenceObject();
        return pref.getBoolean(id, false);
    }

    /**
     * Writes synchronously with commit, so the store is updated before the method returns.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        SharedPreferences.Editor editor = this.getPreferenceEditObject();
        editor.putBoolean(id, value);
        editor.commit();
    }


    /**
     * Builds the static exercise list first, then the banner, then the timer views and buttons;
     * sharedPref is in place before the start and pause listeners can run, because clicks only
     * arrive after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait, so turning the device does not recreate the activity and reset the
        // countdown state.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imgHeder = findViewById(R.id.image);
        imgHeder.setImageResource(R.drawable.clases_04);

        TextView textView1 = findViewById(R.id.titulo);
        textView1.setText(R.string.dia5);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_22);

        TextView textView01 = findViewById(R.id.text01);
        textView01.setText(R.string.z63);

        TextView textView02 = findViewById(R.id.text02);
        textView02.setText(R.string.z33);

        TextView textView03 = findViewById(R.id.text03);
        textView03.setText(R.string.z38);

        TextView textView04 = findViewById(R.id.text04);
        textView04.setText(R.string.z39);

        TextView textView05 = findViewById(R.id.text05);
        textView05.setText(R.string.z43);

        TextView textView06 = findViewById(R.id.text06);
        textView06.setText(R.string.z49);

        TextView textView07 = findViewById(R.id.text07);
        textView07.setText(R.string.z52);

        TextView textView08 = findViewById(R.id.text08);
        textView08.setText(R.string.z55);

        // Each image view gets the animated resource from Gifs that matches the title set above,
        // in the same order.
        GifImageView gifImageView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(gifImageView01);

        GifImageView gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(gifImageView02);

        GifImageView gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(gifImageView03);

        GifImageView gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gifImageView04);

        GifImageView gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gifImageView05);

        GifImageView gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gifImageView06);

        GifImageView gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(gifImageView07);

        GifImageView gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(gifImageView08);

        // All eight exercises get the same 20-second label; the countdown itself uses
        // timeRemaining, not these labels.
        TextView secs1 = findViewById(R.id.secs01);
        secs1.setText("20");
        TextView secs2 = findViewById(R.id.secs02);
        secs2.setText("20");
        TextView secs3 = findViewById(R.id.secs03);
        secs3.setText("20");
        TextView secs4 = findViewById(R.id.secs04);
        secs4.setText("20");
        TextView secs5 = findViewById(R.id.secs05);
        secs5.setText("20");
        TextView secs6 = findViewById(R.id.secs06);
        secs6.setText("20");
        TextView secs7 = findViewById(R.id.secs07);
        secs7.setText("20");
        TextView secs8 = findViewById(R.id.secs08);
        secs8.setText("20");

        /** Layout */

        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // The title, description and image source for each exercise are held in finals so the
        // click listeners below can pass them to DetailActCls.
        final String titu01 = getString(R.string.z63);
        final String des01 =  getString(R.string.Desc_z63);
        final String g01 =  Gifs.z63;
        final String titu02 = getString(R.string.z33);
        final String des02 =  getString(R.string.Desc_z33);
        final String g02 =  Gifs.z33;
        final String titu03 = getString(R.string.z38);
        final String des03 =  getString(R.string.Desc_z38);
        final String g03 =  Gifs.z38;
        final String titu04 = getString(R.string.z39);
        final String des04 =  getString(R.string.Desc_z39);
        final String g04 =  Gifs.z39;
        final String titu05 = getString(R.string.z43);
        final String des05 =  getString(R.string.Desc_z43);
        final String g05 =  Gifs.z43;
        final String titu06 = getString(R.string.z49);
        final String des06 =  getString(R.string.Desc_z49);
        final String g06 =  Gifs.z49;
        final String titu07 = getString(R.string.z52);
        final String des07 =  getString(R.string.Desc_z52);
        final String g07 =  Gifs.z52;
        final String titu08 = getString(R.string.z55);
        final String des08 =  getString(R.string.Desc_z55);
        final String g08 =  Gifs.z55;

        // Each row opens DetailActCls with a title, description, image and video id under the
        // extras keys titulo, desc, gif and video; the receiving screen must read these same keys.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both flags are set so a running countdown stops on its next tick and cannot
                // finish and launch M1 while the detail screen is on top; the user must press
                // start again, which resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01 );
                intent.putExtra("desc", des01 );
                intent.putExtra("gif", g01 );
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;


                Intent intent = new Intent(C4N2E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02 );
                intent.putExtra("desc", des02 );
                intent.putExtra("gif", g02 );
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03 );
                intent.putExtra("desc", des03 );
                intent.putExtra("gif", g03 );
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04 );
                intent.putExtra("desc", des04 );
                intent.putExtra("gif", g04 );
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05 );
                intent.putExtra("desc", des05 );
                intent.putExtra("gif", g05 );
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06 );
                intent.putExtra("desc", des06 );
                intent.putExtra("gif", g06 );
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07 );
                intent.putExtra("desc", des07 );
                intent.putExtra("gif", g07 );
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N2E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08 );
                intent.putExtra("desc", des08 );
                intent.putExtra("gif", g08 );
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        /**Banner*/

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialisation result is ignored; the banner is requested later from the posted
        // runnable either way.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device id as a test device for every later ad request.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                .setTestDeviceIds(
                        Arrays.asList(
                                "ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag decides visibility here; a false or missing flag
        // shows the container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE); // Make the banner ad view visible
        }

        // Posted so loadBanner runs after the container has been measured, letting getAdSize use
        // its real width instead of the screen-width fallback.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains in the opposite direction as the progress value
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCanceled stops any running timer before the list screen C4ActN2 is opened; the
                // back press does the same.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C4ActN2.class);
                startActivity(intent);
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses, leaving isCanceled false, but the timer still stops on its next
                // tick and must be restarted with start.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                String title = "Share with";
                Intent shareIntent = Intent.createChooser(sendIntent, title);

                startActivity(shareIntent);
            }
        });

        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so nothing more
                // is done with the reference.
                DialogMenu dialog = new DialogMenu(C4N2E4.this);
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

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView start = findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spoken pause cue is on by default when the voz key has never been saved.
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
                // The timer notices this on its next tick, within about 100 ms, and cancels itself
                // with timeRemaining holding the last value it showed.
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent; this class declares no override of it.
        onNewIntent(getIntent());

    }

    /**
     * Starts or resumes the countdown from timeRemaining. The number captured in run lets a tick
     * tell whether a newer start() has replaced it: pressing start twice gives run values 1 and 2,
     * and the first timer's next tick sees 1 != 2 and cancels, so only one timer updates the
     * views.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        final int run = ++timerRun;

        // A fresh screen counts 10000 ms; a resumed one counts whatever the last live tick stored.
        new CountDownTimer(timeRemaining, 100) { // Timer set to remaining time and interval of 100ms
            public void onTick(long millisUntilFinished) {
                // A stopped or outdated timer cancels itself here rather than being cancelled by
                // the code that stopped it.
                if (isPaused || isCanceled || run != timerRun) {
                    cancel();
                } else {
                    // Integer division shows whole seconds, so 7350 ms displays as 7.
                    textView.setText(String.valueOf(millisUntilFinished / 1000)); // Show seconds in textView
                    textView2.setText("");
                    // The progress value is tenths of a second left: 7350 ms gives 73, and a full
                    // 10000 ms gives 100.
                    int progress = (int) (millisUntilFinished / 100); // Calculate progress based on remaining time
                    progressBar.setProgress(progress);
                    // Saving here is what makes resume work: after a pause at 7350 ms, the next
                    // start counts down from 7350.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // A timer that was stopped or replaced must not play cues or leave the screen, or
                // its finish could fire after a pause.
                if (isPaused || isCanceled || run != timerRun) {
                    return;
                }
                // Play whistle and TTS at the end of the timer
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays unless the pito preference has been saved as false.
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Speaks the first exercise's title as the cue for what comes next.
                if (sharedPref.getBoolean("voz", true)) {
                    String nombre = getResources().getString(R.string.z63);
                    ttsManager.initQueue(nombre);
                }
                progressBar.setProgress(0);
                // Opens M1 without a transition animation, then finishAffinity closes this screen
                // and the activities below it in the task that share its affinity, so going back
                // from M1 does not return here.
                Intent intent = new Intent(C4N2E4.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();

            }
        }.start();
        // The spoken start cue is queued right after the timer begins, on resume as well as on a
        // first start.
        if (sharedPref.getBoolean("voz", true)){
            String nombre = getResources().getString(R.string.start2);
            ttsManager.initQueue(nombre);
        }
    }

    /**
     * Handled like the close button: it cancels the timer, finishes, and opens C4ActN2 explicitly
     * instead of returning to whatever was below.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C4ActN2.class);
        startActivity(intent);
    }


    /**
     * An inner, non-static class, so it reads the outer activity's subscription flags and starts
     * activities through it; constructing it shows a cancelable dialog with no title and a
     * transparent window background.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);

            Button pro = dialog.findViewById(R.id.buttonPro);

            Button otherApps = dialog.findViewById(R.id.buttonOtherApps);


            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly flag is set.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                pro.setVisibility(View.GONE);

            } else if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Opens SubsActivity through the application context.
            pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            otherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });



            // Shown last, after every listener is attached.
            dialog.show();
        }
    }

    /**
     * Pauses the banner before the superclass call, mirroring onResume, which resumes it after.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting this stops a timer that is still ticking after destruction from updating views
        // or starting M1 when it finishes.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Replaces any child of the container with a fresh AdView, sizes it from getAdSize and starts
     * an asynchronous load; it runs once per onCreate, through the posted runnable.
     */
    private void loadBanner() {

        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);


        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // After removeAllViews the container holds only this ad view, even if the method is called
        // again.
        adContainerView.addView(adView);

        // Calculate the width and height of ads.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for the anchored
     * adaptive size: a 1080-pixel width at density 2.625 gives 411 after the int cast truncates.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A zero width means layout has not happened yet, so the full screen width is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
