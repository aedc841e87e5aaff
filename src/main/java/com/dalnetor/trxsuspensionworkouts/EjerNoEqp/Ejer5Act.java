package com.dalnetor.trxsuspensionworkouts.EjerNoEqp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.adapter.RecyclerAdapter;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.model.Word;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ejer5Act extends AppCompatActivity implements RecyclerAdapter.ClickListener {
	
	private InterstitialAd mInterstitialAd;
	
	

	public static final String PREF_FILE = "MyPrfTRX";
	private Context mContext;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;
	/**
	 * Mode 0 is MODE_PRIVATE, and the application context keeps the file independent of this
	 * activity instance.
	 */
	private SharedPreferences getPreferenceObject() {
		return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
	}
	private SharedPreferences.Editor getPreferenceEditObject() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
		return pref.edit();
	}

	/**
	 * Returns false when the key was never stored, so unknown items count as not purchased.
	 */
	public boolean getSubscribeItemValueFromPref(String itemId){
		return getPreferenceObject().getBoolean(itemId,false);
	}
	/**
	 * commit blocks until the value is written and returns whether it succeeded; the result is
	 * ignored here.
	 */
	public void saveSubscribeItemValueToPref(String itemId, boolean purchased){
		getPreferenceEditObject().putBoolean(itemId, purchased).commit();
	}
	// Variables Activity_main
	private Toolbar mToolBar;
	RecyclerAdapter mRecyclerAdapter;
	private List<Word> wordsList;
	private RecyclerView mRecyclerView;

	private static final String TAG = "MyActivity";

	private FrameLayout adContainerView;

	private AdView adView;

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	


	private ArrayList<Pair> piecesAndButtons = new ArrayList<Pair>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ejercicio_gym);

		Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

		// Initialize the Google Mobile Ads SDK.

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// This runs before any ad request is built, so both the banner and the interstitial
		// requests carry the test device list.
		RequestConfiguration configuration =
				new RequestConfiguration.Builder()
						.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
						.build();
		MobileAds.setRequestConfiguration(configuration);
//	Subscripcion
		adContainerView = findViewById(R.id.ad_view_container);
		// The monthly flag is read once here; a purchase made later changes the banner only when
		// the activity is recreated.
		if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
			adContainerView.setVisibility(View.GONE);
		} else adContainerView.setVisibility(View.VISIBLE);
		// Posting defers loadBanner until after the first layout pass, so getAdSize can read the
		// container's real width instead of 0.
		adContainerView.post(new Runnable() {
			@Override
			public void run() {
				loadBanner();
			}
		});
		//Inter:
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		AdRequest adRequest = new AdRequest.Builder().build();

		// The interstitial is loaded once per onCreate and after each show; mInterstitialAd
		// stays null until onAdLoaded, and is null again after a failed load.
		InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						mInterstitialAd = null;
					}
				});

		mSharedPreferences = getSharedPreferences("spWords", MODE_PRIVATE);

		mToolBar = findViewById(R.id.toolbar);

		setSupportActionBar(mToolBar);
		// getSupportActionBar is non-null only because setSupportActionBar ran on the line above.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setTitle(R.string.musculo_6);
		//Recycler

		wordsList = new ArrayList<>();
		mRecyclerView = findViewById(R.id.reciclador);
		mRecyclerAdapter = new RecyclerAdapter(getApplicationContext(),wordsList);

		mRecyclerView.setHasFixedSize(true);
		mRecyclerAdapter.setListener(this);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		mRecyclerView.setAdapter(mRecyclerAdapter);
		// The list is filled after the adapter is attached; insertion order is the grid order, two
		// items per row.
		prepareWordsList();
	}
	/**
	 * Shows the interstitial only for users without the monthly subscription flag, and only once
	 * an ad has loaded; otherwise it does nothing.
	 */
	private void mostrarAnuncioInt() {

		// Si el usuario no ha comprado la suscripción, mostrar un anuncio intersticial
		if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
			if (mInterstitialAd != null) {
				mInterstitialAd.show(this);
				mInterstitialAd = null;
				InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
					}
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mInterstitialAd = null;
					}
				});
			}
		}
	}

	@Override
	public void itemClicked(View view, int position) {
		// The position indexes wordsList directly, so the adapter must show exactly this list in
		// the same order.
		Word word = wordsList.get(position);

		int key = word.getWord();
		int pos = word.getPartOfSpeech();
		String gif = word.getGif();
		int texto = word.getTexto();
		String video = word.getVideo();


		// The five entries are overwritten on every click, so "spWords" only ever holds the last
		// selected item; commit writes them synchronously before the next screen starts.
		mEditor = mSharedPreferences.edit();
		mEditor.putInt("word",key);
		mEditor.putInt("pos",pos);
		mEditor.putString("gif",gif);
		mEditor.putInt("texto", texto);
		mEditor.putString("video", video);
		mEditor.commit();

		Intent intent = new Intent(getApplication(),WordActivity.class);
		// The detail screen is started first, and the interstitial is shown after it.
		startActivity(intent);
		// Si el usuario ha comprado la suscripción, no mostrar anuncios
		if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
			if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
				if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

				}
			}
		} else {
			mostrarAnuncioInt();
		}
	}

	/**
	 * Each entry becomes one grid cell, in this order; entries that share a video string are still
	 * separate cells.
	 */
	private void prepareWordsList(){
		Word  word  = new Word("qcRAk5ydfu0",R.string.z01, R.string.musculo_6, Gifs.z01, R.string.Desc_z01);
		wordsList.add(word);
		word  = new Word("HPfyY8XATxo",R.string.z07, R.string.musculo_6, Gifs.z07, R.string.Desc_z07);
		wordsList.add(word);
		word  = new Word("SzlE8B9SV6U",R.string.z15, R.string.musculo_6, Gifs.z15, R.string.Desc_z15);
		wordsList.add(word);
		word  = new Word("huQF5U68EGE",R.string.z19, R.string.musculo_6, Gifs.z19, R.string.Desc_z19);
		wordsList.add(word);
		word  = new Word("8DfxDglAL5Y",R.string.z22, R.string.musculo_6, Gifs.z22, R.string.Desc_z22);
		wordsList.add(word);
		word  = new Word("PCZJbQdYpsI",R.string.z32, R.string.musculo_6, Gifs.z32, R.string.Desc_z32);
		wordsList.add(word);
		word  = new Word("3HQdnyGzHEU",R.string.z34, R.string.musculo_6, Gifs.z34, R.string.Desc_z34);
		wordsList.add(word);
		word  = new Word("dfI5p6mjDFo",R.string.z41, R.string.musculo_6, Gifs.z41, R.string.Desc_z41);
		wordsList.add(word);
		word  = new Word("KM56YRZ-RJ8",R.string.z42, R.string.musculo_6, Gifs.z42, R.string.Desc_z42);
		wordsList.add(word);
		word  = new Word("4h8Kr1iYGqs",R.string.z43, R.string.musculo_6, Gifs.z43, R.string.Desc_z43);
		wordsList.add(word);
		word  = new Word("47MsLuknI1w",R.string.z44, R.string.musculo_6, Gifs.z44, R.string.Desc_z44);
		wordsList.add(word);
		word  = new Word("8BLeDR1QCwc",R.string.z48, R.string.musculo_6, Gifs.z48, R.string.Desc_z48);
		wordsList.add(word);
		word  = new Word("P7nsub4t6AE",R.string.z49, R.string.musculo_6, Gifs.z49, R.string.Desc_z49);
		wordsList.add(word);
		word  = new Word("E0H8ps7zvb8",R.string.z52, R.string.musculo_6, Gifs.z52, R.string.Desc_z52);
		wordsList.add(word);
		word  = new Word("aKRixbyS1wE",R.string.z53, R.string.musculo_6, Gifs.z53, R.string.Desc_z53);
		wordsList.add(word);
		word  = new Word("8ZT4m47m0bU",R.string.z54, R.string.musculo_6, Gifs.z54, R.string.Desc_z54);
		wordsList.add(word);
		word  = new Word("PefclAK8zFk",R.string.z56, R.string.musculo_6, Gifs.z56, R.string.Desc_z56);
		wordsList.add(word);
		word  = new Word("MqFVcLfKbnI",R.string.z57, R.string.musculo_6, Gifs.z57, R.string.Desc_z57);
		wordsList.add(word);
		word  = new Word("diViHOkOZyg",R.string.z59, R.string.musculo_6, Gifs.z59, R.string.Desc_z59);
		wordsList.add(word);
		word  = new Word("dfI5p6mjDFo",R.string.z60, R.string.musculo_6, Gifs.z60, R.string.Desc_z60);
		wordsList.add(word);
		word  = new Word("KM56YRZ-RJ8",R.string.z61, R.string.musculo_6, Gifs.z61, R.string.Desc_z61);
		wordsList.add(word);
		word  = new Word("W-whbDygCLM",R.string.z63, R.string.musculo_6, Gifs.z63, R.string.Desc_z63);
		wordsList.add(word);
		word  = new Word("kJTcAzsC1Go",R.string.z64, R.string.musculo_6, Gifs.z64, R.string.Desc_z64);
		wordsList.add(word);
		word  = new Word("CfPpScpPQVc",R.string.z73, R.string.musculo_6, Gifs.z73, R.string.Desc_z73);
		wordsList.add(word);
		word  = new Word("sFNgGBd9M7w",R.string.z75, R.string.musculo_6, Gifs.z75, R.string.Desc_z75);
		wordsList.add(word);
		word  = new Word("p4_2zLcvmLY",R.string.z79, R.string.musculo_6, Gifs.z79, R.string.Desc_z79);
		wordsList.add(word);
		word  = new Word("gRpViqO-H6M",R.string.z83, R.string.musculo_6, Gifs.z83, R.string.Desc_z83);
		wordsList.add(word);
		word  = new Word("-yK3pmNJ6eI",R.string.z92, R.string.musculo_6, Gifs.z92, R.string.Desc_z92);
		wordsList.add(word);
		word  = new Word("Q2eWSg5oHZw",R.string.z93, R.string.musculo_6, Gifs.z93, R.string.Desc_z93);
		wordsList.add(word);
		word  = new Word("CtCXpxIJpZs",R.string.z94, R.string.musculo_6, Gifs.z94, R.string.Desc_z94);
		wordsList.add(word);
		word  = new Word("GvXwMoOGGiE",R.string.z95, R.string.musculo_6, Gifs.z95, R.string.Desc_z95);
		wordsList.add(word);
		word  = new Word("R99ADR9aIxI",R.string.z96, R.string.musculo_6, Gifs.z96, R.string.Desc_z96);
		wordsList.add(word);
		word  = new Word("gcFTKTqT-1Y",R.string.z97, R.string.musculo_6, Gifs.z97, R.string.Desc_z97);
		wordsList.add(word);
		word  = new Word("sMMFQFeQhh8",R.string.z98, R.string.musculo_6, Gifs.z98, R.string.Desc_z98);
		wordsList.add(word);
		word  = new Word("eEH107-AsGI",R.string.z99, R.string.musculo_6, Gifs.z99, R.string.Desc_z99);
		wordsList.add(word);
		word  = new Word("v_vhmbfQRcE",R.string.z100, R.string.musculo_6, Gifs.z100, R.string.Desc_z100);
		wordsList.add(word);
		word  = new Word("zZxMxLtjVgI",R.string.z101, R.string.musculo_6, Gifs.z101, R.string.Desc_z101);
		wordsList.add(word);
		word  = new Word("qWGC6RQJqGk",R.string.z102, R.string.musculo_6, Gifs.z102, R.string.Desc_z102);
		wordsList.add(word);
		word  = new Word("DILcloQLjns",R.string.z103, R.string.musculo_6, Gifs.z103, R.string.Desc_z103);
		wordsList.add(word);
		word  = new Word("ee5gWZl_jPw",R.string.z104, R.string.musculo_6, Gifs.z104, R.string.Desc_z104);
		wordsList.add(word);
		word  = new Word("Yas0kF33MVE",R.string.z105, R.string.musculo_6, Gifs.z105, R.string.Desc_z105);
		wordsList.add(word);
		word  = new Word("iZVyrm-bR1Y",R.string.z106, R.string.musculo_6, Gifs.z106, R.string.Desc_z106);
		wordsList.add(word);
	}





	@Override
	public void onPause() {
		// adView stays null until the posted loadBanner has run, so every lifecycle hook checks it
		// first.
		if (adView != null) {
			adView.pause();
		}
		// The banner is paused before the activity itself pauses.
		super.onPause();
	}

	/** Called when returning to the activity. */
	@Override
	public void onResume() {
		super.onResume();
		// The banner resumes only after the activity has resumed.
		if (adView != null) {
			adView.resume();
		}
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// The banner is released before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Any earlier view in the container is removed, so it holds only this banner.
	 */
	private void loadBanner() {
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		adContainerView.removeAllViews();
		adContainerView.addView(adView);

		AdSize adSize = getAdSize();
		// Set the adaptive ad size to the ad view.
		adView.setAdSize(adSize);

		// Start loading the ad in the background.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * The anchored adaptive height depends on the width in dp and on the current orientation.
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

		// The width in pixels is divided by the display density to give dp,
		// truncated to an int: 1080 px at density 2.75 gives 392 dp.
		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * The monthly flag alone chooses between main_pro and main.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Si el usuario ha comprado la suscripción, mostrar el menú sin anuncios
		if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
			getMenuInflater().inflate(R.menu.main_pro, menu);
		} else {
			getMenuInflater().inflate(R.menu.main, menu);
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_share) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
			startActivity(Intent.createChooser(intent, "Share with"));
			return true;
		}
		// There is no return here, so the remaining checks run and the call ends in
		// super.onOptionsItemSelected.
		if (id == R.id.action_versiongold) {
			Intent intent = new Intent(this, SubsActivity.class);
			startActivity(intent);
		}
		if (id == R.id.otrasapps) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
			startActivity(intent);
		}
		// This is the Up arrow enabled in onCreate; it behaves like the Back key.
		if (item.getItemId() == android.R.id.home) {
			// app icon in action bar clicked; go back
			Log.i("ActionBar", "Atrás!");
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}



}
