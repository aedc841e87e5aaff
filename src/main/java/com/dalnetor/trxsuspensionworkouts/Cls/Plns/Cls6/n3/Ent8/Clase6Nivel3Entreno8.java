/*
 * Runs one timed suspension-training session screen. It fills a shared layout with eight
 * exercises, each with a name, an animated GIF and a 30-second label, hides the unused slots, and
 * lets the user tap any exercise to open its detail screen. The continue button starts a 10-second
 * lead-in countdown that drives a progress bar; if it finishes uninterrupted, it whistles, speaks
 * the first exercise name, hands off to M1 and clears this task. Pause, cancel and navigation
 * actions share the isPaused and isCanceled flags, which the countdown checks on each tick and at
 * finish. A banner ad is sized to its container after layout.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Screen for one session; state lives in the fields below and is driven by the click listeners
 * wired in onCreate.
 */
public class Clase6Nivel3Entreno8 extends AppCompatActivity {

    /**
     * Speech helper, initialized in onCreate; cues are queued only while the "voz" preference is
     * true, which is the default.
     */
    private TTSManager ttsManager;

    private TextView textView, textView2;
    private ProgressBar progressBar;
    /**
     * Shared stop flags. isPaused is set by pause, share, menu, settings and exercise taps;
     * isCanceled is set by close, back, exercise taps and onDestroy. Either one makes the next
     * timer tick cancel the timer and makes onFinish return early. start() clears both.
     */
    private boolean isPaused, isCanceled;
    /**
     * Current countdown; start() cancels any previous instance before replacing it, so repeated
     * taps on continue do not stack timers.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in. It starts at 10000 and is updated on every unpaused tick,
     * so start() resumes from the last shown value; for example, a pause at 6,300 ms restarts as a
     * 6,300 ms timer.
     */
    private long timeRemaining;
    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) toggles, kept apart from
     * the PREF_FILE store that holds subscription flags.
     */
    private SharedPreferences sharedPref;

    private static final String TAG = "MyActivity";
    /**
     * Private preferences file holding subscription flags keyed by subscription id.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE; going through the application context gives every caller the
     * same named store.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns the stored flag for key, or false if it was never saved, so an unknown subscription
     * state is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its success result is discarded here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks portrait before inflation, so the adaptive banner size in getAdSize is always
        // computed for a portrait width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // activity_clase is a shared layout with fifteen exercise slots; this session fills eight
        // and removes the rest further down.
        setContentView(R.layout.activity_clase);

        final ImageView icono = findViewById(R.id.image);
        icono.setImageResource(R.drawable.clases_06);
        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia10);
        final TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_03);

        final TextView text01 = findViewById(R.id.text01);
        final TextView text02 = findViewById(R.id.text02);
        final TextView text03 = findViewById(R.id.text03);
        final TextView text04 = findViewById(R.id.text04);
        final TextView text05 = findViewById(R.id.text05);
        final TextView text06 = findViewById(R.id.text06);
        final TextView text07 = findViewById(R.id.text07);
        final TextView text08 = findViewById(R.id.text08);
        // The order of names, GIFs and the captured strings below must match slot by slot; the
        // first one, z11, is also the name announced when the countdown ends.
        text01.setText(R.string.z11);
        text02.setText(R.string.z15);
        text03.setText(R.string.z78);
        text04.setText(R.string.z01);
        text05.setText(R.string.z38);
        text06.setText(R.string.z73);
        text07.setText(R.string.z102);
        text08.setText(R.string.z37);

        final GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously and ties the request to this activity's lifecycle,
        // so loads stop when the screen goes away.
        Glide.with(this).load(Gifs.z11).into(gif01);
        final GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        final GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);
        final GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);
        final GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        final GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);
        final GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        final GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        final TextView secs01 = findViewById(R.id.secs01);
        // These labels are display only; the countdown in start() does not read them.
        secs01.setText("30");
        final TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("30");
        final TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("30");
        final TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("30");
        final TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("30");
        final TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("30");
        final TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("30");
        final TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("30");

        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);
        // Title, description and GIF are resolved once here and captured by the listeners below,
        // which forward them as "titulo", "desc" and "gif" extras.
        final String titu01 = getString(R.string.z11); final String des01 = getString(R.string.Desc_z11); final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15); final String des02 = getString(R.string.Desc_z15); final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z78); final String des03 = getString(R.string.Desc_z78); final String g03 = Gifs.z78;
        final String titu04 = getString(R.string.z01); final String des04 = getString(R.string.Desc_z01); final String g04 = Gifs.z01;
        final String titu05 = getString(R.string.z38); final String des05 = getString(R.string.Desc_z38); final String g05 = Gifs.z38;
        final String titu06 = getString(R.string.z73); final String des06 = getString(R.string.Desc_z73); final String g06 = Gifs.z73;
        final String titu07 = getString(R.string.z102); final String des07 = getString(R.string.Desc_z102); final String g07 = Gifs.z102;
        final String titu08 = getString(R.string.z37); final String des08 = getString(R.string.Desc_z37); final String g08 = Gifs.z37;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags before leaving stops a running countdown at its next tick, so
                // the session does not jump to M1 while the detail screen is open; the user must
                // tap continue again.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each listener also passes its own fixed id string under the "video" extra for
                // the detail screen.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno8.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel3Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        // Slots 9 to 15 are unused here; GONE also removes them from layout so the list leaves no
        // blank space.
        layoutEjer09.setVisibility(View.GONE);layoutEjer10.setVisibility(View.GONE);layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);layoutEjer13.setVisibility(View.GONE);layoutEjer14.setVisibility(View.GONE);layoutEjer15.setVisibility(View.GONE);

        // Initialize the Google Mobile Ads SDK.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization runs asynchronously and its completion callback is empty, so the banner
        // request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        //TestIds
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // Requests from the listed test device ids are served as test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked; when it is set, the container is removed from layout,
        // though the banner is still created and requested below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting onto the container's queue runs loadBanner after the first layout pass, so
        // getAdSize can read a real container width instead of 0.
        adContainerView
            .post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //Timer
        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation flips the bar, so it drains from the other side as progress
        // falls toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // Starts the 10 s lead-in; textView2 shows the start prompt until the first tick clears
        // it.
        timeRemaining = 10000;
        //Voz
        ttsManager = new TTSManager();
        // Passes this activity as context; cues are later queued with initQueue.
        ttsManager.init(Clase6Nivel3Entreno8.this);

        final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Canceling first stops a pending countdown from launching M1 after this screen
                // closes; the level screen C6ActN3 then replaces it.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses the countdown, so continue resumes it from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String str = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, str);
                sendIntent.setType("text/plain");
                // The chooser asks the user to pick a target app for the plain-text share each
                // time.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        final ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is all that is needed and the instance is not kept.
                new DialogMenu(Clase6Nivel3Entreno8.this);
            }
        });

        final ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // The toggles are read from this object at each cue rather than cached, so changes made in
        // the settings screen apply to the next cue.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the countdown, or resumes it from the remaining time after any pause or
                // cancel.
                start();
            }
        });

        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is queued before the flag is set; the timer itself stops on its
                // next tick, within about 100 ms.
                if (sharedPref.getBoolean("voz", true)) {
                    String speak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speak);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Clears both stop flags, starts a timer for timeRemaining with 100 ms ticks, and then queues
     * the spoken start cue, which is spoken again on every resume.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long timeRem = timeRemaining;

        // Cancels the old timer before the field is overwritten, so it does not keep ticking and
        // writing to the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRem, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, at millisUntilFinished 9,850 the text shows "9" because integer
                // division truncates, and progress becomes 98; below 1,000 ms the text shows "0".
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Actualiza el tiempo restante
                } else {
                    // Once either flag is set, the timer cancels itself from inside its own tick;
                    // timeRemaining keeps the last unpaused value for start() to resume from.
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause, cancel or destroy, so the
                // session only advances after an uninterrupted countdown.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise of the session, matching slot 1 above.
                    String speak = getResources().getString(R.string.z11);
                    ttsManager.initQueue(speak);
                }

                progressBar.setProgress(0);
                // Continues the session in M1 once the lead-in completes.
                Intent intent = new Intent(Clase6Nivel3Entreno8.this, M1.class);
                startActivity(intent);
                // Suppresses the transition animation so the handoff looks like one continuous
                // screen.
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity, so Back from M1 does not return to this lead-in.
                finishAffinity();
            }
        }.start();
        if (sharedPref.getBoolean("voz", true)) {
            String speak2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(speak2);
        }
    }

    /**
     * Inner, non-static class, so its listeners can call the activity's startActivity and
     * subscription lookup directly.
     */
    public class DialogMenu {
        DialogMenu(Context context){

            final Dialog dialog = new Dialog(context);
            // The title bar is removed and the window is made transparent so only the dialog_menu
            // layout's own background shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable: Back or a touch outside dismisses it, just as the close icon does.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly flag is set; any other stored
            // subscription leaves it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen over the dialog without dismissing it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with a web URI lets the system pick whichever installed app
                    // handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the close icon: cancel the countdown, finish, and open C6ActN3 in place of the
        // default back behavior.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses; adView stays null until the posted
        // loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after the activity resumes, mirroring the order in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        // A tick or finish that still arrives after destruction now finds isCanceled set and does
        // nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the banner and loads an ad into the container. */
    private void loadBanner() {
        // Creates a new AdView on each call; clearing the container first leaves exactly one
        // banner in it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd, because an AdView needs a size to make its request.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the adSize for the phone. */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The posted call makes this the laid-out width; a container set to GONE has width 0 and
        // falls back below.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels when the container has no width yet.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive size; for example, 1080 px at density 2.625 gives
        // 411.43, which truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Determine the current orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
