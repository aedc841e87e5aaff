/*
 * Binds the static supplement list from DatosSuplementos to a RecyclerView and, when a row is
 * tapped, opens that row's screen and may show an interstitial ad. Each created ViewHolder
 * registers the adapter itself as its ItemClickListener, so taps travel from ViewHolder.onClick to
 * onItemClick with the row's adapter position. Ad state lives in mInterstitialAd:
 * onCreateViewHolder starts a load that fills it, and mostrarAnuncioInt shows it, clears it and
 * starts the next load. Whether an ad is attempted depends on a boolean subscription flag read
 * from the MyPrfTRX shared preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups;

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
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.A.SubA;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.B.SubB;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.C.SubdD;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.D.SubD;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.E.SubE;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.F.SubF;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.G.SubG;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.H.SubH;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.J.SubJ;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.K.SubK;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.L.SubL;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.M.SubM;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.N.SubN;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.O.SubO;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.P.SubP;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.Q.SubQ;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.R.SubR;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.S.SubS;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.T.SubT;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.U.SubU;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.V.SubV;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.W.SubW;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.X.SubX;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.Y.SubY;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.Z.SubZ;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.ZA.SubZA;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.ZB.SubZB;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.ZC.SubZC;

/**
 * Implements ItemClickListener so it can pass itself to each ViewHolder. The Context given to the
 * constructor must be an Activity whenever an ad is ready, because mostrarAnuncioInt casts it.
 */
public class SuplementosAdapter extends RecyclerView.Adapter<SuplementosAdapter.ViewHolder>  implements ItemClickListener {
    private final Context context;
    /**
     * Holds the next ready interstitial. It is null while a load is pending, after a failed load,
     * or right after one was shown; load callbacks write it and taps read it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Name of the preferences file that holds the subscription flags; mode 0 in the getters below
     * is Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";


    /**
     * Opens the file through the application context, so the adapter's own Context is only used to
     * reach the application.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so an unset subscription counts as not
     * subscribed and ads stay enabled.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously on the calling thread, and its boolean success result is
     * ignored here.
     */
    public void saveSubscribeItemValueToPref(String key , boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Maps the tapped position to one activity per row: position p opens the screen for
     * DatosSuplementos.gymtotal entry p. Positions 1, 3, 4, 7, 10, 13, 16, 19, 22, 25 and 28 also
     * try an interstitial after starting the activity; the other positions never show one.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Any position outside 0..28, such as RecyclerView.NO_POSITION (-1) from a holder that is
        // no longer bound, falls to default and does nothing.
        switch (position) {
            case 0:
                Intent Suplementos1 = new Intent(getContext(), SubA.class);
                context.startActivity(Suplementos1);
                break;
            case 1:
                Intent Suplementos2 = new Intent(getContext(), SubB.class);
                context.startActivity(Suplementos2);
                // mostrarAnuncioInt is called only when the monthly flag is false, including when
                // it was never saved. The same pattern repeats in every ad case below.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 2:
                // Position 2 opens SubdD, imported from the C package, while position 3 opens SubD
                // from the D package.
                Intent Suplementos3 = new Intent(getContext(), SubdD.class);
                context.startActivity(Suplementos3);
                break;
            case 3:
                Intent Suplementos4 = new Intent(getContext(), SubD.class);
                context.startActivity(Suplementos4);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 4:
                Intent Suplementos5 = new Intent(getContext(), SubE.class);
                context.startActivity(Suplementos5);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 5:
                Intent Suplementos6 = new Intent(getContext(), SubF.class);
                context.startActivity(Suplementos6);
                break;
            case 6:
                Intent Suplementos7 = new Intent(getContext(), SubG.class);
                context.startActivity(Suplementos7);
                break;
            case 7:
                Intent Suplementos8 = new Intent(getContext(), SubH.class);
                context.startActivity(Suplementos8);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 8:
                // Written fully qualified because SubA from package A already holds the simple
                // name; this is the SubA class in package I.
                Intent Suplementos9 = new Intent(getContext(), com.dalnetor.trxsuspensionworkouts.Tools.Sups.I.SubA.class);
                context.startActivity(Suplementos9);
                break;
            case 9:
                Intent Suplementos10 = new Intent(getContext(), SubJ.class);
                context.startActivity(Suplementos10);
                break;
            case 10:
                Intent Suplementos11 = new Intent(getContext(), SubK.class);
                context.startActivity(Suplementos11);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 11:
                Intent Suplementos12 = new Intent(getContext(), SubL.class);
                context.startActivity(Suplementos12);
                break;
            case 12:
                Intent Suplementos13 = new Intent(getContext(), SubM.class);
                context.startActivity(Suplementos13);
                break;
            case 13:
                Intent Suplementos14 = new Intent(getContext(), SubN.class);
                context.startActivity(Suplementos14);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 14:
                Intent Suplementos15 = new Intent(getContext(), SubO.class);
                context.startActivity(Suplementos15);
                break;
            case 15:
                Intent Suplementos16 = new Intent(getContext(), SubP.class);
                context.startActivity(Suplementos16);
                break;
            case 16:
                Intent Suplementos17 = new Intent(getContext(), SubQ.class);
                context.startActivity(Suplementos17);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 17:
                Intent Suplementos18 = new Intent(getContext(), SubR.class);
                context.startActivity(Suplementos18);
                break;
            case 18:
                Intent Suplementos19 = new Intent(getContext(), SubS.class);
                context.startActivity(Suplementos19);
                break;
            case 19:
                Intent Suplementos20 = new Intent(getContext(), SubT.class);
                context.startActivity(Suplementos20);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 20:
                Intent Suplementos21 = new Intent(getContext(), SubU.class);
                context.startActivity(Suplementos21);
                break;
            case 21:
                Intent Suplementos22 = new Intent(getContext(), SubV.class);
                context.startActivity(Suplementos22);
                break;
            case 22:
                Intent Suplementos23 = new Intent(getContext(), SubW.class);
                context.startActivity(Suplementos23);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 23:
                Intent Suplementos24 = new Intent(getContext(), SubX.class);
                context.startActivity(Suplementos24);
                break;
            case 24:
                Intent Suplementos25 = new Intent(getContext(), SubY.class);
                context.startActivity(Suplementos25);
                break;
            case 25:
                Intent Suplementos26 = new Intent(getContext(), SubZ.class);
                context.startActivity(Suplementos26);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            case 26:
                Intent Suplementos27 = new Intent(getContext(), SubZA.class);
                context.startActivity(Suplementos27);
                break;
            case 27:
                Intent Suplementos28 = new Intent(getContext(), SubZB.class);
                context.startActivity(Suplementos28);
                break;
            case 28:
                Intent Suplementos29 = new Intent(getContext(), SubZC.class);
                context.startActivity(Suplementos29);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the ready interstitial if there is one and the monthly flag is false; otherwise it
     * does nothing. If no ad has finished loading or the last load failed, the tap shows nothing
     * and no load starts here. The next load then begins only when onCreateViewHolder runs again.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            if (mInterstitialAd != null) {
                // The cast throws ClassCastException if the adapter was built with a Context that
                // is not an Activity.
                mInterstitialAd.show((Activity) getContext());
                // Cleared straight after show so the same ad object is not shown twice. Until the
                // load below calls back, further taps find null and skip the ad.
                mInterstitialAd = null;
                // Requests the replacement ad with the unit id from resources. A successful
                // callback makes it available for the next ad-eligible tap.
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



    /**
     * Returns the constructor's Context, which is used for intents, preferences and ad loading.
     */
    public Context getContext() {
        return context;
    }

    /**
     * context is final and set only here, so the same Context starts every activity and is cast to
     * Activity when an ad is shown.
     */
    public SuplementosAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count equals the static list size, currently 29 entries, which keeps
        // get(position) in onBindViewHolder within range.
        return DatosSuplementos.gymtotal.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_suplementos, parent, false);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Each call to onCreateViewHolder starts its own ad load, so creating several holders
        // starts several loads. Whichever callback arrives last decides mInterstitialAd, and a
        // failed load sets it to null even if an earlier load succeeded.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        InterstitialAd.load(getContext(), getContext().getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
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
        // Passes the adapter as the click listener, which links each row's tap to onItemClick.
        return new ViewHolder(view,this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the same list that getItemCount measures.
        DatosSuplementos currentGYM = DatosSuplementos.gymtotal.get(position);
        // Glide loads the drawable resource id asynchronously into the row's image view and takes
        // its lifecycle from the row's Context.
        Glide.with(holder.itemView.getContext()).load(currentGYM.getIdImage()).into(holder.imagen);
        // getName() returns a string resource id, so this calls setText(int), which looks up the
        // localized text.
        holder.name.setText(currentGYM.getName());

    }

    /**
     * Caches the row's views and forwards taps. Because the class is static, it reaches the
     * adapter only through the listener field.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public ImageView imagen;
        public ItemClickListener listener;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            // The image view has id b1 in list_item_suplementos. A layout without these ids leaves
            // the fields null, and binding then throws NullPointerException.
            imagen = itemView.findViewById(R.id.b1);

            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() reads the position at tap time, so it stays correct after items
            // move. While the holder is being removed it returns NO_POSITION (-1), which
            // onItemClick ignores.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
