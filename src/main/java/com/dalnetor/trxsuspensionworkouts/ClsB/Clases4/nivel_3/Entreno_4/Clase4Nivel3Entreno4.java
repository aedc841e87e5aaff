/*
 * Runs the start screen of one eight-exercise suspension workout. onCreate fills eight exercise
 * rows with names, GIFs and fixed "20" second labels, hides the seven spare rows, and wires each
 * row to DetailActCls. The continue button starts a ten-second lead-in on a CountDownTimer whose
 * callbacks read the shared isPaused and isCanceled flags; when it runs out, MainActivity1 opens
 * and this task's activities are cleared. Each handler on the activity's own views that opens
 * another screen, a chooser or the menu dialog first sets one of those flags, so a running timer
 * cancels itself on its next tick. The monthly subscription flag stored in PREF_FILE hides the
 * banner container and the dialog's Pro button, while voice and whistle cues read the default
 * preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Clase4ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase4Nivel3Entreno4 extends AppCompatActivity {

    /**
     * Log tag, used only for the line that prints the Mobile Ads SDK version.
     */
    private static final String TAG = "MyActivity";
    /**
     * Holder view for the banner; its laid-out width sets the adaptive ad size, and it is hidden
     * for monthly subscribers.
     */
    private FrameLayout adContainerView;
    /**
     * Created lazily in loadBanner, so the lifecycle methods check it for null before pausing,
     * resuming or destroying it.
     */
    private AdView adView;

    //------------------------------------------------------------
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the subscription store in private mode (0) and returns a fresh editor, so each save
     * gets its own editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =  getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        SharedPreferences.Editor editor = pref.edit();
        return editor;
    }

    /**
     * Reads the same PREF_FILE store that saveSubscribeItemValueToPref writes, not the default
     * preferences held in sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        SharedPreferences pref =  getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref;
    }

    /**
     * Returns false when no value was ever stored for productId, so a device with no saved
     * purchase state is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }

    /**
     * Writes with commit, which stores the value synchronously on the calling thread; the boolean
     * result of commit is not checked.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    //------------------------------------------------------------
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left in the lead-in, updated on each tick.
     */
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate; start, the pause button and onFinish queue spoken text
     * through it when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by any screen-leaving or overlay action and by the pause button; onTick cancels the
     * timer when it sees it set, and onFinish then does nothing.
     */
    private boolean isPaused =false;
    /**
     * Stronger stop than isPaused, set on close, back, row clicks and onDestroy; it has the same
     * effect on the timer, and start() clears both flags.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept; countdown cancels the previous one before replacing it, so pausing
     * and resuming never leaves two timers ticking.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10000. onTick saves the latest value, so after a
     * pause the next countdown restarts from there instead of from ten seconds.
     */
    private long timeRemaining = 10 * 1000;
    /**
     * Default shared preferences holding the "voz" (voice) and "pito" (whistle) switches, both
     * treated as on when absent.
     */
    private SharedPreferences sharedPref;
    //------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is forced so the layout and the ad width computed from it stay fixed.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description for this workout, then the eight exercise names in
        // row order.
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia7);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_22);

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

        //-----------GIF---------------------------------------------
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each GIF source from Gifs into its row; the same eight sources are passed
        // again to DetailActCls on a row click.
        Glide.with(this).load(Gifs.trx_17).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(gif08);

        //-----------SECS---------------------------------------------
        TextView secs01 = findViewById(R.id.secs01);
        // Labels only: each row displays 20 seconds, but the lead-in timer here uses timeRemaining
        // and does not read these values.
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

        //------------------------------------------------
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        // Layout rows 01 to 08 get click handlers below; rows 09 to 15 are hidden further down
        // because this workout has only eight exercises.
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

        //--------Ejercicio------01----------------------------------------------
        final String titu01 = getString(R.string.trx_17);
        // Title and description extras for each row both come from the same exercise name
        // resource, paired with that exercise's GIF source.
        final String des01 = getString(R.string.trx_17);
        final String g01 = Gifs.trx_17;
        //---------02---------------------------------------------------------
        final String titu02 = getString(R.string.trx_09);
        final String des02 = getString(R.string.trx_09);
        final String g02 = Gifs.trx_09;
        //---------03---------------------------------------------------------
        final String titu03 = getString(R.string.trx_03);
        final String des03 = getString(R.string.trx_03);
        final String g03 = Gifs.trx_03;
        //---------04---------------------------------------------------------
        final String titu04 = getString(R.string.trx_18);
        final String des04 = getString(R.string.trx_18);
        final String g04 = Gifs.trx_18;
        //---------05---------------------------------------------------------
        final String titu05 = getString(R.string.trx_13);
        final String des05 = getString(R.string.trx_13);
        final String g05 = Gifs.trx_13;
        //---------06---------------------------------------------------------
        final String titu06 = getString(R.string.trx_12);
        final String des06 = getString(R.string.trx_12);
        final String g06 = Gifs.trx_12;
        //---------07---------------------------------------------------------
        final String titu07 = getString(R.string.trx_19);
        final String des07 = getString(R.string.trx_19);
        final String g07 = Gifs.trx_19;
        //---------08---------------------------------------------------------
        final String titu08 = getString(R.string.trx_10);
        final String des08 = getString(R.string.trx_10);
        final String g08 = Gifs.trx_10;

        //------------------------------------------------------------------
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before opening the detail screen, so a lead-in in progress
                // cancels at its next tick and does not jump to MainActivity1 while the details
                // are shown.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel3Entreno4.this, DetailActCls.class);
                // DetailActCls receives four string extras, "titulo", "desc", "gif" and "video";
                // every row below uses the same keys with its own values.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row passes its own fixed video identifier under the "video" key.
                intent.putExtra("video", "bbwHnc35guY");
                startActivity(intent);

            }});

        //---------------------------------------------------------------
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);

            }});
        //---------------------------------------------------------------
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);

            }});
        //---------------------------------------------------------------
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "wh105gSfmVI");
                startActivity(intent);

            }});
        //---------------------------------------------------------------
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);

            }});
        //---------------------------------------------------------------
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);

            }});
        //---------------------------------------------------------------
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "IOi_UpRf5a4");
                startActivity(intent);

            }});
        //---------------------------------------------------------------
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);

            }});

        //-------------Esconder-linearlayouts----------------------
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // -------------------Log-AD-------------------------------

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // TODO(developer): Replace AD_UNIT_ID with your own ad unit id.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Initialisation completion is ignored; loadBanner does not wait for it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed device ids as test devices for every later ad request from this
        // process.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // -------------------Start-AD-------------------------------
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; with it set the container is hidden, otherwise it
        // is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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
                                // Runs after the container has been laid out, so getAdSize can
                                // read a real width instead of 0.
                                loadBanner();
                            }
                        });


        // ---------------------------------------------------------------------------
        progressBar = findViewById(R.id.progressBar);
        // Rotate the ProgressBar 180 degrees
        progressBar.setRotation(180);
        // Before the first tick the large timer text keeps its layout value and the secondary text
        // shows the start prompt; onTick clears that prompt.
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // ---------------------------------------------------------------------------
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Marks the timer cancelled before leaving, so an active lead-in neither ticks on this
        // destroyed screen nor opens MainActivity1, then returns to the level's workout list.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;

                finish();
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_3.class));

            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing here stops the lead-in while the share chooser is on top; it stays
                // paused until continue is pressed again.
                isPaused = true; // countdow
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app's store page address, sent as plain text through a
                // system chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //-------------------------------------------------------------

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // DialogMenu builds and shows itself in its constructor, so creating it is enough to open
        // the menu.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                DialogMenu dialogMenu = new Clase4Nivel3Entreno4.DialogMenu(Clase4Nivel3Entreno4.this);

            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Settings open over this screen with the timer paused; returning does not resume
                // it automatically.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Loaded before the continue and pause handlers can run, since both read the "voz" switch.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts or resumes the lead-in from timeRemaining.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spoken pause cue is queued before the flag is set; the timer itself stops at
                // its next tick, within about 100 ms.
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
                isPaused = true;
            }
        });

        // Hands the launching intent to onNewIntent once during creation.
        onNewIntent(getIntent());
    }
    // End onCreate ---------------------------------------------------------------------------

    //------------------------------------------------------------------------------------------
    private void start(){
        // Both flags must be cleared before countdown, otherwise the first onTick would see them
        // set and cancel the new timer at once.
        isPaused = false;
        isCanceled = false;
        countdown();

        //------------SONIDO-InicioSistemaInicioContador----------
        if (sharedPref.getBoolean("voz",true)) {
            String texto = getResources().getString(R.string.start2);
            ttsManager.initQueue(texto);
        }
        //--------------------------------------------------------
    }
    //------------------------------------------------------------------------------------------
    private void countdown(){
        // Cancelling the old timer prevents two timers updating the views and both reaching
        // onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from the saved timeRemaining with a 100 ms tick interval.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is updated only while running; a paused or cancelled state cancels this
                // timer from inside its own callback instead of updating views.
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds: 7350 ms left displays "7".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Dividing by 100 maps 10000 ms to 100, so 7350 ms gives a progress of 73.
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    // Saving the value on each running tick is what lets start() resume from the
                    // paused point.
                    timeRemaining = millisUntilFinished;
                }else{
                    cancel(); // Detener
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish reached after a pause, close, back press or destroy, so
                // none of them launches the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                //------------SONIDO-InicioEntrenamiento----------
                if (sharedPref.getBoolean("pito",true)) {
                    // Whistle when the "pito" switch is on, then the voice names the first
                    // exercise, the same resource shown in row 01.
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    String texto = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(texto);
                }
                //--------------------------------------------------------
                progressBar.setProgress(0);
                // Opens MainActivity1, the first exercise of this workout.
                Intent intent = new Intent(Clase4Nivel3Entreno4.this, MainActivity1.class);
                startActivity(intent);
                // Zero animations make the switch to the exercise screen instant.
                overridePendingTransition(0, 0);
                // Clears this activity and those below it in the task, so back from the workout
                // does not return to this start screen.
                finishAffinity();
            }
        }.start();
    }
    //------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        // Same exit path as the close button: cancel the timer, finish, and open the level's
        // workout list.
        isCanceled = true;

        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_3.class));
    }
    //------------------------------------------------------------------------------------------
    //    AD ----------------------------------------
    @Override
    public void onPause() {
        // The banner is paused before the activity itself, and resumed in onResume after it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    //------------------------------------------------------------------------------------------
    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Does not restart the countdown; only the continue button does that.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    //------------------------------------------------------------------------------------------
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The banner is released first, then isCanceled makes any later tick cancel the timer and
        // any later finish return without starting MainActivity1.
        if (adView != null) {
            adView.destroy();
        }
        // Without this, a countdown still running when the activity is destroyed could open
        // MainActivity1 afterwards.
        isCanceled = true;
        super.onDestroy();
    }
    //------------------------------------------------------------------------------------------
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    //------------------------------------------------------------------------------------------
    private void loadBanner() {
        // A new AdView is built on each call; removeAllViews clears the container first so the
        // container holds only this one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set after the container is laid out, which is why loadBanner runs from
        // the posted Runnable.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request has no targeting; the test device list comes from the global configuration
        // set in onCreate.
        adView.loadAd(adRequest);

    }
    //------------------------------------------------------------------------------------------
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Reads the screen metrics used for density and for the fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels of the container as laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container has not been measured yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the ad API: a 1080 px wide container at density 2.75 gives 392
        // dp, cast down from 392.7.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads SDK for an anchored adaptive banner size for that dp width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //------------------------------------------------------------------------------------------
    // ----------------------Dialog-Menu--------------------------------
    public class DialogMenu {
        /**
         * Inner, not static, class: it calls the activity's getSubscribeItemValueFromPref and
         * startActivity directly, so it needs the enclosing instance.
         */
        DialogMenu(final Context context) {

            // The no-title feature is requested before setContentView, as Dialog requires, and the
            // transparent window background lets the layout's own background show.
            final Dialog dialog = new Dialog(context);
            //quitar barra titulo
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //click afuera para cancelar
            dialog.setCancelable(true);
            // background trasparente
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //el id del layout hacia la custom view
            dialog.setContentView(R.layout.dialog_menu);

            // These three views come from the dialog's own layout, so they are looked up on the
            // dialog, not on the activity.
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            // Closing only dismisses the dialog; the timer stays paused until continue is pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the Pro button; the biyearly and yearly checks change
            // nothing, so those subscribers still see it.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            }else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }


            // Opens the subscription screen on top, with the dialog still shown beneath it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer's store listing with an ACTION_VIEW intent, handled by whichever
            // app claims that address.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });


            // The dialog is shown at the end of construction, after all handlers are attached.
            dialog.show();
        }
    }

}
