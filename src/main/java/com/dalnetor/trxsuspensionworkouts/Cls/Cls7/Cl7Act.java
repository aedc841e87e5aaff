/*
 * Shows one fixed suspension workout: ten exercise rows, each with a title, an animation and a
 * 40-second label, plus a 10-second lead-in countdown, a banner ad, and buttons to close, share,
 * open a menu or edit settings. onCreate wires every view, and tapping a row opens a detail screen
 * with that exercise's extras. The "continuar" button calls start(), which runs a CountDownTimer
 * whose callbacks read the shared isPaused, isCanceled and timeRemaining fields. Row, close,
 * share, menu, edit, pause and back handlers set those flags so a running timer cancels itself on
 * its next tick. A countdown that reaches zero plays a whistle and voice cue if enabled, then
 * replaces the task with M1.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Cl7Act extends AppCompatActivity {

    /**
     * Holds the banner, and keeps its layout width through getAdSize; loadBanner empties and
     * refills it each time it runs.
     */
    private FrameLayout adContainerView;
    /**
     * Created only in loadBanner, so it stays null until the posted runnable has run; the
     * lifecycle methods check for null before using it.
     */
    private AdView adView;

    /**
     * Ad unit set on each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

     private TextView textView2;
    private TextView textView;
    private ProgressBar progressBar;

    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Read by the timer's onTick and onFinish: if either this flag or isCanceled is true, the
     * timer cancels itself on its next tick and onFinish does nothing. start() clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds left in the lead-in countdown. It starts at 10000 and is updated on every
     * unpaused tick, so start() after a pause resumes from where it stopped. For example, pausing
     * at 6300 ms makes the next start() build a 6300 ms timer.
     */
    private long timeRemaining = 10000;
    private CountDownTimer countDownTimer;

    /**
     * Separate preference file that holds the subscription flags; the voice and whistle switches
     * live in the default preferences read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never written reads as false, so an unknown subscription counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes to disk synchronously before returning, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait, so rotation never recreates the activity mid-countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A shared layout; this class fills in the header image, title, description and every
        // exercise row itself.
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_07);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases07);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases07);

        // For each N, text0N, gif0N, titu0N and g0N must refer to the same exercise, because
        // tapping row N sends titu0N and g0N to the detail screen.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z17);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z18);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z21);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z23);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z34);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z40);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z50);

        // Glide loads each animation from the matching Gifs value into its row.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z17).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z18).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z21).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z23).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z34).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z40).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z50).into(gif10);

        // Every row shows "40" as its label only; the timer on this screen runs just the 10-second
        // lead-in.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");

        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");

        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");

        // The layout has fifteen rows, but only the first ten are filled and clickable; rows 11 to
        // 15 are hidden further down.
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

        // These are final locals so the anonymous click listeners below can capture them.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = getString(R.string.z17);
        final String des03 = getString(R.string.Desc_z17);
        final String g03 = Gifs.z17;

        final String titu04 = getString(R.string.z18);
        final String des04 = getString(R.string.Desc_z18);
        final String g04 = Gifs.z18;

        final String titu05 = getString(R.string.z21);
        final String des05 = getString(R.string.Desc_z21);
        final String g05 = Gifs.z21;

        final String titu06 = getString(R.string.z23);
        final String des06 = getString(R.string.Desc_z23);
        final String g06 = Gifs.z23;

        final String titu07 = getString(R.string.z34);
        final String des07 = getString(R.string.Desc_z34);
        final String g07 = Gifs.z34;

        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;

        final String titu09 = getString(R.string.z40);
        final String des09 = getString(R.string.Desc_z40);
        final String g09 = Gifs.z40;

        final String titu10 = getString(R.string.z50);
        final String des10 = getString(R.string.Desc_z50);
        final String g10 = Gifs.z50;


        // Each row handler sets both flags before opening the detail screen. A countdown left
        // running then stops on its next tick and cannot open M1 while the detail screen is in
        // front. Afterwards, the user must tap continuar to resume.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl7Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl7Act.this, DetailActCls.class);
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

                Intent intent = new Intent(Cl7Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "mDIeogZ8SYQ");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl7Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "2lynchmmi9k");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl7Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "MXCiTkb6AOU");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl7Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl7Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "3HQdnyGzHEU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl7Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl7Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "Mg-fZKe2OuA");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl7Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "ZCYXlIwMCVw");
                startActivity(intent);
            }
        });

        // The session has ten exercises, so the extra rows are removed from the layout entirely.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the test device id for every later ad request. It runs before loadAd because
        // loadAd only runs from the posted runnable below.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());



        // Load an ad into the AdMob banner view.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly plan flag is checked here. The container is only hidden: the posted
        // loadBanner below still creates and requests a banner.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // By the time this posted runnable runs, the container has been
                                // laid out, so getAdSize usually sees its real width.
                                loadBanner();
                            }
                        });



        // Rotated 180 degrees so the bar shrinks toward the opposite end. Progress is set in
        // tenths of a second remaining.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // Must be initialised before any initQueue call from the pause button or from start().
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any countdown, closes this screen and opens the routines list in its
                // place.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses the timer; the user must tap continuar to resume it.
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // is not kept.
                new DialogMenu(Cl7Act.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });


        // Default preferences hold the "voz" and "pito" switches; both read as true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used both for the first start and for resuming, since start() continues from
                // timeRemaining.
                start();
            }
        });


        ImageView button = findViewById(R.id.pausa);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken cue is optional. The pause itself takes effect on the next tick,
                // within about 100 ms.
                if (sharedPref.getBoolean("voz", true) == true) {
                    String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);
                }

                isPaused = true;
            }
        });


        // Passes the launch intent through onNewIntent; this class does not override it, so the
        // base behaviour applies.
        onNewIntent(getIntent());
    }

    /**
     * Cancels any previous timer first so two timers never tick together. It then clears both
     * flags and builds a new timer from timeRemaining, ticking every 100 ms.
     */
    private void start() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isPaused = false;
        isCanceled = false;

        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // When paused or canceled, the timer cancels itself here, and timeRemaining keeps
                // the last unpaused value for the next start().
                if (!isPaused && !isCanceled) {
                    // Integer division floors the seconds: 6300 ms shows "6", and anything under
                    // 1000 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Converts to tenths of a second: 6300 ms gives progress 63, and the full
                    // 10000 ms gives 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives after a flag was set, so paused or closed
                // sessions never advance to M1.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true) == true) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true) == true) {
                    // Announces the first exercise, the same string as row 1.
                    String textToSpeak = getResources().getString(R.string.z11);
                    ttsManager.initQueue(textToSpeak);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Cl7Act.this, M1.class);
                startActivity(intent);
                // Zero animations make the switch to M1 look seamless.
                overridePendingTransition(0, 0);

                // Closes this activity and those below it in the task, so going back from M1 does
                // not return to the countdown.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // Queued after the timer starts, and on every call, resumes included.
        if (sharedPref.getBoolean("voz", true) == true) {
            String textToSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(textToSpeak);
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like the close button: it cancels the countdown and returns to the routines list
        // instead of the previous screen.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }


    /**
     * An inner, non-static class, so it can use the activity's preference helpers and
     * startActivity directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The back key dismisses the dialog without any action.
            dialog.setCancelable(true);
            // A transparent window background lets the shape of dialog_menu's own layout show
            // instead of the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Monthly subscribers do not see the upgrade button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == false) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }


            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen; the dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });


            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW lets the system pick a store or browser to show the developer
                    // page.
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
        // Pauses ad activity before the activity itself pauses; onResume resumes it after super.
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
        // Releases the banner, and marks the session canceled so a timer still running does
        // nothing in onFinish.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is made on each call. removeAllViews clears any earlier one from the
        // container first, so only one banner is ever shown.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd; it comes from the container's current width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to dp, as the adaptive size API requires. For
     * example, a 1080 px container at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A container measured before layout reports 0, so the full screen width is used
            // instead.
            adWidthPixels = widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
