/*
 * Runs one timed exercise screen of a suspension-training routine: it shows the exercise's GIF and
 * title, counts down 40 seconds with a seconds label and a progress bar, then plays a whistle and
 * spoken cue and hands over to the Pause_2 rest screen. Control flows through the anonymous timer
 * callbacks, which all read the shared isPaused and isCanceled flags and write timeRemaining;
 * pausing only sets a flag, and resuming builds a fresh timer from timeRemaining. Subscription
 * flags in a named preference file decide whether the banner container is shown and whether an
 * interstitial is offered on exit, while voice and whistle settings come from the default
 * preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_3.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_3.Clase9ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_3.DialogInfoClases9Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_3.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for the first exercise of this level; its buttons, dialog and lifecycle callbacks
 * coordinate the countdown through the shared flags declared below.
 */
public class MainActivity1 extends AppCompatActivity {

    private FrameLayout adContainerView;
    /**
     * Created fresh on every loadBanner call, so it stays null until the posted runnable has run;
     * the lifecycle callbacks check for that.
     */
    private AdView adView;

    /**
     * Exercise title that is spoken after the pause phrase when moving on, both from the right
     * arrow and when the countdown finishes.
     */
    String ejercicioNext;

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Stays null until late in onCreate; every initQueue call happens later, from a click handler
     * or a timer callback.
     */
    private TTSManager ttsManager = null;
    /**
     * Exercise length in whole seconds; both timer formulas scale it into milliseconds.
     */
    private int duration;

    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) switches, each treated
     * as on when the key is absent.
     */
    private SharedPreferences sharedPref;
    /**
     * Set only by the load callback in onCreate and cleared on failure, so a null value means
     * there is nothing to show yet.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "MyActivity";

    /**
     * Ad unit id that loadBanner gives to each new banner view.
     */
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    /**
     * Name of the private preference file that stores the subscription booleans, separate from the
     * default preferences used for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used so the lookup does not
     * depend on this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a new editor on each call, so a caller must chain its put and commit on the same
     * returned object.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * An item never saved reads as false, so a user with no stored record is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemName){
        return getPreferenceObject().getBoolean(subscribeItemName, false);
    }

    /**
     * commit writes synchronously before returning, so a read right after this call sees the new
     * value.
     */
    public void saveSubscribeItemValueToPref(String subscribeItemName, boolean value){
        getPreferenceEditObject().putBoolean(subscribeItemName, value).commit();
    }

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    private boolean isPaused = false; // Variable que indica si el contador está pausado
    private long timeRemaining = 0; // Tiempo restante en el contador
    private boolean isCanceled = false; // Variable que indica si se canceló el conteo progresivo
    /**
     * Current timer; resuming and onCreate cancel any previous instance before replacing it, so at
     * most one timer created here updates the UI.
     */
    private CountDownTimer countDownTimer;

    /**
     * Wires every control, starts the first countdown immediately, and asks for an interstitial so
     * one may be ready by the time the user leaves.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking portrait keeps the activity from being recreated by rotation, which would
        // restart the countdown from the full duration.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening the info dialog counts as a pause: the GIF stops now and the timer halts
                // on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases9Nivel3(MainActivity1.this);
            }
        });

        // Title and description both read the same string resource, so the detail screen receives
        // the same text twice.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        // The next-exercise name spoken on leaving is the same resource as this exercise's title.
        ejercicioNext = getResources().getString(R.string.trx_01);

        ImageView fondo = findViewById(R.id.image);
        fondo.setImageResource(R.drawable.clases_b_09);

        TextView exercise =  findViewById(R.id.titulo);
        exercise.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the GIF address from Gifs into the view; stopAnimation and startAnimation on
        // that view control playback later.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Copied into locals so the click listener below can capture them for the detail intent.
        String titulo = ejercicioName;
        String desc   = ejercicioDesc;
        String gif    = ejercicioGif;
        String video  = ejercicioVideo;

        ImageView ejer1 = findViewById(R.id.ejer1);
        ejer1.setImageResource(R.drawable.ic_tool_8);

        LinearLayout linearLayout = findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The detail screen reads these four extras by key, so the keys must stay in step
                // with DetailActCls.
                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);
            }
        });

        // Voice and whistle settings are read from here on every click and at the finish, so a
        // change in settings applies without restarting the screen.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The length is kept as text and then parsed; "40" gives duration = 40, and onCreate's
        // timer runs for 40 × 1000 = 40000 ms.
        String duration1 = "40";
        duration = Integer.parseInt(duration1);

        // The shared layout has slots up to ejer15; slots 9 to 15 are hidden on this screen.
        ImageView ejer9 = findViewById(R.id.ejer9);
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
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests from the listed device id are marked as test traffic.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Since we're loading the banner based on the adContainerView size,
        // and the container's size is determined by its content,
        // we load the banner ad in a "post", to guarantee that the container's size are already calculated.
        adContainerView = findViewById(R.id.ad_view_container);
        // A monthly subscriber gets a hidden banner container, and no interstitial is offered in
        // mostrarAnuncioInt either.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);

        }

        // The posted runnable calls loadBanner after layout, when getAdSize can read a non-zero
        // container width.
        adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resume: restart the GIF, clear both flags, and start a new timer from the last
                // saved timeRemaining.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // This local shadows the field, which is why the progress formula inside names
                // MainActivity1.this.duration explicitly.
                long duration = timeRemaining;

                // Cancelling the old timer first keeps two timers from writing to the label and
                // the progress bar at the same time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(duration, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Si el contador está pausado, cancela el conteo progresivo.
                        if (isPaused || isCanceled) {
                            // Pausing never stops a timer directly; the flags are seen here on the
                            // next tick, at most 100 ms later. That tick returns before saving
                            // timeRemaining, so the value from the tick before is the one a resume
                            // uses.
                            this.cancel();
                            return;
                        }

                        // Código que se ejecuta en cada mínima separación
                        // Por ejemplo, actualizar el texto del contador
                        // Actualiza el texto del TextView con el tiempo restante en segundos adelante.
                        textView.setText((millisUntilFinished / 1000) + "");
                        // The field holds seconds, so duration × 10 is one percent of the total in
                        // milliseconds; with 40 s and 20000 ms left, 20000 / 400 gives 50.
                        int progress = (int) (millisUntilFinished / (MainActivity1.this.duration * 10));
                        progressBar.setProgress(progress);

                        // Guarda el tiempo restante en la variable timeRemaining
                        timeRemaining = millisUntilFinished;
                    }

                    @Override
                    public void onFinish() {
                        // A timer that runs out while paused or cancelled must not move on,
                        // otherwise a paused exercise would still open the rest screen.
                        if (isPaused || isCanceled) {
                            return;
                        }

                        onCountdownFinish();
                    }
                };

                countDownTimer.start();

                // Speech is on unless the "voz" preference has been explicitly set to false.
                if(sharedPref.getBoolean("voz",true)) {

                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);

                }

            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pause stops the GIF and speaks at once, but the timer itself only stops when its
                // next tick sees isPaused.
                gifImageView.stopAnimation();

                if(sharedPref.getBoolean("voz",true)) {

                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);

                }

                isPaused = true;

            }
        });

        ImageView buttonAtras = findViewById(R.id.left);
        buttonAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and close both show the exit dialog and pause; dismissing the dialog leaves
                // isPaused set, so the countdown stays stopped until the continue button is
                // pressed.
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Establecer un OnClickListener en el botón de flecha hacia la derecha
        ImageView rightArrowButton = findViewById(R.id.right);
        rightArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausa la cuenta regresiva
                isPaused = true;
                // Setting isCanceled as well as isPaused also blocks onFinish, so this timer can
                // never start a second rest screen.
                isCanceled = true;

                if(sharedPref.getBoolean("voz",true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String nextEx = ejercicioNext;
                    // The pause phrase and the next exercise name are joined without a separator
                    // into one spoken string.
                    ttsManager.initQueue(pausa + nextEx);
                }

                // Inicia la actividad Pause_2
                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                // Unlike onCountdownFinish, this path does not call finish, so this activity
                // remains in the back stack behind the rest screen.
                startActivity(intent);

                // Passing 0 for both animations makes the switch to the rest screen instant.
                overridePendingTransition(0, 0);
            }
        });

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new DialogCerrarRutina(MainActivity1.this);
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

                // Sends the store link as plain text through the system chooser; sharing also
                // pauses the countdown.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                String app_url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, app_url);
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it empty from the opposite end as progress falls from
        // 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Built before the first timer starts, so speech from the buttons and from
        // onCountdownFinish always finds a manager.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // A local of 40 × 1000 = 40000 ms that the anonymous timer captures; the cancel below
        // finds nothing on a first create.
        long duration = this.duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Same callbacks as the resume timer, except the progress step comes from the captured
        // local total instead of the field.
        countDownTimer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Si el contador está pausado, cancela el conteo progresivo.
                if (isPaused || isCanceled) {
                    this.cancel();
                    return;
                }

                // Código que se ejecuta en cada mínima separación
                // Por ejemplo, actualizar el texto del contador
                // Actualiza el texto del TextView con el tiempo restante en segundos adelante.
                textView.setText((millisUntilFinished / 1000) + "");
                // duration / 100 is 400 ms for 40 s, so each percent of the bar equals 400 ms;
                // 39900 ms left gives 99.
                int progress = (int) (millisUntilFinished / (duration / 100));
                progressBar.setProgress(progress);

                // Guarda el tiempo restante en la variable timeRemaining
                timeRemaining = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // The guard matches the resume timer, so pausing, the right arrow and onDestroy
                // all keep onFinish from moving on.
                if (isPaused || isCanceled) {
                    return;
                }

                onCountdownFinish();
            }
        };

        // The countdown begins as soon as the screen is created, without waiting for the GIF or
        // the ads.
        countDownTimer.start();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // A single interstitial is requested per screen; it is shown only through
        // mostrarAnuncioInt when the user leaves with Salir.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                MainActivity1.this.mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });

    }

    /**
     * isPaused prevents returning from another screen from restarting the GIF while the countdown
     * is still halted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Iniciar la animación del GIF
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detener la animación del GIF
        gifImageView.stopAnimation();
    }

    /**
     * Exit confirmation; an inner class so its handlers can reach the activity's flags,
     * preferences and interstitial.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back only closes the dialog, just like
            // the close icon and the Continuar button.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing does not resume: isPaused stays true until the on-screen continue
                    // button is pressed.
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // finishAffinity ends this activity and those below it in the task, and the
                    // class list screen is then started as a fresh entry.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase9ActivityNivel_3.class));

                    // An interstitial is attempted only when the monthly flag is false.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        // check if user has subscribe item
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            // check if user has upgraded
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {

                        //show_ads
                        mostrarAnuncioInt();
                    }

                    // The flag makes the timer stop itself, because the finishing screen does not
                    // cancel it.
                    isCanceled = true;
                }
            });

            // Closes the dialog and leaves the timer paused; the countdown restarts only through
            // the continue button's new timer.
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }

            });

            // Built and shown in the constructor, so creating the object is all a caller does; no
            // reference is kept.
            dialog.show();
        }
    }

    /**
     * Back is caught so the routine is never left without the exit dialog; super is not called, so
     * the activity does not close here.
     */
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity1.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only from an uninterrupted onFinish; it zeroes the bar, plays the whistle and the
     * spoken cue, moves to the rest screen, then finishes this activity.
     */
    private void onCountdownFinish() {
        // Establecer el progreso del ProgressBar en 0 cuando el contador termina
        progressBar.setProgress(0);

        // The whistle, like speech, defaults to on when the "pito" preference has never been
        // saved.
        if (sharedPref.getBoolean("pito", true)) {

            SoundPool.playWhistle(getApplicationContext());
        }

        if(sharedPref.getBoolean("voz", true)) {

            String pausa = getResources().getString(R.string.pausa);
            String nextEx = ejercicioNext;
            ttsManager.initQueue(pausa + nextEx);
        }

        // The rest screen starts before finish, so the transition goes straight from this screen
        // to Pause_2.
        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);

        overridePendingTransition(0, 0);


        // Finishing removes this exercise from the back stack; onDestroy then sets isCanceled for
        // any callback still pending.
        finish();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each ad lifecycle call is
        // guarded.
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
        // Destroying the banner releases its resources; setting isCanceled then stops any
        // still-running timer on its next tick.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Determine the size to be used for this viewing session.
     * When banner ads are refreshed, they will use this size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics give the pixel width and the density that converts pixels into the
        // density-independent width the ad size needs.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        int adWidth;

        // A zero width means the container has not been measured yet, so the full screen width is
        // used; 1080 px at density 2.75 gives 392 dp.
        if(adContainerView.getWidth()==0){
            adWidth = (int) (outMetrics.widthPixels / density);
        } else {
            adWidth = (int) (adContainerView.getWidth()/ density);
        }

        // Return the adaptive banner size for the current orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a new banner view each call and swaps it into the container, so repeated calls never
     * stack banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first leaves the new AdView as its only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, and setAdSize comes before loadAd.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only for a non-monthly user and only when the load callback has
     * stored an ad; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        // check if user has subscribe item
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
        } else {

            // The null check covers both an ad still loading and a failed load.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity1.this);
            }

        }
    }

}
