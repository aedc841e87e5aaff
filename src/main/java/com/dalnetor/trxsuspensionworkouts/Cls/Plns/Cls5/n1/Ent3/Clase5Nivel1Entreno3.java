/*
 * Shows one workout day as a list of eight exercises, each with a looping GIF and a fixed
 * 20-second label, and runs a short countdown before moving on to the first exercise screen, M1.
 * onCreate fills the list and wires each row to open DetailActCls. It also sets up a banner ad,
 * hidden when the monthly subscription flag is stored, and connects the play, pause, close, share,
 * menu and settings buttons. start() and the click handlers share the isPaused, isCanceled and
 * timeRemaining fields: a handler that sets either flag makes the next tick cancel the timer, and
 * timeRemaining lets a later start() resume from the last tick.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel1Entreno3 extends AppCompatActivity {
    /**
     * Private preferences file holding the subscription flags. The voice and whistle toggles live
     * in a different file, the default preferences loaded into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate. Speech is queued only when the "voz" preference is
     * true, and it defaults to true when never stored.
     */
    private TTSManager ttsManager = null;
    /**
     * The pause button and every handler that opens another screen set this flag. onTick checks
     * it, and start() clears it, as it does isCanceled.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good (close, back, destroy) and when an exercise row is
     * opened. Like isPaused, it stops the timer on its next tick and blocks onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer = null;
    /**
     * Milliseconds left in the countdown. It starts at 10,000 and is overwritten on every unpaused
     * tick, so start() after a pause resumes instead of restarting. For example, if the last tick
     * before a pause saw 6,300 ms, the next start() builds a 6,300 ms timer.
     */
    private long timeRemaining = 10000;
    /**
     * Default shared preferences, read for the "voz" (speech) and "pito" (whistle) toggles. This
     * is a separate file from PREF_FILE.
     */
    private SharedPreferences sharedPref;

    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is Context.MODE_PRIVATE. Each call reopens the file through the application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on every call. Nothing is stored until the caller commits or applies
     * it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref;
        pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String idItem)
    {
        // Returns false when the key was never written, so an unknown or unsaved item id reads as
        // not subscribed.
        boolean value = getPreferenceObject().getBoolean(idItem, false);
        return value;
    }

    public void saveSubscribeItemValueToPref(String idItem, boolean value){
        // commit() writes synchronously on the calling thread, and its boolean result is
        // discarded.
        getPreferenceEditObject().putBoolean(idItem, value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configurar la orientación de la actividad
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must contain every id looked up below. findViewById returns null for a
        // missing id, and the following setText or setOnClickListener would then throw
        // NullPointerException.
        setContentView(R.layout.activity_clase_tabata);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia3);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_18);

        // The exercise order set here (z11, z15, z78, z01, z38, z73, z102, z37) must match the
        // GIFs, the detail extras below and the name spoken in onFinish. Changing one exercise
        // means updating all four places.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z37);

        // Glide loads each GIF path from Gifs asynchronously and ties the request to this
        // activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        // These labels are display text only. The countdown in start() does not read them.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("20");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("20");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("20");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("20");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("20");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("20");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("20");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("20");

        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Kept as effectively final locals so the anonymous row listeners below can capture them.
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

        // Both flags are set before leaving, so a running countdown cancels itself on its next
        // tick and its onFinish returns early. Without this, the timer would keep running behind
        // the detail screen and could launch M1. The video extra is passed through unchanged.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        // G-Anuncios
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialisation runs asynchronously and the callback is empty. Nothing here waits for it,
        // including the banner load posted below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed device ids as test devices for every later ad request.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds
                        (Arrays.asList("ABCDEF012345")).build());

        // The container must be looked up before the subscription check and before the posted
        // loadBanner, because both use it.
        adContainerView = findViewById(R.id.ad_view_container);
        // ***********************************
        //  Comprobar Suscripción
        // ************************************
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            // Only the monthly flag hides the container, and hiding changes visibility alone. The
            // posted loadBanner below still runs either way.
            adContainerView.setVisibility(View.GONE);
        } else{adContainerView.setVisibility(View.VISIBLE);}

        // post() defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width instead of 0.
        adContainerView.post(
            new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

        // ************************************
        // Start  TEXTO HABLADO *****************************************************
        //***************************************************************************

        progressBar = findViewById(R.id.progressBar);
        // Rotated so the bar drains in the opposite direction. Each tick writes
        // millisUntilFinished / 100, so a full 10-second run steps from 100 down toward 0; the
        // bar's maximum comes from the layout.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // The start prompt stays visible until the first tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised with the activity as context before any handler can queue speech.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled stops a running countdown on its next tick. The activity then
                // finishes and opens C5ActN1.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN1.class));
            }
        });

        // ***********************************
        //  Boton Compartir la app
        // ************************************
        ImageView on_shareApp = (ImageView) findViewById(R.id.buttonShare);
        on_shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses. The timer cancels on its next tick, and the user must press
                // continue to resume from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // ***********************************
        //  Menú
        // ************************************
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the reference
                // is not kept.
                DialogMenu dialog = new DialogMenu(Clase5Nivel1Entreno3.this);
            }
        });

        // ***********************************
        //  Boton Editar Datos Usuario
        // ************************************
        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses rather than cancels, so the countdown can be resumed after returning from
                // the settings screen.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // ***********************************
        //  Sonidos
        // ***********************************
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // ***********************************
        //  Start  Progressbar
        // ************************************
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Each press calls start(), which cancels any existing timer first, so repeated presses
        // never leave two timers ticking.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause phrase is spoken only when voice is enabled. The timer itself stops on
                // its next tick, up to 100 ms later, not here.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }
    /**
     * Clears both flags, replaces any previous timer with a new one of timeRemaining milliseconds
     * ticking every 100 ms, starts it, then queues the spoken start phrase.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancelling first keeps a single live timer. Otherwise two timers could both overwrite
        // timeRemaining and both reach onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause and cancel take effect only here. The timer stops itself from inside the
                // tick rather than being cancelled by the button handlers.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 9,950 ms shows "9" and 999 ms shows "0".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Tenths of a second: 7,450 ms gives progress 74.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on unpaused ticks, so after a pause timeRemaining holds the last
                    // value actually shown.
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // Guard so a paused or cancelled run neither whistles nor navigates, even if the
                // timer still reaches its end.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the name of z11, the first row in the list, as the first exercise
                    // starts.
                    String name = getResources().getString(R.string.z11);
                    ttsManager.initQueue(name);
                }
                progressBar.setProgress(0);
                // M1 is started without extras, and overridePendingTransition(0, 0) turns off the
                // switch animation.
                Intent intent = new Intent(Clase5Nivel1Entreno3.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity, so back from M1 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();
        // Queued right after the timer starts, on every start including resumes.
        if (sharedPref.getBoolean("voz", true)) {
            String name = getResources().getString(R.string.start2);
            ttsManager.initQueue(name);
        }
    }

    @Override
    public void onBackPressed() {
        // Same path as the close button: stop the countdown, finish, and return to C5ActN1.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN1.class));
    }

    /**
     * Inner, non-static class, so it can call the outer activity's preference helper and
     * startActivity directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show without a
            // framed box.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // ***********************************
            //  Comprobar Suscripción
            // ************************************
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                // With the monthly subscription flag stored, the Pro button is removed from the
                // menu.
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true){
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startActivity resolves to the outer activity's method. The application
                    // context only supplies the package for the explicit intent.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with the store page address lets the system pick an app that can
                    // open it.
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(viewIntent);
                }
            });
            // The dialog is shown at once. The menu button has already set isPaused, so the
            // countdown stops while the menu is open.
            dialog.show();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the null checks in this and
        // the other lifecycle methods.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Super runs first on resume, the reverse of onPause, so the ad resumes only once the
        // activity is active again.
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
        // Ensures a timer still alive stops on its next tick and never launches M1 after the
        // activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView on each call, puts it into the container, sizes it from getAdSize, and
     * starts loading a plain request in the background.
     */
    private void loadBanner() {
        // Create an ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner so the container never holds two ad views.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size.
        adView.setAdSize(adSize);
        // A default request with no extra targeting. The test device list set in onCreate still
        // applies.
        AdRequest adRequest = new AdRequest.Builder()
            .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the ad width from pixels to dp by dividing by density. For example, a 1,080 px
     * container at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 means layout has not happened yet, so the full screen width in pixels
            // is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Asks for an anchored adaptive banner for that width in the current orientation, which is
        // always portrait here because onCreate locks it.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
