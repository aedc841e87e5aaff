/*
 * A rest screen shown between two exercises counts down 40 seconds with a flipped progress bar and
 * a seconds label. When the countdown ends it plays a whistle and speaks the exercise name (each
 * only if its preference allows), then opens MainActivity9 and closes the task below it. The flags
 * isPaused and isCanceled are shared by the timer callbacks and every button: pausing only sets a
 * flag, the running timer cancels itself on its next tick, and continuing replaces it with a new
 * timer built from timeRemaining. The arrow buttons jump straight to MainActivity8 or
 * MainActivity9, and close or back opens a confirmation dialog. A banner ad is loaded once the
 * layout is done, and its container is hidden when the stored subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_9 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    private SharedPreferences sharedPref;
    /**
     * Rest length in seconds; it sets the starting milliseconds and also scales the progress bar
     * in both timers.
     */
    private int duration;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;

    private GifImageView gifImageView;

    /**
     * Spoken when the left arrow leaves for MainActivity8, while ejercicioName is spoken when
     * going on to MainActivity9.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Name of the private preference file that holds subscription flags; the whistle and voice
     * switches are read from the default shared preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    // method used for getting preference object
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref;
    }

    // method for getting preference editor object
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        SharedPreferences.Editor editor = pref.edit();
        return editor;
    }

    // Retrieve user subscribed items status
    public boolean getSubscribeItemValueFromPref(String itemKey) {
        // Defaults to false, so a key that was never saved counts as not subscribed and the ad
        // container stays visible.
        return getPreferenceObject().getBoolean(itemKey, false);
    }

    // Save Subscribed items status
    public void saveSubscribeItemValueToPref(String itemKey, boolean value) {
        // commit() writes synchronously and returns only after the value is stored.
        getPreferenceEditObject().putBoolean(itemKey, value).commit();
    }

    /**
     * isPaused stops the countdown without leaving the screen, and isCanceled marks that the
     * screen is being left; either one makes onTick cancel its timer and onFinish do nothing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Last milliseconds value a tick reported; the continue button starts the new timer from it.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the activity is not recreated by rotation and the countdown is
        // not restarted.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        ImageView imageViewInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        // Set the click listener for the button
        imageViewInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the countdown; only the continue button starts it
                // again.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases1Nivel3(Pause_9.this);
            }
        });


        ejercicio0Name = getResources().getString(R.string.trx_06);

        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the exercise GIF into the view, which the buttons then stop and start
        // through the GifImageView animation calls.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer9 = (ImageView) findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints every opaque pixel of the icon with the red color and keeps its shape.
        ejer9.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        int imageResId = R.drawable.clases_b_01;
        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(imageResId);

        // Final copies so the anonymous click listener can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info);
        // Set the click listener for the button
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The detail screen gets title, description, GIF and video id as string extras;
                // the countdown stays paused while it is open.
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests from the listed test device ids are served test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription; the posted loadBanner below
        // runs in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting delays loadBanner until after layout, so getAdSize can read the container's
        // measured width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });



        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite side as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // For 40 seconds this is 40000 ms, with a tick every 100 ms.
        long milisegundos = (duration * 1000);

        countDownTimer = new CountDownTimer(milisegundos, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled){
                    // Integer division truncates, so 39999 ms shows 39 and the last partial second
                    // shows 0.
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    // Dividing by duration*10 maps the remaining time to 0 to 100: 40000/400 = 100
                    // at the start, 20000/400 = 50 halfway.
                    int progress = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Canceling from inside the tick keeps timeRemaining at the last value shown,
                    // so a later continue resumes from there.
                    this.cancel();
                }
            }

            public void onFinish() {
                // A timer that reaches its end after a pause or an exit must not start the next
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }


                // Both preference switches default to true, so whistle and voice are on until
                // turned off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);

                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity together with the ones below it in the task,
                // so back from MainActivity9 does not return here.
                finishAffinity();

            }
        };
        countDownTimer.start();

        ImageView imageViewClose = (ImageView) findViewById(R.id.buttonClose);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Close asks for confirmation through the dialog and pauses the countdown while it
                // is shown.
                new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        ImageView imageViewShare = (ImageView) findViewById(R.id.buttonShare);
        imageViewShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Sends a plain-text app listing link through the system chooser; the countdown
                // stays paused until continue is pressed.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });



        ImageView imageViewC = (ImageView) findViewById(R.id.continuar);
        imageViewC.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last tick's value rather than the full duration.
                long milisegundos = timeRemaining;
                // The old timer is canceled before being replaced, so two timers never tick or
                // finish at the same time; this also covers pressing continue when nothing was
                // paused.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(milisegundos, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished/1000));
                            // Still scaled by the full duration, so the bar goes on from where it
                            // stopped instead of refilling.
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;

                        } else {
                            this.cancel();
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
                            final String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });




        ImageView imageViewP = (ImageView) findViewById(R.id.pausa);
        imageViewP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pause only sets the flag; the running timer notices it on its next tick, at most
                // 100 ms later, and cancels itself.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });




        ImageView imageViewL = (ImageView) findViewById(R.id.left);
        imageViewL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both flags are set so the old timer cancels on its next tick and its onFinish
                // cannot also start MainActivity9.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicio0Name;
                    ttsManager.initQueue(text);

                }
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this screen, while the natural end of the countdown uses
                // finishAffinity.
                finish();
            }
        });


        ImageView imageViewR = (ImageView) findViewById(R.id.right);
        imageViewR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);

                }
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation unless paused. The countdown keeps its own pause state across
        // stop and start.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the screen is hidden, and onStart restarts it only when the
        // countdown is not paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed()
    {
        // Back does not leave directly; it shows the same confirmation dialog as the close button
        // and pauses the countdown.
        new DialogCerrarRutina(Pause_9.this);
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
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes any tick or finish arriving after destruction cancel or return
        // without touching views.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Each call builds a new AdView and replaces whatever the container held, so it is never shown
     * twice.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set after the view is added, using the container width measured once layout
        // has run.
        adView.setAdSize(getAdSize());

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Width in pixels; a width of 0 means layout has not run yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive sizes take dp: 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }




    /**
     * The constructor builds and shows the exit dialog at once; the instance is not kept, and only
     * the dialog's own listeners stay active.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by touching outside or pressing back leaves isPaused set, so the
            // countdown stays stopped until continue is pressed.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button salir = dialog.findViewById(R.id.buttonSalir);
            final Button continuar = dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit marks the screen as canceled before finishing, so a pending timer
                    // callback does nothing, and then opens the level's class screen.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase1ActivityNivel_3.class));
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continuing only closes the dialog; the countdown resumes only through the
                    // continue button on the main screen.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


}
