/*
 * Runs a 45-second rest screen between two exercises of a suspension-training workout and then
 * opens the next exercise's activity on its own. A countdown timer updates a number and a progress
 * bar on each tick and reads the shared isPaused and isCanceled flags. Pause, info, share, close
 * and back set those flags, and the timer stops itself on its next tick. Continue builds a new
 * timer from the saved remaining time. Arrows jump to the previous or next exercise. Banner and
 * interstitial ads are loaded, and they are hidden or skipped when the monthly subscription flag
 * is stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.pause;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The activity holds every piece of its state in instance fields, which the anonymous listeners
 * and timers read and write directly.
 */
public class Pause_14 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that holds the subscription flags, kept apart from the
     * default preferences that hold the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private ProgressBar progressBar;

    /**
     * Pause length in seconds, set once in onCreate; it sets the timer's start value and is also
     * the divisor that turns milliseconds left into progress.
     */
    private int duration;

    private SharedPreferences sharedPref;
    private TextView textView;

    private TTSManager ttsManager = null;
    /**
     * Set by pause, info, share, close, back and the arrows, and cleared only by continue; a
     * running timer checks it on each tick.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good (arrows, exit from the dialog, onDestroy) so that no
     * late timer callback can start another activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    private GifImageView gifImageView;

    /**
     * Last milliseconds-left value seen by a running tick; continue uses it as the length of the
     * new timer.
     */
    private long timeRemaining = 0;

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Stays null until the load callback delivers an ad, and is set back to null if loading fails;
     * mostrarAnuncioInt shows it only when it is not null.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Texts for the previous exercise (ejercicio0Name) and the next one, filled in onCreate and
     * read by the listeners and timers.
     */
    String ejercicio0Name,ejercicioName,ejercicioDesc,ejercicioGif,ejercicioVideo;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false for any key never written, so a device with no stored subscription is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeKey){
        return getPreferenceObject().getBoolean(subscribeKey, false);
    }

    /**
     * commit writes the flag synchronously before returning.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); /** Bloquear Rotación **/
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);

        // Stops the GIF and sets isPaused, so the running timer cancels itself on its next tick
        // while the info dialog is open.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel1Entreno6 dialog = new DialogInfoClases5Nivel1Entreno6(Pause_14.this);
            }
        });

        // Name and description both come from the same string resource; the previous exercise's
        // name is used only by the left arrow's voice announcement.
        ejercicio0Name = getResources().getString(R.string.trx_20);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;

        ejercicioVideo = "s-ImSgX1Fl4";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView icon = (ImageView) findViewById(R.id.ejer14);
        icon.setImageResource(R.drawable.ic_ejercicios);
        icon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imgView = (ImageView) findViewById(R.id.image);
        imgView.setImageResource(R.drawable.clases_b_05);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);

        // Final copies let the anonymous listener below capture these values for the detail
        // screen's extras.
        final String titulo_info = ejercicioName;
        final String desc_info = ejercicioDesc;
        final String image_gif_info = ejercicioGif;
        final String video_info = ejercicioVideo;

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(Pause_14.this, DetailActCls.class);
                i.putExtra("titulo", titulo_info);
                i.putExtra("desc", desc_info);
                i.putExtra("gif", image_gif_info);
                i.putExtra("video", video_info);
                startActivity(i);
            }
        });

        /*** AD REQUEST ***/

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        /* SE INICIALIZA EL SDK MOBILE ADS */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        /* CONFIGURAR DISPOSITIVOS DE PRUEBA */

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        /* VERIFICAR SI VISUALIZAR O NO VISUALIZAR PUBLICIDAD */

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the monthly flag; the layout pass that
        // follows is still scheduled.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post delays loading until the container has been laid out, so that getAdSize can read
        // its real width instead of zero.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView)findViewById(R.id.textPausa) ;
        textPausa.setText((R.string.preparate));

        // Default preferences hold the user settings "pito" (whistle) and "voz" (voice); both are
        // read with a default of true, so they count as on until turned off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // duration of the pause in seconds
        String work = "45";
        // Pause length in seconds, parsed from a fixed string: "45" gives 45.
        duration = Integer.parseInt(work);

        // initialize ProgressBar
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // The bar is drawn rotated half a turn, so as progress falls it shrinks toward the
        // opposite end.
        progressBar.setRotation(180);

        textView = (TextView)findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(Pause_14.this);

        // set the CountDownTimer for the duration of the pause in milliseconds
        long startTime = duration*1000;
        // The timer starts from the full pause in milliseconds, 45 * 1000 = 45000.
        countDownTimer = new CountDownTimer(startTime, 100) {
            public void onTick(long millisUntilFinished) {
                // While running, each tick shows whole seconds left: 12800 ms left shows "12"
                // because of integer division.
                if (!isPaused && !isCanceled) {
                    String answer = "" + millisUntilFinished / 1000; // this will display seconds only
                    textView.setText(answer);
                    //Fetch current progress
                    int progress=(int)(millisUntilFinished/(duration*10));
                    // update ProgressBar
                    progressBar.setProgress(progress);
                    // Saved so that continue can resume from the last shown point.
                    timeRemaining = millisUntilFinished; // Actualizar tiempo restante
                } else {
                    // A pause takes effect here, on the first tick after the flag is set, and the
                    // last saved timeRemaining is kept.
                    cancel(); // Pausar el contador si se ha pausado el temporizador o si se ha cancelado el temporizador
                }
            }
            public void onFinish() {
                // A paused or abandoned pause must not whistle, speak or move on to the next
                // exercise.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String announce = ejercicioName;
                    // Announces the upcoming exercise as the pause ends.
                    ttsManager.initQueue(announce);
                }

                progressBar.setProgress(0);
                Intent singlePlayerIntent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(singlePlayerIntent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so only
                // the next exercise's activity is left.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the exit dialog and pauses; the timer stays paused if the user chooses to
                // keep going there, until continue is pressed.
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_14.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sharing pauses first, because the chooser covers the screen.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);

        // Resumes after any pause by clearing both flags and building a fresh timer, because a
        // timer that has cancelled itself is never restarted.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    final String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Configurar el contador con el tiempo restante cuando se haya pausado
                long startTime = timeRemaining;

                // Continuar con el temporizador del ejercicio
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(startTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            String answer = "" + millisUntilFinished / 1000; // this will display seconds only
                            textView.setText(answer);

                            // Fetch current progress
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            // Update ProgressBar
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished; // Actualizar tiempo restante
                        } else {
                            cancel(); // Pausar el contador si se ha pausado el temporizador o si se ha cancelado el temporizador
                        }
                    }

                    // Same ending as the first timer: guard, whistle, voice, then the next
                    // exercise, with the task cleared.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String announce = ejercicioName;
                            ttsManager.initQueue(announce);
                        }
                        progressBar.setProgress(0);
                        Intent singlePlayerIntent = new Intent(Pause_14.this, MainActivity14.class);
                        startActivity(singlePlayerIntent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        // Only sets the flag and speaks; the countdown itself stops on its next tick.
        ImageView pausa = (ImageView) findViewById(R.id.pausa);

        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags are set so the current timer cancels itself and its onFinish does
                // nothing after this screen is left.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String announce = ejercicio0Name;
                    ttsManager.initQueue(announce);
                }

                // Goes back to the previous exercise's activity; finish closes only this screen,
                // unlike the timer's ending.
                Intent singlePlayerIntent = new Intent(Pause_14.this, MainActivity13.class);
                startActivity(singlePlayerIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);

        // Skips the rest of the pause and opens the next exercise at once, announcing its name if
        // voice is on.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String announce = ejercicioName;
                    ttsManager.initQueue(announce);
                }

                Intent singlePlayerIntent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(singlePlayerIntent);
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
        // The interstitial is loaded ahead of time so it can be shown at once when the user exits
        // the routine.
        InterstitialAd.load(Pause_14.this,this.getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when the screen becomes visible again, unless the user paused it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the screen is not visible; the countdown is not affected by this.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly; it opens the same confirm-exit dialog as the
        // close button and pauses.
        DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_14.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Building an instance shows the dialog at once; nothing else keeps a reference to it.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touching outside the dialog or pressing back closes it with no other effect, the
            // same as the close icon or the continue button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit opens the workout's overview screen and then closes this one.
                    startActivity(new Intent(getApplicationContext(),Clase5Nivel1Entreno6.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        // Users without the monthly flag get the preloaded interstitial, if one
                        // has loaded.
                        mostrarAnuncioInt();
                    }
                    // Set before finishing so that neither timer callback can still open the next
                    // exercise.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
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

    /**
     * Does nothing for monthly subscribers, and shows the interstitial only when the load callback
     * has already supplied one.
     */
    private void mostrarAnuncioInt() {

        /* VERIFICAR SI VISUALIZAR PUBLICIDAD O NO VISUALIZAR PUBLICIDAD */
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    @Override
    public void onPause() {

        // The banner exists only after loadBanner has run, so it is checked for null before pause,
        // resume and destroy.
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
        // Marks the screen as abandoned so a timer still holding a reference finds the flag set on
        // its next tick or finish.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews keeps the container from
        // holding more than one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // Falls back to the screen width when the container has not been measured yet and reports
        // 0 pixels.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the adaptive banner: 1080 px at density
        // 2.625 gives 411 (the fraction is cut off).
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
