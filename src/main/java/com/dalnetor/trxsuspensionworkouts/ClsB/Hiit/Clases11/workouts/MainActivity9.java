/*
 * Runs one timed exercise screen of an interval routine. It shows the exercise title and animated
 * gif, counts down 40 seconds with a text timer and a progress bar, then plays a whistle and a
 * spoken cue and moves on to a rest screen. Each countdown timer reads the shared flags isPaused
 * and isCanceled on every tick, so pausing, opening a dialog or leaving stops it. The resume
 * button builds a new timer from timeRemaining. The ad container is hidden when the monthly
 * subscription flag in PREF_FILE is set, and leaving through the exit dialog shows an interstitial
 * only when that flag is false and an ad has loaded.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.DialogInfoClases11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity9 extends AppCompatActivity {

    /**
     * Ad unit given to each AdView that loadBanner creates; the interstitial takes its unit from a
     * string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private InterstitialAd mInterstitialAd;
    /**
     * Countdown length in seconds, set to 40 in onCreate; it is also the divisor that turns
     * remaining milliseconds into progress, 40,000 / (40 * 10) = 100 at the start down to 0 at the
     * end.
     */
    private int duration;
    /**
     * Default preferences holding the "voz" switch, which gates spoken cues, and the "pito"
     * switch, which gates the whistle; both count as on when they were never stored.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by pause, info, details, share, close and back; a running timer cancels itself on its
     * next tick, at most 100 ms later, when this or isCanceled is true.
     */
    private boolean isPaused = false;
    /**
     * Set whenever the screen is being left, so a timer that still fires neither updates views nor
     * reaches onCountdownFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that was shown; the resume button starts its new timer
     * from here, and the value stays 0 until the first tick.
     */
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";

    // Member variables.
    private FrameLayout adContainerView;
    private AdView adView;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    /**
     * Preferences file for the subscription flags, kept apart from the default preferences in
     * sharedPref.
     */
    public static final String PREF_FILE="MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref=
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never stored reads as false, so a missing subscription flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key)
    {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * Uses commit, which writes synchronously before returning instead of in the background.
     */
    public void saveSubscribeItemValueToPref(String key,boolean value)
    {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    ImageView ejer8,ejer9,ejer10,ejer11,ejer12,ejer13,ejer14,ejer15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this lock a rotation would recreate the activity, and onCreate would start a
        // fresh 40-second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonDetails = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing here stops the timer at its next tick; this screen's own code restarts
                // it only from the resume button, not when the dialog closes.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases11(MainActivity9.this);
            }
        });

        // Data for this exercise; ejercicioNext is the name announced when moving forward to the
        // rest screen.
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);


        // This exercise uses the shared layout but hides its image slots ejer11 through ejer15.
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

        ImageView imageReel = (ImageView) findViewById(R.id.image);
        imageReel.setImageResource(R.drawable.clases_b_10);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Final copies that the details listener captures; their values are fixed here for the
        // extras it sends.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_tool_8);

        LinearLayout loookdetails = (LinearLayout) findViewById(R.id.info);
        loookdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The receiving screen has to look up these exact keys: "titulo", "desc", "gif"
                // and "video".
                Intent lookdetails = new Intent(MainActivity9.this, DetailActCls.class);
                lookdetails.putExtra("titulo",titu);
                lookdetails.putExtra("desc",des);
                lookdetails.putExtra("gif",g);
                lookdetails.putExtra("video",v);
                startActivity(lookdetails);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 40, the exercise length in seconds.
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and the later ad loads do not wait for initialization
        // to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Registers the listed ids as test devices for every ad request made after this call.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers with the monthly flag get a hidden container, yet loadBanner is still posted
        // and fills it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags are cleared before the new timer starts, so its first tick does not
                // cancel it; any previous timer is cancelled so two never run together.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Continues from the last shown tick: paused at 23,400 ms, the new timer shows 23
                // and progress 23,400 / 400 = 58. If pressed before any tick, timeRemaining is 0
                // and the timer finishes at once, which leads straight to the rest screen.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Integer division truncates, so 39,950 ms shows 39 and gives progress
                            // 99.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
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

                if (sharedPref.getBoolean("voz", true)) {
                    String textoVoz = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoVoz);
                }
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The running timer sees isPaused on its next tick and cancels, leaving
                // timeRemaining at the last shown value for the resume button.
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String textoVoz = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoVoz);
                }
                isPaused = true;
            }
        });

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the running timer stops and its onFinish cannot also start
                // a rest screen. The cue is the pause phrase followed by this exercise's name,
                // then Pause_9 opens with no transition animation and this screen finishes.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textoVoz = getResources().getString(R.string.pausa);
                    String next = ejercicioName;
                    ttsManager.initQueue(textoVoz + next);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like a natural end of the countdown without the whistle or progress reset:
                // it announces the next exercise and opens Pause_15.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textoVoz = getResources().getString(R.string.pausa);
                    String next = ejercicioNext;
                    ttsManager.initQueue(textoVoz + next);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView exitRutina = (ImageView) findViewById(R.id.buttonClose);
        exitRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown stays stopped while the dialog is up; choosing to continue only
                // dismisses it, so the user must press resume.
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown before the system share chooser covers the screen.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT,body);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees, so as progress falls from 100 to 0 the filled part shrinks toward
        // the opposite end from the default direction.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Created after the listeners are attached but before any of them can run, because clicks
        // are delivered only after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // First countdown of 40,000 ms with 100 ms ticks, using the same tick and finish checks as
        // the resume timer.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };


        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loaded once per screen; mInterstitialAd stays null until the load succeeds and is set
        // back to null on failure, and mostrarAnuncioInt shows nothing while it is null.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                mInterstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The gif restarts whenever the screen becomes visible, unless the countdown is still
        // paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the gif while the screen is hidden; onStart restarts it only when the countdown is
        // not paused.
        gifImageView.stopAnimation();
    }

    // Back asks for confirmation instead of leaving the routine directly

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it pauses the countdown
        // and shows the exit dialog instead.
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /**
     * Reached only from onFinish of a timer whose flags were both false. It empties the bar, plays
     * the whistle and speaks the pause phrase plus the next exercise when those switches are on,
     * then opens Pause_15 and finishes, so back cannot return to the completed exercise.
     */
    private void onCountdownFinish() {
        // El temporizador ha finalizado, actualiza la vista.

        progressBar.setProgress(0);

        // Reproducir sonido
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        // Reproducir anuncio
        if (sharedPref.getBoolean("voz", true)) {
            String textoVoz = getResources().getString(R.string.pausa);
            String next = ejercicioNext;
            ttsManager.initQueue(textoVoz + next);
        }
        // Ir a la siguiente actividad
        Intent intent = new Intent(MainActivity9.this, Pause_15.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so every lifecycle forward checks
        // for it.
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
        // Set before destruction so a timer still scheduled cancels itself on its next tick and
        // never calls onCountdownFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // A new AdView is built on every call, and the container is cleared first, so it never
        // holds more than one banner.
        adView.setAdUnitId(AD_UNIT_ID);

        // Remove all existing views from the ad container before adding a new one
        adContainerView.removeAllViews();

        adContainerView.addView(adView);

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Uses the container width once it has been laid out and the full screen width otherwise, and
     * converts pixels to dp by dividing by density: 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth;

        if (adContainerView.getWidth() == 0) {
            adWidth = (int) (widthPixels / density);
        } else {
            adWidth = (int) (adContainerView.getWidth() / density);
        }

        // Return the optimal size depends on the orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // diálogo para confirmar la salida de la rutina

    private class DialogCerrarRutina {
        /**
         * Building an instance shows the dialog; nothing keeps the object, so it exists only for
         * this effect. It is cancelable, so touching outside or pressing back dismisses it like
         * continue and leaves the countdown paused.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the class screen, tries an interstitial only when the monthly flag is
                    // false, then marks the countdown cancelled and finishes this screen.
                    startActivity(new Intent(getApplicationContext(), Clase11Activity.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    isCanceled = true;

                    // Dismissed before finish so the dialog window is not left attached to a
                    // finishing activity.
                    dialog.dismiss();
                    finish();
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

    //muestra anuncio intersistitial

    private void mostrarAnuncioInt() {
        // Checks the monthly flag again and shows the interstitial only if one has loaded;
        // otherwise nothing is shown and no load is retried.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }


}
