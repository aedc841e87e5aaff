/*
 * Shows the preview screen for one ten-exercise circuit and runs a short countdown before it.
 * onCreate fills a layout with this circuit's image, titles, GIFs and per-row durations, wires
 * every button and hides the rows this circuit does not use. The Continue button calls start,
 * which builds a CountDownTimer from timeRemaining: onTick writes the seconds and the progress,
 * and onFinish plays the cues and opens M1 as the first exercise. The isPaused and isCanceled
 * flags are shared by every handler, so actions that interrupt or leave the screen set them, the
 * next tick cancels the timer, and onFinish returns without navigating. Stored subscription flags
 * decide whether the banner container and the Pro menu button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Cl6Act extends AppCompatActivity {
    /**
     * Name of the private preferences file holding subscription flags keyed by product id; both
     * preference helpers open it with mode 0, which is Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView, textView2;
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate; start, the pause button and onFinish queue speech
     * through it only when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, profile and row buttons; onTick cancels the timer when it
     * sees it true, and start clears it again.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left (close, back, a row's detail screen, destroy); besides stopping
     * onTick, it makes onFinish skip the cues and the jump to M1.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds the next start call counts down from: 10000 on first use, then the last value
     * onTick saw, so a paused count resumes near where it stopped. Nothing in this class sets it
     * back to 10000.
     */
    private long timeRemaining = 10000;
    /**
     * Holds the live timer so start can cancel it before building a replacement; null until the
     * first start.
     */
    private CountDownTimer countDownTimer;

    /**
     * Reads the file through the application context and opens it again on each call.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any product id that was never saved, so an unsaved subscription counts as
     * not bought.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }
    /**
     * commit writes to disk synchronously on the calling thread; its boolean result is not used
     * here.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    /**
     * Builds the whole screen in one pass; nothing counts down here, the countdown begins only
     * when the Continue button calls start.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With portrait locked, rotation does not recreate the activity, so the fields holding the
        // countdown state are kept.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout provides fifteen exercise rows, layoutEjer01 to layoutEjer15; this screen
        // fills ten and hides the other five further down.
        setContentView(R.layout.activity_clase);

        //IMAGEN
        ImageView imagen= (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_06);

        //TITULO
        TextView titulo =  (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.clases06);

        //DESCRIPCION
        TextView desc=(TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases06);


        //SUBTITULOS
        TextView text01 = (TextView) findViewById(R.id.text01);
        // Row captions use the same string ids (z02, z03 and so on) as the titles sent to the
        // detail screen below, so a row and its detail page show the same name.
        text01.setText(R.string.z02);

        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z03);

        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z08);

        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z11);

        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z15);

        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z18);

        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z22);

        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z23);

        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.z28);

        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.z34);

        //GIFS
        GifImageView gifView01 = (GifImageView) findViewById(R.id.gif01);
        // Glide loads each Gifs reference into its row asynchronously; the same Gifs field is
        // later sent as that row's "gif" extra.
        Glide.with(this).load(Gifs.z02).into(gifView01);

        GifImageView gifView02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z03).into(gifView02);

        GifImageView gifView03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z08).into(gifView03);

        GifImageView gifView04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z11).into(gifView04);

        GifImageView gifView05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z15).into(gifView05);

        GifImageView gifView06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z18).into(gifView06);

        GifImageView gifView07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z22).into(gifView07);

        GifImageView gifView08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z23).into(gifView08);

        GifImageView gifView09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z28).into(gifView09);

        GifImageView gifView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z34).into(gifView10);

        //SEGUNDOS de cada ejercicio
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // These durations are display text only; the countdown in start does not read them.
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

        //SUBTITULO al dar clic y EN GIF
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01); //View
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02); //View
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03); //View
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04); //View
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05); //View
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06); //View
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07); //View
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08); //View
        LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09); //View
        LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10); //View
        LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11); //View
        LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12); //View
        LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13); //View
        LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14); //View
        LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15); //View

        // Declared final so the anonymous click listeners below can capture them; each triple
        // holds the title, description and GIF for one row, resolved once here.
        final String titu01, des01, g01,
                titu02, des02, g02,
                titu03, des03, g03,
                titu04, des04, g04,
                titu05, des05, g05,
                titu06, des06, g06,
                titu07, des07, g07,
                titu08, des08, g08,
                titu09, des09, g09,
                titu10, des10, g10;

        titu01= getString(R.string.z02);
        des01= getString(R.string.Desc_z02);
        g01= Gifs.z02;

        titu02= getString(R.string.z03);
        des02= getString(R.string.Desc_z03);
        g02= Gifs.z03;

        titu03= getString(R.string.z08);
        des03= getString(R.string.Desc_z08);
        g03= Gifs.z08;

        titu04= getString(R.string.z11);
        des04= getString(R.string.Desc_z11);
        g04= Gifs.z11;

        titu05= getString(R.string.z15);
        des05= getString(R.string.Desc_z15);
        g05= Gifs.z15;

        titu06= getString(R.string.z18);
        des06= getString(R.string.Desc_z18);
        g06= Gifs.z18;

        titu07= getString(R.string.z22);
        des07= getString(R.string.Desc_z22);
        g07= Gifs.z22;

        titu08= getString(R.string.z23);
        des08= getString(R.string.Desc_z23);
        g08= Gifs.z23;

        titu09= getString(R.string.z28);
        des09= getString(R.string.Desc_z28);
        g09= Gifs.z28;

        titu10= getString(R.string.z34);
        des10= getString(R.string.Desc_z34);
        g10= Gifs.z34;


        // All ten row listeners follow one pattern. Setting both flags first makes a running
        // countdown cancel itself on its next tick and keeps onFinish from opening M1 while the
        // detail screen is on top. The detail screen then receives the row's title, description,
        // GIF and a video id string under the keys titulo, desc, gif and video.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl6Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "sNKyT22Drak");
                startActivity(intent);

            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl6Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "x08sjIS7Q-Y");
                startActivity(intent);

            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl6Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "OzBfHyk3uvc");
                startActivity(intent);

            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl6Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);

            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl6Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);

            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl6Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "2lynchmmi9k");
                startActivity(intent);

            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl6Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "8DfxDglAL5Y");
                startActivity(intent);

            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl6Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);

            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl6Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "RpBphrBnkzM");
                startActivity(intent);

            }
        });

        // Last visible row; layoutEjer11 to layoutEjer15 get no listener because they are hidden
        // below.
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl6Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "3HQdnyGzHEU");
                startActivity(intent);

            }
        });


        // This class only has ten exercises; hide the remaining rows
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);



        //=========ANUNCIO======
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialisation runs asynchronously, and the empty callback means nothing here waits for
        // it before the banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed id as a test device for every ad request made after this global
        // configuration call.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        //Quitar banner adquirieron el modo Pro
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Deferring loadBanner with post runs it after the container is laid out, so getAdSize can
        // read a real width instead of falling back to the screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar=(ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it, so it fills from the opposite end as onTick
        // lowers the progress.
        progressBar.setRotation(180);
        textView=(TextView) findViewById(R.id.timer);

        textView2=(TextView) findViewById(R.id.timer2);
        // Until the first tick, the second label shows the start prompt; onTick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // init is called before any button handler can queue speech through ttsManager.
        ttsManager.init(this);

        //BOTÓN CERRAR
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close leaves the screen: isCanceled stops any running countdown and blocks onFinish,
        // then the routine list is opened.
        buttonClose.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View view) {
            isCanceled = true;
            finish();
            startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
        }});

        //BOTÓN COMPARTIR
        ImageView buttonCompartir = findViewById(R.id.buttonShare);
        buttonCompartir.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View view) {
            // Pausing before the chooser opens stops the countdown on its next tick; Continue
            // later resumes it from timeRemaining.
            isPaused = true;
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(i, "Share with"));
        }});

        //BOTÓN MENÚ
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View view) {
            isPaused = true;
            // Constructing DialogMenu is enough, because its constructor builds and shows the
            // dialog, so the instance is not kept.
            new DialogMenu(Cl6Act.this);
        }});

        //BOTÓN EDITAR PERFIL USUARIO
        ImageView buttonEditar=findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // This only pauses and does not cancel, so Continue can resume the count after the
                // user returns from the profile screen.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class)); } });

        //para reproducir voz configurable
        sharedPref= PreferenceManager.getDefaultSharedPreferences(this);

        //CONTINUAR CONTADOR
        ImageView buttonContinuar = findViewById(R.id.continuar);
        // Each press calls start, which replaces any existing timer rather than adding a second
        // one.
        buttonContinuar.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View view) {
            start();
        }});

        //PAUSA CONTADOR
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View view) {
            // The spoken cue defaults to on when the "voz" key was never stored. isPaused then
            // stops the count at the next onTick, and timeRemaining keeps the last ticked value
            // for Continue.
            if (sharedPref.getBoolean("voz", true)) {
                String textToSpeak = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(textToSpeak); }
            isPaused = true;
        }});

        onNewIntent(getIntent());
    }

    //BOTÓN atrás físico
    @Override
    public void onBackPressed(){
        // Handled like the close button: cancelling first means a countdown cannot reach onFinish
        // and open M1 after this screen is gone.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, so this method, onResume and
        // onDestroy all check it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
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
        // Setting isCanceled here makes any timer still running cancel itself on its next tick and
        // keeps onFinish from launching M1.
        isCanceled = true;
        super.onDestroy();
    }

    //=========ANUNCIO======
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Log tag used by the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";

    /**
     * Created fresh by each loadBanner call; the lifecycle methods pass pause, resume and destroy
     * on to it.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    private void loadBanner() {
        // removeAllViews before addView leaves the container holding exactly one banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        // The size has to be set before loadAd; it comes from the container width measured after
        // layout.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics supply the density used to convert the pixel width to dp, the unit
        // AdSize expects.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Fallback for a container that has not been measured yet, so the banner width is
            // never zero.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: for example, a 1080 px container at density 2.75
        // gives 392.7, cast to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Resets both flags and counts down from timeRemaining, so after a pause the count resumes
     * where it stopped instead of starting again at 10 s. Each call cancels any earlier timer
     * before building a new one.
     */
    private void start() {
        // Both flags are cleared first; a stale flag would make the new timer's first onTick
        // cancel it at once.
        isPaused = false;
        isCanceled = false;

        long duration = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument is the tick interval in milliseconds, so the label and the bar
        // update about ten times a second.
        countDownTimer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are checked on every tick because the pause and exit handlers only set
                // them; this is where the timer actually stops.
                if (!isPaused && !isCanceled) {
                    // Whole seconds by integer division: 7350 ms shows 7, and the last second
                    // shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Progress is counted in tenths of a second: a full 10000 ms run starts near
                    // 100, and 7350 ms gives 73. The bar's maximum comes from the layout.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved on each tick so a later start resumes from here; after a pause it lags
                    // the true stopping point by at most one interval.
                    timeRemaining = millisUntilFinished;

                } else cancel();
            }

            @Override
            public void onFinish() {
                // A pause or exit that lands after the last tick still blocks the cues and the
                // navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                //Efecto de sonido
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle and the voice cue each default to on when their preference was
                    // never stored.
                    SoundPool.playWhistle(getApplicationContext()); }

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the z02 string, which is also the first row's title, to announce the
                    // first exercise.
                    String textToSpeak = getResources().getString(R.string.z02);
                    ttsManager.initQueue(textToSpeak); }
                progressBar.setProgress(0);

                // ir al primer ejercicio
                Intent intent = new Intent(Cl6Act.this, M1.class);
                startActivity(intent);
                // Passing 0, 0 removes the transition animation between the two screens.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, so Back from M1 does not come back here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        //voz start
        if (sharedPref.getBoolean("voz", true)) {
            // The start cue is queued right after the timer starts, on every start call, resumes
            // included.
            String textToSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(textToSpeak); }
    }


    //DIALOGO MENU class
    public class DialogMenu {
        /**
         * Inner (non-static) class, so its listeners can use the enclosing activity's preferences
         * and startActivity.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the Back key also dismisses it, not only the close icon.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout's own shape show instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss(); } });

            //subscripción válida
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Hides the Pro entry when the monthly subscription flag is stored as true;
                // otherwise it stays visible and opens SubsActivity.
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class)); } });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // ACTION_VIEW with a web address lets the system choose which installed app
                    // opens the store page.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    startActivity(intent);
                } });

            // Nothing is shown until this last call, after every listener has been set.
            dialog.show();
        }
    }
}
