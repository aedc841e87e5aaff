/*
 * Runs one timed exercise step. A portrait screen shows the exercise name and animated preview and
 * counts down 40 seconds on a label and a progress bar. When the countdown ends it whistles and/or
 * speaks, depending on the default preferences, and opens M15. Pausing works through flags: every
 * pause path sets isPaused, the running timer cancels itself on its next tick, and the resume
 * button builds a fresh timer from timeRemaining. Other buttons open the info dialog, a detail
 * screen, a share chooser, the previous or next step, or an exit dialog. A banner ad is loaded
 * after layout, and its container is hidden when the subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.p;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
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
import androidx.core.content.ContextCompat;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.Clase6Nivel2Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.DialogInfoClases6Nivel2Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    // a private variable for ad container
    private FrameLayout adContainerView;
    /**
     * Created only in loadBanner, so it is null until the posted load runs; the lifecycle
     * callbacks check for null for that reason.
     */
    private AdView adView;
    // a private variable for the ad unit id
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // public static final string variable for preference name
    public static final String PREF_FILE = "MyPrfTRX";

    // Returns the app's preference file
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. This file is separate from the default preferences that later
        // hold the sound options.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Returns an editor for the app's preference file
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // Returns current state of purchased item
    public boolean getSubscribeItemValueFromPref(String SubsValue) {
        // A missing key reads as false, so a user with no stored entry is treated as not
        // subscribed.
        return getPreferenceObject().getBoolean(SubsValue, false);
    }

    // Save the purchased item value
    public void saveSubscribeItemValueToPref(String SubsValue, boolean isAvailable) {
        // commit writes synchronously and blocks the calling thread until the write finishes.
        getPreferenceEditObject().putBoolean(SubsValue, isAvailable).commit();
    }

    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * The step length in seconds; it is also the basis of the progress divisor in onTick.
     */
    private int duration;

    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * Each tick checks these flags and cancels itself, so a pause takes effect within one 100 ms
     * tick. timeRemaining holds the last tick's value as the resume point.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Replaced on each resume, and only the latest instance is referenced.
     */
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;

    /**
     * ejercicio0Name is spoken only when going back to the previous step. The other values are
     * shown here or passed to the detail screen.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait, so rotation never recreates the activity and the running timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing before the dialog opens stops the countdown on its next tick. The
                // countdown stays stopped after the dialog closes, until the resume button is
                // pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno23(P15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z75);
        ejercicioName = getResources().getString(R.string.z99);
        ejercicioDesc = getResources().getString(R.string.Desc_z99);
        ejercicioGif = Gifs.z99;
        ejercicioVideo = "eEH107-AsGI";

        // The step indicator row has fifteen icons and this workout has ten steps, so the last
        // five are hidden.
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // ejer10 gets the exercise icon, and SRC_IN paints its visible pixels entirely in the red
        // tint.
        ImageView ejercicio = (ImageView) findViewById(R.id.ejer10);
        ejercicio.setImageResource(R.drawable.ic_ejercicios);
        ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Final local copies are captured by the anonymous listener below.
        final String titulocompapartir = ejercicioName;
        final String desccompapartir = ejercicioDesc;
        final String gifcompapartir = ejercicioGif;
        final String videocompapartir = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulocompapartir);
                intent.putExtra("desc", desccompapartir);
                intent.putExtra("gif", gifcompapartir);
                intent.putExtra("video", videocompapartir);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialization result is ignored; the banner request is sent later either way.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device ids as test devices for every later ad request in the
        // process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        //Set visibility of adContainerView to not available based on current states
        // if user has not purchased then advertisement banner is shown
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loading until after the container is attached and laid out, so getAdSize
        // can usually read a real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Gives a 40-second step, so millisInFuture below is 40000.
        duration = Integer.parseInt("40");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The L suffix makes the multiplication long before it is stored.
        long millisInFuture = duration * 1000L;

        // Ticks every 100 ms. The label shows whole seconds by truncation, so 39999 ms shows 39.
        // Progress is millisUntilFinished / (duration * 10); with 40 s the divisor is 400, so
        // 40000 ms gives 100, 20000 gives 50 and 399 gives 0.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Updated only while running, so after a pause it holds the last tick's value,
                    // at most about 100 ms away from the moment of the pause.
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Skips the step change when the timer ends while paused, or after exit or
                // navigation has set isCanceled.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound options default to on when they have never been set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {

                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // overridePendingTransition(0, 0) removes the switch animation. finishAffinity
                // then finishes this activity and those below it in the task with the same
                // affinity, so the next step starts without them behind it.
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }

        }.start();

        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exit dialog and pauses; the dialog's buttons decide whether to leave.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView compartir = (ImageView) findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sends a plain-text store link through the system chooser. The countdown is
                // paused first and stays paused when the user returns.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the resume path. It clears both flags, cancels the old timer and starts
                // a new one from timeRemaining. The new timer has the same tick and finish bodies
                // as the first one, so a change to one must be copied to the other.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long millisInFuture = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor stays based on the full duration, not on millisInFuture,
                            // so the bar continues from where it stopped; resuming at 20000 ms
                            // still shows 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets only the flag and stops the preview; the timer cancels itself on its next
                // tick.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops the running timer and turns its onFinish into a no-op,
                // so it cannot also open M15 after this navigation.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike onFinish, this uses finish, so activities below this one stay in the
                // task.
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Moving forward announces ejercicioName, the same text onFinish speaks.
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation on return to the foreground only when not paused, so a paused
        // step keeps a still preview.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its buttons can set the activity's isCanceled and finish it.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the dialog leaves the step paused; only the resume button restarts
                    // the countdown.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled keeps the stopped timer from moving on through onFinish; the
                    // activity is then finished and Clase6Nivel2Entreno23 is started.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno23.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continue only closes the dialog, and the timer stays paused until the resume
                    // button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    // Pause the advertisement when the activity pauses
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Resume advertisement when activity resumes
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Destroy advertisement when activity closed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the timer as canceled, so any tick or finish delivered after destruction does
        // nothing.
        isCanceled = true;
        super.onDestroy();
    }


    // Load the adaptive ad banner into its container
    private void loadBanner() {

        // A new AdView is built on each call and replaces any previous view in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Use the container width, or the screen width if not yet laid out, as the ad width.
    private AdSize getAdSize() {

        // Converts the width from pixels to dp. For example, a 1080 px container at density 2.75
        // gives (int) 392.7 = 392 dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Zero means the container has not been measured yet, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The banner height is chosen for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
