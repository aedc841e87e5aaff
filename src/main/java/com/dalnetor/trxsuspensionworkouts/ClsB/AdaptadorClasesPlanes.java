/*
 * Lists the training plans in DatosClasesPlanes.EJER and maps a tapped row's position to a dialog
 * or activity. Each ViewHolder's clicks come back through ItemClickListener to onItemClick, whose
 * cases follow the list order. Rows 5 and 6 check three subscription flags in the shared
 * preference file. With none set they open a VideoRec screen; otherwise they open the Rutina9 or
 * Rutina10 activity. Each onCreateViewHolder call also starts the ad SDK and loads an interstitial
 * into mInterstitialAd, which mostrarAnuncioInt shows only when the monthly flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.DialogClases4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.DialogClases5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.DialogClases6;
import com.dalnetor.trxsuspensionworkouts.Ent.R10.Rutina10Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.Rutina7Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R8.Rutina8Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R9.Rutina9Activity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecRutina1;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecRutina2;

public class AdaptadorClasesPlanes extends RecyclerView.Adapter<AdaptadorClasesPlanes.ViewHolder> implements ItemClickListener {

    /**
     * Same file as AdaptadorClases uses, so a flag saved through either adapter is read by both.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Null until a load succeeds; a failed load sets it back to null.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Used for preferences, activities and dialogs; mostrarAnuncioInt casts it to Activity, so
     * that path needs an Activity context.
     */
    private final Context context;

    // Get preference object
    private SharedPreferences getPreferenceObject() {
        return getContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Get editor object of preference
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // Get saved boolean value in preference
    public boolean getSubscribeItemValueFromPref(String Item) {
        SharedPreferences pref = getPreferenceObject();
        // An unsaved key reads as false, which counts as not subscribed.
        return pref.getBoolean(Item, false);
    }

    // Store boolean value in preference
    public void saveSubscribeItemValueToPref(String IMEI, boolean value) {
        SharedPreferences.Editor edit = getPreferenceEditObject();
        edit.putBoolean(IMEI, value);
        // commit writes synchronously, so a read right after sees the new value.
        edit.commit();
    }

    @Override
    public void onItemClick(View view, int position) {

        // Positions follow the order of DatosClasesPlanes.EJER; for example, position 3 is the
        // rutina7 entry and opens Rutina7Activity. The seven cases cover the seven entries, and
        // the -1 that getAdapterPosition can return matches none of them.
        switch (position) {
            case 0:
                // Only the constructor runs and the instance is dropped, so anything it shows must
                // start there.
                DialogClases4 clase4 = new DialogClases4(context);
                break;
            case 1:
                DialogClases5 clase5 = new DialogClases5(context);
                break;
            case 2:
                DialogClases6 clase6 = new DialogClases6(context);
                break;
            case 3:
                Intent c7 = new Intent(getContext(), Rutina7Activity.class);
                context.startActivity(c7);
                break;
            case 4:
                Intent c8 = new Intent(getContext(), Rutina8Activity.class);
                context.startActivity(c8);
                break;
            case 5:
                // With all three flags false, this opens VideoRecRutina1 instead of
                // Rutina9Activity, and any one flag that is true opens the routine. Case 6 does
                // the same with VideoRecRutina2 and Rutina10Activity.
                if (!(getSubscribeItemValueFromPref(SubsActivity.monthlyId)
                        || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                        || getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {
                    Intent b = new Intent(getContext(), VideoRecRutina1.class);
                    context.startActivity(b);
                } else {
                    Intent b = new Intent(getContext(), Rutina9Activity.class);
                    context.startActivity(b);
                }
                break;
            case 6:
                if (!(getSubscribeItemValueFromPref(SubsActivity.monthlyId)
                        || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                        || getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {
                    Intent b = new Intent(getContext(), VideoRecRutina2.class);
                    context.startActivity(b);
                } else {
                    Intent b10 = new Intent(getContext(), Rutina10Activity.class);
                    context.startActivity(b10);
                }
                break;
        }
    }

    /**
     * Checks only the monthly flag and needs a loaded ad; the cast throws ClassCastException if
     * the context is not an Activity.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show((Activity) getContext());
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public AdaptadorClasesPlanes(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // An entry added to EJER shows up as a row but needs a matching case in onItemClick before
        // a tap does anything.
        return DatosClasesPlanes.EJER.size();
    }

    @Override
    public AdaptadorClasesPlanes.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_classe, parent, false);

        // Runs for every new holder, and nothing waits for the empty completion listener before
        // loading.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Each new holder starts another load, so the last callback decides mInterstitialAd, and a
        // failure drops an ad loaded earlier.
        InterstitialAd.load(getContext(), getContext().getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        return new AdaptadorClasesPlanes.ViewHolder(inflate, this);
    }

    @Override
    public void onBindViewHolder(final AdaptadorClasesPlanes.ViewHolder holder, int position) {

        // Same index that onItemClick switches on, so the displayed entry and its action match.
        DatosClasesPlanes rutina = DatosClasesPlanes.EJER.get(position);

        Glide.with(holder.itemView.getContext())
                .load(rutina.getImage())
                .into(holder.image);

        // The badge drawable is a tool icon or the premium icon, taken from the entry.
        Glide.with(holder.itemView.getContext())
                .load(rutina.getPremium())
                .into(holder.premium);

        // setText with an int resolves a string resource id.
        holder.name.setText(rutina.getNombre());
        holder.desc.setText(rutina.getDesc());
    }


    /**
     * Finds the four child views once per row and reports a tap anywhere on the row to the
     * adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemClickListener listener;

        public TextView name, desc;
        public ImageView image, premium;

        public ViewHolder(View view, ItemClickListener listener) {
            super(view);

            name = (TextView) view.findViewById(R.id.name);
            desc = (TextView) view.findViewById(R.id.desc);
            image = (ImageView) view.findViewById(R.id.image);
            premium = (ImageView) view.findViewById(R.id.premium);

            view.setOnClickListener(this);
            this.listener = listener;
        }

        /**
         * The position is read when the tap happens, so it tracks rows moved after binding.
         */
        @Override
        public void onClick(View v) {
            // Llamar al método onItemClick de la interfaz ItemClickListener
            listener.onItemClick(v, getAdapterPosition());
        }
    }

}
