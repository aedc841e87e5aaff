/*
 * Runs one timed exercise step of a workout: it shows the exercise name and GIF, counts down forty
 * seconds on a label and a progress bar, and at zero plays optional whistle and voice cues and
 * opens M15. Control rests on two flags, isPaused and isCanceled, which the pause, info, share,
 * close, navigation and destroy paths set and which every timer tick checks so the timer cancels
 * itself. Continue rebuilds the timer from timeRemaining, the value stored by the last running
 * tick. Left and right jump to M9 or M15 at once. A banner ad is loaded into a container that a
 * stored subscription flag hides.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * Detail data for this step, passed to the info screen as extras and used for the title, the
     * GIF and the voice cue at the end of the step.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Progress icons 11-15 are hidden in onCreate, so only ten appear for this routine.
     */
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    /**
     * Name spoken when the left button moves to M9.
     */
    String ejercicio0Name;

    /**
     * Step length in seconds; the timer runs for duration*1000 ms and the progress divisor is
     * duration*10.
     */
    private int duration;
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * isPaused is set by pause-like actions and cleared only by Continue; isCanceled marks leaving
     * the step. Either one makes the next tick cancel the timer and keeps onFinish from playing
     * cues or navigating.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last tick that was not cancelled; Continue restarts from this
     * value.
     */
    private long timeRemaining = 0;
    /**
     * Reassigned by Continue, so it holds the most recently started timer.
     */
    private CountDownTimer countDownTimer;

    private static final String TAG = "MyActivity";

    /* Your ad unit id. Replace with your actual ad unit id. */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Subscription flags live in this private preferences file, apart from the default preferences
     * that hold the whistle and voice settings.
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
     * A key that was never saved reads as false, so a missing record counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String purchaseItem) {
        return getPreferenceObject().getBoolean(purchaseItem, false);
    }

    /**
     * commit() writes synchronously, so the value is stored before this method returns.
     */
    public void saveSubscribeItemValueToPref(String purchaseItem, boolean value) {
        getPreferenceEditObject().putBoolean(purchaseItem, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ejercicio0Name = getResources().getString(R.string.z42);
        ejercicioName = getResources().getString(R.string.z43);
        ejercicioDesc = getResources().getString(R.string.Desc_z43);
        ejercicioGif = Gifs.z43;
        ejercicioVideo = "4h8Kr1iYGqs";

        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);

        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);


        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = (ImageView)findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colour, tinting icon 10 red.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_10);

        // Effectively final local copies, which the anonymous listener below captures for the
        // intent extras.
        String titulo0 = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        final LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before the detail screen opens makes the timer cancel on its next tick;
                // the countdown resumes only through Continue after returning.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo0);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        ImageView btnInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        btnInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pausing first means the countdown cannot run out and move on while the info
                // dialog is open.
                new DialogInfoClases10NoEquip(P15.this);
            }
        });

        // Initialize the Google Mobile Ads SDK.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the ad container only when the monthly subscription flag is stored as true; any
        // other state, including no record, shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        TextView textoPausa=(TextView)findViewById(R.id.textPausa);
        textoPausa.setText(R.string.preparate);

        // The whistle and voice settings are read each time a cue fires, so a change made
        // elsewhere applies at the next cue.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("40");
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotated 180 degrees, which flips the bar so it empties from the other end as progress
        // drops.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // Ticks every 100 ms over 40 000 ms and is started as soon as it is built, while the
        // activity is still being created.
        countDownTimer = new CountDownTimer(duration*1000, 100) {

            public void onTick(long millisUntilFinished) {
                // Continue cancels it through the countDownTimer field. Pause, navigation and
                // the close dialog stop it only through the isPaused and isCanceled flags, checked
                // here on each tick.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 39 999 ms shows 39 and the label reads 0
                    // during the last second.
                    textView.setText("" + millisUntilFinished / 1000);
                    // Maps remaining time onto 0-100: with duration 40 the divisor is 400, so 40
                    // 000 ms gives 100, 20 000 ms gives 50 and 399 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // A paused or abandoned step plays no cues and does not advance, even if the timer
                // reaches its end.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both cues default to on when the setting was never saved.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }

                progressBar.setProgress(0);
                Intent go = new Intent(P15.this, M15.class);
                P15.this.startActivity(go);
                P15.this.overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the same task, so
                // going back from M15 does not return into the finished step.
                P15.this.finishAffinity();
            }
        }.start();

        // Opens the confirm dialog and pauses; the routine ends only through the dialog's exit
        // button.
        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing before the share chooser opens keeps the countdown from running out
                // while the user is in another app.
                gifImageView.stopAnimation();
                isPaused = true;

                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonContinuar = (ImageView)findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The previous timer is cancelled before replacement so it does not keep ticking
                // alongside the new one and writing to the same views.
                countDownTimer.cancel();
                // Resumes from the last stored tick; pressed before any tick stored a value,
                // timeRemaining is still 0 and the new timer has no time to count. Its callbacks
                // repeat the first timer's, so a change to one belongs in both.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText("" + millisUntilFinished / 1000);
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if(sharedPref.getBoolean("voz", true)) {
                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
                        }

                        progressBar.setProgress(0);
                        Intent go = new Intent(P15.this, M15.class);
                        P15.this.startActivity(go);
                        P15.this.overridePendingTransition(0, 0);
                        P15.this.finishAffinity();
                    }
                }.start();

            }
        });

        // Pause only sets the flag; the timer sees it on its next tick, about 100 ms later at
        // most, and cancels, leaving timeRemaining at the previous tick's value.
        ImageView buttonPausa = (ImageView)findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
            }
        });

        ImageView left = (ImageView)findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the running timer neither ticks on nor navigates after
                // this activity is gone.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);
                }

                Intent go = new Intent(P15.this, M9.class);
                P15.this.startActivity(go);
                P15.this.overridePendingTransition(0, 0);
                // Plain finish here, unlike the countdown's finishAffinity, so activities below
                // this one stay in the task.
                P15.this.finish();
            }
        });

        ImageView right = (ImageView)findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }

                // Skipping forward opens the same M15 screen as a finished countdown.
                Intent go = new Intent(P15.this, M15.class);
                P15.this.startActivity(go);
                P15.this.overridePendingTransition(0, 0);
                P15.this.finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF on return, for example from the detail screen, only while not paused,
        // so a paused step stays still.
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
     * Replaces the default back action: without a super call, back only opens the confirm dialog
     * and pauses.
     */
    public void onBackPressed()
    {
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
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
        // Stops the timer indirectly: its next tick sees the flag and cancels, and onFinish
        // returns without navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load banner. */
    private void loadBanner() {
        // A new AdView replaces any previous child of the container; it is created and loaded even
        // when the container is hidden for subscribers.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Gets an anchored adaptive ad size for the width of the ad container.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Use the container width, or the screen width if it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();
        // Example: before layout the width is 0, so a 1080-pixel screen at density 2.75 gives 1080
        // / 2.75 = 392.7, truncated to 392 dp.
        float widthPixels = adWidthPixels == 0 ? outMetrics.widthPixels : adWidthPixels;

        int adWidth = (int)(widthPixels / density);

        // Get adaptive ad size based on orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner (non-static) class, so its buttons can reach the activity's isCanceled, finish and
     * startActivity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context activity) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting isCanceled before finishing keeps the stopped timer from navigating
                    // later; the routine screen Cl10Act is then opened.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Cl10Act.class));
                }
            });

            // Only closes the dialog; isPaused stays set, so the countdown stays stopped until the
            // activity's own Continue button is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

}
