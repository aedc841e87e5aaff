/*
 * Shows the third workout day of one training plan. The screen lists eight exercises with titles,
 * animated previews and fixed second labels, and a ten-second countdown leads into the first
 * exercise screen, M1. The continuar button calls start(), which builds a CountDownTimer from
 * timeRemaining. The pause, row, close, back and destroy paths stop the timer only by setting the
 * shared isPaused or isCanceled flags, which the next tick reads before it cancels itself. A
 * banner ad is sized to its container's width and loaded after layout.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Timer state lives in three fields: isPaused, isCanceled and timeRemaining. Every handler that
 * interrupts or leaves the countdown writes one of the flags instead of calling the timer
 * directly.
 */
public class Clase5Nivel3Entreno3 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds the subscription flags read through
     * getSubscribeItemValueFromPref. It is separate from the default preferences in sharedPref,
     * which hold "voz" and "pito".
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private ProgressBar progressBar;
    /**
     * Created and initialised in onCreate. start, onFinish and the pause button all queue spoken
     * text through it.
     */
    private TTSManager ttsManager = null;
    private TextView textView;
    private TextView textView2;
    private SharedPreferences sharedPref;
    /**
     * Set by the pause button and by every action that leaves the screen for a while, and cleared
     * only by start(). Both onTick and onFinish check it.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good or a detail screen opens. Like isPaused, it is cleared
     * only by start().
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000 (ten seconds). Each active tick
     * overwrites it, so after a pause start() resumes from the last tick's value rather than from
     * ten seconds.
     */
    private long timeRemaining = 10000;

    /**
     * Mode 0 is the private mode, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String subscribeItem) {
        return getPreferenceObject().getBoolean(subscribeItem, false);
    }

    /**
     * commit writes synchronously, and its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String subscribeItem, boolean value) {
        getPreferenceEditObject().putBoolean(subscribeItem, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait means the anchored banner size, which getAdSize computes for the
        // current orientation, matches the only orientation the screen uses.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_tabata);

        //Set background
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia3);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_18);

        // The eight exercise slots are filled in the same order in each block below: names, gifs,
        // second labels and click extras. Changing one exercise means changing the same slot in
        // every block.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);

        GifImageView img01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(img01);

        GifImageView img02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(img02);

        GifImageView img03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(img03);

        GifImageView img04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(img04);

        GifImageView img05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(img05);

        GifImageView img06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(img06);

        GifImageView img07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(img07);

        GifImageView img08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(img08);

        // These are fixed labels, and the countdown in this class never reads them.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("20");

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("20");

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("20");

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("20");

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("20");

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("20");

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("20");

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("20");

        //Ir ejer
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Copied into final locals so the anonymous click listeners below can capture them.
        final String titu01 = getString(R.string.z11);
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

        // Each row click sets both flags, so a running countdown cancels itself on its next tick
        // and onFinish cannot open M1 while the detail screen is showing. Coming back resumes
        // nothing until continuar is pressed, because only start() clears the flags.
        layoutEjer01.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The "video" extra is an id string handed to DetailActCls unchanged.
                i.putExtra("video", "FgA3zq0ygXE");
                startActivity(i);
            }

        });

        layoutEjer02.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }

        });

        layoutEjer03.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "P4JLDGwpY1w");
                startActivity(i);
            }

        });

        layoutEjer04.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "qcRAk5ydfu0");
                startActivity(i);
            }

        });

        layoutEjer05.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }

        });

        layoutEjer06.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "CfPpScpPQVc");
                startActivity(i);
            }

        });

        layoutEjer07.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "qWGC6RQJqGk");
                startActivity(i);
            }

        });

        layoutEjer08.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }

        });


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization runs asynchronously and its completion callback is empty. The banner
        // below is requested without waiting for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Devices listed here receive test ads instead of live ones.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);


        //Hide ads for monthly subscribers
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container's pending layout, so getAdSize can
        // usually read a real width.
        adContainerView
                .post(
                        () -> {
                            loadBanner();
                        });


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // The start label stays until the first active tick blanks textView2.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Close
        final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // isCanceled is set before finishing so that any running countdown stops at its
                // next tick. Otherwise onFinish could still open M1 after the user has returned to
                // CActN3.
                isCanceled = true;

                finish();
                startActivity(new Intent(getApplicationContext(), CActN3.class));

            }
        });

        //Share
        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only isPaused is set, so after the share chooser closes the countdown stays
                // stopped until continuar restarts it from timeRemaining.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //Menu
        final ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the reference is not
                // kept.
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel3Entreno3.this);

            }
        });

        final ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences hold the user settings read here: "voz" for spoken cues and "pito"
        // for the whistle. Both default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The pause handler does not cancel the timer itself. Setting isPaused makes the
                // next onTick cancel it, which leaves timeRemaining at the last shown value.
                if (sharedPref.getBoolean("voz", true)) {
                    String textToBeSpoken = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToBeSpoken);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());

    }

    /**
     * Starts or resumes the countdown from timeRemaining. Both flags are cleared first, so a call
     * after any pause, row click or share resumes the count. An existing timer is canceled before
     * its replacement is built, and calling this again while running restarts from the latest
     * timeRemaining.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer is built with timeRemaining as its length and 100 ms as its tick interval.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // When either flag is set, the tick only cancels the timer. A pause therefore
                // takes effect within one tick and timeRemaining keeps its last active value.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 9950 ms shows 9, and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit covers 100 ms: 10000 ms gives 100, and 4550 ms gives 45.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;

                } else {
                    cancel();

                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause or exit. Without it, M1 would
                // open over a paused or closed screen.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first listed exercise, the same string shown in text01, as M1
                    // opens.
                    String textToBeSpoken = getResources().getString(R.string.z11);
                    ttsManager.initQueue(textToBeSpoken);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Clase5Nivel3Entreno3.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, leaving
                // M1 as the running screen.
                finishAffinity();

            }
        }.start();

        // The start cue is spoken on every call to start(), resumes included.
        if (sharedPref.getBoolean("voz", true)) {
            String textToBeSpoken = getResources().getString(R.string.start2);
            ttsManager.initQueue(textToBeSpoken);
        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same exit path as the close button: the flag stops the countdown, then
        // CActN3 replaces this screen.
        isCanceled = true;

        finish();
        startActivity(new Intent(this, CActN3.class));
    }

    @Override
    public void onPause() {
        // The banner is paused here and resumed in onResume. adView stays null until loadBanner
        // runs, which is why each lifecycle method checks it first.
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
        // Marks the countdown canceled, so a timer still ticking after destruction cancels itself
        // and skips onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * A new AdView replaces whatever the container already holds, so calling this again does not
     * stack banners.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd, and it comes from the container's width at the
        // moment this runs.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // A zero width means the container has not been laid out yet. In that case the full screen
        // width in pixels is used instead.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080-pixel width at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Diálogos
    public class DialogMenu {

        //Constructor
        DialogMenu(Context context) {

            // DialogMenu is an inner class so the dialog can reach the activity's preference
            // helpers and startActivity. Its constructor builds and shows the whole dialog.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable, the dialog can also be dismissed with back, not only with the
            // cerrar button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the stored monthly flag is set. For all other
            // users it keeps its layout visibility.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }


            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            dialog.show();

        }

    }

}
