/*
 * Runs one timed exercise screen of a routine: it shows the exercise title and looping GIF, counts
 * down 50 seconds on a label and a progress bar, and at the end plays a whistle, speaks the
 * exercise name and starts M15. The countdown is a chain of CountDownTimer instances that share
 * the fields isPaused, isCanceled and timeRemaining. Every pause path sets isPaused so that the
 * running timer cancels itself on its next tick, and the continue button starts a fresh timer from
 * timeRemaining. Side buttons open an info dialog, a detail screen, a share chooser or an exit
 * dialog, and the arrows move to M9 or M15. An adaptive banner is sized and loaded after layout,
 * and its container is hidden when a stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.DialogInfoClases6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private final static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Name of the store read for subscription flags. It is separate from the default preferences
     * in sharedPref, which hold the pito and voz settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Set once in onCreate. ejercicioName is spoken when the countdown ends or the right arrow is
     * used, and ejercicio0Name when the left arrow is used.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds. It also scales the progress: duration * 10 milliseconds is one
     * percent of duration * 1000, which is 500 ms of 50,000.
     */
    private int duration;
    private SharedPreferences sharedPref;
    /**
     * When true, the current timer cancels itself on its next tick and onFinish does nothing. Only
     * the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (arrows, exit button, onDestroy). Like isPaused it
     * silences both timer callbacks, and only the continue button clears it.
     */
    private boolean isCanceled =  false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while neither flag was set; the continue button
     * restarts from this value. It holds 0 until the first such tick.
     */
    private long timeRemaining = 0;

    ImageView ejer8, ejer9,
            ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    private GifImageView gifImageView;

    /**
     * Mode 0 is MODE_PRIVATE; both helpers open the same PREF_FILE store.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);

    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously, and its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is paused before the info dialog opens. Dismissing that dialog does
                // not resume anything; only the continue button restarts the count.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno9(P15.this);
            }
        });

        //Título y imagen
        ejercicio0Name = getResources().getString(R.string.z32);
        // Name, description, GIF and video id of the current exercise. The same z64 key is row ten
        // of DialogInfoClases6Nivel2Entreno9, and ejer10 below is the marker that gets tinted.
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        // This routine has ten exercises, so markers 11 to 15 of the shared layout are removed.
        ejer11 = (ImageView) findViewById(R.id.ejer11); ejer11.setVisibility( View.GONE );
        ejer12 = (ImageView) findViewById(R.id.ejer12); ejer12.setVisibility( View.GONE );
        ejer13 = (ImageView) findViewById(R.id.ejer13); ejer13.setVisibility( View.GONE );
        ejer14 = (ImageView) findViewById(R.id.ejer14); ejer14.setVisibility( View.GONE );
        ejer15 = (ImageView) findViewById(R.id.ejer15); ejer15.setVisibility( View.GONE );

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load( ejercicioGif ).into(gifImageView);

        ImageView ejer10 = (ImageView)findViewById( R.id.ejer10 );
        ejer10.setImageResource( R.drawable.ic_ejercicios);
        // Only marker ten is recolored. SRC_IN keeps the icon's shape and paints it with
        // colorRojo, which marks this step's position.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo ), PorterDuff.Mode.SRC_IN);

        ImageView ilustracion = (ImageView) findViewById(R.id.image);
        ilustracion.setImageResource(R.drawable.clases_06);

        // These copies, fixed at onCreate time, are what the info listener puts into the Intent
        // extras.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing first stops the countdown from expiring and opening M15 while
                // DetailActCls is on top.
                isPaused = true;

                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);

            }

        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing waits for initialization before the banner
        // request made later.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(
                        Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly flag only changes the container's visibility; the posted loadBanner below
        // runs in both cases.
        boolean monthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (monthly) {
            adContainerView.setVisibility(View.GONE);
        } else{
            adContainerView.setVisibility(View.VISIBLE);

        }

        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we begin loading
        // the ad.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //Contador
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText( R.string.preparate );
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String valor = "50";
        // The literal parses to 50, giving a 50,000 ms countdown.
        duration = Integer.parseInt(valor);

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws it mirrored, so the remaining share empties from the
        // opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Initiate the TTSManager Class
        ttsManager = new TTSManager();
        // This must run before any initQueue call in the listeners and timer callbacks below.
        ttsManager.init(this);

        // Built with the full duration and a 100 ms interval; onTick both draws the count and
        // checks the pause flags.
        countDownTimer = new CountDownTimer(duration * 1000L, 100L) {
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    // Integer division floors the value, so 49,950 ms shows 49.
                    textView.setText( String.valueOf(millisUntilFinished / 1000L) );
                    // Dividing by duration * 10 = 500 turns milliseconds into percent remaining:
                    // 25,000 ms gives 50 and 50,000 gives 100.
                    int progress = (int) (millisUntilFinished / (duration * 10)); // Porcentaje restante
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Ajustar al valor real de millisUntilFinished
                } else {
                    // The first tick after a pause or exit stops this timer. timeRemaining keeps
                    // the value from the previous active tick for the continue button to reuse.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // If the time runs out while paused or leaving, nothing is played and no
                // navigation happens.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle setting under the 'pito' key, enabled by default
                boolean whistleEnabled = sharedPref.getBoolean("pito", true);

                // Play whistle sound
                if (whistleEnabled) {
                    // pito defaults to true, so the whistle plays unless the user turned it off in
                    // the default preferences.
                    SoundPool.playWhistle(getApplicationContext());
                }

                // voz is also true by default, and it gates every spoken cue in this class.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                // Turning off both transition animations makes the switch to the next step look
                // like one continuous screen.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, so back from M15 does not return to this countdown.
                finishAffinity();

            }
        };

        countDownTimer.start();


        ///**BOTONES**///

        ImageView buttonClose = (ImageView)findViewById( R.id.buttonClose );
        buttonClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Opening the exit dialog also pauses the timer. That dialog's continue and close
                // buttons only dismiss it, so the count stays paused until the screen's continue
                // button is pressed.
                new P15.DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });


        ImageView buttonShare = (ImageView)findViewById( R.id.buttonShare );
        buttonShare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // The share chooser covers the screen, so the timer is paused before a plain-text
                // store link is sent through it.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView continuarButton = findViewById(R.id.continuar);
        continuarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String textWeiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textWeiter);
                }

                // Both flags are cleared before the new timer starts, so its first tick is not
                // treated as paused.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancelling first keeps only one timer running. Pressing continue while the count
                // is still running just replaces the timer from the latest tick value.
                countDownTimer.cancel();
                // This timer repeats the first timer's callbacks exactly but starts from
                // timeRemaining, so any change to one body must also be made in the other.
                countDownTimer = new CountDownTimer(timeRemaining, 100L) {
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {
                            textView.setText( String.valueOf(millisUntilFinished / 1000L) );
                            int progress = (int) (millisUntilFinished / (duration * 10)); // Porcentaje restante
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Ajustar al valor real de millisUntilFinished
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean whistleEnabled = sharedPref.getBoolean("pito", true);

                        // Play whistle sound
                        if (whistleEnabled) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                };

                countDownTimer.start();

            }
        });


        ImageView pausaButton = findViewById(R.id.pausa);
        pausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // This only sets the flag; the timer stops itself on its next tick rather than
                // here.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textPause);
                }

            }
        });

        ImageView flechaIzq = (ImageView) findViewById(R.id.left);
        flechaIzq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                // Both flags are set before leaving so the still-running timer cannot fire
                // onFinish and open M15 after this screen is gone.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String str = ejercicio0Name;
                    ttsManager.initQueue(str);
                }

                Intent intent = new Intent(P15.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish, not finishAffinity: only this screen closes and the rest of the task
                // stays.
                finish();

            }
        });

        ImageView flechaDer = (ImageView)findViewById( R.id.right );
        flechaDer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String str = ejercicioName;
                    ttsManager.initQueue(str);
                }

                // Skips straight to M15 without waiting for the count, speaking ejercicioName as
                // onFinish does but with no whistle.
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts here unless isPaused is set; then both stay stopped.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop does not set isPaused, so only the GIF stops here and the countdown is not
        // paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // super is not called, so the back key never leaves this screen directly; the exit
        // dialog's exit button is the way out.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /**
     * A non-static inner class, so its buttons can set isCanceled and call finish and
     * startActivity on this P15.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the continue button both just dismiss the dialog, leaving
            // isPaused set.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isCanceled is set first so the timer's next tick cancels it and onFinish
                    // cannot open M15 after the exit.
                    isCanceled = true;

                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno9.class));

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

    //Codigo Banner
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, which is why each lifecycle method
        // checks it first.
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
        // This also silences any timer callback still pending after the activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post() call in onCreate, after layout, so adContainerView already has a
     * measured width when getAdSize reads it.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first leaves exactly one AdView inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp, so 1080 px at density 3.0 gives 360, and
     * asks the SDK for an anchored adaptive banner of that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The width reads 0 before layout, so the full screen width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates: 1079 px at density 3.0 gives 359 rather than 359.67.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

}
