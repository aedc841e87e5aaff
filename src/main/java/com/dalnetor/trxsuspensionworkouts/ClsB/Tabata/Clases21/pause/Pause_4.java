/*
 * Runs a ten-second "get ready" countdown before an exercise, showing that exercise's GIF, title
 * and a progress bar, and then opens MainActivity4. onCreate wires every button and starts a
 * CountDownTimer whose ticks update the digits and bar and record the time left. The shared
 * isPaused and isCanceled flags make the running timer cancel itself on its next tick. Continue
 * builds a fresh timer from the recorded time. The skip buttons, the close dialog and onDestroy
 * set the flags before leaving. A monthly-subscription flag stored in PREF_FILE decides whether
 * the banner container is visible and whether an interstitial is shown when the routine is closed.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_4 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    private InterstitialAd mInterstitialAd;

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the app's own preference file in mode 0 (private). The default preferences read later
     * through sharedPref are a different file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String itemKey) {
        return getPreferenceObject().getBoolean(itemKey, false);
    }

    public void saveSubscribeItemValueToPref(String itemKey, boolean isPurchased) {
        // commit() writes synchronously, and its boolean result is ignored.
        getPreferenceEditObject().putBoolean(itemKey, isPurchased).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView information = (ImageView) findViewById(R.id.buttonInfoClases);
        information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused freezes the countdown at its next tick
                // while the info dialog is open; only the continue button clears the flag.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases21 infoDialog = new DialogInfoClases21(Pause_4.this);
            }
        });

        ejercicio0Name = this.getResources().getString(R.string.trx_07);

        ejercicioName = this.getResources().getString(R.string.trx_03);
        ejercicioDesc = this.getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        ejercicioVideo = "71elshiqis0";

        TextView    txtTitulo   = (TextView) findViewById(R.id.titulo);
        txtTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView   ejer    = findViewById(R.id.ejer4);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        ImageView   imagen1 = findViewById(R.id.image);
        imagen1.setImageResource(R.drawable.clases_b_11);

        LinearLayout info=  (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opens the exercise detail screen with the four values captured in the listener
                // fields below.
                Intent intent = new Intent(Pause_4.this, DetailActCls.class)
                        .putExtra("titulo",titulo)
                        .putExtra("desc",desc)
                        .putExtra("gif",gif)
                        .putExtra("video",video);
                startActivity(intent);
            }
            // These fields are initialised when the listener object is created, so they hold the
            // strings assigned to the activity fields a few lines earlier.
            String titulo   = ejercicioName;
            String desc     = ejercicioDesc;
            String gif      = ejercicioGif;
            String video    = ejercicioVideo;
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the monthly flag; the posted call below loads
        // a banner in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textp = (TextView) findViewById(R.id.textPausa);
        textp.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The countdown is fixed at ten seconds, and sharedPref is read only for the whistle and
        // voice switches.
        String  seconds = "10";
        duration = Integer.parseInt(seconds);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();

        ttsManager.init(this);
        // 10 * 1000 is computed in int and then widened, giving 10000 ms; ticks arrive every 100
        // ms.
        long durationInMillis = duration * (1000);
        countDownTimer = new CountDownTimer(durationInMillis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows "9" and anything under 1000 ms
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    // Divides by duration*10 (100 for ten seconds), turning milliseconds into a
                    // 0–100 value: 10000 ms gives 100, 6400 ms gives 64.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved so the continue button can restart from this point.
                    timeRemaining = millisUntilFinished;
                } else {
                    // A pause, skip, exit or destroy is acted on here, at the first tick after the
                    // flag was set, by cancelling this timer from inside its own callback.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // This guard keeps a timer that reaches its end after a pause or skip from playing
                // sounds and launching the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The "pito" (whistle) and "voz" (voice) switches both default to true when they
                // have never been saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String  mi_texto = ejercicioName;
                    ttsManager.initQueue(mi_texto);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity ends this activity and those beneath it in the task that share
                // its affinity, so going back from the exercise does not return to this countdown.
                finishAffinity();
            }
        }.start();

        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the close dialog also pauses the countdown; dismissing the dialog leaves
                // it paused until continue is pressed.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView shareButton = (ImageView) findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares the store link as plain text through the system chooser; the countdown
                // stays paused afterwards.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView contBut = (ImageView) findViewById(R.id.continuar);
        contBut.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String  mi_texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(mi_texto);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last recorded tick: if it was paused at 6400 ms, the new timer
                // runs 6400 ms and its first tick shows "6" and progress 64. If no tick has run
                // yet, timeRemaining is still 0.
                long remaining = timeRemaining;
                // The old timer is cancelled before being replaced, so only one timer drives the
                // bar and can open the next screen.
                countDownTimer.cancel();
                // This body repeats the first timer's tick and finish logic, and any change to one
                // must be made to the other.
                countDownTimer = new CountDownTimer(remaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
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
                            String  mi_texto = ejercicioName;
                            ttsManager.initQueue(mi_texto);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing does not cancel the timer directly; it only sets the flag that the next
                // tick checks.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String  mi_texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mi_texto);
                }

            }
        });

        ImageView izq = (ImageView) findViewById(R.id.left);
        izq.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the current timer cancel itself on its next tick and
                // return early if it finishes.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish(), unlike finishAffinity in the timer, leaves the activities beneath this
                // one in place.
                finish();

            }
        });

        // Skips the rest of the countdown and goes straight to the same screen the timer would
        // open.
        ImageView der = (ImageView) findViewById(R.id.right);
        der.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested once per onCreate; mInterstitialAd stays null until it
        // loads, or becomes null again if loading fails, and mostrarAnuncioInt shows it only when
        // non-null.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    private GifImageView gifImageView;

    private SharedPreferences sharedPref;
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    /**
     * Set by every pause-like action and cleared only by the continue button, and onStart reads it
     * to decide whether the GIF restarts.
     */
    private boolean isPaused = false;
    /**
     * Marks that this countdown must never advance to the next screen. It is set by both skip
     * buttons, the exit button and onDestroy, and it is cleared only by continue.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last processed tick; 0 before the first tick.
     */
    private long timeRemaining = 0;
    /**
     * Countdown length in seconds; it also scales tick milliseconds into bar progress.
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF whenever the screen becomes visible again, unless the pause flag
        // is set.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF without touching isPaused, so onStart restarts it unless the user had
        // paused.
        gifImageView.stopAnimation();
    }

    /**
     * Back never leaves directly; it pauses and asks through the close dialog instead.
     */
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina = new Pause_4.DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the dialog entirely in its constructor; callers create an instance only for
     * that effect and do not use the reference.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside tap dismisses it like the two dismiss-only buttons
            // do.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closes this screen and those beneath it with the same affinity, then opens
                    // the class overview.
                    finishAffinity();
/*     Clases  */
                    Intent intent = new Intent(getApplicationContext(), Clase21Activity.class);
                    startActivity(intent);

/*     Wenn Subscribe: keine Werbung*/
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
/*     Wenn NoSubscribe:  Werbung */
                        mostrarAnuncioInt();
                    }

                    // Set after leaving so that the timer, if still running, cancels itself
                    // instead of opening MainActivity4.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }

    // Werbung--------------------------------------------------------------------------------------------------------

    private void mostrarAnuncioInt() {
/*     Monthly    */
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //No mostrar anuncios
        } else {
/*     Mostrar anuncios  */
            if (mInterstitialAd != null) {
                // Shows the ad only if one has finished loading; otherwise nothing is shown and no
                // retry is made.
                mInterstitialAd.show(Pause_4.this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the checks here and in
        // onResume and onDestroy.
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
        // Ensures a timer still running after destruction cancels itself and skips its finish
        // actions.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display   display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is in pixels; if layout has not happened yet (width 0), the full
        // screen width is used instead.
        float adContainerWidth = adContainerView.getWidth();
        if (adContainerWidth == 0) {
            adContainerWidth = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent width: 1080 px at density 2.625 gives 411 dp
        // after truncation.
        int adWidth = (int) (adContainerWidth / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
