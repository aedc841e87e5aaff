/*
 * Runs one timed exercise step of a class routine. It shows the exercise title, animated image and
 * position marker, then counts down 40 seconds with a progress bar. At the end it plays a whistle
 * and speaks the exercise name, each only if enabled, and moves on to M6. The shared flags
 * isPaused and isCanceled steer the timer: pause, help, share, detail, back and close set isPaused
 * so the running timer cancels itself on its next tick, and the continue button rebuilds it from
 * timeRemaining. Banner and interstitial ads load in onCreate and are hidden or skipped when a
 * subscription flag is stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.Clase6Nivel2Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.DialogInfoClases6Nivel2Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P6 extends AppCompatActivity {

    private GifImageView gifImageView;

    /**
     * Private preferences file holding subscription flags, separate from the default preferences
     * that hold the sound and voice toggles read in onCreate.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Exercise length in seconds, also used to scale remaining milliseconds into the progress
     * value.
     */
    private int duration;
    private SharedPreferences sharedPref;
    /**
     * Set by every action that interrupts the exercise; the timer callbacks check it on each tick
     * and at finish.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen, so callbacks of a timer that is still running do nothing.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time reported by onTick; the continue button restarts from it, and it stays 0
     * until the first tick arrives.
     */
    private long timeRemaining = 0;
    /**
     * Exercise position markers in the shared layout; only ejer11 to ejer15 are looked up here, to
     * hide them.
     */
    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;
    /**
     * Name spoken when this step ends or is skipped forward.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Name spoken when the left arrow goes back to M5.
     */
    String ejercicio0Name;

    private InterstitialAd mInterstitialAd;

    /**
     * Mode 0 is Context.MODE_PRIVATE; each call looks the file up again through the application
     * context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);

    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor;
        SharedPreferences preferences;
        preferences = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        editor = preferences.edit();

        return editor;
    }

    /**
     * Returns false when the key has never been stored.
     */
    public boolean getSubscribeItemValueFromPref(String ID) {
        SharedPreferences preferences = getPreferenceObject();
        return preferences.getBoolean(ID, false);
    }

    public void saveSubscribeItemValueToPref(String ID, boolean value)
    {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously; its boolean result is ignored.
        editor.putBoolean(ID, value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //FIJO LA ORIENTACION//
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //SET CONTENT VIEW CON EL LAYOUT//
        setContentView(R.layout.activity_clase_ejercicio);
        //TOOL BAR//
        ImageView help = findViewById(R.id.buttonInfoClases);
        // Stops the animation and sets isPaused, so the countdown cancels on its next tick before
        // DialogInfoClases6Nivel2Entreno23 is constructed.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno23 dialog = new DialogInfoClases6Nivel2Entreno23(P6.this);
            }
        });

        //EJER 0//
        ejercicio0Name = getResources().getString(R.string.z39);

        //ACTIVIDAD//
        ejercicioName = getResources().getString(R.string.z43);
        ejercicioDesc = getResources().getString(R.string.Desc_z43);
        ejercicioGif = Gifs.z43;
        ejercicioVideo = "4h8Kr1iYGqs";

        //OCULTA LOS EJERCICIOS SIGUIENTES//
        ejer11 = findViewById(R.id.ejer11);
        // Hides the markers for positions 11 to 15, which this routine does not use.
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);
        //CAMBIA EL TITULO//
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        //GIF//
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the animation from the Gifs.z43 value into the view.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        //MARCA EL EJERCICIO ACTUAL//
        ImageView ejer6 = findViewById(R.id.ejer6);
        // Marks position 6 as the current exercise with a red tint.
        ejer6.setImageResource(R.drawable.ic_ejercicios);
        ejer6.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        //IMAGEN DE LA CLASE//
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);
        //ACTIVIDAD DETALLE//
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        final LinearLayout linearLayout = findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opens DetailActCls with the title, description, animation and video id as
                // extras; the countdown stays paused after returning until the continue button is
                // pressed.
                Intent intent = new Intent(P6.this, DetailActCls.class);
                intent.putExtra("titulo",titu);
                intent.putExtra("desc",des);
                intent.putExtra("gif",g);
                intent.putExtra("video",v);
                startActivity(intent);
            }
        });

        // Initialize the Google Mobile Ads SDK.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the ads SDK with an empty completion callback; it is called again before the
        // interstitial load further down.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {  }
        });
        // Applies a test device list to every later ad request from this process.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // When the subscription flag is true the banner container is hidden, though loadBanner
        // still runs.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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
                        // Runs after the container has been laid out, so getAdSize can read a real
                        // width instead of 0.
                        loadBanner();
                    }
                });

        //Textos//
        final TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);


        //SOLICITAR SONIDO Y VOZ//
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //TIEMPO DE CADA EJERCICIO EN SEGUNDOS//
        String mode = "40";
        // Milliseconds between timer ticks.
        int interval = 100;
        // Gives 40 seconds, so the timer below starts at 40000 ms.
        duration = Integer.parseInt(mode);

        //TEMPORIZADOR//
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn mirrored as it drains.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //INICIALIZAR EL TTS MANAGER//
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //INICIAR EL TEMPORIZADOR//
        long startTime = duration * 1000;
        // Counts down from startTime in steps of interval; pausing works only through the flags,
        // not by calling cancel from the buttons.
        countDownTimer = new CountDownTimer(startTime, interval) {

            public void onTick(long millisUntilFinished) {
                // Once paused or canceled, the next tick cancels this timer instead of updating
                // the text, bar or timeRemaining.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows as 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divisor is duration*10 = 400, mapping 40000 ms to 100 and 10000 ms to 25, a
                    // percentage of the full exercise.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();  }
            }

            public void onFinish() {
                // A paused or canceled timer never advances to the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                //SONIDO//
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                //VOZ//
                if (sharedPref.getBoolean("voz", true)) {
                    final String word = ejercicioName;
                    ttsManager.initQueue(word);
                }
                progressBar.setProgress(0);
                // Opens M6 with no transition animation, then finishAffinity closes this activity
                // and those below it in the task that share its affinity.
                Intent intent = new Intent(P6.this, M6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView cerrar = findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the close dialog and pauses; the countdown stops at its next tick.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                //SHARE//
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        //BOTON CONTINUAR//
        ImageView cont = findViewById(R.id.continuar);
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the sn_weiter string before resuming.
                if (sharedPref.getBoolean("voz", true)) {
                    String word = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(word);}
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer is canceled before a new one is built, so two timers never update
                // the same views.
                countDownTimer.cancel();
                // Restarts from the last recorded time; for example, paused at 12300 ms, the new
                // timer shows 12 and progress 30 (12300 / 400).
                countDownTimer = new CountDownTimer(timeRemaining, interval) {

                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000) );
                            // Scaled against the full duration, so the bar resumes where it
                            // stopped rather than refilling.
                            int progress = (int) (millisUntilFinished / (duration*10));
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
                            final String word = ejercicioName;
                            ttsManager.initQueue(word);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P6.this, M6.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        //BOTON PAUSA//
        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause only sets the flag; the running timer cancels itself on its next tick, and
                // timeRemaining keeps the last value.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String word = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(word);}
            }
        });

        //BOTON DERECHA//
        ImageView btnRight = findViewById(R.id.right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags make the current timer's callbacks do nothing, so onFinish cannot
                // start M6 a second time.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String word = ejercicioName;
                    ttsManager.initQueue(word);
                }
                // Unlike the timer's end, plain finish closes only this activity.
                Intent intent = new Intent(P6.this, M6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //BOTON IZQUIERDA//
        ImageView btnLeft = findViewById(R.id.left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks ejercicio0Name rather than the current name before opening M5.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String word = ejercicio0Name;
                    ttsManager.initQueue(word);
                }
                Intent intent = new Intent(P6.this, M5.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //INTERSTICIAL//
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Stores the loaded interstitial, or null on failure, so mostrarAnuncioInt can skip
        // showing it.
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

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation only if the user had not paused, so returning from detail or
        // share keeps it still.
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
        // Back opens the close dialog and pauses instead of leaving directly.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * All work happens in the constructor, which builds, wires and shows the dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Transparent window background so only the layout's own shape is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            ImageView btnDialogCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button btnDialogSalir = dialog.findViewById(R.id.buttonSalir);
            Button btnDialogCont = dialog.findViewById(R.id.buttonContinuar);

            btnDialogCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing or continuing from the dialog only dismisses it; the countdown stays
                    // paused until the continue button.
                    dialog.dismiss();
                }
            });
            btnDialogSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves the routine: closes the activity stack, opens Clase6Nivel2Entreno23,
                    // shows an interstitial if one is available, and sets isCanceled so pending
                    // timer callbacks do nothing.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno23.class));

                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });
            btnDialogCont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

    private void mostrarAnuncioInt(){
        // Shows the ad only when the subscription flag is false and a load has succeeded.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }}
    }
    /** ADMOB */
    private FrameLayout adContainerView;
    private AdView adView;

    private static final String TAG = "MyActivity";
    /** The banner ad unit ID to use. */
    private static final String AD_UNIT_ID ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    public void onPause() {
        // Pauses the banner while the activity is not in the foreground; onResume resumes it.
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
        // Setting isCanceled keeps any later onFinish from starting M6 after this activity is
        // destroyed.
        isCanceled = true;
        super.onDestroy();
    }
    /** Load a banner ad. */
    private void loadBanner() {
        // Builds a new AdView each call; removeAllViews clears any earlier one from the container
        // first.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Width is 0 if the container is not yet laid out; the full screen width is then used.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units; for example, 1080 px at density 2.625
        // gives 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

}
