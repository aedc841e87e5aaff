/*
 * Runs a timed rest screen in a workout sequence: it shows the next exercise's name and animation,
 * counts down, and then opens that exercise's screen. The timer's callbacks read two shared flags,
 * isPaused and isCanceled. The pause, info, detail, share, close and back actions set those flags
 * so the timer stops itself, and the continue button rebuilds the timer from timeRemaining. The
 * left and right arrows skip straight to the previous or next exercise screen. The layout also
 * holds a banner ad, hidden when the monthly subscription flag is stored, and a nested close
 * dialog that can leave the workout for its overview screen.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.Clase5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.DialogInfoClases5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Rest screen shown before exercise 9 of this workout. It counts down 55 seconds, then opens
 * MainActivity9 and clears this task.
 */
public class Pause_9 extends AppCompatActivity {

    /**
     * Default preferences hold the user's sound toggles: "pito" for the whistle and "voz" for
     * spoken names. Both default to true when unset.
     */
    private SharedPreferences sharedPref;
    /**
     * Name of a separate preference store that holds only subscription flags; it is not the
     * default store read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    /**
     * Created in onCreate and then used by every callback that speaks, so it must exist before the
     * timer or any button can fire.
     */
    private TTSManager ttsManager = null;
    /**
     * Rest length in seconds, set to 55 in onCreate. The progress formula divides by duration *
     * 10, so this must not be zero.
     */
    private int duration;
    private ProgressBar progressBar;

    /**
     * Set by every action that leaves or covers the countdown and cleared only by the continue
     * button. The timer checks it on each tick and in onFinish, and onStart checks it before
     * resuming the animation.
     */
    private boolean isPaused = false;
    /**
     * Marks the screen as abandoned: arrows, the dialog's exit button and onDestroy set it. Any
     * timer callback that still runs afterwards does nothing.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Written only in onTick, so it holds the milliseconds left at the last tick. The continue
     * button starts its new timer from this value.
     */
    private long timeRemaining = 0;

    /**
     * Name spoken when the left arrow returns to the previous exercise. ejercicioName is the one
     * spoken when moving forward.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;

    String ejercicioVideo;

    private TextView textView;

    private GifImageView gifImageView;


    /**
     * Mode 0 is MODE_PRIVATE. Both helpers open the same PREF_FILE store, so a value written by
     * one is read by the other.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }


    /**
     * A key that was never saved reads as false, so the banner stays visible until the
     * subscription flag is stored as true.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously and blocks until the value is on disk.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //info
        final ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);

        // Stops the animation and sets isPaused before constructing the info helper, so the next
        // tick cancels the countdown. It resumes only through the continue button.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //show Info
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno2(Pause_9.this);
                //show Info

            }
        });



        //DATA 8
        ejercicio0Name = getResources().getString(R.string.trx_06);

            //DATA 9
            ejercicioName = getResources().getString(R.string.trx_07);
            ejercicioDesc = getResources().getString(R.string.trx_07);
            ejercicioGif = Gifs.trx_07;
            ejercicioVideo = "s-ImSgX1Fl4";

            TextView titulo = (TextView) findViewById(R.id.titulo);
            titulo.setText(ejercicioName);

            //put Gif
            gifImageView = (GifImageView) findViewById(R.id.gifImageView);
            // Glide loads the animation from the ejercicioGif value into the view. onStart later
            // starts or skips its animation depending on isPaused.
            Glide.with(this).load(ejercicioGif)
                            .into(gifImageView);
            //put Gif

            final ImageView ejercicio = (ImageView) findViewById(R.id.ejer9);
            // Only the ejer9 slot gets the exercise icon with a red tint; ejer11 to ejer15 are
            // hidden below.
            ejercicio.setImageResource(R.drawable.ic_ejercicios);
            ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

          final ImageView image = (ImageView) findViewById(R.id.image);
          image.setImageResource(R.drawable.clases_b_05);

            //intent
            final String titu = ejercicioName;
            final String des = ejercicioDesc;
            final String g = ejercicioGif;
            final String v = ejercicioVideo;
            final LinearLayout buttonDetail = (LinearLayout) findViewById(R.id.info);
            // The detail screen receives four extras keyed titulo, desc, gif and video, copied
            // from final locals so the listener can capture them. The countdown is paused first so
            // it does not run out behind the detail screen.
            buttonDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //show detail
                    gifImageView.stopAnimation();
                    isPaused = true;
                    Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                    intent.putExtra("titulo", titu);
                    intent.putExtra("desc", des);
                    intent.putExtra("gif", g);
                    intent.putExtra("video", v);
                    startActivity(intent);
                    //show detail

                }
            });
            //intent


        final ImageView ejercicio11 = (ImageView) findViewById(R.id.ejer11);
        ejercicio11.setVisibility(View.GONE);
        final ImageView ejercicio12 = (ImageView) findViewById(R.id.ejer12);
        ejercicio12.setVisibility(View.GONE);

        final ImageView ejercicio13 = (ImageView) findViewById(R.id.ejer13);
        ejercicio13.setVisibility(View.GONE);
        final ImageView ejercicio14 = (ImageView) findViewById(R.id.ejer14);
        ejercicio14.setVisibility(View.GONE);
        final ImageView ejercicio15 = (ImageView) findViewById(R.id.ejer15);
        ejercicio15.setVisibility(View.GONE);
        //DATA


        // AdMob Banner
        // initializing the AdMob Dependencies
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialization; the banner load
        // is posted separately.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from the listed device ID are served as test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Hiding the container only changes visibility; the posted loadBanner below still runs in
        // both branches.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container has been laid out, so getAdSize can
        // read a real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        TextView rest = (TextView) findViewById(R.id.textPausa);
        rest.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses a fixed literal, giving 55. This sets the start to 55000 ms and the progress
        // divisor to 550.
        duration = Integer.parseInt("55");

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotating 180 degrees draws the bar reversed, so it empties from the opposite side as
        // progress falls.
        progressBar.setRotation(180);

        //inicio cronometro
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(Pause_9.this);

        final long inicio = duration * 1000;

        // The helper timer is built with the full 55000 ms and an interval argument of 100.
        countDownTimer = new CountDownTimer(inicio, 100){
            public void onTick(long millisUntilFinished){

                // Pausing works by cancelling from inside the next tick rather than from the
                // button. Whatever was shown at the last tick stays on screen and in
                // timeRemaining.
                if (isPaused || isCanceled) {
                    cancel();
                }else {
                    textView.setText("" + (millisUntilFinished / 1000));
                    // The value falls linearly from 100 to 0: 55000 / 550 = 100, 27500 / 550 = 50,
                    // and 549 / 550 = 0 under integer division.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish(){
                // The flags are checked again here because they may have been set after the last
                // tick. Without this check, a paused or abandoned screen would still whistle,
                // speak and jump ahead.
                if (isPaused || isCanceled) {
                    return;
                }
                // The sound and speech settings are read at finish time, so a change made during
                // the rest takes effect.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String vozName = ejercicioName;
                    ttsManager.initQueue(vozName);
                }

                progressBar.setProgress(0);

                //next
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finishAffinity closes this screen and the activities below it in the task with
                // the same affinity, so Back from the exercise does not return to the rest or
                // earlier screens.
                finishAffinity();
            }
        }.start();



        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //DIALOG CERRAR - new
                new DialogCerrarRutina(Pause_9.this);

                //pause
                gifImageView.stopAnimation();
                // The dialog's own close and continue buttons only dismiss it and leave isPaused
                // set. The countdown stays stopped until the continue button is pressed.
                isPaused = true;

            }
        });
        //Cerrar Entrenamiento


        ImageView shareApp = (ImageView) findViewById(R.id.buttonShare);
        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //pause
                gifImageView.stopAnimation();
                // The countdown is paused before the share chooser covers the screen.
                isPaused = true;

                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });



        //Continuar Entrenamiento
        ImageView buttonContinue = (ImageView) findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Speaks a fixed resume phrase when voice is enabled, before the timer restarts.
                if (sharedPref.getBoolean("voz", true)) {
                    String vozName = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(vozName);
                }

                //continue
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it straight away.
                isPaused = false;
                isCanceled = false;

                // Resuming from timeRemaining keeps the progress formula based on the full
                // duration. For example, 20000 ms left still shows 20000 / 550 = 36.
                final long inicio = timeRemaining;
                // Cancels the old timer in case it is still running, so two timers do not tick
                // against the same views.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(inicio, 100){
                    public void onTick(long millisUntilFinished){
                        if (isPaused || isCanceled) {
                            cancel();
                        }else{
                            textView.setText("" + (millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish(){
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String vozName = ejercicioName;
                            ttsManager.initQueue(vozName);
                        }

                        progressBar.setProgress(0);

                        //next
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });




        //PAUSA ENT
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //pause
                gifImageView.stopAnimation();
                // Stops the countdown at its next tick; the continue button is the only way to
                // restart it.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String vozName = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(vozName);
                }
            }
        });



        //ejer anterior
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //pause
                isPaused = true;
                // Setting both flags makes any later timer callback from this screen a no-op while
                // the previous exercise opens.
                isCanceled = true;

                //next task
                if (sharedPref.getBoolean("voz", true)) {
                    String vozName = ejercicio0Name;
                    ttsManager.initQueue(vozName);
                }

                //prev ej
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // Uses finish, not finishAffinity, so only this rest screen is removed and the
                // task stack below stays as it is.
                finish();
            }
        });
        //ejer anterior




        //right
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //pause
                isPaused = true;
                // Skipping ahead stops this countdown so its onFinish cannot open MainActivity9 a
                // second time.
                isCanceled = true;

                //next task
                if (sharedPref.getBoolean("voz", true)) {
                    String vozName = ejercicioName;
                    ttsManager.initQueue(vozName);
                }
                //next ej
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });
        //right

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the info, detail or share screens leaves isPaused true, so the animation
        // stays stopped to match the halted countdown.
        if (!isPaused) {
            gifImageView.startAnimation(); //start animation once Activity is launched
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the animation; the countdown keeps running in the background unless a flag
        // was set.
        gifImageView.stopAnimation();  //stop animation when Activity goes to background
    }

    @Override
    public void onBackPressed() {

        //DIALOG CERRAR - new
        new DialogCerrarRutina(this);

        //pause
        gifImageView.stopAnimation();
        // Back does not leave the screen; it opens the close dialog and pauses the countdown in
        // the same way as the close button.
        isPaused = true;

    }


    /** Called when leaving the activity */
    @Override
    public void onPause() {

        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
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
        // Any timer callback that fires after destruction sees isCanceled and neither updates
        // views nor starts the next screen.
        isCanceled = true;
        super.onDestroy();
    }



    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private FrameLayout adContainerView;

    private AdView adView;

    /**
     * Each call creates a new AdView and clears the container first, so the container holds at
     * most one banner.
     */
    private void loadBanner() {
        // Create the banner and an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is in pixels and is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. For example, 1080 px at density 2.625
        // gives 411.
        int adWidth = (int) (adWidthPixels / density);

        // The adaptive size matches the given width and the current orientation; the screen is
        // locked to portrait in onCreate.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // end AdMob





    //DIALOG CERRAR RUTINA - new
    private class DialogCerrarRutina {

        /**
         * Building an instance shows the dialog right away; callers keep no reference to it.
         */
        private DialogCerrarRutina(Context context) {
            //plan ent dialog
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets a tap outside or Back dismiss the dialog, with the same effect
            // as its close button: the countdown stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrarRut = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalirRut = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuarRut = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrarRut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalirRut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing so the paused timer can never advance to
                    // the next exercise after the user leaves.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // Opens the workout's overview screen after this one is asked to finish. The
                    // application context is used only to build the intent.
                    startActivity(new Intent(Pause_9.this.getApplicationContext(),Clase5Nivel1Entreno2.class));
                }
            });

            buttonContinuarRut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses. isPaused was set when the dialog opened, so the rest timer
                    // resumes only through the continue button.
                    dialog.dismiss();
                }
            });

            dialog.show();
            //plan ent dialog
        }
    }
    //DIALOG CERRAR RUTINA - new

}
