/*
 * Shows the seven routine days from DatosMiRutina.MYRUTINA as a clickable list and opens the
 * matching day screen on tap. Each ViewHolder forwards its click and adapter position to
 * onItemClick, which starts one of FavouriteListActivity1 to 7 and, for positions 0, 2, 4 and 6,
 * may also show an interstitial. Subscription flags are read from the MyPrfTRX preferences file,
 * the same file the day fragments read. The interstitial is loaded in onCreateViewHolder and kept
 * in mInterstitialAd, and a fresh load replaces it each time one is shown.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList.FavouriteListActivity1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList.FavouriteListActivity2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList.FavouriteListActivity3;
import com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList.FavouriteListActivity4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList.FavouriteListActivity5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList.FavouriteListActivity6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList.FavouriteListActivity7;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

public class AdaptadorMiRutina extends RecyclerView.Adapter<AdaptadorMiRutina.ViewHolder> implements ItemClickListener {
    /**
     * Same file name as MiRutina1Frag1 uses, so both classes read the same subscription flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Null until a load callback delivers an ad, and set back to null after each show or failed
     * load; mostrarAnuncioInt shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    //Preferences to remove ads
    private SharedPreferences getPreferenceObject() {
        return getContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
        return pref.edit();
    }
    /**
     * Absent keys read as false, so a user with no stored purchase is treated as not subscribed
     * and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String SUBSCRIBE_ITEM){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(SUBSCRIBE_ITEM, false);
    }
    /**
     * commit writes synchronously, so the value is stored by the time this returns.
     */
    public void saveSubscribeItemValueToPref(String SUBSCRIBE_ITEM, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(SUBSCRIBE_ITEM, value);
        editor.commit();
    }
    @Override
    public void onItemClick(View view, int posicion) {
        // Positions follow the order of DatosMiRutina.MYRUTINA, so position 0 is the first day and
        // opens FavouriteListActivity1. A position outside 0 to 6, such as the -1 a holder reports
        // while unbound, matches no case and does nothing.
        switch (posicion) {
            case 0:
                Intent intent = new Intent(getContext(), FavouriteListActivity1.class);
                // The activity starts first. If the monthly flag is false, mostrarAnuncioInt is
                // called next; if it is true nothing more happens, whatever the biyearly and
                // yearly flags hold.
                context.startActivity(intent); if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { if  ( getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ) { if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId) ) {
                }
                } } else { mostrarAnuncioInt(); }
                break;
            case 1:
                // Positions 1, 3 and 5 only open their activity and never call mostrarAnuncioInt.
                Intent intent2 = new Intent(getContext(), FavouriteListActivity2.class);
                context.startActivity(intent2);
                break;
            case 2:
                Intent intent3 = new Intent(getContext(), FavouriteListActivity3.class);
                context.startActivity(intent3); if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { if  ( getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ) { if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId) ) {
                }
                } } else { mostrarAnuncioInt(); }
                break;
            case 3:
                Intent intent4 = new Intent(getContext(), FavouriteListActivity4.class);
                context.startActivity(intent4);
                break;
            case 4:
                Intent intent5 = new Intent(getContext(), FavouriteListActivity5.class);
                context.startActivity(intent5); if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { if  ( getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ) { if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId) ) {
                }
                } } else { mostrarAnuncioInt(); }
                break;
            case 5:
                Intent intent6 = new Intent(getContext(), FavouriteListActivity6.class);
                context.startActivity(intent6);
                break;
            case 6:
                Intent intent7 = new Intent(getContext(), FavouriteListActivity7.class);
                context.startActivity(intent7); if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { if  ( getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ) { if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId) ) {
                }
                } } else { mostrarAnuncioInt(); }
                break;
        }
    }
    /**
     * Holds the name and image views of one row and reports each click to the listener, which is
     * the adapter itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView nombre;
        public ImageView bandera;
        public ItemClickListener listener;
        public ViewHolder(View v, ItemClickListener listener) {
            super(v);
            nombre = (TextView) v.findViewById(R.id.nombre);
            bandera = (ImageView) v.findViewById(R.id.image);
            v.setOnClickListener(this);
            this.listener = listener;
        }
        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }
    /**
     * Shows the cached interstitial only if the monthly flag is false and an ad has finished
     * loading; if none is ready the call does nothing and no new load starts here. After showing,
     * the field is cleared at once so the same ad cannot be shown twice, and the new load refills
     * it when it succeeds.
     */
    private void mostrarAnuncioInt() { if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) { if (mInterstitialAd != null) {
        // The adapter's context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mInterstitialAd.show((Activity) getContext());
        mInterstitialAd = null; InterstitialAd.load(getContext(), getContext().getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(@NonNull InterstitialAd interstitialAd) { mInterstitialAd = interstitialAd; }
            @Override public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            { mInterstitialAd = null; } });
    }
    } }
    public Context getContext() {
        return context;
    }

    /**
     * Used to start activities, read preferences and load ads, so it is expected to be the hosting
     * Activity.
     */
    private final Context context;


    public AdaptadorMiRutina(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // One row per entry added in DatosMiRutina's static block, which adds seven.
        return DatosMiRutina.MYRUTINA.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every new holder also initializes Mobile Ads and starts an interstitial load. Each
        // successful callback overwrites mInterstitialAd, so the field holds whichever load
        // finished last.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mirutina, parent, false);
        //ADMOB
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() { @Override public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        // Load the InterstitialAd and set the adUnitId.
        AdRequest adRequest = new AdRequest.Builder().build(); InterstitialAd.load(getContext(), getContext().getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(@NonNull InterstitialAd interstitialAd) { mInterstitialAd = interstitialAd; }
            @Override public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            { mInterstitialAd = null; } });
        return new ViewHolder(v,this);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Name and image are resource ids: Glide loads the drawable id and setText resolves the
        // string id.
        DatosMiRutina item = DatosMiRutina.MYRUTINA.get(i);
        Glide.with(viewHolder.itemView.getContext()).load(item.getImagen()).into(viewHolder.bandera);
        viewHolder.nombre.setText(item.getNombre());
    }

}
