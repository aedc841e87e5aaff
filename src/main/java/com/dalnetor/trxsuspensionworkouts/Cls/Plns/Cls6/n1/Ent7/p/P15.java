/*
 * Runs a preparation screen before one exercise: it shows the exercise's name and looping GIF and
 * counts down on a text timer and a progress bar. When the countdown ends, it whistles and/or
 * speaks the name according to the "pito" and "voz" preferences, then opens M15 with
 * finishAffinity. The fields isPaused and isCanceled are shared by every button, the lifecycle
 * callbacks and both timers. Pausing only sets a flag, and the next tick cancels the timer, while
 * continue builds a fresh timer from timeRemaining. The left and right buttons jump to M9 or M15
 * at once. A banner ad is loaded after layout, and its container is hidden when a stored
 * subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.Clase6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.DialogInfoClases6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate; every spoken cue on this screen goes through its
     * initQueue.
     */
    private TTSManager ttsManager = null;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    /**
     * Set by the info, detail, share, close, pause, back and arrow actions, and cleared only by
     * the continue button.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left (the arrows, exit in the close dialog, onDestroy), so a
     * pending timer neither updates nor navigates; continue resets it to false.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran; continue restarts from this value, so a pause
     * loses at most the time since that tick.
     */
    private long timeRemaining = 0;
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Both helpers open the same named file with mode 0 (MODE_PRIVATE). This file is separate from
     * the default preferences that hold pito and voz.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a device with no saved subscription is
     * treated as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously and blocks the calling thread until the file is saved.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With portrait locked, rotating the device causes no configuration change that would
        // recreate the Activity and restart the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info list pauses first so the countdown cannot run out behind the dialog;
        // only the continue button resumes it.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno7(P15.this);
            }
        });

        // ejercicio0Name is spoken by the left button before it opens M9, and ejercicioName is
        // spoken when this screen hands over to M15.
        ejercicio0Name = getResources().getString(R.string.z75);
        ejercicioName = getResources().getString(R.string.z99);
        ejercicioDesc = getResources().getString(R.string.Desc_z99);
        ejercicioGif = Gifs.z99;
        ejercicioVideo = "eEH107-AsGI";
        // Indicators 11 to 15 are hidden, and indicator 10 gets the exercise icon tinted with
        // colorRojo.
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // The listener sends these values to DetailActCls under the extra keys titulo, desc, gif
        // and video, which that Activity must read by the same names.
        final String titulo2 = ejercicioName;
        final String desc2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                P15.this.isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialisation result is ignored; loadBanner runs later from a posted Runnable
        // whatever the status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored true for SubsActivity.monthlyId hides the container; loadBanner is posted in
        // both cases.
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

        TextView textPaused = findViewById(R.id.textPausa);
        textPaused.setText(R.string.preparate);
        // Default preferences hold the sound settings: pito for the whistle and voz for speech,
        // both treated as on when never set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String string = "40";
        // duration is in seconds, so 40 gives a countdown of 40000 ms.
        duration = Integer.parseInt(string);
        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so as progress falls it shrinks toward the opposite side
        // from an unrotated bar.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Preparation countdown of duration seconds, ticking every 100 ms. The pause and cancel
        // flags are read in onTick, so a press takes effect on the next tick, about 100 ms
        // later at most.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused||isCanceled) {
                    cancel();
                } else {
                    // Update timer
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration*10 (which equals duration*1000/100) turns the remaining
                    // time into a percentage. With 40 s the divisor is 400, so 20000 ms left gives
                    // 50 and the bar runs from 100 down to 0. The text above truncates too, so
                    // 39999 ms shows 39.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved on every tick so continue can restart from here.
                    timeRemaining = millisUntilFinished;

                }

            }

            public void onFinish() {
                // A timer that ends while paused, or after the user has left, must not whistle,
                // speak or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // When timer is finished
                if(sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz",true)) {
                    // Call text to speech
                    String exercise = ejercicioName;
                    ttsManager.initQueue(exercise);
                }

                progressBar.setProgress(0);

                // Go to the exercise screen
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this screen and those below it in the task with the same
                // affinity, so back from M15 does not return here.
                finishAffinity();

            }
        }.start();

        // buttons
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog shows itself from its constructor. Pausing here keeps the countdown
                // from finishing behind it, and closing it by the X or continue leaves the screen
                // paused until the continue button.
                DialogCerrarRutina dial = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses so the countdown cannot open M15 while the chooser is on screen.
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share,  "Share with"));
            }
        });

        ImageView buttonWeiter = findViewById(R.id.continuar);
        buttonWeiter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The continue button works from any state. It repeats the first timer's tick and
                // finish logic in a new timer, so any change to one copy must be made to the
                // other.
                if(sharedPref.getBoolean("voz",true)) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Restart countdown
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Update timer
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito",true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // When timer is finished
                        if(sharedPref.getBoolean("voz",true)) {
                            String exercise = ejercicioName;
                            ttsManager.initQueue(exercise);
                        }
                        progressBar.setProgress(0);

                        // Go to the exercise screen
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Pause only sets the flag; the timer cancels itself on its next tick, and timeRemaining
        // keeps the value from the last tick before that.
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the running timer stops and its onFinish does nothing once
                // the screen changes. finish() here, unlike finishAffinity, keeps the screens
                // below.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String exercise = ejercicio0Name;
                    ttsManager.initQueue(exercise);
                }
                Intent intent = new Intent(P15.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skips the rest of the preparation and opens M15 at once, the same target as a
                // finished countdown.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String exercise = ejercicioName;
                    ttsManager.initQueue(exercise);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    // Override Activity's onStart method, start animation
    @Override
    protected void onStart() {

        super.onStart();
        // The animation restarts every time the screen returns unless paused; isPaused is left as
        // it was, so a paused countdown still needs the continue button.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // Override Activity's onStop method, stop animation
    @Override
    protected void onStop() {

        super.onStop();
        // Only the animation stops here; nothing in onStop pauses the countdown.
        gifImageView.stopAnimation();
    }

    // button back
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it pauses and asks through the close dialog.
        DialogCerrarRutina dial = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner, non-static class, so its buttons can set isCanceled and call finish and
     * startActivity on the enclosing P15.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context ctx){

            final Context context = ctx;
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // isCanceled is set before finishing so a pending timer cannot open M15 after
                    // the user chose to exit; Clase6Nivel1Entreno7 is started instead.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno7.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {

        // adView stays null until the posted loadBanner has run, which is why onPause, onResume
        // and onDestroy each check it.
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
        // Marking the screen canceled stops a live timer on its next tick and makes its onFinish
        // return, so a destroyed screen does not navigate.
        isCanceled = true;
        super.onDestroy();

    }

    /**
     * Runs on the UI thread after the container has been laid out. removeAllViews clears any
     * earlier ad view so the container holds a single banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }

    /**
     * The adaptive size needs the width in dp, which is pixels divided by density. For example, a
     * 1080 px container at density 2.625 gives 411 dp, because the cast truncates 411.43.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Return ad size, which is a banner size, based on the width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}
