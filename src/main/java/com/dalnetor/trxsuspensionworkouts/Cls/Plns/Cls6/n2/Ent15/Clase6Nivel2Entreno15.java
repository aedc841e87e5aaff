/*
 * Shows one workout day of fifteen exercises, each row with a name, an animated demo loaded
 * through Glide and a fixed "40" seconds label. Tapping a row opens a detail screen. A ten-second
 * lead-in countdown, started by the continue button, drives a text counter and a rotated progress
 * bar. When the countdown ends it may blow a whistle and speak, then replaces this screen with M1.
 * Pause, share, menu, edit and row taps stop the countdown only through the shared isPaused and
 * isCanceled flags, which the timer checks on each tick, while timeRemaining carries the time left
 * into the next start(); an adaptive banner is loaded after layout into a container hidden when
 * the monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Hosts the lead-in screen; all countdown state lives in instance fields shared by the button
 * handlers, the anonymous timer and the lifecycle methods.
 */
public class Clase6Nivel2Entreno15 extends AppCompatActivity {

    /**
     * Private preference file that holds the subscription flags; the voice and whistle settings
     * come from the default preferences held in sharedPref instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences, assigned in onCreate before the continue and pause buttons can
     * use it, and queried at each use rather than cached, so setting changes apply to the next
     * announcement.
     */
    private SharedPreferences sharedPref;
    /**
     * Banner created by loadBanner; it is null until then, which is why each lifecycle method
     * checks it before pausing, resuming or destroying.
     */
    private AdView adView;
    /**
     * Holds the banner; its laid-out width sets the ad width and its visibility follows the
     * monthly subscription flag.
     */
    private FrameLayout adContainerView;
    /**
     * textView shows the whole seconds left; textView2 shows the start prompt until the first tick
     * clears it.
     */
    private TextView textView, textView2;
    private ProgressBar progressBar;
    /**
     * Ad unit passed to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    /**
     * Created and initialised in onCreate; every spoken prompt on this screen goes through its
     * initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, edit and exercise-row taps; the timer cancels itself on its
     * next tick while this or isCanceled is true, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the lead-in is abandoned (close, back, destroy, opening an exercise detail); like
     * isPaused it stops the timer, and it also keeps onFinish from opening M1.
     */
    private boolean isCanceled = false;
    /**
     * Current countdown; start() cancels any previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, starting at 10000; each tick stores the value it has just
     * shown, so a restart after a pause resumes from there instead of from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Mode 0 is private mode; a fresh instance is fetched on each call rather than kept in a
     * field.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Opens an editor on the same file as getPreferenceObject; the caller must commit or apply for
     * the change to be stored.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Missing keys read as false, so a flag that was never saved counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced before the layout is set, so the adaptive banner size later taken for
        // the current orientation is always a portrait size.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // The header image, title and description identify the day and plan; the exercise list
        // below follows row order 01 to 15.
        final ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
            titulo.setText(R.string.dia19);

        TextView desc = findViewById(R.id.desc);
            desc.setText(R.string.Desc_planes_12);

        ((TextView) findViewById(R.id.text01)).setText(R.string.z01);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z02);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z63);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z07);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z28);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z11);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z15);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z01);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text11)).setText(R.string.z22);
        ((TextView) findViewById(R.id.text12)).setText(R.string.z73);
        ((TextView) findViewById(R.id.text13)).setText(R.string.z28);
        ((TextView) findViewById(R.id.text14)).setText(R.string.z32);
        ((TextView) findViewById(R.id.text15)).setText(R.string.z102);

        // Each row's animation is loaded by Glide from a Gifs constant into the matching
        // GifImageView; rows 1 and 9 and rows 5 and 13 repeat the same exercise, so each pair
        // shares its text, animation and video.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z01).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z02).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z63).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z07).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z28).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z11).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z15).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z78).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z01).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z38).into(gif10);

        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z22).into(gif11);

        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z73).into(gif12);

        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z28).into(gif13);

        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(gif14);

        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z102).into(gif15);

        ((TextView) findViewById(R.id.secs01)).setText("40");
        ((TextView) findViewById(R.id.secs02)).setText("40");
        ((TextView) findViewById(R.id.secs03)).setText("40");
        ((TextView) findViewById(R.id.secs04)).setText("40");
        ((TextView) findViewById(R.id.secs05)).setText("40");
        ((TextView) findViewById(R.id.secs06)).setText("40");
        ((TextView) findViewById(R.id.secs07)).setText("40");
        ((TextView) findViewById(R.id.secs08)).setText("40");
        ((TextView) findViewById(R.id.secs09)).setText("40");
        ((TextView) findViewById(R.id.secs10)).setText("40");
        ((TextView) findViewById(R.id.secs11)).setText("40");
        ((TextView) findViewById(R.id.secs12)).setText("40");
        ((TextView) findViewById(R.id.secs13)).setText("40");
        ((TextView) findViewById(R.id.secs14)).setText("40");
        ((TextView) findViewById(R.id.secs15)).setText("40");

        // The fifteen rows become tap targets below; the "40" labels set above are fixed text and
        // are not tied to the ten-second lead-in timer.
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

        // Titles and descriptions are resolved from resources here and captured as final locals,
        // because anonymous click handlers can only capture effectively final variables, and the
        // detail screen then receives plain strings rather than resource ids.
        final String titu01 = getString(R.string.z01); final String des01 = getString(R.string.Desc_z01); final String g01 = Gifs.z01;
        final String titu02 = getString(R.string.z02); final String des02 = getString(R.string.Desc_z02); final String g02 = Gifs.z02;
        final String titu03 = getString(R.string.z63); final String des03 = getString(R.string.Desc_z63); final String g03 = Gifs.z63;
        final String titu04 = getString(R.string.z07); final String des04 = getString(R.string.Desc_z07); final String g04 = Gifs.z07;
        final String titu05 = getString(R.string.z28); final String des05 = getString(R.string.Desc_z28); final String g05 = Gifs.z28;
        final String titu06 = getString(R.string.z11); final String des06 = getString(R.string.Desc_z11); final String g06 = Gifs.z11;
        final String titu07 = getString(R.string.z15); final String des07 = getString(R.string.Desc_z15); final String g07 = Gifs.z15;
        final String titu08 = getString(R.string.z78); final String des08 = getString(R.string.Desc_z78); final String g08 = Gifs.z78;
        final String titu09 = getString(R.string.z01); final String des09 = getString(R.string.Desc_z01); final String g09 = Gifs.z01;
        final String titu10 = getString(R.string.z38); final String des10 = getString(R.string.Desc_z38); final String g10 = Gifs.z38;
        final String titu11 = getString(R.string.z22); final String des11 = getString(R.string.Desc_z22); final String g11 = Gifs.z22;
        final String titu12 = getString(R.string.z73); final String des12 = getString(R.string.Desc_z73); final String g12 = Gifs.z73;
        final String titu13 = getString(R.string.z28); final String des13 = getString(R.string.Desc_z28); final String g13 = Gifs.z28;
        final String titu14 = getString(R.string.z32); final String des14 = getString(R.string.Desc_z32); final String g14 = Gifs.z32;
        final String titu15 = getString(R.string.z102); final String des15 = getString(R.string.Desc_z102); final String g15 = Gifs.z102;

        // Every row handler follows this pattern: stop the countdown through both flags, then open
        // DetailActCls with the extras titulo, desc, gif and video. Because isCanceled is also
        // set, the old timer cannot open M1, and the user must press continue after returning to
        // resume from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video","qcRAk5ydfu0");
                startActivity(intent);

            }
        });
        // Same pattern as the first row; the video id string is the only value not taken from
        // resources or Gifs.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","sNKyT22Drak");
                startActivity(intent);

            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","W-whbDygCLM");
                startActivity(intent);

            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","HPfyY8XATxo");
                startActivity(intent);

            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","RpBphrBnkzM");
                startActivity(intent);

            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","FgA3zq0ygXE");
                startActivity(intent);

            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","SzlE8B9SV6U");
                startActivity(intent);

            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","P4JLDGwpY1w");
                startActivity(intent);

            }
        });
        // Same values as row 1, including the video id, since the exercise is repeated.
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","qcRAk5ydfu0");
                startActivity(intent);

            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","8XToAM3I8YE");
                startActivity(intent);

            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu11);
                intent.putExtra("desc",des11);
                intent.putExtra("gif",g11);
                intent.putExtra("video","8DfxDglAL5Y");
                startActivity(intent);

            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu12);
                intent.putExtra("desc",des12);
                intent.putExtra("gif",g12);
                intent.putExtra("video","CfPpScpPQVc");
                startActivity(intent);

            }
        });
        // Repeats row 5, including its video id.
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu13);
                intent.putExtra("desc",des13);
                intent.putExtra("gif",g13);
                intent.putExtra("video","RpBphrBnkzM");
                startActivity(intent);

            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu14);
                intent.putExtra("desc",des14);
                intent.putExtra("gif",g14);
                intent.putExtra("video","PCZJbQdYpsI");
                startActivity(intent);

            }
        });
        // Last row; its handler stops the countdown the same way as every other row.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo",titu15);
                intent.putExtra("desc",des15);
                intent.putExtra("gif",g15);
                intent.putExtra("video","qWGC6RQJqGk");
                startActivity(intent);

            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialisation result is ignored by the empty callback, and the banner request in
        // loadBanner is not tied to its completion.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Register the test device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // Get a reference to the ad view container.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only a true monthly flag hides the ad container; any other value, including a missing
        // key, leaves it visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs once the container has been laid out, so getAdSize can use its
                        // measured width instead of falling back to the screen width.
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so it fills and drains mirrored as the progress value
        // falls from 100 at ten seconds toward zero.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt; the first tick replaces it with an empty string.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // Initialised here, before any button handler can queue speech.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled stops a running countdown on its next tick and blocks onFinish;
                // finishing before starting C6ActN2 keeps this screen from staying behind it.
                isCanceled = true;
                finish();
                Intent actividad2 = new Intent(getApplicationContext(),C6ActN2.class);
                startActivity(actividad2);
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses, so after sharing the user resumes with continue from timeRemaining.
                isPaused = true;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Shares a fixed store link as plain text through the system chooser.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the reference
                // is not used further.
                DialogMenu cd = new DialogMenu(Clase6Nivel2Entreno15.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before opening settings; since the voice and whistle flags are read when
                // needed, changes made there apply once the countdown resumes.
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Must be assigned before the continue and pause handlers run, as both read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts or resumes the lead-in from timeRemaining; pressing it while a countdown
                // runs replaces that timer with one starting from the last stored tick.
                start();
            }
        });

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the pause prompt only when the "voz" setting is on, with true as the
                // default, then lets the timer stop at its next tick; timeRemaining keeps the last
                // shown value.
                if(sharedPref.getBoolean("voz",true)) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
                isPaused = true;
            }
        });

        // Hands the launching intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }
    /**
     * Menu dialog shown as a side effect of construction; as an inner class it uses the enclosing
     * activity to read subscription flags and start activities.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background leaves only the drawing of the dialog_menu layout
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView btnCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button btnPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button btnOtherApp = (Button) dialog.findViewById(R.id.buttonOtherApps);

            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly flag is true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                btnPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            }

            btnPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed before the subscription screen opens.
                    Intent subscribeActivity = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(subscribeActivity);
                }
            });

            btnOtherApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page in whichever app handles ACTION_VIEW for
                    // that link.
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent2);
                }
            });
            // Shown last, after every handler is attached.
            dialog.show();
        }
    }
    /**
     * Starts or resumes the lead-in from timeRemaining. Clearing both flags first lets the new
     * timer tick. A tick with 10000 ms left shows "10" and sets progress 100 (10000 / 100); one
     * with 3456 ms left shows "3" and sets progress 34, both by integer division.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long millis = timeRemaining;
        // Cancels the previous timer before replacing it, so an older timer is not left updating
        // the same views or reaching onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millis, 100) {
            public void onTick(long millisUntilFinished) {
                // Pausing works by cancelling here rather than in the buttons, so a pause takes
                // effect at the next tick; this tick does not update timeRemaining, which keeps
                // the last shown value.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    // Saved on every tick so start() can resume from the last shown time.
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // A timer that ends after a pause, cancel or destroy does nothing, which stops it
                // from opening M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the voice both default to on when the settings have never been
                // saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the name of the first exercise, the same string shown in row 1, as
                    // the workout begins.
                    String text = getResources().getString(R.string.z01);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Launches M1 without a transition animation, then finishes this activity and
                // those below it with the same affinity, so back from M1 does not return to the
                // lead-in.
                Intent cronoActivity = new Intent(Clase6Nivel2Entreno15.this,M1.class);
                startActivity(cronoActivity);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // The start prompt is queued right after the timer is started, so speech and counting
        // begin together.
        if (sharedPref.getBoolean("voz", true)) {
            String listo = getResources().getString(R.string.start2);
            ttsManager.initQueue(listo);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: stop the timer, finish, and open C6ActN2.
        isCanceled = true;
        finish();
        Intent actividad2 = new Intent(this,C6ActN2.class);
        startActivity(actividad2);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until loadBanner runs, so a pause before then skips the banner.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes after the activity itself has resumed.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroys the banner and sets isCanceled, so a countdown still running stops at its next
        // tick and cannot open M1 once this activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh banner on each call; removing existing children first keeps the container to
     * a single ad view, and the size is set before loadAd as the request needs it.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container's laid-out width, which is why this runs from the
        // posted callback.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // getMetrics supplies both the density for the pixel-to-dp conversion and the screen-width
        // fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A zero width means the container has not been measured, or was set to GONE, so the
            // full screen width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates; for example, 1080 px at density 2.75 gives 392.7,
        // cast to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
