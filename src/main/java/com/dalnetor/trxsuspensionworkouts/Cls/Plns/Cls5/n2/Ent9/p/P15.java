/*
 * Runs one timed exercise step of a workout. It shows the exercise title and GIF, counts down 50
 * seconds on a reversed progress bar and a text timer, then whistles, speaks the exercise name and
 * opens M15. A shared pair of flags, isPaused and isCanceled, coordinates the controls. Pause,
 * info, share and close set isPaused, and the running CountDownTimer then cancels itself on its
 * next tick while timeRemaining keeps the last value. The continue control rebuilds the timer from
 * that value. Back and next set both flags and jump straight to M9 or M15. A banner ad is sized to
 * its container after layout, and a stored subscription flag can hide that container. The whistle
 * and voice cues follow the default preferences "pito" and "voz".
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.DialogInfoClases5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    /** The adaptive banner ad view. */
    private AdView adView;

    /**
     * Holds the banner ad. Its laid-out width decides the adaptive ad size in getAdSize.
     */
    private FrameLayout adContainerView;

    /**
     * These are filled from resources in onCreate. Only the back control speaks ejercicio0Name;
     * the next control and the finishing timer speak ejercicioName.
     */
    String ejercicio0Name,ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * The step length in seconds. It is also the divisor that turns milliseconds left into a
     * percent.
     */
    private int duration;

    /**
     * Position indicators. Slots 11 to 15 are hidden in onCreate, and slot 10 is tinted as current
     * through a separate local.
     */
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    /**
     * The default preferences hold the "pito" and "voz" switches, apart from the PREF_FILE store
     * used for subscription flags.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Every timer callback checks these two flags. isPaused stops the countdown but allows
     * resuming; isCanceled marks the step as left.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, recorded only on ticks that run unpaused. Continue uses it as the new
     * timer's length.
     */
    private long timeRemaining = 0;

    /**
     * This store holds subscription flags; mode 0 is MODE_PRIVATE.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so ads are shown unless the flag was saved as true.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit writes synchronously; its boolean result is ignored.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);

        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the GIF and the countdown before opening the list dialog. Closing that
                // dialog does not resume anything; only the continue control does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno9(P15.this);
            }
        });

        ejercicio0Name = getResources().getString( R.string.z32);
        ejercicioName = getResources().getString( R.string.z64);
        ejercicioDesc = getResources().getString( R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "kJTcAzsC1Go";

        // Hides indicator slots 11 to 15, so slot 10, marked below, is the last one visible.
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

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView =  findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Tints slot 10 red to mark this step as the current position.
        ImageView ejercicioActual = findViewById(R.id.ejer10);
        ejercicioActual.setImageResource(R.drawable.ic_ejercicios);
        ejercicioActual.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageTitulo = findViewById(R.id.image);
        imageTitulo.setImageResource(R.drawable.clases_05);

        // Final copies that the anonymous listener below captures.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo",titulo);
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);
                startActivity(intent);
            }
        });

        // Requests made from the device with this id are marked by the SDK as test requests.
        String testDeviceId = "ABCDEF012345";

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and the banner load does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(testDeviceId)).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription hides the ad container; otherwise it is made visible.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true){
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // loadBanner replaces whatever the container holds with a fresh AdView
                        // sized to the container's measured width.
                        loadBanner();
                    }
                });



        final TextView textPause = findViewById(R.id.textPausa);
        // Shows the "get ready" text while the countdown runs.
        textPause.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // A 50-second step. The string is parsed to an int, which becomes duration.
        final String tiempo = "50";
        duration  = Integer.parseInt(tiempo);
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees makes the bar empty from the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // TTS is initialised here, before any initQueue call made by callbacks or controls.
        ttsManager.init(this);
        // The total is 50 × 1000 = 50000 ms, with 100 passed as the tick interval.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {

            public void onTick(long millisUntilFinished) {
                // While running, each tick shows whole seconds (37400 ms gives "37") and a percent
                // (37400 / (50 × 10) = 74), and records the remaining time. When a flag is set,
                // the tick cancels the timer instead, which is how a pause takes effect within one
                // tick.
                if (!isPaused && !isCanceled) {
                    textView.setText("" + (millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / ( duration*10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }else{
                    cancel();
                }

            }


            public void onFinish() {
                // A paused, left or destroyed step returns early, so it never whistles or
                // navigates.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both switches default to true, so the whistle and voice play when the preference
                // is unset.
                if(sharedPref.getBoolean("pito",true))
                    SoundPool.playWhistle(getApplicationContext());
                if(sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task, so the
                // next step starts without a back stack.
                finishAffinity();
            }
        }.start();


        // Dialog para regresar
        final ImageView stop = findViewById(R.id.buttonClose);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the leave-or-stay dialog and pauses the countdown while it is open.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        final ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses before opening the plain-text share chooser, which covers the screen.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody );
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);

        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the resume cue when voice is on, before the countdown restarts.
                if(sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Recreate and start the countdown timer with the remaining time
                countDownTimer.cancel();
                // Built from timeRemaining rather than duration, so progress continues, for
                // example from 74 rather than 100. duration stays the divisor, so the percent is
                // still relative to the full 50 s. The tick and finish bodies repeat the first
                // timer's, so a change to one must be made in both.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText("" + (millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    // The same guard as the first timer, so a step that was paused again or left
                    // never navigates.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito",true))
                            SoundPool.playWhistle(getApplicationContext());
                        if(sharedPref.getBoolean("voz",true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });


        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // The timer is not cancelled here; its next tick sees isPaused and cancels itself,
                // keeping timeRemaining.
                isPaused = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });


        ImageView back = findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops the running timer at its next tick and stops its
                // onFinish from also opening M15. finish() leaves the activities below in place,
                // unlike the automatic advance.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the rest of the countdown and goes to M15 straight away, speaking the
                // exercise name when voice is on.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        }




    /**
     * A non-static inner class, so its buttons can set isCanceled and call finish on this
     * activity.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(Context context){
            final Dialog dialog =new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing, so the timer cannot open M15 after the
                    // user has left for Clase5Nivel2Entreno9.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno9.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog. isPaused stays true, so the countdown stays
                    // stopped until the on-screen continue control is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        // When returning from the detail screen or the share chooser, the GIF restarts only if the
        // step was not paused, so a pause survives a trip away.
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
        // The back key opens the confirmation dialog instead of calling super, so leaving happens
        // only through that dialog or the arrow controls.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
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
        // Setting isCanceled makes any pending tick cancel the timer and makes onFinish do nothing
        // after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /** Creates and loads the banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Clearing the container first keeps only one AdView in it if loadBanner runs again.
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The request is built with default options; the test device setting from onCreate still
        // applies to it.
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size based on the ad container. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent width; for example, 1080 px at density 3.0 gives
        // 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Determine the ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
