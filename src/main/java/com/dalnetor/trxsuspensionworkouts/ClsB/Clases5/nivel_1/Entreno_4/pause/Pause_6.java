/*
 * Runs a ten-second "get ready" countdown before an exercise: it shows the exercise title and
 * animated GIF, counts down on a progress bar and a text timer, then whistles, speaks the exercise
 * name and opens MainActivity6. The isPaused and isCanceled flags are shared by every button
 * handler, the lifecycle methods and the timer callbacks. Pausing only sets a flag, and the next
 * tick stops the timer. Continue builds a new timer from the saved timeRemaining. Left and right
 * buttons jump straight to MainActivity5 or MainActivity6. A banner and an interstitial ad are
 * loaded, and subscription flags in a private preference file decide whether they are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.Clase5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.DialogInfoClases5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_6 extends AppCompatActivity {

    /**
     * Name of the private preference file that holds the subscription flags. It is separate from
     * the default preferences that store the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key has never been saved, so a user with no stored flag is treated as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {

        boolean productId = getPreferenceObject().getBoolean(key, false);
        return productId;
    }
    /**
     * Uses commit(), which writes synchronously, so the flag is on disk before the method returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {

        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private SharedPreferences sharedPref;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds. It is also the divisor base for the progress value computed in
     * onTick.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * True while the countdown should stand still. It is set by the info, detail, share, close,
     * back and pause actions, and cleared only by the continue button.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left, right, exit dialog, onDestroy), so that a running timer
     * stops at its next tick and onFinish does not navigate.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick, used as the length of the timer that the
     * continue button creates.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Stays null until the load callback delivers an ad, and is set back to null if loading fails.
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);



        ImageView imvInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        imvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the GIF and pauses the countdown while the info dialog is open. Nothing in
                // this handler resumes the timer.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel1Entreno4 dialogInfoClases5Nivel1Entreno4 = new DialogInfoClases5Nivel1Entreno4(Pause_6.this);
            }
        });

        // ejercicio0Name is used only as the spoken text of the left button. ejercicioName is both
        // the title and the text spoken when the countdown ends.
        ejercicio0Name = getResources().getString(R.string.trx_13);
        ejercicioName = getResources().getString(R.string.trx_12);
        // The description sent to the detail screen comes from the same string resource as the
        // title.
        ejercicioDesc = getResources().getString(R.string.trx_12);
        ejercicioGif = Gifs.trx_12;
        ejercicioVideo = "0ClPx1LCoBg";


        TextView txtTitulo = (TextView)findViewById(R.id.titulo);
        txtTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        ImageView ivImage2 = (ImageView) findViewById(R.id.ejer6);
        ivImage2.setImageResource(R.drawable.ic_ejercicios); // Establecer el drawable
        // Establecer el color del drawable
        ivImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);


        /** Se obtienen los valores que se envían a la pantalla de detalle del ejercicio */

        final String titu = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        // Opens the detail screen with title, description, GIF and video id as extras. The
        // countdown is paused first, so onStart does not restart the GIF when this screen comes
        // back.
        LinearLayout llInfo = (LinearLayout) findViewById(R.id.info);
        llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_6.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });



        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts SDK initialization with an empty completion listener. Ad loads below do not wait
        // for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use RequestConfiguration.Builder.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
        // to get test ads on this device."
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here: when it is true the banner container is hidden,
        // otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);

        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after layout, so getAdSize can read the container's real width. A
                        // hidden container still gets a banner, and its width is 0.
                        loadBanner();
                    }
                });

        /** Cuenta descendiente conectada con título PAUSA*/
        TextView txtPausa = (TextView)findViewById(R.id.textPausa);
        txtPausa.setText(R.string.preparate);


        // The "pito" and "voz" settings are read from the default shared preferences, not from
        // PREF_FILE.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_6.this);

        String durationStart = "10";
        // duration is 10, so the first timer runs 10 * 1000 = 10000 ms and ticks every 100 ms.
        duration = Integer.parseInt(durationStart);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees draws it from the opposite end as the progress value
        // drops.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        /** Enviar texto a voz */
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Cuenta descendiente con un intervalo de 0,1 segundos
        long durationInMillis = duration * 1000;
        // Pausing never stops the timer directly; each 100 ms tick checks the flags and cancels
        // itself, and timeRemaining keeps the last value seen before the pause.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division floors the seconds. For example 7300 ms displays "7", and
                    // anything under 1000 ms displays "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 is 100 for a ten-second countdown, so 7300 ms gives progress
                    // 73 and the full 10000 ms gives 100.
                    int progress = (int) ((millisUntilFinished / (duration * 10)));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // recordar tiempo restante
                } else {
                    // A tick that sees either flag set cancels this timer. Ticks after the pause
                    // therefore never overwrite timeRemaining.
                    cancel();
                }
            }
            public void onFinish() {
                // A paused or cancelled countdown that still reaches its end does nothing, so
                // navigation happens only on an uninterrupted finish.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both the whistle and the spoken name default to on when the user never saved a
                // setting.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                /** Enviar texto a voz */
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // Closes this activity and the ones below it in the same task, so after
                // MainActivity6 opens, back does not return to this countdown.
                finishAffinity();
            }
        }.start();

        ImageView imvCerrar = (ImageView) findViewById(R.id.buttonClose);
        imvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exit confirmation dialog and pauses the countdown behind it. Closing
                // the dialog without exiting leaves the countdown paused.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView imvShare = (ImageView) findViewById(R.id.buttonShare);
        imvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a plain-text store link built from this package name through the system
                // chooser. The countdown is paused first.
                final String appPackageName = "com.dalnetor.trxsuspensionworkouts";
                String strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, strAppLink);
                startActivity(Intent.createChooser(i,"Share with"));
            }
        });

        ImageView imvContinuar = (ImageView) findViewById(R.id.continuar);
        imvContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Announces the resume by voice when "voz" is enabled, then restarts the GIF and
                // clears both flags before the new timer is built.
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(mensaje);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Copies the value from the last unpaused tick. For example, pausing at 6400 ms
                // left resumes with a 6400 ms timer, which first shows "6" and progress 64.
                long timeRemainingTemporary = timeRemaining;
                // Same tick and finish logic as the first countdown.
                countDownTimer.cancel();
                // The replacement timer keeps the same 100 ms interval and the original duration
                // divisor, so progress stays on the same 0 to 100 scale after resuming.
                countDownTimer = new CountDownTimer(timeRemainingTemporary, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) ((millisUntilFinished / (duration * 10)));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // recordar tiempo restante
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                    // Uses the same flag guard as the first timer, so a later pause or exit also
                    // blocks navigation from this timer.
                    if (isPaused || isCanceled) {
                        return;
                    }
                    if (sharedPref.getBoolean("pito", true)) {
                        SoundPool.playWhistle(getApplicationContext());
                    }
                    /** Enviar texto a voz */
                        if (sharedPref.getBoolean("voz", true)) {
                            String mensaje = ejercicioName;
                            ttsManager.initQueue(mensaje);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        final ImageView imvPausa = (ImageView) findViewById(R.id.pausa);
        imvPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only sets the flag. The running timer notices it on its next tick,
                // within about 100 ms, and cancels itself.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mensaje);
                }
            }
        });

        ImageView imvLeft = (ImageView) findViewById(R.id.left);
        imvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags before leaving makes the old timer cancel at its next tick
                // and keeps its onFinish from also opening MainActivity6.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicio0Name;
                    ttsManager.initQueue(mensaje);
                }
                // Uses finish(), not finishAffinity(), so only this activity is closed when
                // MainActivity5 opens.
                Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView imvRight = (ImageView) findViewById(R.id.right);
        imvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown and opens MainActivity6 at once, without the
                // whistle that a natural finish plays.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
                }
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });


        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load an interstitial ad.
        AdRequest adRequest1 =
                new AdRequest.Builder().build();


        // Loads the interstitial in the background with the unit id from resources. It is shown
        // only from the exit dialog, through mostrarAnuncioInt.
        InterstitialAd.load(
                Pause_6.this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keeps the loaded ad for mostrarAnuncioInt, which may run at any later
                        // time.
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

        // Resumes the GIF on return only if the countdown is running. A screen paused by the info,
        // detail or share action keeps its GIF still until continue is tapped.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the GIF whenever the activity is no longer visible. The countdown flags are not
        // touched here.
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it never leaves directly: it opens the exit dialog and
        // pauses, as the close icon does.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_6.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading.
     * Otherwise nothing happens.
     */
    private void mostrarAnuncioInt(){
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_6.this);
            } else {}
        }
    }

    /**
     * Builds and shows the exit confirmation when constructed, so creating the object is all a
     * caller does.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            // The dialog can be cancelled with back or an outside tap. The transparent window
            // background lets the custom layout set its own shape.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the continue button only dismiss the dialog. They do not clear
            // isPaused, so the countdown stays stopped until the screen's continue icon is tapped.
            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Finishes this task's activity stack and opens the Clase5Nivel1Entreno4
                    // screen in its place.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno4.class));
                    // Whether the interstitial is shown depends only on the monthly flag: when it
                    // is false, mostrarAnuncioInt runs.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the countdown cancelled, so its next tick stops it and onFinish cannot
                    // open MainActivity6 after the exit.
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so every lifecycle call checks it
        // first.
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
        if (adView != null) {
            adView.destroy();
        }
        // A timer that outlives the activity stops at its next tick and does not start
        // MainActivity6 once this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call builds a new AdView and removes whatever the container held before adding it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is added, from the container width that is known
        // once layout has finished.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder()
                        .build();
        adView.loadAd(adRequest);

    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is read in pixels. For a hidden container it is 0, which triggers the fallback
        // below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width. For example, 1080 px at density 2.75 gives
            // 1080 / 2.75 = 392.7, cast to 392.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, as the adaptive banner size call takes a
        // width in dp. The cast truncates any fraction.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
