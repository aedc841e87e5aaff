/*
 * Runs one workout screen: it shows eight exercises with GIFs and 25-second labels, hides the
 * seven spare rows, and runs a 10-second countdown before handing off to the M1 screen. start()
 * builds a CountDownTimer from timeRemaining. The flags isPaused and isCanceled are set by the
 * pause button, row taps, header buttons, back and destroy, and make the next tick cancel the
 * timer, so resuming continues from the last stored remaining time. When the countdown ends
 * uninterrupted it plays optional whistle and voice cues, opens M1 and finishes this activity
 * together with those below it of the same affinity. A bottom banner ad is sized to its container,
 * hidden when a stored subscription flag is set, and paused, resumed and destroyed with the
 * activity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel1Entreno8 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate; every voice cue in start(), onFinish and the pause
     * button goes through initQueue on this instance.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by pause, share, menu, settings and row taps; checked on every tick and in onFinish, and
     * cleared only by start().
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, row taps and onDestroy so a running timer stops and onFinish never opens
     * M1 after the screen is left.
     */
    private boolean isCanceled = false;
    /**
     * Holds the timer built by the latest start(), so a new start can cancel the old one first.
     */
    private CountDownTimer countDownTimer;
    private SharedPreferences sharedPref;
    private TextView textView2;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Milliseconds still to count, updated on every live tick; start() resumes from it, so it
     * begins at a full 10 seconds and only shrinks.
     */
    private long timeRemaining = 10_000;

    /**
     * Name of the private preference file holding subscription flags, separate from the default
     * preferences used for the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";



    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    /**
     * Found in onCreate; its visibility follows the monthly flag and its width drives the banner
     * size.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs, which is why the lifecycle methods check it before use.
     */
    private AdView adView;

    /**
     * Mode 0 is MODE_PRIVATE; the application context keeps the preferences independent of this
     * activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }
    /**
     * commit writes synchronously on the calling thread; its boolean result is not used.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixing the orientation keeps rotation from recreating the activity, which would reset
        // the countdown fields to their initial values.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // img de la act
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia10);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_planes_03);

        ((TextView) findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z37);

        //GIF
        GifImageView gifImageView = findViewById(R.id.gif01);
        // The same Gifs constants are passed again below as the "gif" extra, so the detail screen
        // shows the animation of the tapped row.
        Glide.with(this).load(Gifs.z11).into(gifImageView);

        GifImageView gifImageView2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView2);

        GifImageView gifImageView3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImageView3);

        GifImageView gifImageView4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImageView4);

        GifImageView gifImageView5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImageView5);

        GifImageView gifImageView6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImageView6);

        GifImageView gifImageView7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImageView7);

        GifImageView gifImageView8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImageView8);

        ((TextView) findViewById(R.id.secs01)).setText("25");
        ((TextView) findViewById(R.id.secs02)).setText("25");
        ((TextView) findViewById(R.id.secs03)).setText("25");
        ((TextView) findViewById(R.id.secs04)).setText("25");
        ((TextView) findViewById(R.id.secs05)).setText("25");
        ((TextView) findViewById(R.id.secs06)).setText("25");
        ((TextView) findViewById(R.id.secs07)).setText("25");
        ((TextView) findViewById(R.id.secs08)).setText("25");

        // The shared layout has fifteen exercise rows; rows 1 to 8 get detail listeners and rows 9
        // to 15 are hidden further down.
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // DETALLES
        final String titu01 = getString(R.string.z11);
        // Titles and descriptions are resolved once and captured as finals by the row click
        // listeners.
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;

        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;

        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;

        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;

        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;

        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;

        //DETAILS
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the next tick cancel the timer and makes onFinish
                // return early, so opening the details never advances to M1; the user has to press
                // continue, which resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video identifier is passed to the detail screen as-is together with title,
                // description and GIF.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        // Only eight exercises belong to this session, so the unused rows are removed from the
        // layout.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the banner load below does not wait for initialisation
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //Add TestDevices
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // The configuration is applied process-wide through MobileAds, so it also affects banners
        // requested by other screens.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // The flag comes from PREF_FILE with default false; loadBanner is still posted in both
        // branches, and only the container visibility changes.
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


        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees mirrors it, so it drains toward the opposite side as
        // progress falls from 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays in the second label until the first live tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        //menu de arriba
        ImageView button = findViewById(R.id.buttonClose);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before finishing so a running countdown cannot reach onFinish
                // and open M1 after the list screen is shown.
                isCanceled = true;

                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN1.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set, so the timer stops on its next tick and continue resumes
                // from the remaining time.
                isPaused = true;
                //Compartir
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself; the reference is
                // not used afterwards.
                DialogMenu alert = new DialogMenu(Clase6Nivel1Entreno8.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The sound settings are read from sharedPref each time a cue plays, so changes
                // made there apply to the next cue without restarting.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });


        // Default preferences hold the "voz" and "pito" switches that gate the voice and whistle
        // cues.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Listener - reanudar
        ImageView continuar = findViewById(R.id.continuar);
        // This is the only caller of start(), so the countdown begins only when the user presses
        // continue, and every later press resumes from timeRemaining.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reanudar descansos
                start();
            }
        });
        // Listener - pausa
        ImageView btPausa = findViewById(R.id.pausa);
        btPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause prompt is spoken only when "voz" is true, which is also the default
                // when the key is missing.
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
                // pause descansos
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown: it clears both flags, cancels any earlier timer so two
     * never update the views at once, and builds a new timer for timeRemaining with a 100 ms tick
     * interval.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        long duration = timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing is noticed only on a tick; the timer then cancels itself, and
                // timeRemaining keeps the value of the last tick before the flag was seen.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so a tick at 9,950 ms shows 9 and one at 6,400
                    // ms shows 6.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Each step is 100 ms: 10,000 ms gives progress 100, 6,400 ms gives 64 and the
                    // last ticks approach 0.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved only on live ticks, so a later start() continues from here instead of
                    // from 10 seconds.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // The timer may still finish after a pause or cancel was requested; returning here
                // keeps it from playing cues or leaving the screen.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // The announced name is the same string as the first exercise row's title.
                    String next = getResources().getString(R.string.z11);
                    ttsManager.initQueue(next);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase6Nivel1Entreno8.this, M1.class);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to M1 appear without a
                // transition.
                overridePendingTransition(0, 0);
                // finishAffinity removes this activity and those below it with the same affinity,
                // so back from M1 does not return here.
                finishAffinity();
            }
        }.start();

        // The start cue is queued after the timer is created, on every start including each
        // resume, when "voz" is true or unset.
        if (sharedPref.getBoolean("voz", true)) {
            String start2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(start2);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it stops the countdown and explicitly opens C6ActN1
        // instead of relying on the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }

    public class DialogMenu {
        /**
         * Builds, wires and shows the menu dialog in one step; constructing the object is all a
         * caller needs to do.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be dismissed with back or an outside tap, not only with
            // the close icon.
            dialog.setCancelable(true);
            // The transparent window background lets the shape drawn by dialog_menu show without
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu); // pantalla emergente

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Monthly subscribers do not see the upgrade button; everyone else keeps it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }
            // The upgrade button opens the subscription screen and leaves the dialog open behind
            // it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The store page is opened with ACTION_VIEW, so the system picks the handling
                    // app.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call and resumed after it in onResume, following
        // the lifecycle order the SDK expects.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag here keeps a still-running timer from opening M1 after the activity is
        // destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call makes a new AdView, and removeAllViews ensures only that one sits in the container
     * before the adaptive size is set and the request starts.
     */
    private void loadBanner() {
        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for the adaptive
     * banner; for example, 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        // The returned size is an anchored adaptive banner for the current orientation at the
        // computed width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
