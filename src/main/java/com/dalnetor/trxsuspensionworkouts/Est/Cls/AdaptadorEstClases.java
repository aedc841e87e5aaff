/*
 * Lists thirteen stretching classes from the static DatosEstiramientosClases.EST table, loads
 * their images with Glide, and opens one activity per class when a row is tapped. Each ViewHolder
 * forwards its click, with the current adapter position, to this adapter acting as
 * ItemClickListener. onItemClick starts the matching activity, and for positions 0, 3, 7 and 10 it
 * also tries an interstitial when the monthly subscription flag is false. The interstitial lives
 * in mInterstitialAd: onCreateViewHolder loads it, and mostrarAnuncioInt shows it, clears it and
 * starts a reload. The constructor's context is cast to Activity for showing ads, so it must be an
 * Activity.
 */
package com.dalnetor.trxsuspensionworkouts.Est.Cls;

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
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C1.C1Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C10.C10Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C11.C11Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C12.C12Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C13.C13Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C2.C2Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C3.C3Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C4.C4Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C5.C5Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C6.C6Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C7.C7Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C8.C8Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C9.C9Act;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

/**
 * The adapter implements ItemClickListener so it can pass itself to every ViewHolder it creates.
 */
public class AdaptadorEstClases extends RecyclerView.Adapter<AdaptadorEstClases.ViewHolder>  implements ItemClickListener {
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Used to start class activities, to read preferences, and, via a cast to Activity, to show
     * interstitials. Passing a non-Activity context would make that cast throw.
     */
    private final Context context;

    /**
     * Reads through the application context from the same "MyPrfTRX" file the workout activities
     * use.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String pref_name) {
        return getPreferenceObject().getBoolean(pref_name, false);
    }

    public void saveSubscribeItemValueToPref(String pref_name,  boolean value) {
        getPreferenceEditObject().putBoolean(pref_name, value).commit();
    }

    @Override
    public void onItemClick(View v, int pos) {
        // pos comes from getAdapterPosition and can be RecyclerView.NO_POSITION (-1) during layout
        // changes. No case matches that value, so the tap does nothing.
        switch (pos) {
            case 0: {
                // The class screen is started first, and only then is the interstitial requested
                // on the adapter's activity.
                Intent ep1 = new Intent(getContext(), C1Act.class);
                context.startActivity(ep1);

                // Only the monthly flag decides the outcome: the nested biyearly and yearly checks
                // have empty branches. An ad is attempted exactly when the monthly flag is false
                // or absent.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                                if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                                }else{
                                }
                                }else{
                            }
                                }else{
                    mostrarAnuncioInt();

                            }
                            break;
                    }
            // Positions 1, 2, 4, 5, 6, 8, 9, 11 and 12 only start their activity and never try an
            // ad.
            case 1: {
                Intent ep2 = new Intent(getContext(), C2Act.class);
                context.startActivity(ep2);
                        break;
                    }
            case 2: {
                Intent ep3 = new Intent(getContext(), C3Act.class);
                context.startActivity(ep3);
                        break;
                    }
            case 3: {
                Intent ep4 = new Intent(getContext(), C4Act.class);
                context.startActivity(ep4);

                // Same flag rule as position 0. The same rule repeats at positions 7 and 10.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {

                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                        }else{
                        }
                    }else{
                    }
                }else{
                    mostrarAnuncioInt();

                }
                            break;
                        }
                        case 4: {
                            Intent ep5 = new Intent(getContext(), C5Act.class);
                            context.startActivity(ep5);
                            break;
                        }
                        case 5: {
                            Intent ep6 = new Intent(getContext(), C6Act.class);
                            context.startActivity(ep6);
                            break;
                        }
                        case 6: {
                            Intent ep7 = new Intent(getContext(), C7Act.class);
                            context.startActivity(ep7);
                            break;
                        }
                        case 7: {
                            Intent ep8 = new Intent(getContext(), C8Act.class);
                            context.startActivity(ep8);

                            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {

                                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                                    }else{
                                    }
                                }else{
                                }
                            }else{
                                mostrarAnuncioInt();

                            }
                            break;
                        }
                        case 8: {
                            Intent ep9 = new Intent(getContext(), C9Act.class);
                            context.startActivity(ep9);
                            break;
                        }
                        case 9: {
                            Intent ep10 = new Intent(getContext(), C10Act.class);
                            context.startActivity(ep10);
                            break;
                        }
                        case 10: {
                            Intent ep11 = new Intent(getContext(), C11Act.class);
                            context.startActivity(ep11);

                            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {

                                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                                    }else{
                                    }
                                }else{
                                }
                            }else{
                                mostrarAnuncioInt();

                            }
                            break;
                        }
                        case 11: {
                            Intent ep12 = new Intent(getContext(),C12Act.class);
                            context.startActivity(ep12);
                            break;
                        }
                        case 12: {
                            Intent ep13 = new Intent(getContext(),C13Act.class);
                            context.startActivity(ep13);
                            break;
                        }


                    }

                }


    /**
     * Checks the monthly flag again, so callers need no check of their own. If no ad has loaded
     * yet, nothing is shown and no new load starts here.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show((Activity) getContext());
                // Clearing the field right after show prevents the same ad from being shown twice.
                // Taps find null until the reload below calls onAdLoaded.
                mInterstitialAd = null;
                // The reload uses the unit id from string resources and either refills the field
                // or leaves it null on failure.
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

    public Context getContext() {
        return context;
    }

    public AdaptadorEstClases(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the static table, 13 entries, matching cases 0 to 12 in
        // onItemClick.
        return DatosEstiramientosClases.EST.size();
    }

    /**
     * Set by the load callbacks and cleared once shown. It is null until an ad loads and again
     * after a failed load.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        // Para cada item relaiza un inflater del layout
        View view = LayoutInflater
                .from( parent.getContext() )
                .inflate( R.layout.list_item_classe, parent, false );


        // Runs on every view holder creation, not once per adapter. Each call also starts a fresh
        // interstitial load below, and the last callback to arrive decides mInterstitialAd.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),getContext().getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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


        // Passes this adapter as the click listener, linking row taps to onItemClick.
        return new ViewHolder( view , this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position ) {
        //Obteniendo datos
        DatosEstiramientosClases clases =  DatosEstiramientosClases.EST.get( position );
        // The cover and premium drawables load into separate ImageViews, and Glide takes the
        // resource ids as sources.
        Glide.with(holder.itemView.getContext())
                .load(clases.getImage())
                .into( holder.image );
        Glide.with(holder.itemView.getContext())
                .load(clases.getPremium())
                .into( holder.premium );
        holder.name.setText( clases.getNombre() );
        holder.desc.setText(clases.getDesc());


    }




    /**
     * Static class ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public TextView desc;
        public ImageView image;
        public ImageView premium;
        public ItemClickListener listener;


        public ViewHolder( View itemView, ItemClickListener listener ) {
            super( itemView );
            name =  itemView.findViewById( R.id.name);
            desc =  itemView.findViewById( R.id.desc );
            image =  itemView.findViewById( R.id.image );
            premium =  itemView.findViewById( R.id.premium );

            itemView.setOnClickListener(this);
            this.listener=listener;

        }
        @Override
        public void onClick(View v) {
            // The position is read at click time, not at bind time, so it reflects the row's
            // current place in the adapter.
            listener.onItemClick(v,getAdapterPosition());

        }

    }
}
