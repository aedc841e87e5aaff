/*
 * Runs a single timed exercise screen for one exercise: it shows the name, an animated image and a
 * 40-second countdown drawn as both text and a shrinking progress bar. When the countdown ends it
 * optionally whistles and speaks, then starts M10 and closes this task's activity stack with
 * finishAffinity. Pause, continue, the info and share buttons, and the left/right arrows
 * communicate with the running timer only through the shared fields isPaused, isCanceled and
 * timeRemaining. A timer never gets stopped from outside except by the continue button; each timer
 * cancels itself on its next tick once a flag is set, and continue starts a fresh timer from
 * timeRemaining. Closing or pressing back opens a confirm dialog that can exit to Cl9Act and shows
 * an interstitial ad unless the monthly subscription flag is stored; a banner ad is loaded once
 * the container has been laid out.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p;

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

import androidx.annotation.NonNull;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity
{
    /**
     * All five strings are set once in onCreate. ejercicio0Name is the name spoken when the left
     * arrow moves to M9, and ejercicioName is the one spoken when moving forward to M10.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;
    /**
     * This named preference file holds the subscription flags. The "pito" and "voz" switches are
     * read from the default preferences through sharedPref instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    private InterstitialAd mInterstitialAd;
    /**
     * Countdown length in seconds. It is used both to build the starting milliseconds and as the
     * divisor that scales progress.
     */
    private int duration;
    private TextView textView;
    private ProgressBar progressBar;
    private GifImageView gifImageView;
    private AdView adView;
    private FrameLayout adContainerView;
    private TTSManager ttsManager = null;
    /**
     * These three fields are the whole pause protocol. Listeners set the flags, and each timer
     * checks them on every 100 ms tick and in onFinish. timeRemaining holds the milliseconds left
     * at the last unpaused tick, which is where continue resumes.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private long timeRemaining = 0;
    /**
     * Holds whichever timer was started most recently, so that continue can cancel it before
     * starting a replacement and two timers never run at once.
     */
    private CountDownTimer countDownTimerActivo;


    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A sku that has never been stored reads as false, meaning "not subscribed", so ads are shown
     * by default.
     */
    public boolean getSubscribeItemValueFromPref(String skuName) {
        return getPreferenceObject().getBoolean(skuName, false);
    }

    public void saveSubscribeItemValueToPref(String skuName, boolean value)
    {
        // commit writes synchronously, so the flag can be read back immediately afterwards.
        getPreferenceEditObject().putBoolean(skuName, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation never recreates the activity and restarts
        // the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ejercicio0Name = getResources().getString(R.string.z14);
        ejercicioName = getResources().getString(R.string.z15);
        ejercicioDesc = getResources().getString(R.string.Desc_z15);
        ejercicioGif = Gifs.z15;
        ejercicioVideo = "SzlE8B9SV6U";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif).into(gifImageView);

        ImageView ejer = (ImageView) findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_09);

        // These final locals let the anonymous click listener capture the values it sends as
        // extras to DetailActCls.
        final String titulo2 =  ejercicioName;
        final String desc =  ejercicioDesc;
        final String gif =  ejercicioGif;
        final String video =  ejercicioVideo;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info);

        linearLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opening the details pauses both the animation and the timer. Because onStart
                // checks isPaused, the animation stays stopped on return until continue is
                // pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(
                P10.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        String testDeviceId = "ABCDEF012345";
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(testDeviceId)).build();
        // Ad requests made from the listed test device ids receive test ads.
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription flag.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);
        }
        else
        {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPause = (TextView) findViewById(R.id.textPausa);
        textPause.setText(R.string.preparate);

        // A missing "pito" or "voz" key reads as true, so the whistle and the voice are on by
        // default.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String durationString = "40";
        duration = Integer.parseInt(durationString);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes the falling progress value shrink toward the
        // opposite end.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        // The TTS engine is initialised before any timer or button can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The multiplication is done in int and then widened: 40 × 1000 gives 40000 ms.
        long millisInFuture = duration * 1000;

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                gifImageView.stopAnimation();
                isPaused = true;

                // Constructing the dialog is enough to show it, so the returned reference is never
                // used.
                DialogInfoClases9NoEquip info = new DialogInfoClases9NoEquip(P10.this);

            }

        });

        // Ticks every 100 ms. The chained assignment records this timer in countDownTimerActivo so
        // that continue can cancel it later.
        CountDownTimer countDownTimer = countDownTimerActivo = new CountDownTimer(millisInFuture, 100)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // The flags are checked here instead of cancelling from each button. The timer
                // stops itself within one tick (about 100 ms) of a pause, and timeRemaining keeps
                // the value from the previous tick.
                if (isPaused || isCanceled)
                {
                    cancel();
                }
                else
                {
                    // Seconds are truncated, not rounded: 39999 ms displays "39".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Scales the remaining time to 0–100 for any duration: 40000 / (40 × 10) = 100
                    // at the start, and 20000 / 400 = 50 halfway through.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish()
            {
                // If a pause or cancel arrives after the last tick, this guard skips the whole
                // finish sequence, so the screen does not move on while it is paused or being
                // closed.
                if (isPaused || isCanceled)
                {
                    return;
                }
                if (sharedPref.getBoolean("pito", true))
                {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true))
                {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // Moves forward to M10 with no transition animation. finishAffinity also closes
                // the activities below this one in the task, so back from M10 cannot return here.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                P10.this.finishAffinity();
            }

        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The dialog appears as soon as it is constructed. The timer then pauses itself on
                // its next tick.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Pauses before opening the share chooser, so the countdown does not run out while
                // another app is in front.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);

        // Resuming clears both flags before starting a new timer; otherwise the new timer would
        // cancel itself on its first tick. The active timer is cancelled first, so pressing
        // continue while already running restarts from the last tick instead of starting a second
        // timer. Example: paused at 23400 ms, the new timer starts at 23400 and the bar resumes at
        // 23400 / 400 = 58.
        continuar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (sharedPref.getBoolean("voz", true))
                {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                if (countDownTimerActivo != null)
                {
                    countDownTimerActivo.cancel();
                }
                long millisContinue = timeRemaining;

                CountDownTimer countDownTimerContinue = countDownTimerActivo = new CountDownTimer(millisContinue, 100)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        if (isPaused || isCanceled)
                        {
                            cancel();
                        }
                        else
                        {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    // This finish sequence is the same as the first timer's. A change to one must
                    // be made in both.
                    @Override
                    public void onFinish()
                    {
                        if (isPaused || isCanceled)
                        {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true))
                        {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true))
                        {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        P10.this.overridePendingTransition(0, 0);
                        P10.this.finishAffinity();
                    }

                }.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);

        pausa.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Only the flag is set here; the running timer notices it on its next tick and
                // cancels itself.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true))
                {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);

        buttonLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Setting isCanceled as well as isPaused ensures that the old timer's onFinish
                // cannot also start M10 after this navigation. Unlike a finished countdown, this
                // path calls finish, which closes only this activity.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true))
                {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                P10.this.finish();
            }
        });

        ImageView buttonRight = (ImageView) findViewById(R.id.right);

        buttonRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Skips ahead to M10 the same way the left arrow goes back to M9, again closing
                // only this activity.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true))
                {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                P10.this.finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }
        });

        // Until this load succeeds, mInterstitialAd stays null, and it is set back to null on
        // failure. mostrarAnuncioInt shows nothing in either case.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
                    {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
                    {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Restarts the animation when the screen becomes visible, but only if the user had not paused.
     * This covers returns from the info, detail and share screens.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed()
    {
        // super is never called, so back never closes the screen directly. It always asks for
        // confirmation through the dialog and pauses the countdown.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its listeners can reach P10's fields and mostrarAnuncioInt. Its
     * constructor builds and shows the dialog.
     */
    private class DialogCerrarRutina
    {
        private DialogCerrarRutina(Context context)
        {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //Esto es para ocultar el titulo del AlertD
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // Both the close and continue buttons only dismiss the dialog. The countdown stays
            // paused until the screen's own continue button is pressed.
            buttonClose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Exits the routine: starts Cl9Act, shows the interstitial if allowed, then
                    // sets isCanceled so the stopped timer can never advance to M10, and finally
                    // closes this screen.
                    P10.this.startActivity(new Intent(P10.this.getApplicationContext(), Cl9Act.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    P10.this.finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Shows nothing when the monthly subscription flag is stored, and nothing when no interstitial
     * has finished loading.
     */
    private void mostrarAnuncioInt()
    {
        // Mostrar el anuncio si hay uno
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
        }
        else
        {
            if (mInterstitialAd != null)
            {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    @Override
    public void onPause()
    {
        // adView is null until loadBanner has run, so every lifecycle forward is guarded.
        if (adView != null)
        {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy()
    {
        if (adView != null)
        {
            adView.destroy();
        }
        // Setting isCanceled makes any timer still ticking after destruction stop itself and skip
        // onFinish, so it cannot start M10 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Unit id for the banner only; the interstitial reads its id from a string resource.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private static final String TAG = "MyActivity";

    /**
     * Each call creates a fresh AdView and clears the container first, so the container never
     * holds more than one banner.
     */
    private void loadBanner()
    {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner, falling back to the
     * full screen width if layout has not happened yet. Example: 1080 px at density 2.75 gives
     * (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
