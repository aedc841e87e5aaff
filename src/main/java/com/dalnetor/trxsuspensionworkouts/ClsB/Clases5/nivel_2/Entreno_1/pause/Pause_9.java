/*
 * Runs a 40-second rest countdown before one exercise of a workout, showing the exercise title, an
 * animated GIF, a progress bar and an adaptive banner ad unless a subscription flag is stored.
 * onCreate wires everything: a custom CountDownTimer ticks every 100 ms, and the pause, close,
 * info, share and navigation buttons stop it by setting the isPaused and isCanceled flags that its
 * callbacks check. The continue button replaces the timer with a new one started from
 * timeRemaining, the last value an unpaused tick stored. When the countdown ends it may play a
 * whistle and queue the exercise name to TTSManager, then opens MainActivity9 and calls
 * finishAffinity; the left and right buttons jump to MainActivity8 or MainActivity9 directly.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_9 extends AppCompatActivity {
    //Anuncios
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    //Preferencias App
    public static final String PREF_FILE= "MyPrfTRX" ; // archivo de preferencias
    //GIF Image
    private GifImageView gifImageView;
    //String Variables
    String ejercicioName,ejercicioDesc,ejercicioVideo,ejercicioGif,ejercicio0Name;
    //Progress Bar
    private ProgressBar progressBar;
    //TimeCounter
    private int duration;
    private TextView textView;
    //Settings
    private SharedPreferences sharedPref;
    //Text To Speech
    private TTSManager ttsManager = null;
    /**
     * isPaused marks a temporary stop and isCanceled marks leaving the screen (set by left, right,
     * exit and onDestroy); every timer callback checks both, and the continue button clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick; it starts at 0 and is the start value for
     * the timer the continue button creates.
     */
    private long timeRemaining = 0;

    /**
     * Mode 0 is Context.MODE_PRIVATE; this file holds the subscription flag and is separate from
     * the default preferences that hold the whistle and voice settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never written, so a device with no stored subscription shows
     * the banner.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously on the calling thread, and its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Orientation Portrait
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info icon constructs DialogInfoClases5Nivel2Entreno1 and pauses the countdown;
        // nothing here resumes it, so the user has to tap continue afterwards.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno1 ( Pause_9.this );
            }
        });

        //Ejercicios
        ejercicio0Name = getResources().getString(R.string.trx_06);
        // Name and description both use trx_07, so the detail screen receives the title text as
        // its description too.
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo ="s-ImSgX1Fl4";

        //Titulo
        TextView titulo = (TextView) findViewById ( R.id.titulo );
        titulo.setText( ejercicioName );
        // Gif
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with( this ).load(ejercicioGif).into( gifImageView );
        //Ejercicios Color Rojo
        ImageView ejercicio = (ImageView)findViewById(R.id.ejer9);
        ejercicio.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints only the icon's opaque pixels with the red colour.
        ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        //Imagen Info
        ImageView image = (ImageView) findViewById ( R.id.image );
        image.setImageResource( R.drawable.clases_b_05 );
        //Boton Info
        final String titulo1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = (LinearLayout)findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the title, description, GIF and video id as string extras
                // under these keys.
                Intent intent = new Intent( Pause_9.this, DetailActCls.class );
                intent.putExtra("titulo",titulo1);
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        //Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //ID dispositivo de pruebas
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The configuration is applied globally to the Mobile Ads SDK before loadBanner builds any
        // request.
        MobileAds.setRequestConfiguration(configuration);

        // Banner Ad Container
        adContainerView = findViewById(R.id.ad_view_container);
        //Subscribe Item
        boolean subscription = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Only visibility depends on the flag; loadBanner below is posted either way, so a
        // subscriber's hidden container still gets an ad view and a request.
        if(subscription){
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
                        // Runs after the container has been laid out so getAdSize can read its
                        // real width; a GONE container measures 0 and falls back to the screen
                        // width.
                        loadBanner();
                    }
                });

        //TextPausa
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        //Settings
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //TimeCounter
        duration = Integer.parseInt( "40" ); // set this to your preferred duration
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //TTS
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The product is computed in int and then widened: 40 * 1000 = 40000 ms.
        long durationInMillis = duration * 1000;
        // The second argument is the 100 ms tick interval, which also bounds how late a pause
        // takes effect.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing works by flag: the next tick (within 100 ms) sees isPaused or isCanceled
                // and cancels itself.
                if(!isPaused && !isCanceled) {
                    // Integer division floors, so 39999 ms shows 39 and the last 999 ms show 0.
                    long seconds = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(seconds));
                    // Maps the remaining time onto 0 to 100: the divisor is duration * 10 = 400,
                    // so 40000 ms gives 100 and 20000 ms gives 50.
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    progressBar.setProgress(progress);
                    // Only unpaused ticks update this, so it freezes at the value shown when the
                    // pause took effect.
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                // A paused or cancelled timer must not advance the workout, so this guard keeps
                // onFinish from opening the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // TimeCounter Pito
                if (sharedPref.getBoolean ( "pito",true )) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // TimeCounter Voz
                if (sharedPref.getBoolean ( "voz", true )) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent i = new Intent ( Pause_9.this, MainActivity9.class );
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so back from MainActivity9 does not return here.
                finishAffinity();
            }
        }.start();

        //Botón Cerrar Rutina
        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built and shown by its constructor while the timer is paused
                // behind it.
                new DialogCerrarRutina( Pause_9.this );
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Botón Compartir
        ImageView buttonshare = (ImageView)findViewById(R.id.buttonShare);
        buttonshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                //Send Intent Share
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // createChooser shows the app picker every time instead of reusing a default share
                // target.
                startActivity(Intent.createChooser(share,"Share with"));
            }
        });

        //Botón Continuar
        ImageView continuar = (ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voz Continuar
                if (sharedPref.getBoolean ( "voz", true )){
                    final String text =getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before it is replaced, so two timers never tick at
                // once; tapping continue while running also restarts from timeRemaining.
                countDownTimer.cancel();
                // The new timer starts from the stored remaining time, but progress still divides
                // by the full duration, so the bar resumes where it stopped instead of refilling.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled){
                            long seconds = millisUntilFinished / 1000;
                            textView.setText(String.valueOf(seconds));
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    // These finishing steps match the first timer's onFinish and must be kept in
                    // step with it.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean ( "pito",true )) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean ( "voz", true )) {
                            final String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent i = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        //Botón GIF y TIMER
        ImageView buttonPausa = (ImageView)findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only sets the flag; the running timer cancels itself at its next tick,
                // and only the continue button creates a new one.
                gifImageView.stopAnimation();
                isPaused = true;
                //Voz Pausa
                if (sharedPref.getBoolean ( "voz", true )) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        //Right
        ImageView buttonRight = (ImageView)findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the running timer cancel itself, and any late onFinish
                // returns early, before this screen moves to the next exercise.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean ( "voz", true )){
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Uses plain finish, unlike finishAffinity on timeout, so activities below this
                // one stay in the back stack.
                finish();
            }
        });

        //Left
        ImageView buttonLeft = (ImageView)findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the previous exercise screen and queues the earlier exercise name,
                // trx_06, instead of the current one.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean ( "voz", true )){
                    final String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }//End

    //GIF onPlay
    @Override
    protected void onStart() {
        super.onStart();
        // The animation runs whenever the screen is visible and stops in onStop, but not while
        // the countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    //GIF onPause
    @Override
    protected void onStop() {
        super.onStop();
        // Neither flag is changed here, so leaving the screen stops the GIF but does not pause the
        // countdown.
        gifImageView.stopAnimation();
    }
    //GIF onBackPressed
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it shows the exit dialog
        // and pauses instead.
        new DialogCerrarRutina( Pause_9.this );
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //-------------------Anuncios------------------------------------//
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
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
        // Marks the timer as cancelled so that ticks arriving after destruction stop it instead of
        // touching views or starting MainActivity9.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier view so repeated calls leave only one banner in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd, and it depends on the container width that getAdSize
        // reads.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        adView.loadAd(adRequest);

    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Width in pixels, which is 0 before layout or when the container is GONE.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp: 1080 px at density 3.0 gives 360 dp, the width the adaptive size
        // call takes.
        int adWidth = (int) (adWidthPixels / density);
        // From that width, the SDK chooses the banner height for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Dialog Cerrar rutina
    private class DialogCerrarRutina {
        /**
         * Because the constructor builds and shows the dialog, callers only create an instance and
         * discard the reference.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside tap dismisses it just as the close icon does,
            // leaving isPaused set.
            dialog.setCancelable(true);

            final Window window = dialog.getWindow();
            // The transparent window background lets the layout's own shape show without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set before finish so the paused timer and any late onFinish
                    // stay inert, and Clase5Nivel2Entreno1 is then started from the application
                    // context.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno1.class));
                }
            });
            // Only dismisses the dialog; the countdown stays paused until the continue button on
            // the screen is tapped.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

}
