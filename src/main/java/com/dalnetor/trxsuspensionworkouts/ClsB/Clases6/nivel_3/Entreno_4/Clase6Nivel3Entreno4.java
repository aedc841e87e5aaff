/*
 * Shows one workout of eight suspension exercises and runs a ten-second lead-in countdown that
 * then hands over to MainActivity1. onCreate fills the layout's exercise rows with names, GIFs
 * loaded by Glide and fixed duration labels, hides the unused rows, sets up the banner ad and
 * toolbar buttons, and links each row to a detail screen. start() drives the countdown from
 * timeRemaining and writes the time left back into it, so a later start() resumes where it
 * stopped. Buttons, row taps and lifecycle callbacks stop the timer by setting the isPaused and
 * isCanceled flags, which are checked on every tick and again at finish. Subscription flags are
 * read from a named preference file, while the voice and whistle settings come from the default
 * preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel3Entreno4 extends AppCompatActivity {

    /**
     * Ad unit that loadBanner assigns to each new AdView it creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // ADS
    private AdView adView;
    /**
     * Holds the banner; its measured width sizes the adaptive ad, and it is hidden for monthly
     * subscribers.
     */
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";

    /**
     * Default preferences that hold the "voz" (voice) and "pito" (whistle) switches; they are read
     * each time they are needed, not cached.
     */
    private SharedPreferences sharedPref;

    // PROGRESS-BAR
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds remaining; textView2 shows the start prompt until the first
     * running tick blanks it.
     */
    private TextView textView;
    private TextView textView2;

    /**
     * Created and initialised in onCreate before any button can queue speech through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Both flags are checked on each tick and in onFinish; setting either one stops the timer at
     * its next tick and keeps it from advancing to MainActivity1. isPaused marks a user pause, and
     * isCanceled marks leaving the screen.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * The current timer; start() cancels any previous one before replacing it, so only one timer
     * updates the views.
     */
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left in the lead-in, starting at 10000; each running tick stores its value
     * here, so pausing at 6400 ms makes the next start() run a 6400 ms countdown.
     */
    private long timeRemaining = 10000;


    /**
     * Opens the PREF_FILE store in private mode (0), which is separate from the default
     * preferences used for the voice settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * A missing key yields false, so an account with no stored flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }


    /**
     * commit writes synchronously before returning, so a later read in the same process sees the
     * new value.
     */
    public void saveSubscribeItemValueToPref(String itemSku, boolean isSubscribed) {
        getPreferenceEditObject().putBoolean(itemSku, isSubscribed).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout supplies fifteen exercise rows; this workout fills eight of them and hides
        // the rest further down.
        setContentView(R.layout.activity_clase);

        ImageView image_det;
        image_det = findViewById(R.id.image);
        image_det.setImageResource(R.drawable.clases_b_06);

        TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.dia7);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_22);

        // Rows 01 to 08 follow the same exercise order as the GIFs, titles, intent extras and
        // click handlers below, so changing one exercise means editing every block that uses the
        // same index.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_17);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_09);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_03);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_18);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_13);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_12);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_19);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_10);


        // Glide.with(this) ties each GIF load to this activity's lifecycle, so loads stop when it
        // is destroyed.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.trx_17)
                .into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_09)
                .into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_18)
                .into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_13)
                .into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_12)
                .into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_19)
                .into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_10)
                .into(gif08);


        // Fixed per-exercise labels for display only; nothing here reads them or links them to the
        // countdown.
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


        // The description uses the same string resource as the title, so the detail screen
        // receives the exercise name in both extras.
        final String titu01 = getString(R.string.trx_17);
        final String des01 = getString(R.string.trx_17);
        final String g01 = Gifs.trx_17;

        final String titu02 = getString(R.string.trx_09);
        final String des02 = getString(R.string.trx_09);
        final String g02 = Gifs.trx_09;

        final String titu03 = getString(R.string.trx_03);
        final String des03 = getString(R.string.trx_03);
        final String g03 = Gifs.trx_03;

        final String titu04 = getString(R.string.trx_18);
        final String des04 = getString(R.string.trx_18);
        final String g04 = Gifs.trx_18;

        final String titu05 = getString(R.string.trx_13);
        final String des05 = getString(R.string.trx_13);
        final String g05 = Gifs.trx_13;

        final String titu06 = getString(R.string.trx_12);
        final String des06 = getString(R.string.trx_12);
        final String g06 = Gifs.trx_12;

        final String titu07 = getString(R.string.trx_19);
        final String des07 = getString(R.string.trx_19);
        final String g07 = Gifs.trx_19;

        final String titu08 = getString(R.string.trx_10);
        final String des08 = getString(R.string.trx_10);
        final String g08 = Gifs.trx_10;


        // A row tap sets both flags so a running countdown stops at its next tick instead of
        // advancing while the detail screen is open. Coming back does not restart it; the user
        // taps continuar, which clears both flags and resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif",  g01);
                // Each row passes its own fixed "video" identifier to DetailActCls together with
                // the title, description and GIF.
                i.putExtra("video", "bbwHnc35guY");
                startActivity(i);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif",  g02);
                i.putExtra("video", "YzOvnvRDBLQ");
                startActivity(i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif",  g03);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif",  g04);
                i.putExtra("video", "wh105gSfmVI");
                startActivity(i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif",  g05);
                i.putExtra("video", "q9oUsnOHtME");
                startActivity(i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif",  g06);
                i.putExtra("video", "0ClPx1LCoBg");
                startActivity(i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif",  g07);
                i.putExtra("video", "IOi_UpRf5a4");
                startActivity(i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel3Entreno4.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif",  g08);
                i.putExtra("video", "X4llxIUyG6s");
                startActivity(i);
            }
        });

        // Rows 09 to 15 belong to longer workouts; hiding them keeps only the eight filled rows.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // ADS
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Marks the listed device ids as test devices for every later ad request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is consulted here to decide whether the banner container is shown.
        boolean sub = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if(sub){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);

        }

        // Posting defers loadBanner until after the view has been laid out, so getAdSize can read
        // the container's real width rather than 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // PROGRESS-BAR
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees mirrors it, so as progress falls it empties from the
        // opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Uses this activity as the context; it must run before any initQueue call.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled before leaving stops a running timer at its next tick, so its
                // onFinish cannot open MainActivity1 after the level list is shown.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_3.class));
            }
        });


        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing only pauses the countdown; the user resumes it with continuar.
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String link_share = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                share.putExtra(Intent.EXTRA_TEXT, link_share);

                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself; the returned reference is
                // not kept.
                DialogMenu dialogMenu = new DialogMenu( Clase6Nivel3Entreno4.this);

            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Settings changes take effect on the next read of sharedPref, for example the
                // next announcement.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                start();

            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "voz" defaults to true, so the voice is on unless it has been switched off.
                if (sharedPref.getBoolean("voz", true)) {

                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // This only sets the flag; the timer cancels itself at its next tick, and
                // timeRemaining keeps the last shown value for resuming.
                isPaused = true;
            }
        });


        onNewIntent(getIntent());

    }


    /**
     * Starts or resumes the lead-in from timeRemaining; both flags are cleared first, otherwise
     * the new timer would cancel itself on its first tick.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        long millisInFuture = timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, so a pause or cancel is noticed within one interval.
        countDownTimer = new CountDownTimer(millisInFuture, 100){
            @Override
            public void onTick(long l) {

                // The flags are checked at tick time, so a pause or cancel takes effect
                // within one 100 ms interval.
                if (isPaused || isCanceled) {

                    cancel();

                } else {

                    // Integer division truncates, so 9950 ms shows "9" and 950 ms shows "0".
                    textView.setText(String.valueOf(l / 1000));

                    textView2.setText("");


                    // Converts milliseconds to tenths of a second, so 10000 maps to 100 and 4500
                    // maps to 45.
                    int progress = (int) (l / 100);
                    progressBar.setProgress(progress);

                    // Stored only on ticks that run, so after a pause it holds the last value
                    // shown.
                    timeRemaining = l;

                }

            }

            @Override
            public void onFinish() {
                // Checked again here because the timer can still finish after a pause or cancel
                // that came after its last tick.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {

                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {

                    // Announces the name of the first exercise, the same resource as row 01.
                    String text = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                Intent i = new Intent(Clase6Nivel3Entreno4.this, MainActivity1.class);
                startActivity(i);
                // Suppresses the transition animation between this screen and MainActivity1.
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and those below it in the task, so going
                // back from MainActivity1 does not return here.
                finishAffinity();

            }

        }.start();

        // Spoken each time start() runs, including when resuming after a pause.
        if (sharedPref.getBoolean("voz", true)) {

            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }


    @Override
    public void onBackPressed() {

        // Same path as the close button: cancel the timer, finish, and reopen the level list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_3.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, which is why it is checked before
        // the call.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Stops a timer that is still running at its next tick and prevents its onFinish from
        // opening the next screen after destruction.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Creates a fresh AdView on each call and swaps it into the container before requesting an ad.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps banners from piling up if this runs more than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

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

        float adWidthPixels = adContainerView.getWidth();

        // The width is 0 when the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, for example 1080 px at density 2.625 gives
        // 411.43, which truncates to 411.
        int adWidth = (int) (adWidthPixels / density);

        // The ad library picks the banner height for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Non-static inner class so it can call the enclosing activity's preference helpers and
     * startActivity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);

            // No title bar and a transparent window background, so only the dialog_menu layout's
            // own shape is drawn.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key dismisses the dialog as well as buttonCerrar.
            dialog.setCancelable(true);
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

            boolean sub = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

            // Only the monthly subscription hides the Pro button; the other ones are read without effect
            if(sub){

                buttonPro.setVisibility(View.GONE);

            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the subscription screen and leaves the dialog open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));

                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the developer's store listing through whatever app handles ACTION_VIEW
                    // for that address.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));

                    startActivity(browserIntent);

                }
            });

            // Shown only after every listener has been attached.
            dialog.show();

        }
    }

}
