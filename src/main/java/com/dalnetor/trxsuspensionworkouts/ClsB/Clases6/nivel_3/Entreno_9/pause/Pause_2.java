/*
 * Shows a timed rest screen inside a workout sequence: a 50-second countdown drives a progress bar
 * and a seconds label, then whistles, speaks and opens MainActivity2. The isPaused and isCanceled
 * flags are shared by every button handler and both timer instances. Pause only sets the flag, and
 * the timer then cancels itself on its next tick while timeRemaining keeps the last value.
 * Continue clears both flags and starts a fresh timer from timeRemaining. The left and right
 * arrows and the exit dialog set the flags so a pending timer never navigates after the user has
 * already left. A banner ad loads after layout, and an interstitial loads at create and is shown
 * on exit only when the monthly subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.pause;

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
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.DialogInfoClases6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Rest-screen activity whose state lives in fields shared between onCreate's listeners, the two
 * countdown timers and the lifecycle callbacks.
 */
public class Pause_2 extends AppCompatActivity {

    /**
     * Filled from the remaining time on each tick and set to 0 when the countdown completes.
     */
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Created and initialised in onCreate; it speaks cues only when the "voz" preference is true.
     */
    private TTSManager ttsManager = null;

    private SharedPreferences sharedPref;

    /**
     * Length of the rest in seconds, parsed in onCreate. Every tick also uses it as the progress
     * divisor, including ticks of a resumed timer.
     */
    private int duration;

    /**
     * Set by pause, info, detail, share, close and back. Only the continue button clears it, and
     * onStart checks it before restarting the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set by left, right, the exit dialog and onDestroy. When it is true, onTick cancels the timer
     * and onFinish returns without navigating.
     */
    private boolean isCanceled = false;
    /**
     * Replaced by a new instance each time continue is pressed, so the resume handler always
     * cancels the current instance first.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that updated the display. It stays 0 until the first tick
     * records a value, and continue uses it as the new timer's length.
     */
    private long timeRemaining = 0;

    //sistema de suscripción
    public static final String PREF_FILE= "MyPrfTRX";

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Null until the load callback delivers an ad, and reset to null if loading fails.
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Title, description, GIF source and video id for the exercise; onCreate fills them and passes
     * them to the detail screen.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Name spoken when the left arrow returns to MainActivity1.
     */
    String ejercicio0Name;

    private com.felipecsl.gifimageview.library.GifImageView gifImageView;

    //sistema de suscripción
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences("MyPrfTRX",0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){return getApplicationContext().getSharedPreferences("MyPrfTRX",0).edit();}
    /**
     * Returns false when the key was never stored, so a missing subscription counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String sku){ return getPreferenceObject().getBoolean(sku,false); }
    /**
     * commit writes synchronously, and its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String sku,boolean value){
        getPreferenceEditObject().putBoolean(sku,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait before inflating the layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                gifImageView.stopAnimation();
                // Flags a pause before the info dialog opens, so the countdown stops at its next
                // tick.
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno9(Pause_2.this);
            }
        });

        // Both the title and the description come from the same string resource.
        ejercicioName = getResources().getString(R.string.trx_15);
        ejercicioDesc = getResources().getString(R.string.trx_15);
        ejercicioGif = Gifs.trx_15;
        ejercicioVideo = "1vX7DHlMyOo";

        ejercicio0Name = getResources().getString(R.string.trx_11);

        // Hides five indicator icons from the shared layout that this screen does not use.
        ImageView ej11 = (ImageView) findViewById(R.id.ejer11);
        ej11.setVisibility(View.GONE);
        ImageView ej12 = (ImageView) findViewById(R.id.ejer12);
        ej12.setVisibility(View.GONE);
        ImageView ej13 = (ImageView) findViewById(R.id.ejer13);
        ej13.setVisibility(View.GONE);
        ImageView ej14 = (ImageView) findViewById(R.id.ejer14);
        ej14.setVisibility(View.GONE);
        ImageView ej15 = (ImageView) findViewById(R.id.ejer15);
        ej15.setVisibility(View.GONE);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (com.felipecsl.gifimageview.library.GifImageView)findViewById(R.id.gifImageView);

        Glide.with(Pause_2.this).load(ejercicioGif).into(gifImageView);

        ImageView ej2 = (ImageView) findViewById(R.id.ejer2);
        ej2.setImageResource(R.drawable.ic_ejercicios);
        // Tints the second indicator with colorRojo; SRC_IN keeps the icon's shape and replaces
        // its colours.
        ej2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_06);

        // Final copies that the detail-screen listener below captures.
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info2 = (LinearLayout) findViewById(R.id.info);
        info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls reads the extras "titulo", "desc", "gif" and "video".
                Intent intent = new Intent(Pause_2.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);

            }
        });

        //sistema de suscripción
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing waits on initialisation.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Applied globally before any ad request in this activity is built.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        //sistema de suscripción
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out, so its width is known.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Load an ad into the AdMob banner view.
                loadBanner();
            }
        });

        TextView descans = (TextView) findViewById(R.id.textPausa);
        descans.setText(R.string.preparate);

        // Default preferences hold the "pito" and "voz" switches, and both count as on when
        // absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("50");

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain in the opposite direction on screen.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(Pause_2.this);

        // 50 × 1000 = 50000 ms, ticking every 100 ms.
        long duration2 = duration * 1000;

        countDownTimer = new CountDownTimer(duration2, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Once isPaused or isCanceled is set, the timer cancels itself on its next
                // tick, so it can run up to 100 ms longer. timeRemaining keeps the last value
                // shown.
                if (!isPaused && !isCanceled) {
                    // Integer division floors the value, so 49999 ms shows "49" and anything under
                    // 1000 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 50 the divisor is 500, so 50000 ms gives 100, 25000 ms gives
                    // 50 and 499 ms gives 0.
                    progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el temporizador si isPaused o isCanceled es verdadero
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Stops a paused or cancelled timer from finishing into MainActivity2 after the
                // user has paused or moved on.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the same title that this screen displays.
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // MainActivity2 does not return to the rest screen.
                finishAffinity();
            }

        }.start();

        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The constructor builds and shows the dialog itself; the pause is flagged right
                // after.
                DialogCerrarRutina dialogCerrarRutina = new Pause_2.DialogCerrarRutina(Pause_2.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //SHARE A FRIEND
        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Plain-text ACTION_SEND wrapped in a chooser, so the user picks the sharing app.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String message = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //CONTINUAR ENTRENAMIENTO
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the resume cue before the timer restarts.
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancels the old instance first so two timers never tick against the same view.
                countDownTimer.cancel();
                // Resumes from timeRemaining; for example, a pause at 32400 ms starts a 32400 ms
                // timer whose first ticks show 32 and progress 64, because the divisor stays
                // duration × 10.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelar el temporizador si isPaused o isCanceled es verdadero
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same guard as the first timer, so a later pause or arrow press also
                        // blocks this finish.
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

                        // Resets the bar because the last tick may have left it at a small
                        // non-zero value.
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // Same task-clearing exit as the first timer.
                        finishAffinity();
                    }

                }.start();
            }

        });

        ImageView pausar = (ImageView) findViewById(R.id.pausa);
        pausar .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                gifImageView.stopAnimation();
                // Only flags the pause; the running timer cancels itself on its next tick and
                // timeRemaining keeps the value for continue.
                isPaused = true;

                //PAUSAR ENTRENAMIENTO
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });


        ImageView left = (ImageView) findViewById(R.id.left);
        left .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Setting both flags makes the still-running timer cancel itself and keeps its
                // onFinish from also launching MainActivity2.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_2.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Plain finish here, unlike finishAffinity when the countdown completes, so
                // activities below this one stay in the task.
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Skips the rest of the countdown and opens MainActivity2 at once, with the same
                // guard against the timer navigating as well.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        //AnuncioIntersticial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously with the unit id from resources; the callbacks set mInterstitialAd
        // to the ad or to null.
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
        //AnuncioIntersticial

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF only when not paused, so coming back from the detail or share screens
        // leaves it stopped until continue.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the activity is no longer visible, whatever the paused state.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with the close-routine dialog and pauses the countdown.
        DialogCerrarRutina dialogCerrarRutina = new Pause_2.DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * All work happens in the constructor: it inflates dialog_cerrar_rutina, wires three buttons
     * and shows the dialog; touching outside cancels it because it is cancelable.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context ) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button)dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button)dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses; isPaused stays true, so the countdown remains stopped until
                    // continue is pressed.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears the task stack, then opens Clase6Nivel3Entreno9 as the next screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno9.class));
                    //AnuncioIntersticial
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                                //PARA NO MOSTRAR ANUNCIOS
                            }
                        }
                    }else{
                        mostrarAnuncioInt();
                    }
                    //AnuncioIntersticial
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // Rechecks the monthly flag and requires a loaded ad; if either check fails, nothing
        // happens.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_2.this);
            }
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass call when the banner exists.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after the superclass call; adView is null until loadBanner has run.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner, and the isCanceled flag keeps any still-scheduled timer from
        // navigating after destruction.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Called to load an ad banner. */
    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews drops any earlier one from the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the view is attached, using the container's measured width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the size according to the device width */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Width in pixels from the container; for example, 1080 px at density 2.75 becomes 392 dp
        // after the cast truncates.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // Anchored adaptive banner size for that dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
