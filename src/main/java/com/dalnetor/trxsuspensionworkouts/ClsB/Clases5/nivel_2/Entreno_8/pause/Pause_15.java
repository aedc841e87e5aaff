/*
 * Runs the 30-second rest countdown that comes before the eighth exercise of this workout, showing
 * that exercise's GIF and title while a timer updates a text view and a progress bar. When the
 * countdown ends, it plays a whistle and speaks the next exercise name if those preferences allow,
 * then opens MainActivity15 and closes the activities beneath it. Each control that interrupts or
 * leaves the screen sets isPaused and, when leaving, isCanceled; the timer callbacks read these
 * flags to stop themselves. The continuar button replaces the timer with a new one that starts
 * from timeRemaining. A banner ad is loaded into a container that is hidden for monthly
 * subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken when the left button opens MainActivity7; ejercicioName is the
     * title shown here and is spoken on the way to MainActivity15; ejercicioDesc reuses the same
     * string resource as the name.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioVideo, ejercicioGif;
    /**
     * Holds the rest length in seconds; it is multiplied by 1000 to give the timer's milliseconds
     * and by 10 to give the progress divisor.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * These two flags are shared by both timer instances and by every button. Once either is true,
     * the next onTick cancels the timer and onFinish returns without navigating; only continuar
     * sets them back to false.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the last millisecond value seen by onTick and is used as the length of the resumed
     * timer; it stays 0 until the first tick.
     */
    private long timeRemaining = 0;
    /**
     * This private preference file holds the subscription flags, and is separate from the default
     * preferences that hold the pito and voz settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private GifImageView gifImageView;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Defaults to false, so a key that was never saved counts as not subscribed and the ad
     * container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously and returns whether the write succeeded; that result is ignored
     * here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Pausing from the info button stops only the GIF and sets the flag, which lets the next
        // tick cancel the timer; closing the dialog does not resume the countdown, only continuar
        // does.
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno8(Pause_15.this);
            }
        });


        ejercicio0Name= getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView tituloView = findViewById(R.id.titulo);
        tituloView.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // The eighth step icon is tinted red to mark the current position, and icons 9 to 15 are
        // hidden below because this workout has eight exercises.
        ImageView ejercicio8 = findViewById(R.id.ejer8);
        ejercicio8.setImageResource(R.drawable.ic_ejercicios);
        ejercicio8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Final copies are needed because the anonymous listener below captures them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        // Opens DetailActCls with the extras titulo, desc, gif and video, after pausing the
        // countdown in the same way as the info button.
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent0 = new Intent(Pause_15.this, DetailActCls.class);
                intent0.putExtra("titulo", titulo);
                intent0.putExtra("desc", desc);
                intent0.putExtra("gif", gif);
                intent0.putExtra("video", video);
                startActivity(intent0);
            }
        });

        ImageView ejercicio9 = findViewById(R.id.ejer9);
        ejercicio9.setVisibility(View.GONE);
        ImageView ejercicio10 = findViewById(R.id.ejer10);
        ejercicio10.setVisibility(View.GONE);
        ImageView ejercicio11 = findViewById(R.id.ejer11);
        ejercicio11.setVisibility(View.GONE);
        ImageView ejercicio12 = findViewById(R.id.ejer12);
        ejercicio12.setVisibility(View.GONE);
        ImageView ejercicio13 = findViewById(R.id.ejer13);
        ejercicio13.setVisibility(View.GONE);
        ImageView ejercicio14 = findViewById(R.id.ejer14);
        ejercicio14.setVisibility(View.GONE);
        ImageView ejercicio15 = findViewById(R.id.ejer15);
        ejercicio15.setVisibility(View.GONE);


        //*************CODI_MONETITZACIO*************************************************************

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner load posted below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly flag only controls visibility: subscribers get a GONE container, everyone
        // else a VISIBLE one.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

    //**************************************************************************************

        TextView prepara = findViewById(R.id.textPausa);
        prepara.setText(R.string.preparate);

        // The default preferences provide the pito key, which gates the whistle, and the voz key,
        // which gates spoken text; both are read with a default of true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt( "30");
        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so its fill moves in the opposite direction to the
        // default as progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // With duration 30, the timer runs for 30000 ms with a step argument of 100.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Progress is millisUntilFinished / 300 for a duration of 30: 30000 ms gives
                    // 100 and 15000 ms gives 50. The text truncates, so 14999 ms shows 14.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // The timer cancels itself from inside the tick instead of in the pause
                    // handlers, and timeRemaining keeps the last running value for continuar.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // This check stops automatic navigation after the user has already left through
                // left, right or exit, or after onDestroy.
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
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those beneath it that share its
                // affinity, whereas the left and right buttons call finish and close only this
                // one.
                finishAffinity();
            }
        }.start();

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the dialog displays it; the countdown is then paused, so leaving
                // without choosing exit keeps it paused.
                Pause_15.DialogCerrarRutina dialogCerrarRutina;
                dialogCerrarRutina = new Pause_15.DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is paused before the chooser opens, and onStart will not restart
                // the GIF while isPaused stays true.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancels the current timer, even if it already stopped itself, before starting a
                // new one for timeRemaining. For example, a pause at 12300 ms resumes with a 12300
                // ms timer, and progress continues from 41.
                countDownTimer.cancel();
                // These callbacks duplicate those of the first timer, so any change to the tick or
                // finish logic must be made in both.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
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
                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets only isPaused, so the timer stops on its next tick and continuar can resume
                // it from timeRemaining.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so a pending tick cancels the timer and
                // onFinish cannot also open MainActivity15 after MainActivity7 has opened.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the pause and goes to the same MainActivity15 as onFinish, but
                // with no whistle and closing only this activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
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
        // The GIF restarts only when not paused, so returning from DetailActCls or the share
        // chooser keeps a paused screen still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the screen is hidden, whether or not the countdown is running.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it opens the exit
        // confirmation and pauses the countdown.
        Pause_15.DialogCerrarRutina dialogCerrarRutina;
        dialogCerrarRutina = new Pause_15.DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An exit confirmation whose constructor builds and shows the dialog; it uses the outer
     * activity's flags and navigation methods.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context actividad) {
            final Dialog dialog = new Dialog(actividad);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalida = dialog.findViewById(R.id.buttonSalir);
            Button buttonConti = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalida.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting isCanceled before finish keeps the timer from opening MainActivity15
                    // once Clase5Nivel2Entreno8 has started.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno8.class));
                }
            });

            // Only dismisses the dialog; isPaused stays true, so the countdown resumes only
            // through the continuar button.
            buttonConti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks for
        // null first.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled means the timer cancels on its next tick, and onFinish does nothing
        // after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first means that a repeated call replaces the banner instead of
        // stacking another view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4 - Create an ad request to load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // If the ad hasn't been laid out, default to the full screen width.
        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392.7, which becomes
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }


}
