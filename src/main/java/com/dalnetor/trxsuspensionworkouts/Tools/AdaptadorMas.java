package com.dalnetor.trxsuspensionworkouts.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.dalnetor.trxsuspensionworkouts.Tools.Cardio.CardioActivity;
import com.dalnetor.trxsuspensionworkouts.Tools.ComCorporal.ComCorporalActivity;
import com.dalnetor.trxsuspensionworkouts.Tools.Medidas.MedidasActivity;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementosActivity;
import com.dalnetor.trxsuspensionworkouts.Tools.Tips.TipsActivity;

/**
 * Adapter for the tools list. It is also its own click listener, so each row click comes back to
 * onItemClick with that row's position.
 */
public class AdaptadorMas extends RecyclerView.Adapter<AdaptadorMas.ViewHolder> implements ItemClickListener {
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nombre;
        public ImageView bandera;
        public ItemClickListener listener;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            nombre = itemView.findViewById(R.id.nombre);
            bandera = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(this);

            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 (NO_POSITION) while a row is being removed or rebound.
            // No case in onItemClick matches -1, so such a click does nothing.
            listener.onItemClick(view, getAdapterPosition());
        }
    }


    private final Context context;


    public AdaptadorMas(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return DatosMas.EJER.size();
    }


    @Override
    public void onItemClick(View view, int position) {
        // Positions follow the order of DatosMas.EJER, so reordering that list changes which
        // screen each row opens.
        switch (position) {
            case 0:
                new CuadroDialogo(getContext());
                break;
            case 1:
                Intent intent0 = new Intent(getContext(), ComCorporalActivity.class);
                context.startActivity(intent0);
                // Only the monthly flag decides here. When it is false, an interstitial is shown
                // after the new screen is started.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) ;
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 2:
                Intent intent1 = new Intent(getContext(), TipsActivity.class);
                context.startActivity(intent1);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) ;
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 3:
                Intent intent2 = new Intent(getContext(), SuplementosActivity.class);
                context.startActivity(intent2);
                break;
            case 4:
                Intent intent3 = new Intent(getContext(), MedidasActivity.class);
                context.startActivity(intent3);
                break;
            case 5:
                Intent intent4 = new Intent(getContext(), CardioActivity.class);
                context.startActivity(intent4);
                break;
        }
    }

    /**
     * This is null until a load succeeds and again after a failed load. The async callback in
     * onCreateViewHolder sets it.
     */
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt() {
        // Nothing is shown while no ad has loaded. The context must be an Activity for the cast to
        // hold.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show((Activity) getContext());
                mInterstitialAd = null;
                InterstitialAd.load(getContext(), getContext().getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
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

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is MODE_PRIVATE. Using the application context ties the file to the app rather than
     * to the adapter's context.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public Context getContext() {
        return context;
    }

    public boolean getSubscribeItemValueFromPref(String item_id) {
        // A missing key reads as false, so an item with no stored flag counts as not subscribed.
        return getPreferenceObject().getBoolean(item_id, false);
    }
    public void saveSubscribeItemValueToPref(String item_id,
                                                           boolean value) {
        // commit writes synchronously and returns only after the write has finished.
        getPreferenceEditObject().putBoolean(item_id, value).commit();
    }


    @Override
    public AdaptadorMas.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mas, parent, false);

        // Set up Google Admob
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from resources. Loading starts each time a holder is created.
        InterstitialAd.load(getContext(), getContext().getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        ViewHolder holder = new ViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(AdaptadorMas.ViewHolder holder, int position) {
        // position stays within EJER because getItemCount returns its size.
        DatosMas itemRecicler = DatosMas.EJER.get(position);

        // getImagen is a drawable resource id, and Glide loads it into the row image.
        Glide
                .with(holder.itemView.getContext())
                .load(itemRecicler.getImagen())
                .into(holder.bandera);
        // getNombre is a string resource id, so setText(int) resolves it to text.
        holder.nombre.setText(itemRecicler.getNombre());
    }
}
