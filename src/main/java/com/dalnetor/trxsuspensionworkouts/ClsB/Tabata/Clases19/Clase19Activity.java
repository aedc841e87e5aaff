/*
 * Shows one Tabata class screen: eight exercise rows with animated previews and 20-second labels,
 * a 10-second lead-in countdown, and a banner ad. Tapping an exercise row sets both the pause and
 * cancel flags, which stops the countdown, and opens the detail screen with title, description,
 * GIF and video id extras. The start button builds a fresh timer from timeRemaining, so pausing
 * and then pressing start resumes from the last tick; isPaused and isCanceled are shared by every
 * button and lifecycle method and are the only way the timer is stopped. When the countdown ends
 * unpaused it plays the enabled cues, opens the first workout screen and calls finishAffinity.
 * Subscription flags come from the PREF_FILE store, while the voice and whistle switches come from
 * the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.ClaseTabataActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Single-screen activity. The countdown, banner and dialog all read the shared flags and
 * preference stores declared below.
 */
public class Clase19Activity extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;
    /**
     * Checked by every timer callback. Any button that opens another screen sets this so the
     * countdown stops on its next tick.
     */
    private boolean isPaused = false;
    /**
     * Set by the close, back, row and destroy paths. It also makes onFinish return early, so the
     * workout screen is not launched after the user has left.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, starting at 10000 (10 s). Each running tick overwrites it,
     * so start() after a pause continues from the last shown value instead of restarting at 10 s.
     */
    private long timeRemaining = 10000;

    /**
     * Ad unit assigned to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private static final String TAG = "MyActivity";

    // Preference file name
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE. This helper and the editor helper open the same file, so
     * reads see what the editor commits.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so an item never stored counts as not purchased.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    /**
     * commit writes synchronously and returns only after the write finishes, so a read made
     * straight afterwards sees the new value.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    /**
     * The banner is sized from this container's laid-out width in getAdSize.
     */
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the adaptive banner size computed for the current orientation
        // stays valid.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_tabata);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_11);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_19);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_19);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        GifImageView gifImageView = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifImageView);
        GifImageView gifImageView2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifImageView2);
        GifImageView gifImageView3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifImageView3);
        GifImageView gifImageView4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifImageView4);
        GifImageView gifImageView5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifImageView5);
        GifImageView gifImageView6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifImageView6);
        GifImageView gifImageView7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifImageView7);
        GifImageView gifImageView8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifImageView8);

        // Display text only. These labels play no part in the 10-second countdown below.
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

        // Captured as finals for the row listeners. Each row passes the same string resource as
        // both its title and its description.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;
        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;
        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;
        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;
        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;
        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;
        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;
        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;
        // Each row sets both flags before leaving. The running countdown then cancels itself on
        // its next tick, and its onFinish cannot open the workout while the detail screen is
        // showing.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase19Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase19Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase19Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase19Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase19Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase19Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase19Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase19Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Devices whose id is in this list receive test ads. The configuration is applied after
        // initialize has been called.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hide the ads when the monthly subscription is stored as purchased
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly item is checked here. The post below still runs loadBanner whether
            // the container is shown or hidden.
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

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees flips the bar, so as progress drops from 100 toward 0 the fill
        // shrinks from the opposite side.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The secondary label shows the start prompt until the first running tick clears it.
        textView2.setText(R.string.start);

        // Initialized here, before any initQueue call from the pause button or start(), since both
        // assume the manager exists.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel flag makes any pending tick stop the timer and any late onFinish
                // return. The Tabata list screen is then opened in place of this one.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), ClaseTabataActivity.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses and leaves isCanceled false, so pressing start afterwards
                // resumes from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // is not kept.
                new DialogMenu(Clase19Activity.this);
            }
        });

        ImageView btneditar = findViewById(R.id.buttonEditar);
        btneditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The settings screen can change the "voz" and "pito" keys. These are read at each
                // use, so a change applies to the next cue without recreating this activity.
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Default preferences hold the voice and whistle switches, separate from the PREF_FILE
        // subscription store.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonStart = findViewById(R.id.continuar);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause announcement is spoken only while "voz" is on; a missing key counts as
                // on.
                if (sharedPref.getBoolean("voz", true)) {
                    Resources resources = getResources();
                    String text = resources.getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent through onNewIntent once creation is done.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags first; otherwise the new timer's first tick would still see them and
     * cancel at once. It then cancels any previous timer, starts a new one from timeRemaining with
     * 100 ms ticks, and finally queues the start announcement. For example, a pause at 6430 ms
     * gives a new 6430 ms countdown.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Without this, a timer left over from an earlier start could keep writing to the views
        // and to timeRemaining alongside the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long timeleft) {
                // Pause and cancel are only noticed on a tick, so stopping can take up to one 100
                // ms interval. The tick that sees a flag cancels without updating timeRemaining,
                // so the stored value comes from the last running tick.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(timeleft / 1000));
                    textView2.setText("");

                    // Integer division scales milliseconds to hundredths of the lead-in. For
                    // example, 4321 ms gives progress 43 and the text "4", and the initial 10000
                    // gives 100. The text truncates, so it shows 0 throughout the final second.
                    int progress = (int) (timeleft / 100);
                    progressBar.setProgress(progress);

                    timeRemaining = timeleft;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause, close, back press or
                // destroy, so none of those can launch the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays only while "pito" is on; a missing key counts as on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    Resources resources = getResources();
                    // Announces the first exercise, which uses the same resource as row one and
                    // the first GIF.
                    String text = resources.getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase19Activity.this, MainActivity1.class);
                startActivity(intent);
                // Suppresses the transition animation between this screen and the workout screen.
                overridePendingTransition(0, 0);
                // Finishes this activity and the ones beneath it with the same affinity, so back
                // from the workout does not return to this class screen.
                finishAffinity();
            }
        }.start();

        if (sharedPref.getBoolean("voz", true)) {
            Resources resources = getResources();
            String text = resources.getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Same path as the close button: cancel the countdown, finish, and open the Tabata list.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, ClaseTabataActivity.class);
        startActivity(intent);
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // Checked for null because the AdView only exists after the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Set so that a tick or finish arriving after destruction cancels the timer or returns
        // without touching views or starting the workout.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        final AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * An inner, non-static class, so it can use the activity's preference helpers and
     * startActivity directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only a stored monthly purchase hides the Pro button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen on top of this one; the dialog stays open
                    // underneath.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer page in whichever app handles ACTION_VIEW for that link.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

    /**
     * Converts the container width from pixels to density-independent units for the adaptive
     * banner. For example, 1080 px at density 2.75 gives 392.7, which truncates to 392.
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

        // The int cast truncates rather than rounds, so the requested width never exceeds the
        // available space.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
