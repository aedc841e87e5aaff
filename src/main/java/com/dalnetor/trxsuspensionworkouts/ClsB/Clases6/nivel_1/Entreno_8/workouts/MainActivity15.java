/*
 * Runs one timed exercise screen of a workout: it shows the exercise title, image and animated
 * GIF, counts down 25 seconds with a text readout and a progress bar, and at zero plays a whistle
 * and speaks an end message when the default preferences allow. Timing state is shared through the
 * isPaused, isCanceled, isFinished and timeRemaining fields. Buttons and dialogs set the flags,
 * and the running CountDownTimer checks them on every 100 ms tick and cancels itself once either
 * is set. The resume button builds a fresh timer from timeRemaining. A banner and an interstitial
 * ad are loaded unless a monthly subscription flag is stored in a separate preference file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.workouts;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.Clase6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.DialogInfoClases6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity15 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that halts or leaves the workout; the next tick then cancels the timer,
     * and onStart leaves the GIF stopped while it is true.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused, it stops ticks and blocks onFinish, but it is set only when the screen is
     * left, exited through the dialog or destroyed, and the resume button clears it again.
     */
    private boolean isCanceled = false;
    /**
     * Set once the countdown completes; the resume button then returns at once, so a finished
     * exercise cannot be restarted.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the resume button starts its new timer
     * from this value.
     */
    private long timeRemaining = 0;

    /**
     * Exercise length in seconds, set to 25 in onCreate; it scales both the first timer's length
     * and the progress value.
     */
    private int duration;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    private SharedPreferences sharedPref;
    /**
     * Preference file holding the subscription flags, separate from the default preferences read
     * for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    // Get reference of SharedPreferences object
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Get reference of SharedPreferences editor object
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String itemKey) {
        // Returns false for a key that was never stored, so a user with no saved flag counts as
        // not subscribed and sees ads.
        return getPreferenceObject().getBoolean(itemKey, false);
    }

    public void saveSubscribeItemValueToPref(String itemKey, boolean itemValue) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemKey, itemValue);
        // commit writes synchronously and returns whether it succeeded, so the flag is on disk
        // when this method returns.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With orientation fixed, turning the device does not recreate the activity, which would
        // rebuild the timer from the full duration.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Botón para abrir el cuadro de diálogo de información
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog stops the GIF and sets isPaused, which halts the countdown at
        // its next tick.
        buttonInfoClases.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;
            new DialogInfoClases6Nivel1Entreno8(MainActivity15.this);
        });

        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView tvName = findViewById(R.id.titulo);
        tvName.setText(ejercicioName);
        ImageView ivImage = findViewById(R.id.image);
        ivImage.setImageResource(R.drawable.clases_b_06);
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the GIF source held in ejercicioGif into the GifImageView asynchronously.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        // Opens the detail screen with the name, description, GIF and video id under the extra
        // keys titulo, desc, gif and video, pausing first so the countdown halts at its next tick.
        info.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
            isPaused = true;
            Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
            intent.putExtra("titulo", titu);
            intent.putExtra("desc", des);
            intent.putExtra("gif", g);
            intent.putExtra("video", v);
            startActivity(intent);
        });

        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_tool_8);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
        // The duration is parsed from a fixed string of 25 seconds; parseInt would throw
        // NumberFormatException on non-digits.
        String i = "25";
        duration = Integer.parseInt(i);
        ImageView ejer9 = findViewById(R.id.ejer9);
        // Icons ejer9 to ejer15 are hidden, so ejer8 is the last exercise icon shown on this
        // screen.
        ejer9.setVisibility(View.GONE);
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setVisibility(View.GONE);
        ImageView ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization runs asynchronously, and the empty callback ignores the returned status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");

        // Ad requests made after this configuration treat the listed device ids as test devices.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Banner.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the monthly flag; the posted loadBanner below
        // runs in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when adContainerView has the measured width that
                // getAdSize reads.
                loadBanner();
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        // Resumes by cancelling the old timer and building a new one whose length is
        // timeRemaining, since the old one was created with the full duration. Pressing it while
        // already running restarts from the last saved tick, which is at most about 100 ms old.
        continuar.setOnClickListener(view -> {
            if (isFinished) {
                return;
            }
            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false; //Restablecer el valor antes de reanudar el temporizador

            // Reanudar desde el tiempo restante guardado
            countDownTimer.cancel();
            countDownTimer = new CountDownTimer(timeRemaining, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) {
                        //Actualizar la interfaz de usuario
                        textView.setText(String.valueOf(millisUntilFinished/1000));
                        // Scales remaining time to 0..100: with duration 25 the divisor is 250, so
                        // 25000 ms gives 100, 12500 ms gives 50, and 249 ms gives 0.
                        int progress = (int) (millisUntilFinished / (duration*10));
                        progressBar.setProgress(progress);
                        //Guardar el tiempo restante
                        timeRemaining = millisUntilFinished;
                    } else {
                        //Cancelar el temporizador
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    // A paused or left screen skips the end sequence, so the whistle and end
                    // speech come only from an uninterrupted finish.
                    if (isPaused || isCanceled) {
                        return;
                    }
                    onCountdownFinish();
                }
            };
            countDownTimer.start();

            // The voice flag defaults to true, so speech plays unless the user has stored false.
            if (sharedPref.getBoolean("voz", true)) {
                String msg = getResources().getString(R.string.sn_weiter);
                ttsManager.initQueue(msg);
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        // Only sets the flag; the timer keeps its last timeRemaining and cancels itself on its
        // next tick, up to 100 ms later.
        pausa.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            if (sharedPref.getBoolean("voz", true)) {
                String msg = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(msg);
            }
            isPaused = true;
        });

        ImageView backward = findViewById(R.id.left);
        backward.setOnClickListener(view -> {
            // Pausar y cancelar la cuenta regresiva antes de ir a la pausa.
            isPaused = true;
            isCanceled = true;
            if (sharedPref.getBoolean("voz", true)) {
                String msg = getResources().getString(R.string.pausa);
                String portion1 = ejercicioName;
                String combinedMsg = msg + portion1;  // Concatenate the strings first
                // The pause text and exercise name are joined with no separator between them.
                ttsManager.initQueue(combinedMsg);
            }
            // The pause screen opens with no transition animation, and finishing here removes this
            // exercise from the back stack, so back from the pause screen does not return to it.
            Intent intent = new Intent(MainActivity15.this, Pause_15.class);
            startActivity(intent);
            overridePendingTransition(0,0);
            finish();
        });

        ImageView forward = findViewById(R.id.right);
        // There is no forward step from this screen; only the left button leads on.
        forward.setVisibility(View.GONE);
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(view -> {
            // The dialog shows itself from its constructor; the flag halts the countdown, and the
            // dialog's dismiss buttons do not clear it.
            new DialogCerrarRutina(MainActivity15.this);
            gifImageView.stopAnimation();
            isPaused = true;
        } );

        // Compartir.
        ImageView imageButton = findViewById(R.id.buttonShare);
        // Sharing pauses the workout like the info button and sends fixed plain text through the
        // system chooser.
        imageButton.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(intent, "Share with"));
        } );

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the fill, which shrinks as progress falls, is drawn from the
        // opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Inicializar TTSManager.
        ttsManager = new TTSManager();
        // TTS is set up before the timer starts; every later initQueue call comes from a click or
        // a timer callback.
        ttsManager.init(MainActivity15.this);

        // Comenzar la cuenta regresiva.
        long durationInMillis = duration * 1000;
        // Same tick and finish logic as the resume timer; ticks arrive every 100 ms, and the text
        // shows whole seconds truncated, so 24999 ms displays 24.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Actualizar la interfaz de usuario
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    int progress = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);
                    // Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el temporizador
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        // Interstitial.
        // Inicializar el SDK de MobileAds
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is only stored here; mostrarAnuncioInt shows it later, and a failed
        // load leaves the field null so nothing is shown.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to the screen restarts the GIF only while the workout is running, keeping the
        // animation in step with the timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the activity is hidden; the countdown itself is not affected.
        gifImageView.stopAnimation();
    }

    // Botón atrás: muestra el diálogo para cerrar la rutina.
    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the exit dialog and pauses the countdown.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void onCountdownFinish() {
        // Marks completion first so the resume button can no longer restart the timer.
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        // Whistle and speech each follow their own preference, and both default to on.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String msg = getResources().getString(R.string.end);
            ttsManager.initQueue(msg);
        }
    }

    // Banner.
    /** La view de anuncios más reciente que tenemos en nuestra pantalla. */
    private AdView adView;

    private FrameLayout adContainerView;

    private static final String TAG = "MyActivity";

    /**
     * Ad unit for the banner; the interstitial reads its unit id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /** Llamado cuando se sale de la actividad que contiene la vista. */
    @Override
    public void onPause() {
        // The banner is paused and resumed with the activity; adView stays null until the posted
        // loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Llamado cuando vuelve a la actividad que contiene la vista. */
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
        // Setting isCanceled makes a still-running timer cancel at its next tick and makes
        // onFinish return without running the end sequence.
        isCanceled = true;
        super.onDestroy();
    }

    /** Carga un anuncio. */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Existing children are removed so repeated calls leave a single banner in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determina el ancho de pantalla en dps.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The width is in pixels here, and the full screen width is used when the container
            // still reports 0.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px container at density 2.625 gives 411.43, truncated to
        // 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Anuncio intersticial.
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt() {
        // Subscribers see nothing; other users see the interstitial only if the load callback
        // stored one.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }
    }

    /**
     * Builds and shows the exit dialog from its constructor, so callers only create an instance
     * and need no reference to it.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background replaces the default dialog frame, so only the
            // layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);
            // Closing leaves isPaused set, so the countdown stays halted until the resume button
            // is pressed.
            close.setOnClickListener(view -> dialog.dismiss());
            // Exit finishes this activity and those below it in the task with finishAffinity,
            // starts Clase6Nivel1Entreno8, shows an interstitial only when the monthly flag is not
            // stored, then sets isCanceled so the timer stops.
            salir.setOnClickListener(view -> {
                dialog.dismiss();
                finishAffinity();
                Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno8.class);
                startActivity(intent);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                        }
                    }
                } else {
                    mostrarAnuncioInt();
                }
                isCanceled = true;
            });
            // Like the close icon, this only dismisses; resuming the countdown still needs the
            // resume button.
            continuar.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }
    }

}
