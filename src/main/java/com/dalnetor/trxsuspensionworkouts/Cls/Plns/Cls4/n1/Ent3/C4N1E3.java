/*
 * Shows a fixed list of eight exercises, each row opening a detail screen, plus a countdown that
 * hands off to the workout screen when it runs out. onCreate binds every view and listener, sets
 * up the banner ad and creates the speech manager. The start button drives start(), which owns the
 * one live CountDownTimer and writes timeRemaining back on each tick, so a later start resumes
 * where the last one stopped. Pause, navigation and lifecycle handlers set isPaused or isCanceled,
 * and the timer callbacks poll those flags. Subscription flags read from the PREF_FILE preferences
 * decide whether the banner shows and whether the menu's Pro button is hidden, while the voice and
 * whistle toggles come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.C4ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Day-3 screen of this plan. It lists eight exercises and runs a 10-second lead-in countdown, then
 * opens M1 for the workout itself. isPaused and isCanceled stop a running countdown, and any
 * handler that leaves or interrupts the screen sets one of them.
 */
public class C4N1E3 extends AppCompatActivity {
        /**
         * Rotated 180 degrees in onCreate and fed tenths of a second left on each tick, so 7300 ms
         * remaining sets a progress of 73.
         */
        private ProgressBar progressBar;
        private TextView textView, textView2;
        private TTSManager ttsManager = null;
        /**
         * Set by the pause button and by every handler that opens another screen (share, menu,
         * settings, exercise rows), and cleared only by start().
         */
        private boolean isPaused = false;
        /**
         * Set by close, back, onDestroy and the exercise rows, and cleared only by start().
         * onFinish checks it, so a countdown ending after the screen is left does not launch the
         * workout.
         */
        private boolean isCanceled = false;
        /**
         * Holds the only timer start() keeps a reference to, so start() can cancel it before
         * creating the next one.
         */
        private CountDownTimer timer;
        /**
         * Milliseconds still to count. It begins at 10000 and is overwritten by every tick that is
         * not stopped, so pausing keeps the last shown value for the next start().
         */
        private long timeRemaining = 10000;
        /**
         * Default preferences, a different store from PREF_FILE. The "voz" and "pito" keys are
         * read at each use with a default of true, so an unset toggle means voice and whistle are
         * on.
         */
        private SharedPreferences sharedPref;
        /**
         * Name of the preferences file that holds the subscription booleans, keyed by the ids in
         * SubsActivity.
         */
        public static final String PREF_FILE = "MyPrfTRX";
        // Log Tag
        private static final String TAG = "MyActivity";
        /**
         * Banner slot from the layout. It is hidden for monthly subscribers but still receives a
         * banner from loadBanner.
         */
        private FrameLayout adContainerView;
        /**
         * Stays null until the posted loadBanner runs, which is why each lifecycle method checks
         * it first.
         */
        private AdView adView;

        // Banner ad unit ID.
        private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";



        /**
         * Mode 0 is Context.MODE_PRIVATE, and the application context lets the same file be read
         * regardless of which activity asks.
         */
        private SharedPreferences getPreferenceObject() {
            return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        }

        /**
         * Returns a fresh editor on each call, so every save is its own edit session.
         */
        private SharedPreferences.Editor getPreferenceEditObject() {
            SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
            return pref.edit();
        }

        /**
         * A missing key yields false, so any id never stored reads as not subscribed.
         */
        public boolean getSubscribeItemValueFromPref(String prefKey) {
            return getPreferenceObject().getBoolean(prefKey, false);
        }
        /**
         * commit() writes to disk synchronously on the calling thread before returning.
         */
        public void saveSubscribeItemValueToPref(String prefKey, boolean value) {
            getPreferenceEditObject().putBoolean(prefKey, value).commit();
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Locks the screen to portrait, so rotation does not recreate the activity and reset
            // the countdown state.
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_clase_tabata);

            ImageView llQ1image = findViewById(R.id.image);
            llQ1image.setImageResource(R.drawable.clases_04);
            TextView titulo = findViewById(R.id.titulo);
            titulo.setText(R.string.dia3);
            TextView desc = findViewById(R.id.desc);
            desc.setText(R.string.Desc_planes_18);

            // The eight name slots follow the same order as the GIFs, the per-row strings and the
            // click handlers below, so row N always matches exercise N.
            TextView llText1 = findViewById(R.id.text01);
            llText1.setText(R.string.z11);
            TextView llText2 = findViewById(R.id.text02);
            llText2.setText(R.string.z15);
            TextView llText3 = findViewById(R.id.text03);
            llText3.setText(R.string.z78);
            TextView llText4 = findViewById(R.id.text04);
            llText4.setText(R.string.z01);
            TextView llText5 = findViewById(R.id.text05);
            llText5.setText(R.string.z38);
            TextView llText6 = findViewById(R.id.text06);
            llText6.setText(R.string.z73);
            TextView llText7 = findViewById(R.id.text07);
            llText7.setText(R.string.z102);
            TextView llText8 = findViewById(R.id.text08);
            llText8.setText(R.string.z37);

            // Glide loads each Gifs entry into its row's GifImageView asynchronously, tied to this
            // activity's lifecycle.
            GifImageView gifGif01View = findViewById(R.id.gif01);
            Glide.with(this).load(Gifs.z11).into(gifGif01View);
            GifImageView gifGif02View = findViewById(R.id.gif02);
            Glide.with(this).load(Gifs.z15).into(gifGif02View);
            GifImageView gifGif03View = findViewById(R.id.gif03);
            Glide.with(this).load(Gifs.z78).into(gifGif03View);
            GifImageView gifGif04View = findViewById(R.id.gif04);
            Glide.with(this).load(Gifs.z01).into(gifGif04View);
            GifImageView gifGif05View = findViewById(R.id.gif05);
            Glide.with(this).load(Gifs.z38).into(gifGif05View);
            GifImageView gifGif06View = findViewById(R.id.gif06);
            Glide.with(this).load(Gifs.z73).into(gifGif06View);
            GifImageView gifGif07View = findViewById(R.id.gif07);
            Glide.with(this).load(Gifs.z102).into(gifGif07View);
            GifImageView gifGif08View = findViewById(R.id.gif08);
            Glide.with(this).load(Gifs.z37).into(gifGif08View);

            // Every row is labelled "20" as fixed text; the value is not read from or passed to
            // the countdown or the workout screen.
            TextView llText01 = findViewById(R.id.secs01);
            llText01.setText("20");
            TextView llText02 = findViewById(R.id.secs02);
            llText02.setText("20");
            TextView llText03 = findViewById(R.id.secs03);
            llText03.setText("20");
            TextView llText04 = findViewById(R.id.secs04);
            llText04.setText("20");
            TextView llText05 = findViewById(R.id.secs05);
            llText05.setText("20");
            TextView llText06 = findViewById(R.id.secs06);
            llText06.setText("20");
            TextView llText07 = findViewById(R.id.secs07);
            llText07.setText("20");
            TextView llText08 = findViewById(R.id.secs08);
            llText08.setText("20");

            LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
            LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
            LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
            LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
            LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
            LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
            LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
            LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

            // Title, description and GIF are captured by the row listeners below; being assigned
            // once, they can be used inside the anonymous classes.
            String titu01 = getString(R.string.z11);
            String desc01 = getString(R.string.Desc_z11);
            String gif01 = Gifs.z11;

            String titu02 = getString(R.string.z15);
            String desc02 = getString(R.string.Desc_z15);
            String gif02 = Gifs.z15;

            String titu03 = getString(R.string.z78);
            String desc03 = getString(R.string.Desc_z78);
            String gif03 = Gifs.z78;

            String titu04 = getString(R.string.z01);
            String desc04 = getString(R.string.Desc_z01);
            String gif04 = Gifs.z01;

            String titu05 = getString(R.string.z38);
            String desc05 = getString(R.string.Desc_z38);
            String gif05 = Gifs.z38;

            String titu06 = getString(R.string.z73);
            String desc06 = getString(R.string.Desc_z73);
            String gif06 = Gifs.z73;

            String titu07 = getString(R.string.z102);
            String desc07 = getString(R.string.Desc_z102);
            String gif07 = Gifs.z102;

            String titu08 = getString(R.string.z37);
            String desc08 = getString(R.string.Desc_z37);
            String gif08 = Gifs.z37;


            // Each row sets both flags before leaving, so a running countdown stops on its next
            // tick instead of finishing and opening the workout over the detail screen. The detail
            // screen gets the extras "titulo", "desc", "gif" and "video".
            layoutEjer01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;

                    // Per-row string passed unchanged as the "video" extra; each row has its own.
                    String videoUrl = "FgA3zq0ygXE";

                    Intent intent = new Intent(C4N1E3.this, DetailActCls.class);
                    intent.putExtra("titulo", titu01);
                    intent.putExtra("desc", desc01);
                    intent.putExtra("gif", gif01);
                    intent.putExtra("video", videoUrl);
                    startActivity(intent);
                }
            });

            // Same pattern as the first row, with the second exercise's strings.
            layoutEjer02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;

                    String videoUrl = "SzlE8B9SV6U";

                    Intent intent = new Intent(C4N1E3.this, DetailActCls.class);
                    intent.putExtra("titulo", titu02);
                    intent.putExtra("desc", desc02);
                    intent.putExtra("gif", gif02);
                    intent.putExtra("video", videoUrl);
                    startActivity(intent);
                }
            });

            layoutEjer03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;

                    String videoUrl = "P4JLDGwpY1w";

                    Intent intent = new Intent(C4N1E3.this, DetailActCls.class);
                    intent.putExtra("titulo", titu03);
                    intent.putExtra("desc", desc03);
                    intent.putExtra("gif", gif03);
                    intent.putExtra("video", videoUrl);
                    startActivity(intent);
                }
            });

            layoutEjer04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;

                    String videoUrl = "qcRAk5ydfu0";

                    Intent intent = new Intent(C4N1E3.this, DetailActCls.class);
                    intent.putExtra("titulo", titu04);
                    intent.putExtra("desc", desc04);
                    intent.putExtra("gif", gif04);
                    intent.putExtra("video", videoUrl);
                    startActivity(intent);
                }
            });

            layoutEjer05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;

                    String videoUrl = "8XToAM3I8YE";

                    Intent intent = new Intent(C4N1E3.this, DetailActCls.class);
                    intent.putExtra("titulo", titu05);
                    intent.putExtra("desc", desc05);
                    intent.putExtra("gif", gif05);
                    intent.putExtra("video", videoUrl);
                    startActivity(intent);
                }
            });

            layoutEjer06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;

                    String videoUrl = "CfPpScpPQVc";

                    Intent intent = new Intent(C4N1E3.this, DetailActCls.class);
                    intent.putExtra("titulo", titu06);
                    intent.putExtra("desc", desc06);
                    intent.putExtra("gif", gif06);
                    intent.putExtra("video", videoUrl);
                    startActivity(intent);
                }
            });

            layoutEjer07.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;

                    String videoUrl = "qWGC6RQJqGk";

                    Intent intent = new Intent(C4N1E3.this, DetailActCls.class);
                    intent.putExtra("titulo", titu07);
                    intent.putExtra("desc", desc07);
                    intent.putExtra("gif", gif07);
                    intent.putExtra("video", videoUrl);
                    startActivity(intent);
                }
            });

            // Last row; the countdown can be restarted afterwards only through start(), which
            // clears both flags.
            layoutEjer08.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;

                    String videoUrl = "rOmAC7jScvU";

                    Intent intent = new Intent(C4N1E3.this, DetailActCls.class);
                    intent.putExtra("titulo", titu08);
                    intent.putExtra("desc", desc08);
                    intent.putExtra("gif", gif08);
                    intent.putExtra("video", videoUrl);
                    startActivity(intent);
                }
            });


            // Log the Mobile Ads SDK version.
            Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

            // The completion callback is empty, so nothing waits for initialization; the banner is
            // requested separately once layout is done.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Registers a device id that the ads SDK treats as a test device when serving
            // requests.
            MobileAds.setRequestConfiguration(
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                            .build());

            // Only the monthly flag hides the slot; any other subscription state leaves it
            // visible.
            adContainerView = findViewById(R.id.ad_view_container);
            // Remove ads for monthly subscribers
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                adContainerView.setVisibility(View.GONE);;
            } else {
                adContainerView.setVisibility(View.VISIBLE);
            }

            // Since we're loading the banner based on the adContainerView size, we need to wait until this
            // view is laid out before we can get the width.
            adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the container is laid out, so getAdSize can read a real width. It
                    // also runs when the container is GONE, in which case getAdSize falls back to
                    // the screen width.
                    loadBanner();
                }
            });


            // Rotating by 180 degrees flips the bar, so it fills from the opposite side.
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.setRotation(180);
            textView = findViewById(R.id.timer);
            textView2 = findViewById(R.id.timer2);
            // Shows the start prompt until the first tick that is not stopped clears it.
            textView2.setText(R.string.start);

            // Created once per activity instance and reused by every spoken prompt below.
            ttsManager = new TTSManager();
            ttsManager.init(this);

            // Close Activity
            ImageView buttonClose = findViewById(R.id.buttonClose);
            // Setting isCanceled stops any running countdown at its next tick. The activity then
            // closes and reopens the plan list, the same path as onBackPressed.
            buttonClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    isCanceled = true;
                    finish();
                    startActivity(new Intent(getApplicationContext(), C4ActN1.class));
                }
            });

            // Btn share app
            ImageView buttonShare = findViewById(R.id.buttonShare);
            // Only pauses the countdown; returning leaves it stopped until start is pressed again,
            // and it then continues from timeRemaining.
            buttonShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    isPaused = true;

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    String shareBody ="https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                    startActivity(Intent.createChooser(sendIntent, "Share with"));
                }
            });

            // Menu
            ImageView btnMenu = findViewById(R.id.buttonMenu);
            // Pauses first, because the dialog covers the screen while the countdown would
            // otherwise keep going.
            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isPaused = true;
                    new DialogMenu(C4N1E3.this);
                }
            });

            // Settings may change the voice and whistle toggles. Those are read afresh at each
            // callback, so changes apply to the next prompt without restarting this screen.
            ImageView btnEditar = findViewById(R.id.buttonEditar);
            btnEditar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    isPaused = true;
                    startActivity(new Intent(getApplication(), UserSettingsActivity.class));
                }
            });

            // Assigned after the click listeners are registered, which still works because clicks
            // are dispatched only after onCreate returns.
            sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

            // Each press restarts the countdown from timeRemaining, so pressing while it runs only
            // announces the start again and continues from the current value.
            ImageView start = findViewById(R.id.continuar);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start();
                }
            });

            ImageView pause = findViewById(R.id.pausa);
            pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Speaks the pause prompt only when the voice toggle is on or unset.
                    if (sharedPref.getBoolean("voz", true)) {
                        String textP = getResources().getString(R.string.sn_pause);
                        ttsManager.initQueue(textP);
                    }
                    // The next tick sees the flag and cancels the timer, so up to one more 100 ms
                    // interval may pass before it stops.
                    isPaused = true;
                }
            });

            Intent intent = getIntent();
            onNewIntent(intent);
        }

        /**
         * Each call cancels any earlier timer, clears both flags and creates a new timer from
         * timeRemaining. Other stops work by polling the flags in onTick, so they take effect up
         * to one 100 ms interval late.
         */
        private void start() {
            if (timer != null) {
                // Without this, a second press would leave two timers ticking and both writing
                // timeRemaining and the views.
                timer.cancel();
            }
            isPaused = false;
            isCanceled = false;
            // Ticks every 100 ms from the saved remaining time. With 7350 ms left, the label shows
            // 7 (integer seconds) and the bar gets 73.
            timer = new CountDownTimer(timeRemaining,100) {
                public void onTick(long millisUntilFinished) {
                    // Stopping happens here rather than in the handlers that set the flags;
                    // cancel() ends this same timer object.
                    if (isPaused || isCanceled) {
                        cancel();
                    } else {
                        textView.setText("" + millisUntilFinished / 1000);
                        textView2.setText("");
                        int progress = (int) (millisUntilFinished / 100);
                        progressBar.setProgress(progress);
                        // Saved only on ticks that actually ran, so a paused tick does not lose
                        // time.
                        timeRemaining = millisUntilFinished;
                    }
                }

                public void onFinish() {
                    // Checked again because a timer can finish after a flag was set but before a
                    // tick noticed it.
                    if (isPaused || isCanceled) {
                        return;
                    }
                    // Whistle plays when the "pito" toggle is on or unset.
                    if (sharedPref.getBoolean("pito", true)) {
                        SoundPool.playWhistle(getApplicationContext());
                    }
                    if (sharedPref.getBoolean("voz", true)) {
                        // Announces the first exercise by name, which is the same string as the
                        // first row.
                        String textP = getResources().getString(R.string.z11);
                        ttsManager.initQueue(textP);
                    }
                    progressBar.setProgress(0);
                    // Opens the workout screen with no extras and no transition. finishAffinity
                    // then closes this activity and those below it with the same affinity, so back
                    // from the workout does not return here.
                    Intent intent = new Intent(C4N1E3.this, M1.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finishAffinity();
                }
            }.start();

            // Queued after the timer starts, so the spoken start prompt plays alongside the first
            // ticks.
            if (sharedPref.getBoolean("voz", true)) {
                String textS = getResources().getString(R.string.start2);
                ttsManager.initQueue(textS);
            }

        }

        /**
         * Does not call super. It cancels the countdown, closes the screen and opens the plan list
         * in its place.
         */
        @Override
        public void onBackPressed() {
            isCanceled = true;
            finish();
            startActivity(new Intent(this, C4ActN1.class));
        }

        /** Called when leaving the activity */
        @Override
        public void onPause() {
            // Only the banner is paused here; the countdown is governed solely by the flags.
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
            // Ensures a timer callback arriving after destruction returns early instead of
            // touching views or launching the workout.
            isCanceled = true;
            super.onDestroy();
        }

        /**
         * Each call creates a new AdView and clears the container first, so the slot never holds
         * more than the latest banner.
         */
        private void loadBanner() {
            // Create the banner view.
            adView = new AdView(this);
            adView.setAdUnitId(AD_UNIT_ID);
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            // Width is computed after the view is attached, using the container size that is known
            // once it has been laid out.
            AdSize adSize = getAdSize();
            // Set the adaptive ad size to the ad view.
            adView.setAdSize(adSize);

            // Start loading the ad in the background.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        /**
         * Gets an adaptive ad size based on the ad container.
         */
        private AdSize getAdSize() {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            // Container width in pixels; it is 0 before layout and whenever the container is GONE.
            float adWidthPixels = adContainerView.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                // Falls back to the full screen width, so subscribers with a hidden slot still
                // request a full-width size.
                adWidthPixels = outMetrics.widthPixels;
            }

            // Converts pixels to density-independent units and truncates, for example 1080 px at
            // density 2.75 gives 392 dp.
            int adWidth = (int) (adWidthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }

        /** SHOW MENU DIALOG MENU **/
        public class DialogMenu {
            /**
             * The whole dialog is built and shown inside the constructor; callers create an
             * instance and keep no reference to it.
             */
            DialogMenu(Context context) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                // A transparent window background lets the layout's own shape show without the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_menu);

                ImageView Cerrar = dialog.findViewById(R.id.buttonCerrar);
                Button Pro = dialog.findViewById(R.id.buttonPro);
                Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

                Cerrar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // The Pro button is hidden only for monthly subscribers; for every other state it
                // stays visible.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    // If you are a monthly subscriber
                    Pro.setVisibility(View.GONE);
                } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }

                // Opens the subscription screen and leaves the dialog open behind it.
                Pro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                        startActivity(intent);
                    }
                });

                // Uses a view intent, so the system chooses which installed app opens the store
                // page.
                buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                        startActivity(intent);
                    }
                });

                // Cancelable, so back or an outside tap also dismisses it; none of these paths
                // restarts the paused countdown.
                dialog.show();
            }
        }

    }
