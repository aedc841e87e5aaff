/*
 * Runs one timed exercise step: it shows this exercise's name and animation, counts down from 40
 * seconds with a text and a progress bar, then optionally whistles and speaks, and finally opens
 * M10. The isPaused and isCanceled flags are shared state that every tick and finish callback
 * checks. Pause, info, share, close and back only set isPaused, so the next tick cancels the
 * timer. Continue then rebuilds a timer from timeRemaining. The arrows jump straight to M9 or M10,
 * and close or back asks through DialogCerrarRutina before returning to Cl18Act. A banner ad is
 * shown only when no subscription flag is cached, and an interstitial loads in the background.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {
    /**
     * Name of the private preferences file that holds the cached subscription flags. The helper
     * methods below open it by the same literal name.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences, separate from MyPrfTRX. Here they are read only for the "pito"
     * and "voz" switches, and both default to true when unset.
     */
    private SharedPreferences sharedPref;
    /**
     * Step length in seconds. It also sets the progress scale: progress = millis / (duration *
     * 10).
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that interrupts the step. The next timer tick sees it and cancels that
     * timer.
     */
    private boolean isPaused = false;
    /**
     * Set only when the step is being left for good (arrows, exit, destroy). It keeps any leftover
     * tick or finish callback from acting.
     */
    private boolean isCanceled = false;

    /**
     * Milliseconds left at the last unpaused tick, used as the length of the timer that Continue
     * rebuilds. It keeps the value it had when a pause took effect.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    /**
     * ejercicio0Name is the previous exercise's name, spoken when the left arrow goes back to M9.
     * The others describe this step and are passed on to DetailActCls.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    //Anuncio
    private InterstitialAd mInterstitialAd;

    //Anuncios
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    /**
     * Banner unit id, set on each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;

    //Gif image
    private GifImageView gifImageView;

    //Verifacion de pago
    // Get a reference to the app's preference object
    private SharedPreferences getPreferenceObject() {
        // Opens the MyPrfTRX file in private mode.
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }

    // Get a reference to the app's preference editor
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref;
        pref =  getApplicationContext().getSharedPreferences("MyPrfTRX", 0);  // 0 for private mode
        return pref.edit();
    }

    // Check if subscription status has been cached already
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences pref;
        pref = getPreferenceObject();
        // An absent key yields false, so a device with no cached status counts as unsubscribed and
        // sees ads.
        boolean itemVal = pref.getBoolean(item, false);
        return  itemVal;
    }

    // Save subscription item status to SharedPreferences
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit() writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }
    //Fin verificacion de pago

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //No rotar pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_clase_ejercicio);

        //Nombre del ejercicio anterior para enviarlo hacia atras
        ejercicio0Name = getResources().getString(R.string.z87);

        //Nombre, Descripcion, gif path  y enlace video youtube del ejercicio
        ejercicioName = getResources().getString(R.string.z90);
        ejercicioDesc = getResources().getString(R.string.Desc_z90);
        ejercicioGif = Gifs.z90;
        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "1N6IO0p89mQ";

        //Nombre ejercicio
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //Gif animation
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the animation into the view that onStart and onStop later start and stop.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Color icono ejercicio en la barra
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but paints it fully in colorRojo. That marks the ejer10
        // slot in the bar for this step.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //Icone rutina en la parte derecha
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_18);

        //Enviar datos hacia DetailActivity, para poder regresar aqui
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Setting the flag lets the next tick cancel the timer. Because isPaused stays
                // true, onStart will not restart the animation on return, and the step waits for
                // Continue.
                isPaused = true;

                Intent detailIntent = new Intent(P10.this, DetailActCls.class);
                detailIntent.putExtra("titulo", titu);
                detailIntent.putExtra("desc", des);
                detailIntent.putExtra("gif", gif);
                detailIntent.putExtra("video", video);
                startActivity(detailIntent);
            }
        });

        //Anuncio
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers these device ids as test devices for every later ad request in this process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        //Verifacion de pago
        adContainerView = findViewById(R.id.ad_view_container);
        // A cached true flag for the monthly item hides the banner area; anything else shows it.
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
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The step length comes from the literal "40", which gives 40 seconds.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees flips the bar so its remaining portion shrinks from the opposite
        // side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // The TTS helper is initialised with this activity before any cue can be queued.
        ttsManager.init(this);

        // duration * 1000 is computed in int before widening to long; 40 × 1000 = 40000 fits
        // comfortably.
        long newDuracion = duration * 1000;

        //Boton Info clases
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The info dialog opens with the timer already flagged to stop, so the step stays
                // paused after the dialog closes.
                new DialogInfoClases18NoEquip(P10.this);
            }
        });

        // The timer ticks every 100 ms. The text shows whole seconds, so 39950 ms left displays
        // "39".
        countDownTimer = new CountDownTimer(newDuracion, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing works only through this check. A flag set elsewhere makes the next tick
                // cancel, and timeRemaining keeps the value from the last unpaused tick.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // With duration 40 the divisor is 400. At 40000 ms progress is 100, at 20000
                    // ms it is 50, and at 399 ms it is 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer that was stopped by a flag never cues or navigates.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finishAffinity also closes the activities below this one in the task, so back
                // from M10 cannot return here. The arrows use plain finish() instead.
                finishAffinity();
            }
        }.start();

        final ImageView btnClose = findViewById(R.id.buttonClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog builds and shows itself in its constructor; the local variable is
                // otherwise unused.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView btnShare = findViewById(R.id.buttonShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opens the system share chooser with a plain-text store link. The step stays
                // paused until Continue.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });

        final ImageView btnContinuar = findViewById(R.id.continuar);
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Shadows the onCreate local with the stored remainder, for example 23400 ms if
                // paused at 23.4 s.
                long newDuracion = timeRemaining;
                // Cancelling the old timer first keeps two timers from ticking together and both
                // calling onFinish.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Its callbacks repeat the first timer's logic, so keep both copies in sync when
                // changing either.
                countDownTimer = new CountDownTimer(newDuracion, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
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
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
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


        // Pause does not cancel the timer directly. It relies on the next tick seeing isPaused,
        // within about 100 ms.
        final ImageView btnPausar = findViewById(R.id.pausa);
        btnPausar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });

        final ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set before navigating so any pending tick or finish callback does
                // nothing.
                isPaused = true; isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the previous exercise's name, read from z87 in onCreate, before
                    // opening M9.
                    String ejercicio = ejercicio0Name;
                    ttsManager.initQueue(ejercicio);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        final ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same flags as the left arrow. M10 is opened with finish() instead of
                // finishAffinity().
                isPaused = true; isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        //Anuncios Interstitiales
        //Inicialicar AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //Desplegar anuncio interstitial
        AdRequest adRequestInt = new AdRequest.Builder().build();
        // The interstitial unit id comes from resources, unlike the banner id in AD_UNIT_ID.
        String adUnitId = getResources().getString(R.string.interstitial_ad_unit_id);
        InterstitialAd.load(this,adUnitId, adRequestInt,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Kept so mostrarAnuncioInt can show it later, when the user leaves
                        // through DialogCerrarRutina.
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
        // After info, detail or share, isPaused is still true, so the animation stays stopped
        // until Continue.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the activity is no longer visible; onStart decides whether
        // to restart it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back always asks for confirmation instead of
        // closing the step.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Shows the interstitial only when the subscription flag is false and an ad has loaded;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt(){
        //Verifacion de pago
        Boolean sub = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (!sub) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * A non-static inner class so its listeners can call P10's startActivity, finish and
     * mostrarAnuncioInt, and set isCanceled.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina( final Context context ) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinue = dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Exit opens the Cl18Act screen, shows an interstitial if one is ready, stops
                    // the timer callbacks through isCanceled, then closes this step.
                    startActivity(new Intent(P10.this.getApplicationContext(), Cl18Act.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            // Only dismisses the dialog. isPaused stays true, so the countdown resumes only
            // through the Continue button.
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //Anuncios
    @Override
    public void onPause() {
        // The banner is paused before super.onPause(). adView stays null until loadBanner runs.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Setting isCanceled here keeps a timer that is still running after destruction from
        // opening M10.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call; removeAllViews keeps the container holding only that one.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //Anuncios responsibos
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is the container's laid-out width in pixels, which is why loadBanner runs from
        // post() in onCreate.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the banner height for this width in the current orientation, which is
        // fixed to portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
