/*
 * Runs a 50-second rest countdown before the next exercise, showing that exercise's title and
 * animated GIF and, when the count reaches zero, playing a whistle and speaking the name if
 * enabled, then opening MainActivity6. The fields isPaused and isCanceled are shared between the
 * click handlers and the timer callbacks: setting either makes the next tick cancel the timer and
 * makes onFinish do nothing. The continue button builds a new timer from timeRemaining, so a pause
 * keeps the time already counted. Arrow buttons jump to the previous or next exercise screen. A
 * banner ad is loaded after layout, and a preloaded interstitial is shown when the user leaves
 * through the close dialog without a monthly subscription.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.pause;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.DialogInfoClases6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_6 extends AppCompatActivity {
    /**
     * Name of the preferences file that holds the subscription flags, keyed by subscription item
     * id; it is separate from the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Rest length in seconds; also the divisor base for the progress bar value, so it must stay
     * non-zero.
     */
    private int duration;
    private SharedPreferences sharedPref;
    ImageView ejer11, ejer12, ejer13, ejer14, ejer15, ejer8, ejer9, ejer10;
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; the continue button restarts
     * from this value.
     */
    private long timeRemaining;
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;

    //============GOOGLE PLAY SUBSCRIPTION=====================================

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String itemId) {
        // Unknown or never-saved item ids read as false, so the user counts as not subscribed
        // until a true value is stored.
        return getPreferenceObject().getBoolean(itemId, false);
    }

    public void saveSubscribeItemValueToPref(String itemId, boolean isSubscribed) {
        // commit() writes synchronously, so the value is on disk when this returns.
        getPreferenceEditObject().putBoolean(itemId, isSubscribed).commit();
    }

    //====================================================================

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog freezes both the GIF and the countdown; the user resumes
                // with the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno9(Pause_6.this);
            }
        });
        // ejercicio0Name is spoken when going back to the previous exercise, while ejercicioName
        // is the title shown here and the name spoken when moving forward.
        ejercicio0Name = getResources().getString(R.string.trx_03);
        ejercicioName = getResources().getString(R.string.trx_04);
        ejercicioDesc = getResources().getString(R.string.trx_04);
        ejercicioGif = Gifs.trx_04;
        ejercicioVideo = "YydaGr2-88o";
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);
        final TextView textEjercicio = (TextView) findViewById(R.id.titulo);
        textEjercicio.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ejer = (ImageView) findViewById(R.id.ejer6);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        // Final copies let the anonymous click listener below capture these values.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the exercise through the string extras titulo, desc, gif
                // and video.
                Intent intent = new Intent(Pause_6.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // ==================Google Mobile Ads SDK Version Log===============================================
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly item is checked here; the container is hidden for a monthly subscriber
        // and shown otherwise.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        //=====================================================================================
        TextView pausa = (TextView) findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);
        // Default preferences hold the user's sound settings: pito for the whistle and voz for
        // spoken cues, both treated as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("50");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain in the opposite direction as the value
        // falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // The TTS manager is created before the timer starts so onFinish and the button handlers
        // can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 50 seconds becomes 50000 ms, counted down with a tick every 100 ms.
        long durationMillis = duration * 1000;// Convertir segundos a milisegundos
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds, for example 49999 ms displays as 49.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 50 the divisor is 500, so 50000 ms gives 100, 25000 ms gives
                    // 50 and values under 500 ms give 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // A pause or cancel stops this timer from its own next tick; timeRemaining
                    // keeps the value from the last unpaused tick.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a timer that reaches zero after the user paused or navigated
                // away, which would otherwise open the next screen a second time.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String textoEjercicio = ejercicioName;
                    ttsManager.initQueue(textoEjercicio);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so back does not return to the rest screen.
                finishAffinity();
            }
        }.start();

        ImageView close = (ImageView) findViewById(R.id.buttonClose);  
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog opens first and the countdown is then frozen; dismissing the dialog
                // does not resume it.
                new DialogCerrarRutina(Pause_6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);  
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The shared text is a store link built from the application id.
                final String myAppLink = "https://play.google.com/store/apps/details?id=" + "com.dalnetor.trxsuspensionworkouts";
                Intent sharing_intent = new Intent(Intent.ACTION_SEND);
                sharing_intent.setType("text/plain");
                sharing_intent.putExtra(Intent.EXTRA_TEXT, myAppLink);
                startActivity(Intent.createChooser(sharing_intent, "Share with"));//titulo del share
            }
        });

        ImageView cont = (ImageView) findViewById(R.id.continuar);
        cont.setOnClickListener(new View.OnClickListener() {
            // Resumes by replacing the timer: the old one is cancelled and a new one counts down
            // from timeRemaining with the same tick and finish logic.
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String textoCont = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoCont);
                }
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it.
                isPaused = false;
                isCanceled = false;
                long remainingTime = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration stays 50, so the progress scale matches the first timer
                            // even though this timer is shorter.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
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
                            String textoEjercicio = ejercicioName;
                            ttsManager.initQueue(textoEjercicio);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            // Only the flag is set; the running timer notices it on its next tick, at most about
            // 100 ms later, and cancels itself.
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textopausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textopausa);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the running timer and keeps its onFinish from launching
                // MainActivity6 after this screen has moved back.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textoEjercicio0 = ejercicio0Name;
                    ttsManager.initQueue(textoEjercicio0);
                }
                Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Plain finish here, unlike onFinish, closes only this activity.
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping forward opens the same next screen as a finished countdown, but without
                // the whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textoEjercicio = ejercicioName;
                    ttsManager.initQueue(textoEjercicio);
                }
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

//=================================Insterstitial===============================================
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is requested up front so it is ready if the user leaves through the
        // close dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,  
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
        //============================================================================================
    }

    protected void onStart() {
        super.onStart();
        // The GIF restarts whenever the activity becomes visible, unless the countdown is
        // paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * Stopping the GIF when the screen is hidden; onStart restarts it only if not paused.
     */
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed()
    {
        // Back does not leave directly; it opens the quit dialog and freezes the countdown like
        // the close button.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the quit dialog in its constructor, so creating an instance is all callers
     * do.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside the dialog dismisses it like the cross and continue buttons, and all
            // three leave the countdown paused.
            dialog.setCancelable(true);
            // The transparent window background lets the layout's own shape show without the
            // default dialog frame.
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
                    dialog.dismiss();
                    // Closes this activity and the ones below it with the same affinity before
                    // opening the workout overview as a fresh screen.
                    finishAffinity();//cierra actividad
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno9.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        // Users without a monthly subscription see the interstitial, if one has
                        // loaded, while leaving.
                        mostrarAnuncioInt();
                    }
                    // Marks the timer as cancelled so a late tick or finish does nothing after the
                    // screen is closed.
                    isCanceled = true;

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

    private void mostrarAnuncioInt() {
        // The subscription is checked again here, so any caller gets the same rule.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // If no ad has loaded yet, or loading failed, nothing is shown and the exit continues.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs after layout, so lifecycle calls
        // before then must skip it.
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
        // Setting the flag makes any pending finish callback return without starting another
        // activity once this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means only one banner is ever attached, even if this runs
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is read after the view is attached and laid out, which is why loadBanner runs
        // from a post on the container.
        AdSize adSize = getAdSize();

        // Set the ad size on the AdView.
        adView.setAdSize(adSize);

        // Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's measured width in pixels; it is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container has not been measured.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, for example 1080 px at density 2.75 gives
        // 392, which is the width the adaptive banner size expects.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}
