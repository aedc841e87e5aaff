/*
 * Runs one timed exercise screen: it shows the exercise animation, counts 40 seconds down on a
 * label and a progress bar, and then opens the next pause screen. The fields isPaused, isCanceled
 * and timeRemaining are shared by every button handler, both timers and the lifecycle callbacks.
 * Pausing only raises a flag, and the next tick cancels the timer. Resuming builds a new timer
 * from the last saved remaining time. The left and right buttons, the timer's end and the close
 * dialog each leave the screen, and text-to-speech and a whistle announce the change when the
 * stored "voz" and "pito" preferences allow it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.workouts;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.Clase4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The layout has to be inflated and textView, progressBar and ttsManager assigned before any tick
 * or click uses them, and onCreate does all of this before it returns.
 */
public class MainActivity8 extends AppCompatActivity {

        private static final String TAG = "MyActivity";
        private GifImageView gifImageView;
        private TextView textView;
        private ProgressBar progressBar;
        private int duration;
        private TTSManager ttsManager = null;
        private SharedPreferences sharedPref;
        /**
         * Set by every handler that hides or interrupts the exercise; each timer tick checks it
         * and cancels the timer when it is true.
         */
        private boolean isPaused = false; // Agregamos una variable para controlar si se ha pausado el temporizador
        /**
         * Set when the screen is leaving (left, right, exit dialog, onDestroy), so a finishing
         * timer does not open another screen.
         */
        private boolean isCanceled = false; // Agregamos una variable para controlar si se ha cancelado el temporizador
        private CountDownTimer countDownTimer;
        /**
         * Holds the milliseconds left at the last tick that was not paused, so the continue button
         * can restart from there. It stays 0 until the first tick has run.
         */
        private long timeRemaining = 0; // Agregamos una variable para controlar el tiempo restante del temporizador

        public static final String PREF_FILE = "MyPrfTRX";

        /**
         * Mode 0 is MODE_PRIVATE; the named file is separate from the default preferences used for
         * the "voz" and "pito" switches.
         */
        private SharedPreferences getPreferenceObject() {
            return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        }

        private SharedPreferences.Editor getPreferenceEditObject() {
            SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
            return pref.edit();
        }

        /**
         * Returns false when the key was never stored, so a user with no saved purchase state is
         * treated as not subscribed and sees the ad container.
         */
        public boolean getSubscribeItemValueFromPref(String item) {
            boolean isSubscribe = false;
            SharedPreferences pref = getPreferenceObject();
            if (pref != null) isSubscribe = ((pref.getBoolean(item, false)));

            return isSubscribe;
        }

        /**
         * commit() writes to disk synchronously before returning; its boolean result is ignored
         * here.
         */
        public void saveSubscribeItemValueToPref(String item, boolean value) {
            SharedPreferences.Editor editor = getPreferenceEditObject();
            editor.putBoolean(item, value);
            editor.commit();
        }

        String ejercicioName;
        String ejercicioDesc;
        String ejercicioGif;
        String ejercicioVideo;
        String ejercicioNext;

        @SuppressLint("MissingInflatedId")
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
            setContentView(R.layout.activity_clase_ejercicio);

            ImageView info = findViewById(R.id.buttonInfoClases);
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gifImageView.stopAnimation();
                    isPaused = true;
                    new DialogInfoClases4Nivel2Entreno2(MainActivity8.this);
                }
            });

            // The name, gif, video id and next exercise name configure this screen; ejercicioNext
            // is spoken when moving on to the following pause screen.
            ejercicioName = getResources().getString(R.string.trx_06);
            ejercicioDesc = getResources().getString(R.string.trx_06);
            ejercicioGif = Gifs.trx_06;
            ejercicioVideo = "k7OD8v9VTC8";
            ejercicioNext = getResources().getString(R.string.trx_07);

            ImageView imgTop = findViewById(R.id.image);
            imgTop.setImageResource(R.drawable.clases_b_04);

            TextView tv = findViewById(R.id.titulo);
            tv.setText(ejercicioName);

            gifImageView = findViewById(R.id.gifImageView);
            Glide.with(this).load(ejercicioGif).into(gifImageView);

            // These locals copy the fields so the detail click handler below can pass them as
            // intent extras under the keys "titulo", "desc", "gif" and "video".
            String title;
            String description;
            String gifUrl;
            String videoId;

            title = ejercicioName;
            description = ejercicioDesc;
            gifUrl = ejercicioGif;
            videoId = ejercicioVideo;

            ImageView img = findViewById(R.id.ejer8);
            img.setImageResource(R.drawable.ic_tool_8);

            LinearLayout info2 = findViewById(R.id.info);
            info2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the detail screen pauses the workout; onStart then leaves the
                    // animation stopped on return, and the user must press continue to go on.
                    gifImageView.stopAnimation();
                    isPaused = true;
                    Intent intent = new Intent(MainActivity8.this, DetailActCls.class);
                    intent.putExtra("titulo", title);
                    intent.putExtra("desc", description);
                    intent.putExtra("gif", gifUrl);
                    intent.putExtra("video", videoId);
                    startActivity(intent);
                }
            });

            // Items ejer11 to ejer15 of the shared layout are hidden on this screen.
            ImageView img11 = findViewById(R.id.ejer11);
            img11.setVisibility(View.GONE);

            ImageView img12 = findViewById(R.id.ejer12);
            img12.setVisibility(View.GONE);

            ImageView img13 = findViewById(R.id.ejer13);
            img13.setVisibility(View.GONE);

            ImageView img14 = findViewById(R.id.ejer14);
            img14.setVisibility(View.GONE);

            ImageView img15 = findViewById(R.id.ejer15);
            img15.setVisibility(View.GONE);

            sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

            // Exercise length in seconds; the timer runs for duration * 1000 ms and the progress
            // formula divides by duration * 10.
            duration = Integer.parseInt("40");

            //MOBILE_ADS
            Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            // On the next line, add one or more test device IDs to ensure that
            // you always see test ads on these devices during development.
            RequestConfiguration requestConfiguration =
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                            .build();
            MobileAds.setRequestConfiguration(requestConfiguration);

            // Gather a reference to the AdContainer view
            adContainerView = findViewById(R.id.ad_view_container);

            // Only the container's visibility depends on the monthly subscription flag; the banner
            // load posted below runs in either case.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                adContainerView.setVisibility(View.GONE);
            } else {
                adContainerView.setVisibility(View.VISIBLE);
            }

            // Initialize a Banner
            adContainerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadBanner();
                        }
                    });
            //MOBILE_ADS

            ImageView continuar = findViewById(R.id.continuar);
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue both resumes from a pause and restarts a running timer; either way
                    // the old timer is cancelled first so two timers never update the views
                    // together.
                    gifImageView.startAnimation();
                    isPaused = false; // Cuando continuamos el temporizador, establecemos la variable de pausa a falso
                    isCanceled = false; // Cuando continuamos el temporizador, establecemos la variable de cancelación a falso
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // A new timer starts from timeRemaining. Example: paused with 23,400 ms left,
                    // it counts from 23,400 and the label shows 23.
                    countDownTimer = new CountDownTimer(timeRemaining, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!isPaused && !isCanceled) {
                                textView.setText(String.valueOf(millisUntilFinished / 1000));
                                // Progress is millisUntilFinished / (duration * 10); with duration
                                // 40 that is millis / 400, so 40,000 ms gives 100, 20,000 ms gives
                                // 50 and 399 ms gives 0.
                                progressBar.setProgress ((int) (millisUntilFinished / (duration * 10)));
                                timeRemaining = millisUntilFinished; // Cuando continuamos, actualizamos el tiempo restante
                            } else {
                                // A tick that finds a flag set cancels its own timer;
                                // timeRemaining keeps the last value saved before the pause.
                                this.cancel();
                            }
                        }
                        @Override
                        public void onFinish() {
                            // When the timer ends while paused or cancelled it does nothing, so
                            // leaving or pausing near the end does not open the next pause screen.
                            if (isPaused || isCanceled) {
                                return;
                            }
                            onCountdownFinish();
                        }
                    }.start();
                    if (sharedPref.getBoolean("voz", true)) {
                        String text = getResources().getString(R.string.sn_weiter);
                        ttsManager.initQueue(text);
                    }
                }
            });

            ImageView pausa = findViewById(R.id.pausa);
            pausa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pause only stops the animation and sets the flag; the running timer is
                    // stopped by its next tick, within about 100 ms.
                    gifImageView.stopAnimation();
                    if (sharedPref.getBoolean("voz", true)) {
                        String text = getResources().getString(R.string.sn_pause);
                        ttsManager.initQueue(text);
                    }
                    isPaused = true; // Cuando pausamos el temporizador, establecemos la variable de pausa a verdadero
                }
            });

            ImageView left = findViewById(R.id.left);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both flags are set before finish() so any timer still ticking cancels itself
                    // and cannot call onCountdownFinish.
                    isPaused = true; // Cuando pausamos el temporizador, establecemos la variable de pausa a verdadero
                    isCanceled = true;
                    if (sharedPref.getBoolean("voz", true)) {
                        String text = getResources().getString(R.string.pausa);
                        String text2 = ejercicioName;
                        ttsManager.initQueue(text + text2);
                    }
                    // Left goes back to the pause screen before this exercise;
                    // overridePendingTransition(0, 0) removes the animation between the two
                    // screens.
                    Intent intent = new Intent(MainActivity8.this, Pause_8.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });

            ImageView right = findViewById(R.id.right);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Right skips ahead to the pause screen after this exercise, the same screen
                    // the timer's natural end opens, and speaks the next exercise's name.
                    isPaused = true; // Cuando pausamos el temporizador, establecemos la variable de pausa a verdadero
                    isCanceled = true;
                    if (sharedPref.getBoolean("voz", true)) {
                        String text = getResources().getString(R.string.pausa);
                        String text2 = ejercicioNext;
                        ttsManager.initQueue(text + text2);
                    }
                    Intent intent = new Intent(MainActivity8.this, Pause_9.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });

            ImageView buttonClose = findViewById(R.id.buttonClose);
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing pauses the workout; if the dialog's close or continue button is
                    // used, the timer stays paused until the continue control is pressed.
                    new DialogCerrarRutina(MainActivity8.this);
                    gifImageView.stopAnimation();
                    isPaused = true; // Cuando pausamos el temporizador, establecemos la variable de pausa a verdadero
                }
            });

            ImageView buttonShare = findViewById(R.id.buttonShare);
            buttonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gifImageView.stopAnimation();
                    // Sharing pauses the workout because the chooser covers the screen.
                    isPaused = true; // Cuando pausamos el temporizador, establecemos la variable de pausa a verdadero
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(intent, "Share with"));
                }
            });

            progressBar = findViewById(R.id.progressBar);
            // Rotating the bar by 180 degrees draws it mirrored, so it empties from the other side
            // as the value falls.
            progressBar.setRotation(180);
            textView = findViewById(R.id.timer);

            ttsManager = new TTSManager();
            ttsManager.init(this);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The first countdown: 40 × 1000 = 40,000 ms with a tick every 100 ms. It follows the
            // same pause and cancel rules as the timer built by the continue button.
            countDownTimer = new CountDownTimer((duration * 1000), 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) { // Solo actualizamos la interfaz de usuario si el temporizador no ha sido pausado ni cancelado
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        progressBar.setProgress ((int) (millisUntilFinished / (duration * 10)));
                        timeRemaining = millisUntilFinished; // Actualizamos el tiempo restante en cada onTick()
                    } else {
                        this.cancel();
                    }
                }
                @Override
                public void onFinish() {
                    if (isPaused || isCanceled) {
                        return;
                    }
                    onCountdownFinish();
                }
            }.start();

        }

        @Override
        protected void onStart() {
            super.onStart();
            // The animation restarts on return only when the user had not paused, so coming back
            // from the info dialog, detail screen or share chooser leaves it stopped.
            if (!isPaused) {
                gifImageView.startAnimation();
            }
        }

        @Override
        protected void onStop() {
            super.onStop();
            gifImageView.stopAnimation();
        }

        /**
         * Builds and shows a confirmation dialog when constructed; the callers have already set
         * isPaused.
         */
        private class DialogCerrarRutina {

            private DialogCerrarRutina(final Context context) {

                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                // A transparent window background lets the layout's own shape show without the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setContentView(R.layout.dialog_cerrar_rutina);

                ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
                Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
                Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

                buttonCerrar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                buttonSalir.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Exit marks the timer cancelled, clears the whole task with
                        // finishAffinity(), then starts the workout's overview screen as a new
                        // task entry.
                        isCanceled = true;
                        dialog.dismiss();
                        finishAffinity();
                        Intent i = new Intent(getApplicationContext(), Clase4Nivel2Entreno2.class);
                        startActivity(i);

                    }
                });
                // Continue here only closes the dialog; isPaused stays true, so the timer does not
                // resume.
                buttonContinuar.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        }

        /**
         * Back does not leave directly; it pauses and asks through the same dialog as the close
         * button.
         */
        @Override
        public void onBackPressed() {
            new DialogCerrarRutina(MainActivity8.this);
            gifImageView.stopAnimation();
            isPaused = true; // Cuando pausamos el temporizador, establecemos la variable de pausa a verdadero
        }

        /**
         * Reached only when the timer ends with neither flag set. It zeroes the bar, may whistle
         * and speak, then replaces this screen with the next pause screen.
         */
        private void onCountdownFinish() {
            progressBar.setProgress(0);
            // Both "pito" and "voz" default to true, so the sound and the speech play unless the
            // user has turned them off.
            if (sharedPref.getBoolean("pito", true)) {
                SoundPool.playWhistle(getApplicationContext());
            }
            if (sharedPref.getBoolean("voz", true)) {
                String text = getResources().getString(R.string.pausa);
                String text2 = ejercicioNext;
                ttsManager.initQueue(text + text2);
            }
            Intent intent = new Intent(MainActivity8.this, Pause_9.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }

        //MOBILE_ADS

        // Banner ad unit ID
        private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

        // The BannerView
        private AdView adView;

        // The frame container around the banner
        private FrameLayout adContainerView;

        /**
         * The banner is paused before the activity's own pause and resumed after its own resume;
         * adView stays null until the posted loadBanner has run.
         */
        @Override
        public void onPause() {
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
            // Marks the countdown cancelled so a timer that outlives the activity cancels itself
            // on its next tick and never starts another screen.
            isCanceled = true;
            super.onDestroy();
        }

        /** Load a banner ad. */
        private void loadBanner() {

            // Builds a new AdView each call and replaces whatever the container held, so the
            // container ends up with exactly one banner.
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .build();

            AdSize adSize = getAdSize();

            adView = new AdView(this);
            adView.setAdUnitId(AD_UNIT_ID);

            // Set the adaptive ad size to the ad view.
            adView.setAdSize(adSize);

            // Replace ad container with new ad view.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            // Start loading the ad in the background.
            adView.loadAd(adRequest);

        }

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        private AdSize getAdSize() {
            // getMetrics fills outMetrics with the display's pixel width and density.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            // The container's width in pixels is 0 before layout; this is why loadBanner is posted
            // after layout, and the screen width is the fallback.
            float adWidthPixels = adContainerView.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Converts pixels to dp for the adaptive size. Example: 1080 px at density 3.0 gives
            // 360 dp, and 1080 px at density 2.75 gives 392 after truncation.
            int adWidth = (int) (adWidthPixels / density);

            // The returned size uses the current orientation, which onCreate fixes to portrait.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
        //MOBILE_ADS

    }
