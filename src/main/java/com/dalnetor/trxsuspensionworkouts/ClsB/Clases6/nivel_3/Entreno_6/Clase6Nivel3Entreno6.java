/*
 * Runs one fixed workout screen: it lists 15 exercises, each with a name, an animated GIF and a
 * fixed "45" seconds label, and runs a 10-second countdown before handing off to MainActivity1.
 * The countdown is a helper CountDownTimer whose ticks check two shared flags, isPaused and
 * isCanceled; nearly every button that leaves or covers the screen raises one of them so the
 * running timer cancels itself. Remaining time is kept in timeRemaining, so pressing the continue
 * button resumes from where the last tick left off. Subscription flags in the "MyPrfTRX" file
 * decide whether the banner container and the menu's Pro button are hidden, and voice and whistle
 * cues depend on "voz" and "pito" in the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The flags isPaused and isCanceled, the timeRemaining value and the single countDownTimer
 * reference are read and written by the click listeners, the lifecycle callbacks and the timer
 * callbacks. These all run on the main thread, so no locking is used.
 */
public class Clase6Nivel3Entreno6 extends AppCompatActivity {

    /*--------------Prefs---------------*/

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so the returned object does
     * not depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call returns a fresh editor. Changes on it apply only once commit or apply is called on
     * that same editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * An entitlement id that was never stored reads as false, so a new install is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String entitlementId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(entitlementId, false);
    }

    /**
     * commit writes synchronously on the calling thread and returns a success flag, which is
     * ignored here. A flag written this way is visible to the next getSubscribeItemValueFromPref
     * call.
     */
    public void saveSubscribeItemValueToPref(String entitlementId, boolean isSubscribed) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(entitlementId, isSubscribed).commit();
    }

    /**
     * Speaks the voice cues. It is created and initialised in onCreate before any button that
     * queues speech can be pressed.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Raised by pause, share, menu, settings and exercise taps. On the next tick the running timer
     * sees it and cancels itself.
     */
    private boolean isPaused = false;
    /**
     * Raised when leaving the screen (close, back, destroy, exercise detail). onFinish checks it
     * so a timer that ends after the screen is gone does not start the next activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds. It starts at 10000 (10 s) and is overwritten on every
     * tick, so after a pause it holds the time left rather than the full length.
     */
    private long timeRemaining = 10000;

    /*-----Menu------*/

    public class DialogMenu {
        /**
         * Builds and shows the menu dialog in one step, so creating the object is enough to open
         * it. As an inner class it can call this activity's preference helpers and startActivity
         * directly.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the rounded or custom shape of dialog_menu
            // show without the default dialog frame around it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView button = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonApps = dialog.findViewById(R.id.buttonOtherApps);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Only the monthly entitlement hides the Pro button. Stored biyearly or yearly flags
            // leave it visible, because their branches below change nothing.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                } else {
                }
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen with the application context. The dialog stays
                    // open behind it until closed.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An ACTION_VIEW intent with an https URI is resolved by the system to a
                    // browser or store app that handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shown at the end, after every listener is attached, so no tap can reach a view
            // without its handler.
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Set orientation of the device to portrait mode
        setContentView(R.layout.activity_clase);

        // Header image, title and description for this workout, all taken from fixed resources.
        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia11);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_12);

        // The 15 exercise rows are filled in order. Some exercises appear twice (for example rows
        // 1 and 9 both use trx_01, rows 5 and 13 both use trx_20), so the same string and GIF
        // resources are reused.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_01);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_02);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_17);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_07);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_20);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_11);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_15);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_02);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_01);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_03);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_22);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_04);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_20);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_07);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_05);

        // Glide loads each GIF asynchronously and ties the request to this activity's lifecycle,
        // so loads stop when the activity is destroyed. The GIF order matches the text order
        // above.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_01).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_02).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_17).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_07).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_20).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_11).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_15).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_02).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_01).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_03).into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_22).into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_04).into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_20).into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_05).into(gifView15);

        // Every row shows the same "45" as a fixed label. It is display text only and does not
        // feed the countdown, which uses timeRemaining.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("45");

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

        // The title, description and GIF for each row are captured as final locals so the
        // anonymous click listeners below can read them. Title and description come from the same
        // string resource.
        final String titu01 = getString(R.string.trx_01);
        final String des01 = getString(R.string.trx_01);
        final String g01 = Gifs.trx_01;

        final String titu02 = getString(R.string.trx_02);
        final String des02 = getString(R.string.trx_02);
        final String g02 = Gifs.trx_02;

        final String titu03 = getString(R.string.trx_17);
        final String des03 = getString(R.string.trx_17);
        final String g03 = Gifs.trx_17;

        final String titu04 = getString(R.string.trx_07);
        final String des04 = getString(R.string.trx_07);
        final String g04 = Gifs.trx_07;

        final String titu05 = getString(R.string.trx_20);
        final String des05 = getString(R.string.trx_20);
        final String g05 = Gifs.trx_20;

        final String titu06 = getString(R.string.trx_11);
        final String des06 = getString(R.string.trx_11);
        final String g06 = Gifs.trx_11;

        final String titu07 = getString(R.string.trx_15);
        final String des07 = getString(R.string.trx_15);
        final String g07 = Gifs.trx_15;

        final String titu08 = getString(R.string.trx_02);
        final String des08 = getString(R.string.trx_02);
        final String g08 = Gifs.trx_02;

        final String titu09 = getString(R.string.trx_01);
        final String des09 = getString(R.string.trx_01);
        final String g09 = Gifs.trx_01;

        final String titu10 = getString(R.string.trx_03);
        final String des10 = getString(R.string.trx_03);
        final String g10 = Gifs.trx_03;

        final String titu11 = getString(R.string.trx_22);
        final String des11 = getString(R.string.trx_22);
        final String g11 = Gifs.trx_22;

        final String titu12 = getString(R.string.trx_04);
        final String des12 = getString(R.string.trx_04);
        final String g12 = Gifs.trx_04;

        final String titu13 = getString(R.string.trx_20);
        final String des13 = getString(R.string.trx_20);
        final String g13 = Gifs.trx_20;

        final String titu14 = getString(R.string.trx_07);
        final String des14 = getString(R.string.trx_07);
        final String g14 = Gifs.trx_07;

        final String titu15 = getString(R.string.trx_05);
        final String des15 = getString(R.string.trx_05);
        final String g15 = Gifs.trx_05;

        // Each row opens the detail screen. Raising both flags makes a running countdown cancel on
        // its next tick, so it does not finish in the background. On return the user must press
        // continue to resume from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The extras "titulo", "desc", "gif" and "video" are the keys DetailActCls is
                // given. The video value is a fixed identifier string per exercise.
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "bbwHnc35guY");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "66fminpAxmw");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        // Row 8 repeats the exercise of row 2, including the same video identifier, so both rows
        // open identical detail screens.
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "llKOsz8iqDg");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "66fminpAxmw");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        // Logs the Mobile Ads SDK version at debug level under the "MyActivity" tag.
        final String TAG = "MyActivity";
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts SDK initialisation with an empty completion callback. The banner request later in
        // loadBanner does not wait for this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device id as a test device for every later ad request made through
        // the SDK.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // A stored monthly subscription hides the banner area. The banner is still built and
        // loaded below either way; a hidden container has width 0, so getAdSize falls back to the
        // screen width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post runs loadBanner after the pending layout pass, so adContainerView.getWidth() can
        // return its measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips its fill direction, so the shrinking progress
        // values drain from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears textView2.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // The TTS engine starts asynchronously, so a cue queued immediately after init may not
        // play.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets isCanceled before finishing so a running timer stops and cannot launch
                // MainActivity1. The level list is then started explicitly instead of relying on
                // the back stack.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_3.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown, because the share chooser covers the screen. Resuming
                // needs the continue button.
                isPaused = true;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown, then opens the menu dialog over this screen. Dismissing
                // the dialog does not resume it.
                isPaused = true;
                new DialogMenu(Clase6Nivel3Entreno6.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown while settings are open. Because sharedPref is read at each
                // cue, "voz" or "pito" changes made there apply from the next cue on.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences hold the "voz" (voice) and "pito" (whistle) switches. Both default
        // to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts or resumes the countdown. start cancels any existing timer first, so
                // repeated taps do not run two timers.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the pause cue before raising the flag. The timer itself stops on its next
                // tick, within about one 100 ms interval.
                if (sharedPref.getBoolean("voz", true)) {
                    String cue = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(cue);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent through onNewIntent at the end of setup, after every view
        // and listener is ready.
        onNewIntent(getIntent());
    }

    private SharedPreferences sharedPref;

    /**
     * Clears both flags and builds a new timer from the current timeRemaining. On the first run
     * that is 10000 ms; after a pause it is the last ticked value, for example 6300 ms.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // The duration is read once here. Later ticks update the field, but this timer keeps the
        // length it was built with.
        final long timeRemainingFinal = timeRemaining;
        // Ticks every 100 ms. Each new call builds a new timer.
        if (countDownTimer != null) {
            // Cancelling the old timer before replacing the reference keeps a single live timer,
            // so two timers cannot update the views or both reach onFinish.
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemainingFinal, 100) {
            public void onTick(long millisUntilFinished) {
                // Flags are polled on each tick rather than cancelling the timer directly from the
                // buttons, so a pause takes effect on the next tick.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division drops the fraction. For example, 9950 ms shows "9" and 999
                    // ms shows "0", so the last second is displayed as 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms. For example, 10000 ms gives 100, 4500 ms gives
                    // 45 and 50 ms gives 0.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved on every tick so that a pause keeps the most recent remaining time for
                    // the next start call.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Guards against finishing while paused or after leaving the screen. In that case
                // nothing plays and no activity starts.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice are controlled independently. With both switches on, both cues
                // are triggered before moving on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String cue = getResources().getString(R.string.trx_01);
                    ttsManager.initQueue(cue);
                }
                // Clears the bar in case the last tick left a small value, such as 1 for 100 ms.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to MainActivity1 happen without a
                // transition.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so back from MainActivity1 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();
        // The start cue is queued after the timer starts, so the countdown does not wait for
        // speech.
        if (sharedPref.getBoolean("voz", true)) {
            String cue = getResources().getString(R.string.start2);
            ttsManager.initQueue(cue);
        }
    }

    @Override
    public void onBackPressed() {
        // Same path as the close button: stop any timer through the flag, finish, then open the
        // level list explicitly.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_3.class));
    }

    private FrameLayout adContainerView;
    /**
     * Created in loadBanner and null until then, which is why each lifecycle method checks it
     * before use.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public void onPause() {
        // Pauses ad refresh and processing before the activity pauses. The countdown is not paused
        // here and keeps running in the background.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad only after super.onResume, mirroring onPause, which pauses it before
        // super.onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ad view's resources before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        // A timer still running at destroy cancels itself on its next tick, and its onFinish exits
        // early.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView each time and replaces whatever the container held. The size must be
     * set before loadAd, so getAdSize is called first.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeat call leaves one banner, not a stack of them.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Works out an anchored adaptive banner size for the current orientation, from the container
     * width converted to density-independent pixels.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // getWidth is in physical pixels. It is 0 before layout or when the container is GONE.
        float adWidthPixels = adContainerView.getWidth();
        // Before layout the container has no width yet; fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp, truncating the fraction. For example, 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK returns a banner whose height suits the given width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
