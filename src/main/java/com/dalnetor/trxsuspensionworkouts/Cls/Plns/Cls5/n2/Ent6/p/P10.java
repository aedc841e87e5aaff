/*
 * Runs one timed exercise in a workout sequence. It shows the exercise title and gif and counts
 * down 40 seconds on a label and a rotated progress bar. When the count ends, it whistles and
 * speaks if enabled, then opens M10. The shared flags isPaused and isCanceled steer the countdown:
 * pause, info, share, close and back set isPaused, so the next tick cancels the timer with
 * timeRemaining kept, and continuar builds a fresh timer from that remainder. The arrows jump
 * straight to M9 or M10. When the stored monthly flag is true, the banner container is hidden and
 * the interstitial is never shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Name spoken when the left arrow opens M9; set from R.string.z01.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioGif;
    String ejercicioDesc;
    String ejercicioVideo;
    private ProgressBar progressBar;
    private TextView textView;

    private SharedPreferences sharedPref;

    /**
     * Exercise length in seconds. The timers multiply it by 1000 to get milliseconds and divide by
     * duration*10 to get a percentage.
     */
    private int duration;

    private TTSManager ttsManager = null;

    /**
     * Set by every action that interrupts the exercise; only continuar clears it. While it is
     * true, a tick cancels the timer and onFinish returns without advancing.
     */
    private boolean isPaused = false;
    /**
     * Set when the activity is left through the arrows, the leave button or destruction, so a
     * timer still ticking stops and never opens M10. Continuar also resets it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; continuar resumes from this
     * value. It is 0 until the first tick.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    //Anuncios
    private static final String TAG = "MyActivity";
    /**
     * Created only in loadBanner, which runs after layout, so the lifecycle methods check it for
     * null.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Null until a load succeeds, and set back to null when a load fails.
     */
    private InterstitialAd mInterstitialAd;

    //Prefs
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Subscription flags live in the private file PREF_FILE (mode 0 is MODE_PRIVATE). This is
     * separate from the default preferences that hold the pito and voz settings read in onCreate.
     */
    private SharedPreferences getPreferenceObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, 0); }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a key that was never stored, so a device with no saved purchase counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribe_item_key){
        return getPreferenceObject().getBoolean(subscribe_item_key, false);
    }
    public void saveSubscribeItemValueToPref(String subscribe_item_key, boolean value){
        // commit() writes synchronously on the calling thread. Its success result is discarded.
        getPreferenceEditObject().putBoolean(subscribe_item_key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait stops orientation changes from recreating the activity, which would run
        // onCreate again and start a new 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the list pauses the countdown. It resumes only through continuar,
                // because the dialog's close button leaves isPaused as it is.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno6(P10.this);

            }
        });

        // These fields describe the current exercise, z38. ejercicio0Name is used only for the
        // announcement on the way back to M9.
        ejercicio0Name = getResources().getString(R.string.z01);
        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colour with colorRojo.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_05);

        // Final copies for the anonymous listener below; at this point they hold the same values
        // as the fields.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the exercise under the extra keys titulo, desc, gif and
                // video.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //Anuncios
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the flag; loadBanner still runs below either
        // way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Is not ideal to attempt to load an ad before the layout's Views are instantiated.
        // One good way to solve this is to triggers load after layout is complete.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        // Obtener las preferencias compartidas
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Gives 40 seconds, the same figure the exercise list shows for every row.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar is drawn mirrored as its progress falls from full to
        // zero.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //Voz
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Temporizador
        long countDownInterval = 1000;
        // 40 × 1000 = 40000 ms in total, with a tick every 100 ms.
        long milisegundos = duration*countDownInterval;
        countDownTimer = new CountDownTimer(milisegundos, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick that runs while paused or canceled stops the timer instead of updating,
                // so timeRemaining keeps the last active value. Otherwise the label shows whole
                // seconds by integer division (39999 ms shows 39), and progress is ms / (duration
                // × 10), a percentage: 40000/400 = 100, 20000/400 = 50, 399/400 = 0.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / countDownInterval));
                    // Calcular el progreso como un porcentaje
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // Actualizar el ProgressBar
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that ends after a pause or cancel must not move on to M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both pito and voz default to true, so the whistle and speech stay on until the
                // user turns them off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // No transition animation. finishAffinity closes this activity and those below it
                // that share its affinity, so back from M10 does not return here.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();
            }
        }.start();

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the leave dialog also pauses the countdown.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // The share sheet pauses the exercise first, and it stays paused after returning.
                startActivity(Intent.createChooser(sendIntent, "Share with"));}
        });

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Voz NEXT
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                // Restarts the gif that the other buttons stopped.
                gifImageView.startAnimation();

                //Reanudar cronometro
                isPaused = false;
                isCanceled = false;
                // Cancels whatever timer exists, even a running one, and starts a new one from the
                // last recorded remainder. Pressing this while not paused therefore restarts from
                // the latest tick.
                long millisInFuture = timeRemaining; // Tiempo restante en el momento de la pausa
                countDownTimer.cancel();
                // Repeats the first timer's logic with 1000 written inline. Any change to tick or
                // finish behaviour has to be made in both places.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Calcular el progreso como un porcentaje
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            // Actualizar el ProgressBar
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
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only sets the flag. The running timer cancels itself on its next tick, within
                // about 100 ms.
                isPaused = true;

                //Voz PAUSA
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });


        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the timer canceled before leaving, so its later ticks stop it and its
                // onFinish cannot also open M10.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this,M9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finish() closes only this activity, unlike the finishAffinity() call when the
                // timer ends.
                finish();
            }
        });

        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the same announcement the timer's end makes before opening M10.
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this,M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        // Interstitial Ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Preloaded here; mostrarAnuncioInt shows it only when leaving through DialogCerrarRutina.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts only the gif, unless paused. A paused countdown stays paused until continuar is
        // pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The gif stops whenever the activity is hidden, but the countdown keeps running unless
        // something set isPaused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It pauses the exercise and asks through DialogCerrarRutina,
        // since super is not called.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // Does nothing for subscribers or while no ad has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Any timer still alive cancels itself on its next tick and skips onFinish, so a destroyed
        // activity does not open M10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing first keeps only one AdView in the container if this runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Before layout the width is 0 and the screen width is used instead. Example: 1080 px at
        // density 2.625 gives 1080 / 2.625 = 411 dp after truncation.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Use a GoogleMobile method to create an anchored ad size based on the ad width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so its listeners call the enclosing activity's finishAffinity, startActivity
     * and mostrarAnuncioInt and set its isCanceled.
     */
    private class DialogCerrarRutina{

        // Asks whether to leave the workout or continue it
        private DialogCerrarRutina( final Context cntxt) {

            Dialog dialog = new Dialog(cntxt);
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
                    // Closes this activity and those below it that share its affinity, starts
                    // Clase5Nivel2Entreno6, and offers the interstitial. isCanceled then keeps the
                    // paused timer from advancing if it ticks again.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno6.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog; the countdown stays paused until the activity's own
                    // continuar button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }
}
