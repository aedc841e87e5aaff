/*
 * Opens one of eight exercise activities or the favourites screen from a grid of image buttons,
 * and for three of those buttons may also show a full-screen interstitial ad. onCreateView
 * inflates the layout, wires every button to onClick and starts the first interstitial load.
 * onClick starts the chosen activity and then may call mostrarAnuncioInt. The subscription flags
 * are read from the "MyPrfTRX" preferences file, the same name Ejer8Act uses. mInterstitialAd is
 * the one piece of state shared between the load callbacks and the show step.
 */
package com.dalnetor.trxsuspensionworkouts.Ejer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Ejer.favouriteList.FavAct;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

public class EjerciciosFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled in onCreateView; onClick tells the buttons apart by reference, so each must be the
     * same instance the listener was attached to.
     */
    ImageView button1;
    ImageView button2;
    ImageView button3;
    ImageView button4;
    ImageView button5;
    ImageView button6;
    ImageView button7;
    ImageView button8;
    ImageView buttonFav;
    /**
     * Holds a loaded ad ready to show, or null while a load is pending, after a failed load, or
     * right after a show; written by the load callbacks and cleared by mostrarAnuncioInt.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Mode 0 is MODE_PRIVATE. The fragment must be attached, since getContext() returns null
     * otherwise.
     */
    private android.content.SharedPreferences getPreferenceObject() {
        return getContext().getSharedPreferences("MyPrfTRX",0);
    }

    private android.content.SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getContext().getSharedPreferences("MyPrfTRX",0);
        return pref.edit();
    }

    /**
     * A key that was never written reads as false, so a fresh install counts as not subscribed and
     * gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes to disk synchronously on the calling thread, and its success result is
     * dropped.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_ejercicios, container, false);

        button1 = (ImageView) root.findViewById(R.id.button1);
        button2 = (ImageView) root.findViewById(R.id.button2);
        button3 = (ImageView) root.findViewById(R.id.button3);
        button4 = (ImageView) root.findViewById(R.id.button4);
        button5 = (ImageView) root.findViewById(R.id.button5);
        button6 = (ImageView) root.findViewById(R.id.button6);
        button7 = (ImageView) root.findViewById(R.id.button7);
        button8 = (ImageView) root.findViewById(R.id.button8);
        buttonFav = (ImageView) root.findViewById(R.id.buttonFav);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        buttonFav.setOnClickListener(this);
// Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is loaded once per onCreateView and after each show, and stays null
        // until onAdLoaded runs.
        InterstitialAd.load(requireContext(), getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        return root;
    }

    /**
     * Only the Ejer3Act, Ejer5Act and Ejer8Act buttons can lead to an ad. For them only the
     * monthly flag decides: when it is false the ad path runs, whatever the biyearly and yearly
     * flags hold. The new activity is always started before the ad is asked to show.
     */
    @Override
    public void onClick(View view) {
        if (view==button1) {
            startActivity(new Intent(getContext(), Ejer1Act.class));
        } else if (view==button2){
            startActivity(new Intent(getContext(), Ejer2Act.class));
        }else if (view==button3){
            startActivity(new Intent(getContext(), Ejer3Act.class));
            if ((getSubscribeItemValueFromPref(SubsActivity.monthlyId))) {

                if ((getSubscribeItemValueFromPref(SubsActivity.biyearlyId))) {

                    if ((getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {

                    }
                }
            } else {
                mostrarAnuncioInt(); // Show the ad
            }
        }else if (view==button4){
            startActivity(new Intent(getContext(), Ejer4Act.class));
        }else if (view==button5){
            startActivity(new Intent(getContext(), Ejer5Act.class));
            if ((getSubscribeItemValueFromPref(SubsActivity.monthlyId))) {

                if ((getSubscribeItemValueFromPref(SubsActivity.biyearlyId))) {

                    if ((getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {

                    }
                }
            } else {
                mostrarAnuncioInt(); // Show the ad
            }
        }else if (view==button6){
            startActivity(new Intent(getContext(), Ejer6Act.class));
        }else if (view==button7){
            startActivity(new Intent(getContext(), Ejer7Act.class));
        }else if (view==button8){
            startActivity(new Intent(getContext(), Ejer8Act.class));
            if ((getSubscribeItemValueFromPref(SubsActivity.monthlyId))) {

                if ((getSubscribeItemValueFromPref(SubsActivity.biyearlyId))) {

                    if ((getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {

                    }
                }
            } else {
                mostrarAnuncioInt(); // Show the ad
            }
        }else if (view==buttonFav){
            startActivity(new Intent(getContext(), FavAct.class));
        }
    }

    /**
     * Shows nothing when the monthly flag is set or no ad has loaded yet. In the second case no
     * new load starts either, so a failed first load leaves this fragment without ads until
     * onCreateView runs again.
     */
    private void mostrarAnuncioInt(){

        if ((getSubscribeItemValueFromPref(SubsActivity.monthlyId))) {

        } else {
            if (mInterstitialAd != null) {
                // The cast needs the fragment's context to be an Activity, because show takes the
                // Activity that hosts the full-screen ad.
                mInterstitialAd.show((Activity) requireContext());
                // Cleared at once so the same ad object is never shown twice; the next show waits
                // for the reload below to call onAdLoaded.
                mInterstitialAd = null;
                InterstitialAd.load(requireContext(), getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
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
}
