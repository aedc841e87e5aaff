/*
 * Shows one fixed workout of fifteen exercise rows. Each row gets a title, a Glide-loaded
 * animation and a "35" label, and tapping a row opens DetailActCls with that row's title,
 * description, animation and video extras. The continue button starts a ten-second countdown that
 * drives the timer text and the progress bar; when it runs out, it whistles and speaks the first
 * exercise name according to the "pito" and "voz" settings, then opens M1 and calls
 * finishAffinity. The isPaused and isCanceled flags are shared by the click handlers, the timer
 * and onDestroy: setting either one makes the timer cancel itself on its next tick, and only
 * start() clears them. A banner ad loads after layout, and its container is hidden when the
 * monthly subscription flag in the private preference file is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel1Entreno11 extends AppCompatActivity {

    /**
     * Name of the private preference file that holds the subscription booleans, separate from the
     * default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject()
    {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file; going through the
        // application context gives the same file whichever activity asks.
        return this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);//0 - for private mode
    }
    private SharedPreferences.Editor getPreferenceEditObject()
    {
        // Returns a fresh editor on each call; changes only land when the caller commits that
        // editor.
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);//0 - for private mode
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key)
    {
        // Returns false when the key was never saved, so a user with no stored flag counts as not
        // subscribed and sees the banner and the Pro button.
        return (getPreferenceObject().getBoolean(key, false));
    }
    public void saveSubscribeItemValueToPref(String key, boolean value)
    {
        // commit() writes synchronously before returning; its boolean result is not checked here.
        getPreferenceEditObject().putBoolean(key,value).commit();

    }

    /**
     * textView shows the whole seconds left, and textView2 shows the start prompt until the first
     * running tick clears it.
     */
    private TextView textView, textView2;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    /**
     * Shared stop flag: onTick cancels the timer when this or isCanceled is true, and onFinish
     * then does nothing. The pause, share, menu, edit and row handlers set it, and only start()
     * clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, the exercise rows and onDestroy. Besides stopping the timer, it keeps
     * onFinish from opening M1.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10 000 (ten seconds). Each running tick
     * overwrites it, so start() after a pause resumes from the last ticked value rather than from
     * ten seconds.
     */
    private long timeRemaining = 10 * 1000;

    private static final String TAG = "MyActivity";

    /**
     * Null until loadBanner runs after the first layout, which is why the lifecycle methods check
     * it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Default preferences, read for the "voz" (spoken cues) and "pito" (whistle) switches, each
     * treated as on when absent. They are read at every cue, so changes apply to later cues.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With portrait locked, rotation does not recreate the activity. The timer state and flags
        // live only in fields and are not saved in the bundle.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.dia13);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_13);

        // Row labels for the fifteen exercises. R.string.z38 is used for both row 3 and row 15, so
        // that exercise appears twice.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z63);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z33);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z38);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z39);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z43);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z49);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z52);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z55);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z64);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z65);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z74);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z78);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z83);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z32);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z38);

        // Each row's animation comes from the Gifs constant matching its label, in the same order.
        // When changing a row, keep the label, animation, detail strings and video extra aligned.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z64).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z65).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z74).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z78).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z83).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z38).into(gif15);

        // Every row shows the fixed text "35"; these labels are not linked to the ten-second
        // countdown or to timeRemaining.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("35");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("35");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("35");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("35");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("35");

        // Each row container is the click target that opens that exercise's detail screen.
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

        // Title, description and animation key for each row are resolved once here and captured by
        // the click listeners below. As locals used inside anonymous classes, they must stay
        // effectively final.
        String titu01 = getString(R.string.z63);
        String des01 = getString(R.string.Desc_z63);
        String g01 = Gifs.z63;

        String titu02 = getString(R.string.z33);
        String des02 = getString(R.string.Desc_z33);
        String g02 = Gifs.z33;

        String titu03 = getString(R.string.z38);
        String des03 = getString(R.string.Desc_z38);
        String g03 = Gifs.z38;

        String titu04 = getString(R.string.z39);
        String des04 = getString(R.string.Desc_z39);
        String g04 = Gifs.z39;

        String titu05 = getString(R.string.z43);
        String des05 = getString(R.string.Desc_z43);
        String g05 = Gifs.z43;

        String titu06 = getString(R.string.z49);
        String des06 = getString(R.string.Desc_z49);
        String g06 = Gifs.z49;

        String titu07 = getString(R.string.z52);
        String des07 = getString(R.string.Desc_z52);
        String g07 = Gifs.z52;

        String titu08 = getString(R.string.z55);
        String des08 = getString(R.string.Desc_z55);
        String g08 = Gifs.z55;

        String titu09 = getString(R.string.z64);
        String des09 = getString(R.string.Desc_z64);
        String g09 = Gifs.z64;

        String titu10 = getString(R.string.z65);
        String des10 = getString(R.string.Desc_z65);
        String g10 = Gifs.z65;

        String titu11 = getString(R.string.z74);
        String des11 = getString(R.string.Desc_z74);
        String g11 = Gifs.z74;

        String titu12 = getString(R.string.z78);
        String des12 = getString(R.string.Desc_z78);
        String g12 = Gifs.z78;

        String titu13 = getString(R.string.z83);
        String des13 = getString(R.string.Desc_z83);
        String g13 = Gifs.z83;

        String titu14 = getString(R.string.z32);
        String des14 = getString(R.string.Desc_z32);
        String g14 = Gifs.z32;

        String titu15 = getString(R.string.z38);
        String des15 = getString(R.string.Desc_z38);
        String g15 = Gifs.z38;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes a running countdown cancel itself on its next tick and
                // keeps onFinish from opening M1 while the detail screen is shown. The user must
                // press continue to resume from timeRemaining. "titulo", "desc", "gif" and "video"
                // are the extra keys passed to DetailActCls.
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu01);
                i.putExtra("desc",des01);
                i.putExtra("gif",g01);
                i.putExtra("video","W-whbDygCLM");
                startActivity(i);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as row 1: stop the timer, then open DetailActCls with this row's
                // data and its own video value.
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu02);
                i.putExtra("desc",des02);
                i.putExtra("gif",g02);
                i.putExtra("video","R4repvKqAmw");
                startActivity(i);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu03);
                i.putExtra("desc",des03);
                i.putExtra("gif",g03);
                i.putExtra("video","8XToAM3I8YE");
                startActivity(i);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu04);
                i.putExtra("desc",des04);
                i.putExtra("gif",g04);
                i.putExtra("video","GzjEFH4ioqY");
                startActivity(i);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu05);
                i.putExtra("desc",des05);
                i.putExtra("gif",g05);
                i.putExtra("video","4h8Kr1iYGqs");
                startActivity(i);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu06);
                i.putExtra("desc",des06);
                i.putExtra("gif",g06);
                i.putExtra("video","P7nsub4t6AE");
                startActivity(i);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu07);
                i.putExtra("desc",des07);
                i.putExtra("gif",g07);
                i.putExtra("video","E0H8ps7zvb8");
                startActivity(i);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu08);
                i.putExtra("desc",des08);
                i.putExtra("gif",g08);
                i.putExtra("video","yadSyxuu0DA");
                startActivity(i);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu09);
                i.putExtra("desc",des09);
                i.putExtra("gif",g09);
                i.putExtra("video","kJTcAzsC1Go");
                startActivity(i);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu10);
                i.putExtra("desc",des10);
                i.putExtra("gif",g10);
                i.putExtra("video","BCW8kgr8D9c");
                startActivity(i);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu11);
                i.putExtra("desc",des11);
                i.putExtra("gif",g11);
                i.putExtra("video","RbeZLKiAk50");
                startActivity(i);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu12);
                i.putExtra("desc",des12);
                i.putExtra("gif",g12);
                i.putExtra("video","P4JLDGwpY1w");
                startActivity(i);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu13);
                i.putExtra("desc",des13);
                i.putExtra("gif",g13);
                i.putExtra("video","gRpViqO-H6M");
                startActivity(i);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu14);
                i.putExtra("desc",des14);
                i.putExtra("gif",g14);
                i.putExtra("video","PCZJbQdYpsI");
                startActivity(i);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);
                i.putExtra("titulo",titu15);
                i.putExtra("desc",des15);
                i.putExtra("gif",g15);
                // Row 15 passes the same video value as row 3, matching its repeated title and
                // animation.
                i.putExtra("video","8XToAM3I8YE");
                startActivity(i);
            }
        });

        // Logs the Mobile Ads SDK version at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, and loadBanner does not wait for initialization to
            // finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Sets up the list of test devices
        List<String> testDeviceIds = Arrays.asList(
                "ABCDEF012345");
        // Requests from the listed device IDs are marked as test requests. The configuration is
        // applied globally before any banner is loaded.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden for monthly subscribers only; the biyearly and yearly flags are
        // not consulted here. loadBanner is still posted in both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    // Posting defers loadBanner until after the first layout pass, so getAdSize
                    // can read the container's measured width instead of 0.
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws it mirrored, so the filled part starts from the
        // opposite edge as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // The text-to-speech helper created here is used by start(), onFinish and the pause button
        // for spoken cues; init receives this activity as its context.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close and back both stop the countdown, finish this screen and explicitly reopen
                // C6ActN1 rather than relying on the back stack.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN1.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses: the timer stops on its next tick and resumes from timeRemaining
                // when continue is pressed. The share chooser then opens over this screen.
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
            public void onClick(View view) {
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is all that is needed here.
                isPaused = true;
                DialogMenu dl = new DialogMenu(Clase6Nivel1Entreno11.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown before opening the settings screen, so no cue fires while
                // it is in front.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonCont = findViewById(R.id.continuar);
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the countdown the first time, or resumes it from timeRemaining after any
                // pause or cancel.
                start();
            }
        });
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spoken pause cue plays only when voice is enabled. The flag is set either
                // way, and the timer stops on its next tick.
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Hands the launch intent to onNewIntent, the same entry point used when an existing
        // instance receives a new intent.
        onNewIntent(getIntent());
    }

    /**
     * Clearing both flags lets the new timer's ticks run.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // After a pause at 6 430 ms, timeRemaining still holds 6 430, so the new timer runs for
        // about 6.4 seconds instead of ten.
        long countDownMillis = timeRemaining;

        // Cancelling the previous timer keeps two timers from ticking at once when continue is
        // pressed repeatedly; both would otherwise keep writing timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument, 100, matches the tenths-of-a-second progress math in onTick.
        countDownTimer = new CountDownTimer(countDownMillis, 100) {

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 6 430 ms shows "6", and the display reads "0"
                    // during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Progress counts tenths of a second: 10 000 ms gives 100, and 6 430 ms gives
                    // 64.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Updated only while running, so after a stop it keeps the last value that was
                    // shown.
                    timeRemaining = millisUntilFinished;
                } else {
                    // The flags are checked per tick instead of cancelling from the handlers, so a
                    // stop takes effect up to one tick late, and that tick's time is not saved.
                    cancel(); // Pause or cancel the timer
                }
            }

            public void onFinish() {
                // A countdown that reaches zero after being stopped must not whistle, speak or
                // move on to M1.
                if (isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise (z63, row 1's title) as the next screen opens.
                    String text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // M1 opens with no transition animation. finishAffinity then finishes this
                // activity and those below it in the task with the same affinity, so back from M1
                // does not return here.
                Intent i = new Intent(Clase6Nivel1Entreno11.this, M1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Queued right after the timer starts, so the start cue plays on every start() call,
        // including resumes after a pause.
        if(sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the close button: stop the countdown, finish, and reopen C6ActN1 instead of the
        // default back behaviour.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the activity's own onPause runs and resumed only after
        // super.onResume.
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
        // Stops any running timer: its next tick cancels it, and onFinish cannot open M1 once this
        // screen is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load a banner ad. */
    private void loadBanner() {

        // Create a new ad view.
        adView = new AdView(this);
        // Each call creates a new AdView and replaces whatever the container held before.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        // The adaptive size must be set before loadAd is called on this view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units: 1080 px at density
     * 2.75 gives 392 (392.7 truncated). A container that is not laid out yet, or is GONE, reports
     * a width of 0, so the full screen width is used instead.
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

        int adWidth = (int) (adWidthPixels / density);
        // Return the adaptive banner size given an ad container width and a default height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Builds and shows the in-app menu dialog as soon as it is constructed and keeps no state
     * afterwards. As an inner class, it reads the outer activity's preferences and starts
     * activities through it.
     */
    public class DialogMenu{
        DialogMenu(Context contexto){
            // custom dialog
            final Dialog dialog = new Dialog(contexto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside dismisses it, as does buttonCerrar.
            dialog.setCancelable(true);
            // A transparent window background means only the dialog_menu layout's own drawing
            // shows around its content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

            Button buttonPro = dialog.findViewById(R.id.buttonPro);

            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The Pro button is hidden only when the monthly flag is true; otherwise it stays
            // visible and opens SubsActivity.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer's store page in whichever app handles the view intent.
                    browserIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // Shown last, so every listener is attached before the user can interact with the
            // dialog.
            dialog.show();
        }
    }
}
