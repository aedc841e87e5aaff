/*
 * Runs one countdown step of a workout sequence. It shows the upcoming exercise with its title,
 * animated image and a link to a detail screen, then counts down 10 seconds on a text view and a
 * progress bar. When the count ends it plays a whistle and hands the exercise name to the TTS
 * manager, depending on the "pito" and "voz" preferences, then opens M15 and finishes the
 * affinity. The pause, continue, left, right, share, info and close controls all coordinate
 * through the isPaused and isCanceled flags: a tick cancels the running timer once either flag is
 * set, and onFinish navigates only while both are clear. timeRemaining, updated on each tick, lets
 * continue start a new timer from where the last one stopped. A banner ad is loaded after layout,
 * and its container is hidden when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent4.p;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent4.Clase6Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent4.DialogInfoClases6Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent4.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class P15 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken when going left to M7; ejercicioName is spoken when moving forward,
     * by the right button or when the countdown ends. Both are resolved in onCreate.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private static final String TAG = "MyActivity";

    /**
     * The subscription flags live in this private preference file. They are read with a default of
     * false, so a missing key leaves the ad container visible.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously, and its boolean success result is dropped.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private TextView textView;

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * isPaused is set by every control that interrupts the countdown and is cleared only by the
     * continue button; isCanceled is set when leaving (left, right, exit dialog, onDestroy) and is
     * also cleared by continue.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * The last millisecond value seen by a running tick. It stays 0 until the first tick arrives.
     */
    private long timeRemaining = 0;

    /**
     * The countdown length in seconds. It is also the divisor scale for the progress bar, so the
     * bar always runs from 100 down to 0 whatever the length.
     */
    private int duration;

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forze the screen to be in portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Linking activity java to layaout
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        final ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        //and OnClickListener that opens the pop up with the list of exercises of the class
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the countdown; closing that dialog does not
                // resume it, only the continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                //This is where my pop up class is linked
                new DialogInfoClases6Nivel3Entreno4(P15.this);
            }
        });

        /**---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
         * 1 Setting the name from Strings and Linking the DetailActivity Titulo, Desc, Gif & New Video From strings
         --------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/

        ejercicio0Name = getResources().getString(R.string.z52);
        ejercicioName = getResources().getString(R.string.z55);
        ejercicioDesc = getResources().getString(R.string.Desc_z55);
        ejercicioGif = Gifs.z55;
        ejercicioVideo = "yadSyxuu0DA";

        //and my title
        final TextView titulo_clase = (TextView) findViewById(R.id.titulo);
        titulo_clase.setText(ejercicioName);

        /**---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
         *  2 Changing the Icon On the ejer8
         --------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/

        final ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);

        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's alpha shape and replaces its colour with the tint.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),
                android.graphics.PorterDuff.Mode.SRC_IN);

        // changing the image on the right hand side
        final ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        //Below is calling the gif and load it, the gifs are in the Gifs class

        //and gif Image Link with the activity
        gifImageView = findViewById(R.id.gifImageView);
        Glide
                .with(P15.this)
                .load(ejercicioGif)
                .into(gifImageView);

        //here we link the button and create the gif pop up, we are passing the information through the extras ("titulo","desc","gif","video")
        //is importnat to equal the names to avoid errors
        final LinearLayout info = (LinearLayout) findViewById(R.id.info);
        // These locals capture the field values now, so the click listener sends exactly these
        // four strings to DetailActCls.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Like the info dialog, the detail screen leaves the countdown paused after
                // returning, until continue is pressed.
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);

                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);
            }
        });

        /**---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
         * 3 Ads and countdown
         --------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

        adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);

        //set subscription button via saved preferences
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The banner size depends on the container width, so wait until it has been laid out
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(P15.this);

        // duration 10 gives duracion 10000 ms, with a tick requested every 100 ms.
        duration = Integer.parseInt("10");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The 180-degree rotation draws the bar mirrored, so as progress falls from 100 to 0 the
        // filled part shrinks toward the opposite side.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(P15.this);

        // START Timer
        int duracion = duration * 1000;

        countDownTimer = new CountDownTimer(duracion, 100) {

            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {

                if (isPaused || isCanceled) {
                    // The cancel call stops this timer object for good; nothing here restarts it,
                    // because continue builds a new timer instead.
                    cancel();
                } else {
                    // Integer division truncates, so 9950 ms shows "9" and the last second shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 10 the divisor is 100, so 10000 ms gives 100, 4500 ms gives 45
                    // and the bar drains to 0 linearly.
                    int progreso = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progreso);
                    // Saved only while running, so a paused timer leaves the last value for
                    // continue to resume from.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // This guard stops a finish that races with pause or leave from opening M15 on top
                // of the screen the user chose.
                if (isPaused || isCanceled) {
                    return;
                }

                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = P15.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                P15.this.overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so back from M15 does not return into this sequence.
                finishAffinity();
            }
        }.start();
        /*---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
         * END
         --------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/

        /*---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
         * 4 - { Post Training
         --------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/

        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button pauses the countdown and asks for confirmation; staying in the
                // dialog leaves the timer paused.
                P15.DialogCerrarRutina dialog = new P15.DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing also pauses, so the countdown does not run out while the chooser is
                // open.
                isPaused = true;
                Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
                txtIntent.setType("text/plain");
                txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(txtIntent ,"Share with"));
            }
        });

        final ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }

                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts, otherwise its first tick
                // would cancel it at once.
                isPaused = false;
                isCanceled = false;

                // Captured before cancel so the new timer resumes from the last tick value. If no
                // tick has run yet this is 0, and the new timer starts with 0 ms.
                long tiempoRest = timeRemaining;

                // Because isPaused was just cleared, an old timer that had not ticked since the
                // pause would carry on. Cancelling it stops two timers from updating the same
                // views, including when continue is pressed while the countdown is still running.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(tiempoRest, 100) {

                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {

                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is unchanged, so the scale still matches the full 10
                            // seconds: a resume at 4000 ms shows 40, not 100.
                            int progreso = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progreso);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if(sharedPref.getBoolean("voz", true)) {
                            String ejercicioName = P15.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        P15.this.overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        final ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing only sets the flag and stops the gif; the running timer cancels itself
                // on its next tick, and timeRemaining keeps that tick's value.
                isPaused = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
            }
        });

        final ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before navigating, so the still-running timer neither ticks
                // on nor opens M15 a second time.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = P15.this.ejercicio0Name;
                    ttsManager.initQueue(ejercicioName);
                }

                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                P15.this.overridePendingTransition(0, 0);
                // Unlike onFinish, this uses finish(), so only this activity is closed.
                finish();
            }
        });

        final ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // As with left, the flags keep the current timer's onFinish from starting another
                // M15 after this one.
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = P15.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }

                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                P15.this.overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart(){
        super.onStart();
        // The gif animation restarts here unless paused; the timer stays as isPaused left it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation is stopped; the flags and the timer are left as they are.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen directly: it pauses
        // the countdown and shows the confirm dialog.
        P15.DialogCerrarRutina dialog = new P15.DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * This is a non-static inner class so its listeners can set isCanceled and call finish and
     * startActivity on the enclosing activity. Its constructor builds and shows the dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves isPaused true, so the countdown stays stopped until
                    // continue is pressed.
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finish, so a timer that is still running cannot
                    // open M15 after the user has chosen to exit to Clase6Nivel3Entreno4.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno4.class));
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // The container is cleared first so a repeated call replaces the banner instead of
        // stacking a second AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the width of the ad, taking into account the padding in the ad container.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The container width is 0 until laid out, which is why loadBanner is posted to run after
        // layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Pixels are converted to dp, so 1080 px at density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        if (adView != null) {
            // The ad is paused before super.onPause, and it resumes after super.onResume, so the
            // banner is only active while the activity is in the foreground.
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled here makes any timer still alive after destroy cancel on its next
        // tick, and keeps its onFinish from starting M15.
        isCanceled = true;
        super.onDestroy();
    }
}
