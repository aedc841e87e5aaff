/*
 * Shows the workout classes as a tappable list and opens a screen for the tapped row. Each row's
 * image, badge, title and description come from the entry at the same index in DatosClases.EJER,
 * and the switch in onItemClick depends on that order. Subscription state is read as boolean flags
 * from the shared preferences file named by PREF_FILE, under the keys held in SubsActivity. For
 * eight of the rows these flags choose between two screens. On two other rows the monthly flag
 * decides whether an interstitial ad, loaded ahead of time in onCreateViewHolder, is shown after
 * the screen opens.
 */
package com.dalnetor.trxsuspensionworkouts.Cls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.Cl1Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.dalnetor.trxsuspensionworkouts.VideoRec.Clases.VideoRecClases1;
import com.dalnetor.trxsuspensionworkouts.VideoRec.Clases.VideoRecClases2;
import com.dalnetor.trxsuspensionworkouts.VideoRec.Clases.VideoRecClases3;
import com.dalnetor.trxsuspensionworkouts.VideoRec.Clases.VideoRecClases4;
import com.dalnetor.trxsuspensionworkouts.VideoRec.Clases.VideoRecClases5;
import com.dalnetor.trxsuspensionworkouts.VideoRec.Clases.VideoRecClases6;
import com.dalnetor.trxsuspensionworkouts.VideoRec.Clases.VideoRecClases7;
import com.dalnetor.trxsuspensionworkouts.VideoRec.Clases.VideoRecClases8;

/**
 * Acts as its own row-click listener: each ViewHolder it creates gets this adapter, and taps come
 * back to onItemClick with the row's position.
 */
public class AdapterCls extends RecyclerView.Adapter<AdapterCls.ViewHolder> implements ItemClickListener {

    /**
     * Holds the most recently loaded interstitial. It is null until a load succeeds, and again
     * after a failed load or once it has been shown.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Has the same value as FragmentClases.PREF_FILE, so both classes read and write the same
     * preferences file and see the same subscription flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Used to read preferences, start activities and load and show ads. mostrarAnuncioInt casts it
     * to Activity, so it has to be an Activity context.
     */
    private final Context context;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never saved reads as false, so a user with no stored flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    /**
     * commit writes synchronously on the calling thread; its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * The position is an index into DatosClases.EJER, so cases 0 to 23 match its 24 entries in
     * order. For example, a tap on the eighth row gives position 7, which goes to case 7. A
     * position with no case, such as -1, does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position){
            case 0:
                Intent c01 = new Intent(getContext(), Cl1Act.class);
                context.startActivity(c01);
                break;
            // On this row and on case 4, the screen is started first, and the ad shown afterwards
            // comes up over it.
            case 1:
                Intent c02 = new Intent(getContext(), Cl2Act.class);
                context.startActivity(c02);
                // Only the monthly flag decides the outcome here. When it is false,
                // mostrarAnuncioInt runs, and it shows nothing unless an ad has finished loading.
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                }
                else{
                    mostrarAnuncioInt();
                }
                break;
            case 2:
                Intent c03 = new Intent(getContext(), Cl3Act.class);
                context.startActivity(c03);
                break;
            case 3:
                Intent c04 = new Intent(getContext(), Cl4Act.class);
                context.startActivity(c04);
                break;
            case 4:
                Intent c05 = new Intent(getContext(), Cl5Act.class);
                context.startActivity(c05);
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                }
                else{
                    mostrarAnuncioInt();
                }
                break;
            case 5:
                Intent c06 = new Intent(getContext(), Cl6Act.class);
                context.startActivity(c06);
                break;
            case 6:
                Intent c07 = new Intent(getContext(), Cl7Act.class);
                context.startActivity(c07);
                break;
            case 7:
                // On rows marked with ic_premium in DatosClases, VideoRecClases1 opens only when
                // all three subscription flags are false; if any one is true, Cl8Act opens
                // instead. For example, monthly false, biyearly true and yearly false opens
                // Cl8Act.
                if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    Intent V01 = new Intent(getContext(), VideoRecClases1.class);
                    context.startActivity(V01);
                }
                else {
                    Intent c08 = new Intent(getContext(), Cl8Act.class);
                    context.startActivity(c08);
                }
                break;
            case 8:
                Intent c09 = new Intent(getContext(), Cl9Act.class);
                context.startActivity(c09);
                break;
            case 9:
                // The same rule applies to positions 9, 12, 14, 16, 18, 20 and 22. They open
                // VideoRecClases2 to VideoRecClases8 in turn when no flag is set, and otherwise
                // Cl10Act, Cl13Act, Cl15Act, Cl17Act, Cl19Act, Cl21Act and Cl23Act.
                if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    Intent V02 = new Intent(getContext(), VideoRecClases2.class);
                    context.startActivity(V02);
                }
                else {
                    Intent c010 = new Intent(getContext(), Cl10Act.class);
                    context.startActivity(c010);
                }
                break;
            case 10:
                Intent c011 = new Intent(getContext(), Cl11Act.class);
                context.startActivity(c011);
                break;
            case 11:
                Intent c012 = new Intent(getContext(), Cl12Act.class);
                context.startActivity(c012);
                break;
            case 12:
                if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    Intent V03 = new Intent(getContext(), VideoRecClases3.class);
                    context.startActivity(V03);
                }
                else {
                    Intent c013 = new Intent(getContext(), Cl13Act.class);
                    context.startActivity(c013);
                }
                break;
            case 13:
                Intent c014 = new Intent(getContext(), Cl14Act.class);
                context.startActivity(c014);
                break;
            case 14:
                if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    Intent V04 = new Intent(getContext(), VideoRecClases4.class);
                    context.startActivity(V04);
                }
                else {
                    Intent c015 = new Intent(getContext(), Cl15Act.class);
                    context.startActivity(c015);
                }
                break;
            case 15:
                Intent c016 = new Intent(getContext(), Cl16Act.class);
                context.startActivity(c016);
                break;
            case 16:
                if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    Intent V05 = new Intent(getContext(), VideoRecClases5.class);
                    context.startActivity(V05);
                }
                else {
                    Intent c017 = new Intent(getContext(), Cl17Act.class);
                    context.startActivity(c017);
                }
                break;
            case 17:
                Intent c018 = new Intent(getContext(), Cl18Act.class);
                context.startActivity(c018);
                break;
            case 18:
                if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    Intent V06 = new Intent(getContext(), VideoRecClases6.class);
                    context.startActivity(V06);
                }
                else {
                    Intent c019 = new Intent(getContext(), Cl19Act.class);
                    context.startActivity(c019);
                }
                break;
            case 19:
                Intent c020 = new Intent(getContext(), Cl20Act.class);
                context.startActivity(c020);
                break;
            case 20:
                if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    Intent V07 = new Intent(getContext(), VideoRecClases7.class);
                    context.startActivity(V07);
                }
                else {
                    Intent c021 = new Intent(getContext(), Cl21Act.class);
                    context.startActivity(c021);
                }
                break;
            case 21:
                Intent c022 = new Intent(getContext(), Cl22Act.class);
                context.startActivity(c022);
                break;
            case 22:
                if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    Intent V08 = new Intent(getContext(), VideoRecClases8.class);
                    context.startActivity(V08);
                }
                else {
                    Intent c023 = new Intent(getContext(), Cl23Act.class);
                    context.startActivity(c023);
                }
                break;
            case 23:
                Intent c024 = new Intent(getContext(), Cl24Act.class);
                context.startActivity(c024);
                break;
        }
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Nothing is shown
     * while no unused ad is loaded. A shown ad is cleared and another one is requested.
     */
    private void mostrarAnuncioInt() {
        // This checks the monthly flag again, so any caller that has not checked it still shows no
        // ad to a monthly subscriber.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                // The reference is cleared right after show so that the same ad object cannot be
                // shown on a later tap.
                mInterstitialAd.show((Activity) getContext());
                mInterstitialAd = null;
                // Starts loading the next ad straight away so a later tap can show one. If the
                // load fails the field stays null, and taps show nothing until another load
                // succeeds.
                InterstitialAd.load(getContext(), getContext().getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
            }
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * FragmentClases passes its own getContext() here, which is its host Activity.
     */
    public AdapterCls(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list has exactly as many rows as EJER has entries, which is 24 as the static block
        // fills it.
        return DatosClases.EJER.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_classe, parent,false);

        // The completion callback is empty, so nothing below waits for initialization to finish
        // before the load is started.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Each new ViewHolder starts another load, and mInterstitialAd ends up holding the result
        // of whichever callback arrives last. A failure that arrives after a success sets it back
        // to null.
        InterstitialAd.load(getContext(),getContext().getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        // Passing this makes every row report its clicks to onItemClick.
        return new ViewHolder(view, this);
    }

    /**
     * Fills a reused row view from the EJER entry at the same position. All four values are
     * resource ids.
     */
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DatosClases model= DatosClases.EJER.get(position);

        Glide.with(holder.itemView.getContext()).load(model.getImage()).into(holder.image);
        // The badge drawable is ic_tool_8 or ic_premium, depending on the entry.
        Glide.with(holder.itemView.getContext()).load(model.getPremium()).into(holder.premium);
        // setText with an int looks up the string resource, so the text follows the device
        // language.
        holder.name.setText(model.getNombre());
        holder.desc.setText(model.getDesc());
    }

    /**
     * Looks up the row's four views once, when the holder is created, and forwards taps on the
     * whole row to the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView name, desc;
        public ImageView image, premium;

        public ItemClickListener listener;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            desc=itemView.findViewById(R.id.desc);
            image=itemView.findViewById(R.id.image);
            premium=itemView.findViewById(R.id.premium);

            itemView.setOnClickListener(this);

            this.listener=listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer
            // bound. onItemClick has no case for -1, so such a tap opens nothing.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
