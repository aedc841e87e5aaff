/*
 * Runs one timed exercise step of a workout: it shows the exercise title and GIF, counts down 40
 * seconds on a label and a progress bar, and at zero plays a whistle and speaks the exercise name
 * (each according to a preference), then opens M10 and finishes this activity and those below it.
 * Pausing does not stop the timer directly; handlers set isPaused or isCanceled, the timer's next
 * tick sees the flag and cancels itself, and timeRemaining keeps the last ticked value so that the
 * continue button can build a fresh timer from it. The left and right arrows jump to M9 or M10,
 * while the close button and back open an inner dialog that can leave for Clase6Nivel3Entreno18
 * and then try an interstitial ad. A subscription flag read from the MyPrfTRX file hides the
 * banner container and suppresses the interstitial, whereas the whistle and voice settings come
 * from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.Clase6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.DialogInfoClases6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * These are fixed in onCreate: ejercicio0Name is spoken when going back, and ejercicioName
     * titles the screen and is spoken when moving forward or when the countdown finishes.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails;
     * mostrarAnuncioInt checks it before showing anything.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The countdown length in seconds, and also the base of the progress divisor.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * isPaused makes the running timer cancel at its next tick and keeps onFinish from navigating,
     * and isCanceled has the same effect on the timer; both are cleared only by the continue
     * button.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the milliseconds left as of the last tick that ran unpaused; it starts at 0 and is the
     * start value for the timer rebuilt on continue.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    private static final String TAG = "MyActivity";

    private AdView adView;

    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Creating SharedPreferences Object.
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE; this file holds the subscription flags, separate from the
        // default preferences read for the sound settings.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    public static final String PREF_FILE = "MyPrfTRX";


    // Reads the saved subscription status from pref.
    public boolean getSubscribeItemValueFromPref(String ItemId) {

        SharedPreferences getSharedPreferenceObject = getPreferenceObject();

        // A missing key reads as false, so a device with no saved status is treated as not
        // subscribed and gets ads.
        boolean SubscribeValue = getSharedPreferenceObject.getBoolean(ItemId, false);
        return SubscribeValue;
    }

    public void saveSubscribeItemValueToPref(String ItemId, boolean SubscribeValue){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes synchronously, so a read that follows sees the new value.
        editor.putBoolean(ItemId, SubscribeValue).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait keeps rotation from recreating the activity, which would rebuild the
        // countdown from the full 40 seconds.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping the GIF and setting isPaused halts the countdown at its next tick; the
                // info dialog does not resume it, so the user must press continue.
                gifImageView.stopAnimation();

                isPaused = true;

                // Constructing the object is what shows the dialog; the reference is not used
                // afterwards.
                DialogInfoClases6Nivel3Entreno18 newFragment = new DialogInfoClases6Nivel3Entreno18(P10.this);

            }
        });

        ejercicio0Name = getResources().getString(R.string.z78);
        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //Encontrar el GifImageView por su ID
        gifImageView = findViewById(R.id.gifImageView);

        //Carga el GIF con Glide
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        // Final copies let the anonymous listener below capture these values.
        final String titulo0  = ejercicioName;
        final String desc  = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                isPaused = true;

                // DetailActCls receives the title, description, GIF and video key as string
                // extras; the countdown stays paused while it is shown and after returning.
                Intent intent = new Intent (P10.this, DetailActCls.class );
                intent.putExtra("titulo", titulo0);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);

            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialization result is ignored, so the ad requests below do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The test device list is applied before loadBanner runs, because that call is posted and
        // only runs after layout.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Recovering last Saved Subscription Status
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // Subscribers only get the container hidden; the posted loadBanner call below still
            // runs either way.
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we load the ad.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        TextView textPause = findViewById(R.id.textPausa);
        textPause.setText(R.string.preparate);

        // Obtiene una instancia de SharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 40 seconds, so the timer below runs for 40 000 ms with a tick every 100 ms.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar is drawn from the opposite end as its progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // TTS is set up before the timer starts, so the announcements on finish can be queued.
        ttsManager.init(P10.this);

        // Inicializa un temporizador de cuenta regresiva
        long timerDuration = duration * 1000; // Duración en milisegundos
        countDownTimer = new CountDownTimer(timerDuration, 100) {
            public void onTick(long millisUntilFinished) {

                // Actualiza la vista con el tiempo restante y el progreso
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 34 950 ms shows 34.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divides by duration*10 = 400, so 40 000 ms gives 100 and 20 000 ms gives 50,
                    // a percentage of the full 40 seconds.
                    int progress = (int)(millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);
                    // Updated only on unpaused ticks, so after a pause it holds the last value
                    // shown.
                    timeRemaining = millisUntilFinished;

                } else {
                    // Detiene el temporizador si se ha cancelado
                    cancel();
                }

            }

            public void onFinish() {
                // A timer flagged as paused or canceled returns here, before any sound or
                // navigation, so a stopped step does not advance.
                if (isPaused || isCanceled) {
                    return;
                }

                // Muestra un mensaje o realiza alguna acción cuando termina la cuenta regresiva
                if (sharedPref.getBoolean("pito", true)) {
                    // Both "pito" and "voz" read as true when the setting was never saved.
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicioName;
                    ttsManager.initQueue(message);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent (P10.this, M10.class );
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity removes this activity and those beneath it in the task, so back
                // from M10 does not return to finished steps.
                finishAffinity();

            }
        };

        // Inicia el temporizador
        countDownTimer.start();


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opening the close dialog also pauses; choosing continue inside that dialog only
                // dismisses it and leaves the countdown paused.
                DialogCerrarRutina newFragment = new DialogCerrarRutina(P10.this);

                gifImageView.stopAnimation();

                isPaused = true;

            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                // The chooser lets the user pick the target app for the fixed plain-text share
                // message.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(message);
                }

                // Resumes the GIF and clears both flags before the new timer starts, so its first
                // tick is not cancelled.
                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Reanuda desde el tiempo restante
                long millisUntilFinished;
                // The resume point is the last tick's value, so up to one 100 ms interval can be
                // lost; pressing continue while the countdown is running also restarts from this
                // value.
                millisUntilFinished = timeRemaining;

                // Inicializa un temporizador de cuenta regresiva
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisUntilFinished, 100) {
                    public void onTick(long millisUntilFinished) {

                        // Actualiza la vista con el tiempo restante y el progreso
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full duration, so resuming at 12 000 ms
                            // shows 30 and the bar continues from where it stopped.
                            int progress = (int)(millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;

                        } else {
                            // Detiene el temporizador si se ha cancelado
                            cancel();
                        }

                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String message = ejercicioName;
                            ttsManager.initQueue(message);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent (P10.this, M10.class );
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                };

                // Inicia el temporizador
                countDownTimer.start();

            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                isPaused = true;

                // The spoken pause phrase is queued only when voice is enabled; the timer itself
                // stops at its next tick because of isPaused.
                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(message);
                }

            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                // Setting both flags makes the old timer cancel at its next tick and return early
                // from onFinish, so it cannot also open M10.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // This handler speaks ejercicio0Name, whereas moving forward speaks
                    // ejercicioName.
                    String message = ejercicio0Name;
                    ttsManager.initQueue(message);
                }

                Intent intent = new Intent (P10.this, M9.class );
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() ends only this activity, unlike the finishAffinity called when the
                // countdown completes.
                finish();

            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicioName;
                    ttsManager.initQueue(message);
                }

                Intent intent = new Intent (P10.this, M10.class );
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit ID comes from a string resource; the loaded ad is only stored here and is
        // shown later by mostrarAnuncioInt when the user leaves through the close dialog.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation follows visibility, starting here and stopping in onStop, but not while
        // the countdown is paused.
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
        // super is not called, so back does not finish the activity; it only opens the close
        // dialog and pauses.
        DialogCerrarRutina newFragment = new DialogCerrarRutina(P10.this);

        gifImageView.stopAnimation();

        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // Subscribers get nothing; everyone else sees the interstitial only if one has finished
        // loading by now.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {//Si no es usuario premium recibe anuncios
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView exists only after the posted loadBanner has run, hence the null checks here and
        // in onResume and onDestroy.
        if (adView != null) {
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Flags cancellation so that a timer still running stops at its next tick and its onFinish
        // does not open M10 after this activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a request for a new banner ad based on the FrameLayout size and loads the ad.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // The container is cleared before the new view is added, so a repeated call replaces the
        // banner instead of stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is in pixels, and it is read after layout because loadBanner runs from a posted
        // Runnable.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad view width is 0 (for example, if the ad view is being laid out with wrap_content),
        // we substitute the full screen width to prevent an adaptive ad size from collapsing to 0px.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units: for example, 1080 px at density 2.75 gives
        // 392 (truncated from 392.7).
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the anchored adaptive banner height for this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so its buttons can call the activity's finishAffinity, startActivity and
     * mostrarAnuncioInt and set isCanceled directly; constructing it shows the dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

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

                    dialog.dismiss();

                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // Order here: finishAffinity closes this activity and those below it,
                    // Clase6Nivel3Entreno18 is started, the interstitial is shown if one has
                    // loaded, and isCanceled stops the countdown at its next tick.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno18.class));

                    mostrarAnuncioInt();

                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only dismisses; isPaused stays true, so the countdown resumes only through
                    // the activity's continue button.
                    dialog.dismiss();

                }
            });

            dialog.show();

        }

    }

}
