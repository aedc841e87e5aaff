/*
 * Shows one workout day's exercise list and a 10-second start countdown that, when it runs out,
 * opens the first exercise screen M1 and closes this screen with those below it in the task.
 * onCreate fills eight exercise rows with titles, animated images and fixed "20" labels, wires
 * each row to a detail screen, and wires the toolbar, play and pause buttons. The countdown is
 * driven by the shared fields isPaused, isCanceled and timeRemaining: every control that leaves or
 * interrupts the screen sets a flag, the timer's next tick sees it and cancels itself, and start()
 * resumes from the saved remaining time. Subscription flags come from the "MyPrfTRX" store and
 * decide whether the adaptive banner container is shown; voice and whistle cues come from the
 * default preference store.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel3Entreno10 extends AppCompatActivity {
    /**
     * Name of the private preference file holding subscription flags; the dialog menu and the
     * banner check read it through getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Default preference store read for the "voz" (spoken cues) and "pito" (whistle) switches,
     * each treated as on when the key is missing.
     */
    private SharedPreferences sharedPref;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * isPaused and isCanceled are only read by the running timer's onTick and onFinish. Setting
     * either one stops that timer; start() clears both.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Carried between start() calls, so a paused countdown resumes from the last tick it displayed
     * rather than from ten seconds; e.g. pausing after a tick at 6400 ms makes the next start
     * build a 6400 ms timer.
     */
    private long timeRemaining = 10000; // 10000 milliseconds = 10 seconds

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used so the same file is reached
     * whatever activity calls this.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key never written, so a user with no stored subscription is treated as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * commit() writes synchronously before returning, so a read right after sees the new value.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean newValue) {
        getPreferenceEditObject().putBoolean(itemName, newValue).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia12);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_19);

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

        GifImageView gifImage01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifImage01);

        GifImageView gifImage02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImage02);

        GifImageView gifImage03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImage03);

        GifImageView gifImage04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImage04);

        GifImageView gifImage05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImage05);

        GifImageView gifImage06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImage06);

        GifImageView gifImage07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImage07);

        GifImageView gifImage08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImage08);

        // The per-exercise duration labels are fixed text here; they are not tied to the countdown
        // below, which only times the start of the session.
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

        // Titles, descriptions and image paths are resolved once here and captured by the row
        // click listeners below, so each row opens the detail screen with its own exercise.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;

        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;

        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 = Gifs.z78;

        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 = Gifs.z01;

        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;

        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 = Gifs.z73;

        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;

        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;

        // Each row sets both flags before leaving, which stops a running countdown at its next
        // tick; timeRemaining is kept, so on return the user resumes it with the play button.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is an opaque identifier string that DetailActCls receives
                // alongside the title, description and image path.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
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
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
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
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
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
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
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
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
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
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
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
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty; loading the banner does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is checked here; it changes the container's
        // visibility and nothing else.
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

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar so its filled part moves the other way as progress
        // drops toward zero.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);
        textView2 = (TextView)findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The speech manager is initialised once per screen and shared by start(), the pause
        // button and the finish step, all of which queue text only when "voz" is on.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only isCanceled is needed to stop the timer; the screen is then finished and the
                // class-level list C6ActN3 opened, the same path as the back key.
                isCanceled = true;

                Intent a = new Intent(getApplicationContext(), C6ActN3.class);
                finish();
                startActivity(a);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing only pauses; the countdown does not restart by itself when the chooser
                // closes.
                isPaused = true;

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
                // Opening the menu pauses the countdown; dismissing the dialog does not resume it,
                // so play has to be pressed again.
                isPaused = true;
                new DialogMenu(Clase6Nivel3Entreno10.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The settings screen is opened from the application context; the countdown stays
                // paused meanwhile.
                startActivity(new Intent(Clase6Nivel3Entreno10.this.getApplication(),
                        UserSettingsActivity.class));
            }
        });

        //For Shared Preference
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Play always goes through start(), which also handles a second press while a timer is
        // already running.
        ImageView buttonPlay = findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);

        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spoken pause cue is queued before the flag is set; the timer itself stops on
                // its next tick, at most one 100 ms interval later.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });

        // This class does not override onNewIntent, so the launching intent is passed to the
        // inherited handler.
        onNewIntent(getIntent());
    }

    /**
     * Clearing both flags first matters: the new timer's tick and finish callbacks read them, and
     * a leftover true value would cancel it on its first tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Cancelling any earlier timer keeps two timers from ticking and both reaching onFinish
        // when play is pressed repeatedly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms over whatever time is left; with the initial 10000 ms that is about
        // one hundred ticks.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing, cancelling and leaving the screen work only through these flags, so a
                // timer stops within one tick after one of them is set.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds are shown by truncation and progress is tenths of a second
                    // left; e.g. 7350 ms shows "7" and sets progress 73, and the initial 10000 ms
                    // maps to 100.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on ticks that were shown, which is the value start() resumes from
                    // after a pause.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A pause or cancel that arrives after the last tick still keeps the session from
                // advancing to M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken name of the first exercise (R.string.z11, also the
                // first row's title) are both optional and read from the default store at finish
                // time.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // M1 opens without a transition animation, and finishAffinity then finishes this
                // activity and those below it in the task with the same affinity.
                Intent intent = new Intent(Clase6Nivel3Entreno10.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        // The spoken start cue is queued after the timer starts, so the countdown is already
        // running while it plays.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Sets isCanceled before finishing so a running timer stops instead of opening M1 after the
     * user has gone back to C6ActN3.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;

        Intent a = new Intent(this, C6ActN3.class);
        finish();
        startActivity(a);
    }

    /**
     * Builds and shows the menu dialog in its constructor, so creating an instance is all the menu
     * button does; it uses the outer activity for preferences and for starting screens.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means the back key or a tap outside closes the dialog, the same effect as
            // the close icon.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly flag is set; for the other
            // outcomes it stays visible and opens the subscription screen.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page through an ACTION_VIEW intent, letting the
                    // system pick the app that handles the link.
                    String appurl = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    Intent openLink = new Intent(Intent.ACTION_VIEW);
                    openLink.setData(Uri.parse(appurl));
                    startActivity(openLink);
                }
            });

            dialog.show();
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView stays null until loadBanner has run from the posted runnable, so each lifecycle
        // hook checks for null before touching it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // super.onResume() runs first here, while onPause and onDestroy call the superclass last,
        // so the ad is paused before and resumed after the activity's own state change.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A timer still counting when the screen is destroyed sees this flag on its next tick and
        // cancels, so it cannot open M1 afterwards.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the runnable posted to the container, after layout, so getAdSize can read the
     * container's real width; any earlier child views in the container are removed first.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width in pixels is the preferred ad width; it is zero when the view has
        // not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes density-independent pixels, so pixels are divided by density
        // and truncated; e.g. 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
