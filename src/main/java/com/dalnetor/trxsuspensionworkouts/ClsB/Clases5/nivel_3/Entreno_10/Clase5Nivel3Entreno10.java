/*
 * Shows one workout day of eight suspension exercises and runs a pausable ten-second countdown
 * before the first exercise. It also shows a banner ad unless a monthly subscription flag is
 * stored. onCreate fills the screen with names and animated images, wires each exercise row to a
 * detail screen, and wires the toolbar, pause and continue buttons. The flags isPaused and
 * isCanceled, together with timeRemaining, are the state shared between the click handlers, the
 * lifecycle methods and the timer callbacks. Setting either flag makes the next tick cancel the
 * timer, and start() later resumes from the last recorded time. An undisturbed countdown opens
 * MainActivity1 and finishes this activity together with those beneath it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel3Entreno10 extends AppCompatActivity {

    /**
     * textView shows the whole seconds left, and textView2 shows the start prompt until the first
     * running tick clears it.
     */
    private TextView textView, textView2;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, settings and row handlers, and read on every tick and at
     * finish; only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves through close, back or an exercise row, and in onDestroy. It stops
     * the timer just like isPaused, and start() clears it too.
     */
    private boolean isCanceled = false;
    /**
     * Kept so that start() can cancel an earlier timer before it creates a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown. It starts at 10000 and is overwritten on each running
     * tick, so a pause at 6300 makes the next start count down from 6300.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences, read for the "voz" (voice) and "pito" (whistle) switches; both count as
     * on when absent.
     */
    private SharedPreferences sharedPref;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Private preferences file (mode 0) that holds the subscription flags read by this screen and
     * its menu dialog.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    // METHOD TO RETURN OBJECT OF SHAREDPREFERENCE.
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any item never saved, so a user with no stored flag is treated as not
     * subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String item){
        return getPreferenceObject().getBoolean(item,false);
    }
    public void saveSubscribeItemValueToPref(String item,boolean value){
        // commit writes synchronously; its boolean success result is ignored here.
        getPreferenceEditObject().putBoolean(item,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked, so the screen-width fallback in getAdSize is always a portrait
        // width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia19);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_19);

        // The rows get exercise names in the same order as the images below and the detail extras
        // further down. Changing an exercise means keeping all three lists aligned.
        TextView text01 = (TextView) findViewById(R.id.text01); text01.setText(R.string.trx_11);
        TextView text02 = (TextView) findViewById(R.id.text02); text02.setText(R.string.trx_15);
        TextView text03 = (TextView) findViewById(R.id.text03); text03.setText(R.string.trx_02);
        TextView text04 = (TextView) findViewById(R.id.text04); text04.setText(R.string.trx_01);
        TextView text05 = (TextView) findViewById(R.id.text05); text05.setText(R.string.trx_03);
        TextView text06 = (TextView) findViewById(R.id.text06); text06.setText(R.string.trx_04);
        TextView text07 = (TextView) findViewById(R.id.text07); text07.setText(R.string.trx_05);
        TextView text08 = (TextView) findViewById(R.id.text08); text08.setText(R.string.trx_06);

        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01); Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02); Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03); Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04); Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05); Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06); Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07); Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08); Glide.with(this).load(Gifs.trx_06).into(gif08);

        // Every row shows the fixed label 20; these labels are not tied to the countdown.
        TextView textSecs01 = (TextView) findViewById(R.id.secs01); textSecs01.setText("20");
        TextView textSecs02 = (TextView) findViewById(R.id.secs02); textSecs02.setText("20");
        TextView textSecs03 = (TextView) findViewById(R.id.secs03); textSecs03.setText("20");
        TextView textSecs04 = (TextView) findViewById(R.id.secs04); textSecs04.setText("20");
        TextView textSecs05 = (TextView) findViewById(R.id.secs05); textSecs05.setText("20");
        TextView textSecs06 = (TextView) findViewById(R.id.secs06); textSecs06.setText("20");
        TextView textSecs07 = (TextView) findViewById(R.id.secs07); textSecs07.setText("20");
        TextView textSecs08 = (TextView) findViewById(R.id.secs08); textSecs08.setText("20");

        LinearLayout layout01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // The strings are read once here so the click listeners can capture them as effectively
        // final locals. Title and description take the same resource.
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;
        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;
        String titu03 = getString(R.string.trx_02);
        String des03 = getString(R.string.trx_02);
        String g03 = Gifs.trx_02;
        String titu04 = getString(R.string.trx_01);
        String des04 = getString(R.string.trx_01);
        String g04 = Gifs.trx_01;
        String titu05 = getString(R.string.trx_03);
        String des05 = getString(R.string.trx_03);
        String g05 = Gifs.trx_03;
        String titu06 = getString(R.string.trx_04);
        String des06 = getString(R.string.trx_04);
        String g06 = Gifs.trx_04;
        String titu07 = getString(R.string.trx_05);
        String des07 = getString(R.string.trx_05);
        String g07 = Gifs.trx_05;
        String titu08 = getString(R.string.trx_06);
        String des08 = getString(R.string.trx_06);
        String g08 = Gifs.trx_06;

        // Each row handler stops the countdown through both flags, then opens DetailActCls. It
        // passes the title, description, image path and a video identifier under the keys titulo,
        // desc, gif and video.
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent01 = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent01.putExtra("titulo", titu01);
                intent01.putExtra("desc", des01);
                intent01.putExtra("gif", g01);
                intent01.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent01);
            }
        });
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent02 = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent02.putExtra("titulo", titu02);
                intent02.putExtra("desc", des02);
                intent02.putExtra("gif", g02);
                intent02.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent02);
            }
        });
        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent03 = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent03.putExtra("titulo", titu03);
                intent03.putExtra("desc", des03);
                intent03.putExtra("gif", g03);
                intent03.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent03);
            }
        });
        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent04 = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent04.putExtra("titulo", titu04);
                intent04.putExtra("desc", des04);
                intent04.putExtra("gif", g04);
                intent04.putExtra("video", "zo6UENcKIsg");
                startActivity(intent04);
            }
        });
        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent05 = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent05.putExtra("titulo", titu05);
                intent05.putExtra("desc", des05);
                intent05.putExtra("gif", g05);
                intent05.putExtra("video", "71elshiqis0");
                startActivity(intent05);
            }
        });
        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent06 = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent06.putExtra("titulo", titu06);
                intent06.putExtra("desc", des06);
                intent06.putExtra("gif", g06);
                intent06.putExtra("video", "YydaGr2-88o");
                startActivity(intent06);
            }
        });
        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent07 = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent07.putExtra("titulo", titu07);
                intent07.putExtra("desc", des07);
                intent07.putExtra("gif", g07);
                intent07.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent07);
            }
        });
        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent08 = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent08.putExtra("titulo", titu08);
                intent08.putExtra("desc", des08);
                intent08.putExtra("gif", g08);
                intent08.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent08);
            }
        });

        // Only eight of the fifteen rows in the layout are filled, so rows nine to fifteen are
        // hidden.
        layout09.setVisibility(View.GONE);
        layout10.setVisibility(View.GONE);
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);
/*-----------------------------ADMOB-----------------------------------------------*/
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing here waits for initialization to finish
        // before requesting an ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        // This configuration applies to later ad requests, including the one built in loadBanner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly subscription flag hides the ad container.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // loadBanner runs later on the UI thread, so adView stays null until then; onPause,
        // onResume and onDestroy check it for that reason.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {loadBanner();}});

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar is drawn mirrored as the countdown empties it.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2); textView2.setText(R.string.start);
        // One text-to-speech manager is created per screen, and every spoken prompt is queued
        // through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag makes a pending tick cancel the timer, so onFinish cannot open the next
                // screen after this one closes. The level list is then opened in its place.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(),Clase5ActivityNivel_3.class);
                startActivity(intent);
            }
        });
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses; pressing continue afterwards resumes from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so no reference needs to be
                // kept.
                DialogMenu dialogoMenu = new DialogMenu(Clase5Nivel3Entreno10.this);
            }
        });
        ImageView buttonSettings = (ImageView) findViewById(R.id.buttonEditar);
        buttonSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(),
                        UserSettingsActivity.class));
            }
        });
        // Assigned before any button can call start(), because the timer callbacks and the pause
        // handler read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Continue serves both the first start and every resume after a pause, because start()
        // always counts down from timeRemaining.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {start();}
        });
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause phrase is spoken only when voice is enabled. The flag itself stops the
                // timer at its next tick, not immediately.
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    private void start() {

        // Both flags must be cleared first; otherwise the first tick of the new timer would cancel
        // it at once.
        isPaused = false;
        isCanceled = false;

        // Cancelling the old timer keeps two timers from running at once and both writing
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Built with the remaining time and 100 as its step. The callbacks below rescale the
        // milliseconds into seconds and progress.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // When paused or canceled, the timer cancels itself from inside the tick, leaving
                // timeRemaining at the last running value.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 4500 ms shows 4 and the last partial second
                    // shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress counts tenths of a second: 10000 ms gives 100 and 4500 ms gives 45.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                } else { cancel(); }
            }
            public void onFinish() {
                // Pausing or leaving must never launch the next screen, so a finish that arrives
                // in either state does nothing.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle and the announcement of the first exercise name each depend on their
                // own preference switch.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());}
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);}
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel3Entreno10.this, MainActivity1.class);
                startActivity(intent);
                // Disables the transition animation. finishAffinity then finishes this activity
                // and those below it in the task with the same affinity, so back from
                // MainActivity1 does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start prompt is queued after the timer starts and is spoken on every start,
        // including resumes.
        if(sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);}
    }

    @Override
    public void onBackPressed() {
        // Mirrors the close button: it stops the countdown, finishes, and opens the level list.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this,Clase5ActivityNivel_3.class);
        startActivity(intent);
    }
    /**
     * Builds, wires and shows the menu dialog entirely in its constructor. Being an inner class,
     * its handlers read the subscription preferences and start activities through the enclosing
     * activity.
     */
    public class DialogMenu {

        DialogMenu(final Context context) {

            final Dialog dialog = new Dialog(context);
            // The title feature has to be requested before setContentView, which is why these
            // window calls come first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can also be dismissed by back or a tap outside it, not only by the close
            // icon.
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
            // Only the monthly flag hides the upgrade button; a biyearly or yearly flag leaves it
            // visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else
            if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else
            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen while the dialog stays open underneath.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page in whatever app handles the view intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shown last, after every handler is attached.
            dialog.show();
        }

    }


    // Called when leaving the activity
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner call has run, which is why it is checked.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A tick that is still pending will cancel the timer, and onFinish returns early, so no
        // new screen starts from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }
    /** Loads an adaptive banner into the ad container. */
    private void loadBanner() {

        // Each call makes a new AdView, and removeAllViews clears any earlier one from the
        // container first.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set after the view is added, using the container width measured by
        // getAdSize.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /** Determine the adaptive ad size from the width. */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 before layout and while the container is GONE for subscribers; in both
        // cases the full screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units, truncating: 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (adWidthPixels / density);
        // Asks for an anchored adaptive banner of that width in the current orientation, which is
        // always portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
