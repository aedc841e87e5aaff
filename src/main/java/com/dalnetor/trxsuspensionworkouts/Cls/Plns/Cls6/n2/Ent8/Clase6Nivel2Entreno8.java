/*
 * Shows one workout session screen: eight exercise rows, each with a name, an animated image
 * loaded with Glide and a fixed "25" label, open a detail screen when tapped, and seven more rows
 * are hidden. A countdown started from the continue button updates the timer texts and progress
 * bar and stores the time left in timeRemaining. The pause, close, back, share, menu and settings
 * handlers set the isPaused or isCanceled flags, and the next tick reads them and cancels the
 * timer. If the countdown ends with neither flag set, it plays the whistle and speaks according to
 * default preferences, opens M1 and finishes this task's stack. A banner ad is loaded once the
 * container is laid out, and the container is hidden when the monthly subscription flag in
 * PREF_FILE is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel2Entreno8 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file holding the subscription flags; it is separate from the
     * default preferences read through sharedPref for the "voz" and "pito" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private TTSManager ttsManager = null;
    private FrameLayout adContainerView;
    private AdView adView;
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Shared between the click handlers and the timer callbacks: start() clears both, and any
     * handler that sets one stops the running countdown at its next tick and makes onFinish return
     * without navigating.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown; the initial 10000 gives a 10-second run, and each tick
     * overwrites it, so a later start() resumes from the last shown value instead of starting
     * over.
     */
    private long timeRemaining=10000;
    private SharedPreferences sharedPref;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; the application context is used, so the same file is
        // read from any screen.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        // Returns a fresh editor on every call, so its changes are written only when the caller
        // commits that same editor.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        // A key that was never written reads as false, so a user counts as unsubscribed by
        // default.
        return pref.getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and returns whether it succeeded, and that result is
        // dropped here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle intent) {
        super.onCreate(intent);
        // Locking to portrait stops the system from recreating the activity on rotation, which
        // would rebuild the fields and lose the countdown state held in memory.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //PROHIBE CAMBIO DE ORIENTACIÓN
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(getString(R.string.dia10));
        TextView desc = findViewById(R.id.desc);
        desc.setText(getString(R.string.Desc_planes_03));

        // The eight labels, the images below and the detail strings built further down follow the
        // same exercise order; changing one list means changing all three in step.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(getString(R.string.z11));
        TextView text02 = findViewById(R.id.text02);
        text02.setText(getString(R.string.z15));
        TextView text03 = findViewById(R.id.text03);
        text03.setText(getString(R.string.z78));
        TextView text04 = findViewById(R.id.text04);
        text04.setText(getString(R.string.z01));
        TextView text05 = findViewById(R.id.text05);
        text05.setText(getString(R.string.z38));
        TextView text06 = findViewById(R.id.text06);
        text06.setText(getString(R.string.z73));
        TextView text07 = findViewById(R.id.text07);
        text07.setText(getString(R.string.z102));
        TextView text08 = findViewById(R.id.text08);
        text08.setText(getString(R.string.z37));

        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        TextView secs01 = findViewById(R.id.secs01);
        // Each row shows a fixed "25" that is set here as plain text, independent of
        // timeRemaining, which drives the actual countdown.
        secs01.setText("25");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("25");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("25");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("25");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("25");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("25");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("25");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("25");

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

        // Declared final so the anonymous click listeners below can capture them, as Java requires
        // for locals used in inner classes.
        final String titu01 = getString(R.string.z11); final String des01 = getString(R.string.Desc_z11); final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15); final String des02 = getString(R.string.Desc_z15); final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z78); final String des03 = getString(R.string.Desc_z78); final String g03 = Gifs.z78;
        final String titu04 = getString(R.string.z01); final String des04 = getString(R.string.Desc_z01); final String g04 = Gifs.z01;
        final String titu05 = getString(R.string.z38); final String des05 = getString(R.string.Desc_z38); final String g05 = Gifs.z38;
        final String titu06 = getString(R.string.z73); final String des06 = getString(R.string.Desc_z73); final String g06 = Gifs.z73;
        final String titu07 = getString(R.string.z102); final String des07 = getString(R.string.Desc_z102); final String g07 = Gifs.z102;
        final String titu08 = getString(R.string.z37); final String des08 = getString(R.string.Desc_z37); final String g08 = Gifs.z37;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving so the countdown stops at its next tick and
                // onFinish cannot jump to M1 while the detail screen is open; on return, continue
                // resumes from timeRemaining.
                isPaused = true;  isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row passes its own fixed string under "video", unchanged, alongside the
                // title, description and image of the same exercise.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;  isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;  isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;  isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;  isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;  isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;  isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;  isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });


        // This session uses only the first eight rows of the shared layout, so rows 9 to 15 are
        // removed from the layout entirely instead of just being made invisible.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty; loading the banner does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Ad requests from the device IDs in this list are marked by the SDK as test requests.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(
                Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);
        // Create an ad.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag hides the container; the banner is still created and loaded by the
        // posted runnable either way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        //CONTADOR
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips the direction in which it fills, so as the progress
        // value drops each tick it shrinks from the opposite side.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);


        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // One TTS manager is created here and reused by the pause handler, start() and onFinish
        // for every spoken prompt.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled before finishing keeps a running timer from reaching M1 after
                // the user has left; the close button then opens C6ActN2, just like onBackPressed.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C6ActN2.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses; when the user comes back, the countdown stays stopped until
                // continue is tapped.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so no reference to it needs
                // to be kept.
                DialogMenu dialog = new DialogMenu(Clase6Nivel2Entreno8.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings may change "voz" and "pito"; because both are read from sharedPref at
                // each use, new values take effect on the next prompt without reloading this
                // screen.
                isPaused = true;
                Intent intent=new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });
        // Default preferences of the app, where the voice and whistle switches are stored; absent
        // keys are treated as on.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same call starts the first run and resumes after a pause, because start()
                // always counts from timeRemaining.
                start();
            }
        });
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause prompt is spoken only when voice is enabled, which is the default if
                // the key was never saved.
                if(sharedPref.getBoolean("voz", true)){
                    String sn = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Resets both flags, replaces any existing timer with a new one counting from timeRemaining
     * with a 100 ms interval, and then announces the start.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // The old timer is cancelled so two timers cannot both tick and overwrite timeRemaining
        // and the progress bar.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // Setting isPaused or isCanceled anywhere makes the next tick cancel the timer, up
                // to about 100 ms later.
                if(!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms remaining shows "9" and the last
                    // second left shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is in tenths of a second: 9950 ms gives 99, and the full 10000 ms
                    // would give 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the value here lets a pause resume exactly; a pause seen at 4300 ms
                    // leaves 4300, and the next start() counts down from there.
                    timeRemaining = millisUntilFinished;
                }else {
                    // The timer is cancelled from inside its own tick, so timeRemaining keeps the
                    // value from the last tick before the flag was set.
                    this.cancel();
                }
            }
            public void onFinish() {
                // Guards against a finish that arrives after a pause or cancel, so leaving the
                // screen never triggers navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" was saved as false.
                if (sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext());}
                if(sharedPref.getBoolean("voz", true)){
                    // Speaks the same exercise name string used for the first row.
                    String ejer = getResources().getString(R.string.z11);
                    ttsManager.initQueue(ejer);
                }
                // Clears the bar before leaving, so it does not keep its last value during the
                // transition.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel2Entreno8.this, M1.class);
                startActivity(intent);
                // Both arguments 0 turn off the enter and exit animations for the switch to M1.
                overridePendingTransition( 0, 0);
                // finishAffinity closes this activity and the ones below it with the same affinity
                // in the task, so pressing back in M1 does not return here.
                finishAffinity();
            }
        }.start();

        // Spoken on every start, including resumes after a pause, and only when voice is enabled.
        if(sharedPref.getBoolean("voz", true)){
            String sn = getResources().getString(R.string.start2);
            ttsManager.initQueue(sn);
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the timer as cancelled, finishes, and opens C6ActN2 instead of the default back
        // behaviour.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C6ActN2.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // The ad view exists only after loadBanner has run, so it is null-checked; it is paused
        // here and resumed in onResume.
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
            // The ad view is destroyed with the activity to release it, again only if loadBanner
            // has created it.
            adView.destroy();
        }
        // Setting isCanceled means any tick or finish that still arrives from the timer after
        // destruction cancels or returns instead of touching views or starting M1.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is created on each call; removeAllViews first clears any earlier one so
        // only a single banner is in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed here, inside the posted runnable, so the container has usually been
        // measured and its width is known.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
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

        // Dividing pixels by the display density gives the dp width the adaptive size expects. For
        // example, 1080 px at density 2.625 gives 411 dp.
        float density = outMetrics.density;
        // The container's current width in pixels, which is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Dividing by density gives dp, and the cast truncates; for example, 1080 px at density
        // 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive size for the current orientation, which here is always
        // portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Custom Dialog
     */
    public class DialogMenu {
        /**
         * Builds and shows the menu dialog within the constructor; it closes via the close image
         * or the back key, since it is cancelable.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the shape drawn by the dialog_menu layout show
            // without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The subscription button is hidden only when the monthly flag is set.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen without closing the dialog or restarting the
                    // countdown.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a web URI is handled by whatever app on the device claims
                    // that link, such as a browser or the store app.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });
            // show() is called last, after every view and listener is set up.
            dialog.show();
        }
    }
}
