/*
 * Shows a fixed list of fifteen exercise rows and a 10000 ms get-ready countdown that, unless
 * stopped, opens MainActivity1 and calls finishAffinity. onCreate fills every row from fixed
 * resources and wires the taps: a row opens DetailActCls, while close and back return to
 * MainActivity. The countdown state is shared through isPaused, isCanceled and timeRemaining.
 * start() clears both flags and builds a new timer from timeRemaining; each tick cancels the timer
 * once either flag is set and otherwise saves the remaining time, so a later start() resumes where
 * it stopped. An adaptive banner loads after its container is laid out and is hidden when the
 * monthly flag in the MyPrfTRX preferences is true, while voice and whistle cues read the default
 * preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Row taps, the pause, close, share, menu and edit buttons, onBackPressed and onDestroy stop the
 * countdown only by setting isPaused or isCanceled. The timer notices on its next tick rather than
 * being cancelled directly.
 */
public class Clase7ActivityNivel_2 extends AppCompatActivity {

    /**
     * Builds and immediately shows the menu dialog from its constructor, so `new
     * DialogMenu(context)` is the whole call. As an inner class it reads the outer activity's
     * subscription preferences and starts activities through it.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Cancelable, so back dismisses it as well as the close icon. The transparent window
            // background lets the dialog_menu layout's own background show instead of the default
            // frame.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            // The three views are looked up after setContentView; looking them up earlier would
            // return null.
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // A stored true for the monthly key hides the Pro button. Any key never written reads
            // as false, so the button stays visible by default.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent's source is the application context, while startActivity is the
                    // outer activity's, reached through the inner class.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer page URL with ACTION_VIEW, leaving the choice of
                    // handling app to the system.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    goToMarket.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(goToMarket);
                }
            });

            dialog.show();
        }
    }

    /**
     * Tag for the SDK version log line in onCreate.
     */
    private static final String TAG = "MyActivity";

    /**
     * The BannerAd.
     */
    private AdView adView;

    /**
     * Ad unit id of the banner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Holds the banner. Its laid-out width sets the ad width in getAdSize, and loadBanner replaces
     * whatever it contains.
     */
    private FrameLayout adContainerView;

    /**
     * Shows remaining time in tenths of a second (remaining ms / 100), and is rotated 180 degrees
     * in onCreate.
     */
    private ProgressBar progressBar;
    /**
     * Whole seconds left, written on each live tick.
     */
    private TextView textView;
    /**
     * Shows the start prompt until the first live tick clears it.
     */
    private TextView textView2;
    /**
     * Speaks cues. It is initialised in onCreate before any button or timer can queue speech.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button and by any tap that opens another screen; start() clears it. While
     * it is true, the next tick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set on close, back, destroy or when opening an exercise detail. It stops the countdown the
     * same way as isPaused and is also cleared by start().
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept. start() cancels the previous one before replacing it, so repeated
     * taps on continuar never leave two timers updating the views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, 10000 at first. Each live tick overwrites it, which makes it
     * the resume point after a pause.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences, read for the "voz" and "pito" switches; both count as true when unset.
     */
    private SharedPreferences sharedPref;

    /**
     * Separate preferences file for subscription flags, distinct from the default preferences held
     * in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE. Android caches preferences per name, so every call returns
     * the same instance for this file.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);

        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so an unknown or unset subscription id counts
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return (getPreferenceObject().getBoolean(key, false));
    }

    /**
     * commit() writes synchronously on the calling thread and returns a success flag that is not
     * read here. Readers see the new value as soon as it returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor pref = getPreferenceEditObject();
        pref.putBoolean(key,value);
        pref.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the activity to portrait, so turning the device does not recreate it and lose the
        // countdown state held in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        // Header image, title and description for this class. The rows below all use the same
        // trx_01 string, the same gif and a 40 label.
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_07);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_07);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_07);

        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.trx_01);
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.trx_01);
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.trx_01);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.trx_01);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.trx_01);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.trx_01);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.trx_01);
        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.trx_01);
        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.trx_01);
        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.trx_01);
        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.trx_01);
        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.trx_01);
        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.trx_01);
        TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.trx_01);

        // Glide loads each gif asynchronously and ties the request to this activity's lifecycle,
        // so pending loads stop when the activity is destroyed.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_01).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_01).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_01).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_01).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_01).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_01).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_01).into(gif08);
        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_01).into(gif09);
        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_01).into(gif10);
        GifImageView gif11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_01).into(gif11);
        GifImageView gif12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_01).into(gif12);
        GifImageView gif13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_01).into(gif13);
        GifImageView gif14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_01).into(gif14);
        GifImageView gif15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_01).into(gif15);

        // The 40 shown on each row is display text only; the countdown reads timeRemaining, not
        // these labels.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("40");

        // Declared final so the anonymous listeners below can capture them; the same applies to
        // the title, description and gif strings that follow.
        final LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Resolved once here rather than inside each click, then captured by the matching row
        // listener as the detail screen's extras.
        final String titu01 = getString(R.string.trx_01);
        final String des01 = getString(R.string.trx_01);
        final String g01 = Gifs.trx_01;
        final String titu02 = getString(R.string.trx_01);
        final String des02 = getString(R.string.trx_01);
        final String g02 = Gifs.trx_01;
        final String titu03 = getString(R.string.trx_01);
        final String des03 = getString(R.string.trx_01);
        final String g03 = Gifs.trx_01;
        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;
        final String titu05 = getString(R.string.trx_01);
        final String des05 = getString(R.string.trx_01);
        final String g05 = Gifs.trx_01;
        final String titu06 = getString(R.string.trx_01);
        final String des06 = getString(R.string.trx_01);
        final String g06 = Gifs.trx_01;
        final String titu07 = getString(R.string.trx_01);
        final String des07 = getString(R.string.trx_01);
        final String g07 = Gifs.trx_01;
        final String titu08 = getString(R.string.trx_01);
        final String des08 = getString(R.string.trx_01);
        final String g08 = Gifs.trx_01;
        final String titu09 = getString(R.string.trx_01);
        final String des09 = getString(R.string.trx_01);
        final String g09 = Gifs.trx_01;
        final String titu10 = getString(R.string.trx_01);
        final String des10 = getString(R.string.trx_01);
        final String g10 = Gifs.trx_01;
        final String titu11 = getString(R.string.trx_01);
        final String des11 = getString(R.string.trx_01);
        final String g11 = Gifs.trx_01;
        final String titu12 = getString(R.string.trx_01);
        final String des12 = getString(R.string.trx_01);
        final String g12 = Gifs.trx_01;
        final String titu13 = getString(R.string.trx_01);
        final String des13 = getString(R.string.trx_01);
        final String g13 = Gifs.trx_01;
        final String titu14 = getString(R.string.trx_01);
        final String des14 = getString(R.string.trx_01);
        final String g14 = Gifs.trx_01;
        final String titu15 = getString(R.string.trx_01);
        final String des15 = getString(R.string.trx_01);
        final String g15 = Gifs.trx_01;

        // Each row listener stops the countdown through both flags before launching the detail
        // screen. It then passes title, description, gif and a video id under the keys "titulo",
        // "desc", "gif" and "video". The fifteen listeners differ only in which captured strings
        // they send.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu11);
                intent.putExtra("desc",des11);
                intent.putExtra("gif",g11);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu12);
                intent.putExtra("desc",des12);
                intent.putExtra("gif",g12);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu13);
                intent.putExtra("desc",des13);
                intent.putExtra("gif",g13);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu14);
                intent.putExtra("desc",des14);
                intent.putExtra("gif",g14);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase7ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo",titu15);
                intent.putExtra("desc",des15);
                intent.putExtra("gif",g15);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts SDK initialisation with a no-op completion callback. loadBanner runs later from
        // the posted runnable and does not wait for this callback.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Marks the listed device id as a test device, so ad requests from it receive test ads. It
        // is set before any request, because loadBanner only runs after layout.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Only the monthly flag decides visibility here. The banner is still requested either way
        // by the post below.
        adContainerView = findViewById(R.id.ad_view_container);

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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
                        // Runs once the container has been laid out, so getAdSize can read a real
                        // width. When the container is GONE its width stays 0, and getAdSize falls
                        // back to the screen width.
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so as the progress value falls it shrinks from
        // the opposite side to the default.
        progressBar.setRotation(180f);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first live tick replaces it with an empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Must run before initQueue is called from the pause button, start() or onFinish.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // isCanceled is set before finish, so a running timer stops at its next tick and its
        // onFinish returns early instead of opening MainActivity1 after the user has left.
        buttonClose.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            isCanceled = true;
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }   });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses, so returning from the share chooser leaves the timer stopped until
                // continuar is tapped, with timeRemaining keeping the resume point.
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
            public void onClick(View view) {
                // Pauses before showing the dialog; closing the dialog does not restart the timer.
                isPaused = true;
                new DialogMenu(Clase7ActivityNivel_2.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses while UserSettingsActivity is open; nothing here restarts the timer on
                // return.
                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Read at each pause tap, each start() and in onFinish, so a change to "voz" or "pito"
        // applies to the next cue without recreating the activity.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also acts as resume, since start() continues from the saved timeRemaining.
                start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Speaks the pause cue only when "voz" is true, which is the default. The flag is
                // set afterwards either way, and the timer actually stops on its next tick.
                if (sharedPref.getBoolean("voz",true)) {
                    String s = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(s);
                }

                isPaused = true;
            }
        });

        // This class does not override onNewIntent, so the launch intent goes to the inherited
        // handler.
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown. For example, the first call counts from 10000 ms; if the
     * last live tick before a pause reported 6420 ms, timeRemaining is 6420 and the next call
     * counts from there. Both flags are cleared first so the new timer's ticks are not cancelled
     * straight away.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Iniciar el temporizador
        long startTime = timeRemaining;

        // Crea y comienza el contador
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Asks for a tick every 100 ms. Each live tick writes the seconds, the progress and
        // timeRemaining, so a pause loses at most about one tick of time.
        countDownTimer = new CountDownTimer(startTime, 100) {
            public void onTick(long millisUntilFinished) {

                // Stopping is lazy: the flag takes effect here, on the first tick after it was
                // set, and timeRemaining keeps the value from the last live tick.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: 6420 ms shows "6" with progress 64, and 999 ms
                    // shows "0" with progress 9.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            // The flags are checked again because a pause or exit can land after the last tick. In
            // that case no sound is played and nothing is launched.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle and the voice cue are each skipped when their switch is false; both
                // are on by default.
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz",true)) {
                    String s = getResources().getString(R.string.trx_01);
                    ttsManager.initQueue(s);
                }

                // Clears the bar and opens MainActivity1 with no transition animation.
                // finishAffinity then finishes this activity and those beneath it in the task that
                // share its affinity, so back does not return here.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase7ActivityNivel_2.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();
            }
        }.start();

        // The start cue is queued right after the timer starts, on every call to start(),
        // including resumes.
        if (sharedPref.getBoolean("voz",true)) {
            String s = getResources().getString(R.string.start2);
            ttsManager.initQueue(s);
        }
    }

    /**
     * Marks the countdown canceled so its onFinish does nothing, then finishes this screen and
     * opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad after super.onResume, mirroring onPause, which pauses it before
        // super.onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled stops a still-running timer at its next tick, so it no longer updates
        // views or starts MainActivity1 after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        // Creates a new AdView on each call; removeAllViews drops any earlier one so the container
        // holds a single banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The unit id and size are set before loadAd, which the Mobile Ads SDK requires for a
        // banner.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
        // The default display's metrics supply both the density and the fallback width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is 0 when the container has not been laid out or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411.43, which
        // truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive size for that width in the current orientation, which here
        // is always portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
