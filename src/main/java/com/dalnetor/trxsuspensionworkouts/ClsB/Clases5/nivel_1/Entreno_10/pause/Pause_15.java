/*
 * Runs the ten-second rest screen shown before an exercise, with a countdown, the exercise GIF,
 * whistle and voice cues, a banner ad, and navigation to the neighbouring exercise screens.
 * onCreate wires every control and starts a timer: its ticks update the seconds text and a
 * progress bar and record timeRemaining, and when it ends it whistles, speaks the exercise name
 * and opens MainActivity15. The isPaused and isCanceled flags are shared by the buttons, the
 * dialogs and the lifecycle callbacks. Buttons set them to halt the timer, and only the continue
 * button clears them, starting a fresh timer from timeRemaining. A named preferences file holds
 * the subscription flag that hides the ad, while the default preferences hold the whistle and
 * voice switches.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.pause;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.Clase5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.DialogInfoClases5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    // Log tag
    private static final String TAG = "MyActivity";
    // Ad unit for the banner ad
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Private preferences file used only for the subscription flag. The sound switches are read
     * from the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private GifImageView gifImageView;
    /**
     * ejercicioName is the upcoming exercise: it is spoken when the countdown ends and when
     * skipping forward. ejercicio0Name is the previous exercise, spoken when going back.
     */
    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    // AdView is an ad view container at the bottom of the app's main activity
    private AdView adView;
    // An ad view container at the bottom of the app's main activity
    private FrameLayout adContainerView;

    // Declare variables
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Rest length in seconds. It is also the base of the progress divisor, so it keeps the full
     * length even after a restart from a shorter timeRemaining.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    /**
     * Both flags are read inside the timer's onTick. Setting either stops the running timer
     * at its next tick, up to 100 ms later, not at the moment of the click.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; the continue button restarts
     * from this value. It stays 0 until the first such tick.
     */
    private long timeRemaining = 0;

    /**
     * Returns the application's SharedPreferences object.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    /**
     * Returns the application's SharedPreferences Editor object.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so the user counts as not subscribed until the flag has been
     * saved.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread, so a read made right after it sees
        // the new value.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation never recreates the activity and restarts the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        //Advertencia rutinas
        findViewById(R.id.buttonInfoClases).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Opening the workout info dialog sets isPaused, which stops the timer at its next
                // tick. Dismissing that dialog leaves the flag set, so the countdown resumes only
                // through the continue button.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases5Nivel1Entreno10(Pause_15.this);
            }

        });

        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        // Passed unchanged as the "video" extra to the detail screen.
        ejercicioVideo = "k7OD8v9VTC8";

        ((TextView)findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(Pause_15.this).load(ejercicioGif).into(gifImageView);

        final ImageView ejerci8 = findViewById(R.id.ejer8);
        ejerci8.setImageResource(R.drawable.ic_ejercicios);
        // Marks the eighth entry in the row of progress icons. SRC_IN keeps the icon's shape and
        // replaces its colour with red.
        ejerci8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ((ImageView)Pause_15.this.findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);

        // Final locals fix the values handed to the detail screen at the moment they are captured,
        // for use inside the anonymous listener.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                gifImageView.stopAnimation();
                isPaused = true;

                // The detail screen opens on top and this activity is not finished. The pause
                // stays in effect when the user returns, and onStart does not restart the GIF.
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }

        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, and the banner load does not wait for initialization
        // to finish.
        MobileAds.initialize(Pause_15.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        // The test-device setting is applied here, before any ad request. loadBanner runs only
        // later, through post.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = Pause_15.this.findViewById(R.id.ad_view_container);

        // A true subscription flag hides the ad container. loadBanner is still posted in both
        // cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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
                        loadBanner();
                    }
                });

        // Pause time
        ((TextView)findViewById(R.id.textPausa)).setText(R.string.preparate);
        //Sound
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        //timer countdown time in seconds
        duration = Integer.parseInt("10");
        //Initialize the progress bar
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees draws it mirrored, so as the progress value drops, the
        // bar empties toward the opposite end from its default direction.
        progressBar.setRotation(180f);
        //Initialize the Text View
        textView = findViewById(R.id.timer);
        //Initialize the TTS Engine
        ttsManager = new TTSManager();
        // The speech engine is set up before the timer starts, because onFinish and several
        // buttons queue text through it.
        ttsManager.init(this);
        //Create a variable which will hold the milliseconds for 'duration' number of seconds
        final long durationInMilliseconds = (duration * 1000);
        //Create a new countdown timer for 'duration' number of seconds, which ticks every 100 milliseconds
        countDownTimer = new CountDownTimer(durationInMilliseconds, 100) {
            //When the counter ticks, write the remaining seconds into the textview and update the progress bar
            public void onTick(long millisUntilFinished) {
                // While either flag is set, the tick stops the timer and leaves the text, the bar
                // and timeRemaining at their last unpaused values.
                if (!isPaused && !isCanceled) {
                        textView.setText(String.valueOf(millisUntilFinished / 1000));

                        // With duration 10 the divisor is 100. For example, 7500 ms left shows "7"
                        // (integer division) and sets the progress to 75, and the first tick near
                        // 10000 ms gives about 100.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                } else {
                        cancel();
                    }
                }
            //When the counter finishes, play the whistle, speak the exercise name and go to the exercise
            public void onFinish() {
                // This guard covers a finish that arrives after a pause, a skip or onDestroy has
                // set a flag. In that case no sound plays and no second screen opens.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both switches default to true, so the whistle and the voice play when the user
                // has never set them.
                if (sharedPref.getBoolean("pito", true)) {
                    //pito activado
                    // call method to play pito sound
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String txtMessage = ejercicioName;
                    ttsManager.initQueue(txtMessage);
                }

                progressBar.setProgress(0);

                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so the exercise screen does not have this rest screen behind it.
                final Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        //Start the countdown timer
        countDownTimer.start();

        findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The close button asks for confirmation rather than leaving, and pauses while the
                // dialog is open. Dismissing the dialog keeps the pause in effect.
                new Pause_15.DialogCerrarRutina(Pause_15.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }

        });

        findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                gifImageView.stopAnimation();
                isPaused = true;

                // Opens the system chooser with a plain-text share. The pause stays in effect when
                // the user comes back.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }

        });

        findViewById(R.id.continuar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Continue also acts as resume after any pause, including pauses set by the
                // dialogs, the share button, the info button and the back key.
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioVoice = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(ejercicioVoice);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The new timer lasts only timeRemaining, while progress is still divided by
                // duration * 10. The bar therefore picks up where it stopped: stopping at 4300 ms
                // resumes at 43. If no tick has stored a value yet, this is 0.
                long durationInMilliseconds = timeRemaining;
                // The old timer is cancelled before it is replaced. If continue is pressed while
                // the old timer is still running, both would otherwise tick and both could reach
                // onFinish.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(durationInMilliseconds, 100) {

                    // The same tick and finish logic as the first timer. Changes to one should be
                    // mirrored in the other.
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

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
                            //pito activado
                            // call method to play pito sound
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String txtMessage = ejercicioName;
                            ttsManager.initQueue(txtMessage);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }

                }.start();
            }
        });

        findViewById(R.id.pausa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                gifImageView.stopAnimation();
                isPaused = true;

                // Pausing stops the timer at its next tick and, when voice is on, speaks the pause
                // cue.
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioVoice = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ejercicioVoice);
                }

            }

        });

        ((ImageView)findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Setting both flags stops the current timer and makes its onFinish return early,
                // so the countdown cannot open MainActivity15 after this jump. Unlike onFinish,
                // only this activity is finished.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String txtMessage = ejercicio0Name;
                    ttsManager.initQueue(txtMessage);
                }

                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ((ImageView)findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Skips the rest period and goes straight to MainActivity15. Both flags are set
                // first, so the timer does not also launch that screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String txtMessage = ejercicioName;
                    ttsManager.initQueue(txtMessage);
                }

                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The GIF restarts only when not paused. Returning from the detail, share or info screens
        // therefore leaves it frozen until continue is pressed.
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

        // Back shows the confirmation dialog instead of closing the activity, and pauses the
        // countdown the same way the close button does.
        new DialogCerrarRutina(Pause_15.this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so these checks skip the ad
        // before then.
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
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes any later onTick stop the timer and any onFinish return early,
        // so no screen is started after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps it to a single banner if loadBanner ever runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed when loadBanner runs from the posted runnable. By then the
        // container has a measured width.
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

        // The container width is in pixels and is 0 if the container has not been measured.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. For example, 1080 px at a density of 3.0
        // gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Mada el tamaño del anuncio de banner adaptativo. Si el ancho es grande o cero, recurre al tamaño del anuncio
        // tamaño del anuncio del banner del ancho completo.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The class is an inner, non-static class, so its buttons can set isCanceled and finish the
     * enclosing activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);//You can use only (this) for the current activity context
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//To hide top title bar
            dialog.setCancelable(true);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon only dismisses. The pause set when the dialog was opened
                    // stays in effect.
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing, so a timer end that arrives during
                    // teardown cannot open the exercise screen. The user then lands on
                    // Clase5Nivel1Entreno10.
                    isCanceled = true;

                    dialog.dismiss();
                    Pause_15.this.finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno10.class));
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Despite its name, this button only dismisses. The countdown stays paused
                    // until the screen's own continue button is pressed.
                    dialog.dismiss();
                }
            });


            dialog.show();
        }

    }

}
