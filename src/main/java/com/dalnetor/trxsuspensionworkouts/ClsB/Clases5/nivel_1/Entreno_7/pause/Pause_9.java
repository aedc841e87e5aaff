/*
 * Runs a 40-second rest countdown before an exercise. It shows that exercise's title and
 * animation, a draining progress bar and the seconds left. When the time is up it plays a whistle
 * and speaks the name if the preferences allow, then opens MainActivity9 and clears the task. The
 * flags isPaused and isCanceled, together with timeRemaining, are shared by the timer callbacks
 * and every control: pausing only sets a flag, and the continue button rebuilds the timer from the
 * last remembered time. A banner ad is loaded once the layout is done, and a stored subscription
 * flag hides its container.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_9 extends AppCompatActivity {

    /**
     * Private preferences file (mode 0) holding one boolean per subscription product id, separate
     * from the default preferences read for sound and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any product id that was never saved, so a fresh install counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        //itemId: product id
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemId, false);
    }
    /**
     * commit writes synchronously; its success result is ignored.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    /**
     * ejercicio0Name is spoken when going back to MainActivity8; ejercicioName is shown as the
     * title and spoken when moving on to MainActivity9.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    private GifImageView gifImageView;

    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    /**
     * Set by pause, info, share, close and back; while true the next timer tick cancels the
     * countdown and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving this screen through the arrows, the exit button or onDestroy, so a timer
     * callback that still arrives cannot start another screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while neither flag was set; continue builds its
     * new timer from this value.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView imageViewInfo = findViewById(R.id.buttonInfoClases);
        imageViewInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog is opened with the flag set, so the countdown stops on its next
                // tick and resumes only through the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno7(Pause_9.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_21);
        ejercicioName = getResources().getString(R.string.trx_14);
        ejercicioDesc = getResources().getString(R.string.trx_14);
        ejercicioGif = Gifs.trx_14;
        ejercicioVideo = "fb1c0VB7pAc";

        // The shared layout has step indicators up to ejer15; those from 11 to 15 are hidden on
        // this screen.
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

        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_ejercicios);
        // Colours step 9 red using SRC_IN, so the icon's shape keeps only the tint colour.
        ejer9.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN );

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        // Final copies are needed because the anonymous click listener captures them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        LinearLayout linearLayout3 = findViewById(R.id.info);
        linearLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opening the detail screen pauses the countdown first, so the rest time does not
                // run out while the user is away.
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        final String TAG = "MyActivity";
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers a test device id with the ads SDK before any banner request is made.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the monthly subscription flag.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting delays loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textView3 = findViewById(R.id.textPausa);
        textView3.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Rest length in seconds; every progress calculation below divides by it.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the shrinking progress value drain from the opposite end
        // of the bar.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 seconds times 1000 gives 40000 ms.
        long millisInFuture = duration * 1000;

        // A 100 ms tick keeps the seconds label and bar smooth and lets a pause take effect within
        // about a tenth of a second.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Timer is running
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration*10 gives the percentage of the full rest left, for
                    // example 20000 / 400 = 50 and 40000 / 400 = 100.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Timer is paused or canceled
                    cancel();
                }
            }

            public void onFinish() {
                // A paused or cancelled countdown must not move on to the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String title = ejercicioName;
                    ttsManager.initQueue(title);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // from the next exercise does not return here.
                finishAffinity();
            }
        }.start();

        ImageView imageView1 = findViewById(R.id.buttonClose);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating the dialog shows it, because its constructor ends with dialog.show();
                // the reference itself is not used again.
                DialogCerrarRutina dialogCerrarRutina;
                dialogCerrarRutina = new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView imageViewS = findViewById(R.id.buttonShare);
        imageViewS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown like the other buttons that leave the screen.
                isPaused = true;
                String url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView imageViewC = findViewById(R.id.continuar);
        imageViewC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue clears both flags and starts a fresh timer, because a cancelled timer
                // is never restarted.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Timer resumes from the remaining time
                long timeInFuture = timeRemaining;

                // The old timer is cancelled before it is replaced, so at most one timer from this
                // button updates the views.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, so any change to one must be made
                // to both.
                countDownTimer = new CountDownTimer(timeInFuture, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Timer is running
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Timer is paused or canceled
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
                            String title = ejercicioName;
                            ttsManager.initQueue(title);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        ImageView imageViewP = findViewById(R.id.pausa);
        imageViewP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing only sets the flag; the running timer cancels itself on its next tick,
                // and timeRemaining keeps the last running value for continue.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView imageViewL = findViewById(R.id.left);
        imageViewL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before navigating, so the old timer stops on its next tick
                // and its onFinish cannot open a second screen.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String title = ejercicio0Name;
                    ttsManager.initQueue(title);
                }
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish only closes this activity, unlike the timer's finishAffinity, so earlier
                // activities in the task stay.
                finish();
            }
        });

        ImageView imageViewR = findViewById(R.id.right);
        imageViewR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String title = ejercicioName;
                    ttsManager.initQueue(title);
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
        // The animation restarts here unless paused. Both then stay paused until the continue
        // button is pressed.
        if (!isPaused) {
            // Only the GIF restarts here; the countdown is never restarted in onStart.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the animation; the countdown keeps running while the activity is stopped
        // unless a flag was set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back does not close the screen; it pauses and asks for
        // confirmation instead.
        DialogCerrarRutina dialogCerrarRutina;
        dialogCerrarRutina = new DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit-confirmation dialog in its constructor. The X and continue buttons
     * only dismiss it and leave isPaused set, so the countdown stays stopped until the screen's
     * continue button. Exit marks the countdown cancelled, finishes this screen and opens
     * Clase5Nivel1Entreno7.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(Context context) {
            final Dialog dialog;
            (dialog = new Dialog(context)).requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touching outside the dialog or pressing Back also dismisses it, with the same effect
            // as the X button.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView imageViewX = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            imageViewX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finish, so any timer callback still to come will
                    // not start MainActivity9.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno7.class));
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

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner runs, so each lifecycle call checks it first.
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
        // Marks the countdown cancelled, so any timer callback that arrives after destruction
        // returns without navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * A new AdView is created on each call, and removeAllViews clears the container before it is
     * added. The size is set before loadAd.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels, which is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container has no measured width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, for example 1080 px at density 2.75 gives 392 dp, as the adaptive
        // banner size needs.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
