/*
 * Runs one timed exercise: it shows the title, GIF and class image, then counts down 40 seconds on
 * a text and a rotated progress bar. At the end it may whistle and speak the exercise name, per
 * the "pito" and "voz" preferences, before opening M15 and calling finishAffinity. Click handlers,
 * both timer callbacks and lifecycle methods share isPaused and isCanceled: either flag makes the
 * next tick cancel the timer and makes onFinish return early. timeRemaining keeps the last ticked
 * time, so continuar can rebuild the timer from it. A banner ad is sized after layout, and its
 * container is hidden when the monthly subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {

    // Log tag
    private static final String TAG = "MyActivity";

    /**
     * The container's laid-out width decides the banner size.
     */
    private FrameLayout adContainerView;
    /**
     * Created only inside loadBanner, which runs from a posted Runnable, so the lifecycle methods
     * check it for null.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Seconds; it sets the start time (times 1000) and divides the progress value (times 10).
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by pause, info, share, close, back and both arrows; cleared only by the continuar
     * handler.
     */
    private boolean isPaused = false;
    /**
     * Set by both arrows, the exit dialog's Salir button and onDestroy, and cleared by continuar.
     * Unlike a plain pause, it marks that the screen is being left.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds from the last tick that ran while neither flag was set.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    /**
     * ejercicio0Name is spoken by the left arrow, while ejercicioName is spoken on finish and by
     * the right arrow.
     */
    String ejercicio0Name, ejercicioName, ejercicioGif, ejercicioVideo, ejercicioDesc;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    /**
     * A preferences file separate from the default preferences that hold "pito" and "voz"; the
     * subscription flags are read from it.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    //Objects
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor each call, so changes land only when the caller commits or applies on
     * that same editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    //    Save and Get value

    //getting Subs Data
    public boolean getSubscribeItemValueFromPref(String keyFlag) {
        // A missing key reads as false, so a user with no stored flag is treated as unsubscribed
        // and sees ads.
        return getPreferenceObject().getBoolean(keyFlag, false);
    }

    //saving Subs Data
    public void saveSubscribeItemValueToPref(String keyFlag, boolean value) {
        // commit writes synchronously, blocking the calling thread until the value is stored.
        getPreferenceEditObject().putBoolean(keyFlag, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ejercicio0Name = this.getResources().getString(R.string.z75); //Ejercicio anterior
        ejercicioName = this.getResources().getString(R.string.z99); //Ejercicio actual
        ejercicioDesc = this.getResources().getString(R.string.Desc_z99);
        ejercicioGif = Gifs.z99;
        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "eEH107-AsGI"; //video code

        // The shared layout has progress markers for every position; this screen tints ejer10 and
        // hides ejer11 to ejer15.
        ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but paints it entirely in colorRojo.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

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
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_08);

        // Snapshotted into final locals, so the info click sends the values assigned above.
        final String tituloD = ejercicioName;
        final String descD = ejercicioDesc;
        final String gifD = ejercicioGif;
        final String videoD = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing before leaving means the timer cancels on its next tick, and onStart
                // will not restart the GIF on return, because isPaused stays set.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(P15.this, DetailActCls.class);
                i.putExtra("titulo", tituloD);
                i.putExtra("desc", descD);
                i.putExtra("gif", gifD);
                i.putExtra("video", videoD);
                startActivity(i);
            }
        });

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Closing this dialog does not resume the countdown; only the continuar button
                // clears isPaused.
                new DialogInfoClases8NoEquip(P15.this);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, and the banner is requested without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The configuration applies to later ad requests, so it is set before the posted
        // loadBanner runs.
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // verify if user is already subscribed
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE); // hide Ads
        } else {
            adContainerView.setVisibility(View.VISIBLE); // shows Ads
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until
        // this view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 40 seconds.
        duration = Integer.parseInt("40");

        //Progress bar, rotated by 180 degrees
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar about its centre, so it fills from the opposite
        // end.
        progressBar.setRotation(180);

        //Set Timer
        textView = findViewById(R.id.timer);

        //Initialize textToSpeech engine
        ttsManager = new TTSManager();
        // Initialised before any initQueue call; the first speech comes from a button press or
        // onFinish.
        ttsManager.init(this);

        // 40 * 1000 = 40000 is computed as an int and then widened to long.
        long start_time = duration * 1000;

        // Ticks every 100 ms. The code treats l as milliseconds left: at l = 25300 the text shows
        // "25" and the progress is 25300 / 400 = 63.
        countDownTimer = new CountDownTimer(start_time, 100) {
            @Override
            public void onTick(long l) {
                // Pausing is lazy: the timer runs for up to one more interval until a tick sees a
                // flag and cancels itself, and timeRemaining keeps the last unpaused value.
                if (isPaused || isCanceled){
                    this.cancel();
                } else {
                    textView.setText(String.valueOf(l / 1000));
                    // With duration 40 the divisor is 400, mapping 40000 ms to 100 and 0 ms to 0.
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = l;
                }
            }

            @Override
            public void onFinish() {
                // A finish that arrives after a pause or navigation must not play sounds or start
                // M15.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" default to true when the preference is absent.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                // To remove slide animation when starting the activity.
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those below it in the task, so back
                // from M15 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit dialog appears over the paused exercise; see DialogCerrarRutina for
                // what each button does.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sends plain text through a system chooser; the exercise stays paused until
                // continuar is pressed.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Read before the old timer is cancelled; this is the value the new timer starts
                // from.
                long millisInFuture = timeRemaining;

                // Cancelling the previous timer stops two timers from ticking at once when
                // continuar is pressed twice.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The callbacks repeat the first timer's exactly, so any change to one must be
                // mirrored in the other.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long l) {
                        if (isPaused || isCanceled){
                            this.cancel();
                        } else {
                            textView.setText(String.valueOf(l / 1000));
                            // duration is unchanged, so the scale holds: resuming at 12000 ms
                            // shows progress 30.
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = l;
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
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        // To remove slide animation when starting the activity.
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView botonPausar = findViewById(R.id.pausa);
        botonPausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // The timer is not cancelled here; its next tick sees isPaused and cancels it.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        //Ejercicio anterior
        ImageView ant = findViewById(R.id.left);
        ant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops pending ticks and any finish before the next activity
                // opens.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicio0Name;
                    ttsManager.initQueue(ejercicio);
                }
                Intent intent = new Intent(P15.this, M9.class);
                startActivity(intent);
                // To remove slide animation when starting the activity.
                overridePendingTransition(0, 0);
                // Unlike onFinish, the arrows call finish(), which closes only this activity.
                finish();
            }
        });

        //Ejercicio siguiente
        ImageView sig = findViewById(R.id.right);
        sig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                // To remove slide animation when starting the activity.
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts whenever the screen becomes visible again, except while paused, such as
        // after returning from DetailActCls. The countdown stays paused until continuar is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop leaves isPaused unchanged, so hiding the screen stops the GIF but does not pause
        // the countdown.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly; it always opens the exit dialog and
        // pauses.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * A non-static inner class, so its button handlers can set isCanceled and call finish() on the
     * enclosing P15.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView btn = dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = dialog.findViewById(R.id.buttonContinuar);
            btn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
            btnSalir.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Set before finishing, so any later tick cancels the timer and any
                            // onFinish returns without opening M15.
                            isCanceled = true;
                            dialog.dismiss();
                            // startActivity still works after finish() is called, because the
                            // activity is not destroyed until this handler returns.
                            finish();
                            Intent intentSalir = new Intent(getApplicationContext(), Cl8Act.class);
                            startActivity(intentSalir);
                        }
                    });
            btnContinuar.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only dismisses the dialog: isPaused stays set, so the countdown
                            // resumes only through the continuar button on the screen.
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        }
    }
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        if (adView != null) {
            // The ad is paused before super.onPause, and resumed only after super.onResume.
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
        // Flagging cancellation means a tick arriving after destruction cancels the timer instead
        // of updating views.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking several AdViews.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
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

        // The width is in pixels and reads 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, which the adaptive size expects: 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
