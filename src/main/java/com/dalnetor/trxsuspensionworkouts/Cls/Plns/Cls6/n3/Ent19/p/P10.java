/*
 * Runs one timed exercise screen: a 40-second countdown with a flipped progress bar, an exercise
 * GIF, optional whistle and spoken cues, and buttons to pause, resume, go to M9 or M10, or quit.
 * The isPaused and isCanceled flags tie timer callbacks to every button, dialog and lifecycle
 * method. Any interruption sets them, so the running timer cancels itself on its next tick and its
 * onFinish does nothing. Resuming builds a fresh timer from timeRemaining. Unsubscribed users get
 * an adaptive banner and, on quitting, a preloaded interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.Clase6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.DialogInfoClases6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {


    /**
     * These are filled once in onCreate and copied to final locals for the info listener.
     * ejercicioName is also spoken when the timer ends or when stepping forward.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Countdown length in seconds. It also scales the progress bar, because progress = millis /
     * (duration * 10) maps the full span onto 100 down to 0.
     */
    private int duration;
    private TextView textView;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, share, close and back actions. The timer cancels itself when it sees
     * the flag, and onStart skips restarting the GIF while it is set.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left, right, quit, onDestroy), so a timer whose onFinish still
     * fires cannot start M10 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the most recent running tick. It stays 0 until the first tick and is
     * the start value for the replacement timer built by the continue button.
     */
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    public static final String PREF_FILE = "MyPrfTRX";
    private InterstitialAd mInterstitialAd;
    /**
     * Banner unit id used by loadBanner. The interstitial takes its id from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is Context.MODE_PRIVATE. This PREF_FILE store holds subscription flags, separate from
     * the default preferences in sharedPref that hold the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);

    }
    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never saved, so an absent flag counts as unsubscribed and ads
     * are shown.
     */
    public boolean getSubscribeItemValueFromPref(String subs_item) {

        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subs_item, false);
    }
    public void saveSubscribeItemValueToPref(String monthlySubscribed, boolean val) {


        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(monthlySubscribed, val);
        // commit writes synchronously and returns a success flag, unlike apply; that result is
        // ignored here.
        editor.commit();
    }
    String ejercicio0Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog shows itself from its constructor, so the reference is unused. The
                // countdown is paused here and is not resumed when the dialog closes; the user
                // must press continue.
                DialogInfoClases6Nivel3Entreno19 dialog = new DialogInfoClases6Nivel3Entreno19(P10.this);

            }
        });

        // ejercicio0Name is spoken when stepping back to M9. ejercicioName is spoken when the
        // timer ends or when stepping forward to M10.
        ejercicio0Name = getResources().getString (R.string.z64);
        ejercicioName = getResources().getString (R.string.z65);
        ejercicioDesc = getResources().getString (R.string.Desc_z65);
        ejercicioGif = Gifs.z65;
        ejercicioVideo = "BCW8kgr8D9c";

        TextView textViewTitulo = (TextView)findViewById (R.id.titulo);
        textViewTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView imageView1 = findViewById(R.id.ejer10);
        imageView1.setImageResource(R.drawable.ic_ejercicios);
        imageView1.setColorFilter((ContextCompat.getColor(getApplicationContext(), R.color.colorRojo)), PorterDuff.Mode.SRC_IN );

        ImageView imageView2 = findViewById(R.id.image);
        imageView2.setImageResource(R.drawable.clases_06);

        // These snapshot the field values for the anonymous info listener below.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opens the detail page with title, description, GIF and video id as extras keyed
                // titulo, desc, gif and video. Pausing first keeps the countdown from finishing
                // while the user is on that page.
                Intent activityChangeIntent = new Intent(P10.this, DetailActCls.class);
                activityChangeIntent.putExtra("titulo", titulo);
                activityChangeIntent.putExtra("desc", desc);
                activityChangeIntent.putExtra("gif", gif);
                activityChangeIntent.putExtra("video", video);
                startActivity(activityChangeIntent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device as a test device before any ad request made by this screen.
        RequestConfiguration requestConfigurationBuilder = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfigurationBuilder);

        adContainerView = findViewById(R.id.ad_view_container);

        // Banner visibility follows the monthly subscription flag read from PREF_FILE.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true)
        {
            adContainerView.setVisibility(View.GONE);
        }
        else
            adContainerView.setVisibility(View.VISIBLE);

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                //Set banner size according to device size
                loadBanner();
            }

        });

        TextView textView1 = (TextView) findViewById(R.id.textPausa);
        textView1.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The duration is fixed at 40 seconds by this literal; sharedPref is not consulted for it.
        String sDuration = "40";
        duration = Integer.parseInt(sDuration);

        // Se inicializan las variables necesarias.

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so the shrinking progress drains from the
        // opposite end.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Speech is initialised here, before any button or timer callback can queue text.
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms, ticking every 100 ms.
        final long durationMillis = duration * 1000;
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            public void onTick(long millisUntilFinished) {
                // Once either flag is set, it cancels here on the following tick.
                if(!isPaused && !isCanceled) {
                    // For example, at 25300 ms left the label shows 25 and progress is 25300 / 400
                    // = 63. Integer division truncates both values.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Recorded only on running ticks, so after a pause it holds the value from the
                    // last tick before the pause took effect.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Si isPaused o isCanceled es true, cancelamos el temporizador
                    cancel();
                }
            }
            public void onFinish() {
                // A paused or left timer must not advance the workout. This return keeps a late
                // onFinish from starting M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound cues default to on when the "pito" or "voz" key is absent.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Moving on calls finishAffinity, which clears this task's activity stack, not
                // just this screen. The skip buttons call finish instead.
                // overridePendingTransition(0, 0) removes the animation.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView imageButtonClose = (ImageView) findViewById( R.id.buttonClose);
        imageButtonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView imageButtonShare = (ImageView) findViewById( R.id.buttonShare);
        imageButtonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView imageButtonContinuar = (ImageView) findViewById( R.id.continuar);
        imageButtonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString (R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // Both flags are cleared before the new timer starts. Otherwise its first tick
                // would see them and cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Inicializar un nuevo CountDownTimer con el tiempo restante
                countDownTimer.cancel();
                // The old timer is cancelled before replacement so two timers never tick together.
                // The new one starts from timeRemaining; for example, paused at 18400 ms it runs
                // 18.4 s. The progress scale stays 400 ms per step because duration is unchanged.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Si isPaused o isCanceled es true, cancelamos el temporizador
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
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }});

        ImageView imageButtonPausa = (ImageView) findViewById( R.id.pausa);
        imageButtonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Pausing only sets the flag; the timer stops itself on its next tick, and
                // timeRemaining keeps the resume point.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString (R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }});

        // OnClickListener para el botón "left"
        ImageView imageButtonLeft = (ImageView) findViewById(R.id.left);
        imageButtonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set before navigating, so this screen's timer cannot finish and
                // start M10 while M9 is opening.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Para desactivar transiciones entre actividades
                // finish, not finishAffinity, so only this screen is removed from the stack.
                finish();
            }
        });

        ImageView imageButtonRight = (ImageView) findViewById(R.id.right);
        imageButtonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Para desactivar transiciones entre actividades
                finish();
            }
        });

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Create the InterstitialAd and set it up.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                P10.this,
                P10.this.getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        mInterstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the info page, share sheet or a dialog, the flag is still set, so
        // the GIF stays still until continue is pressed.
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
        // Back never navigates directly. It pauses the countdown and asks through the quit dialog.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private class DialogCerrarRutina {
        private DialogCerrarRutina (final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView imageView = dialog.findViewById(R.id.buttonCerrar);
            Button button = dialog.findViewById(R.id.buttonSalir);
            Button buttonC = dialog.findViewById(R.id.buttonContinuar);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // finishAffinity does not stop this method, so the following calls still run: the
            // workout screen starts, the interstitial may show, and isCanceled keeps the already
            // paused timer from acting.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity ();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel3Entreno19.class);
                    startActivity(intent);
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });
            // Continue only closes the dialog. isPaused stays true, so the countdown resumes only
            // through the screen's own continue button.
            buttonC.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // Subscribers never see the interstitial. Otherwise it shows only if the load callback has
        // delivered one; a failed load leaves mInterstitialAd null and nothing happens.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true)
        {
        }else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, which is why onPause, onResume and
        // onDestroy check it.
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
        // Marks the timer canceled so any later onFinish returns without starting M10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first prevents a second AdView from stacking if loadBanner runs
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize()
    {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0)
        {
            // For example, if the container still reports width 0, a 1080-pixel-wide screen at
            // density 2.75 gives 1080 / 2.75 = 392 dp after truncation.
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // The anchored adaptive size expects the width in dp, which is why the pixel width is
        // divided by density above.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,  adWidth);
    }
}
