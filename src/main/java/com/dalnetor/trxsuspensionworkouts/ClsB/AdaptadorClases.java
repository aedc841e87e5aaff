/*
 * Fills a list with the workout classes in DatosClases.EJER and turns a tap on a row into a dialog
 * or activity chosen by the row's position. Each ViewHolder sends its clicks back to this adapter
 * through ItemClickListener. onItemClick switches on the position, so its cases and the list order
 * must stay in step. Rows 5 to 7 read three subscription flags from the shared preference file and
 * open SubsActivity when none is set. Each onCreateViewHolder call also starts the ad SDK and
 * loads an interstitial into mInterstitialAd, which mostrarAnuncioInt shows when the monthly flag
 * is false.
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.DialogClases1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.DialogClases2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.DialogClases3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.DialogClases7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.DialogClases8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.DialogClases9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.ClaseHiitActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.ClaseTabataActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

public class AdaptadorClases extends RecyclerView.Adapter<AdaptadorClases.ViewHolder> implements ItemClickListener {

    /**
     * Same file name as in AdaptadorClasesPlanes, so both adapters see the same subscription
     * flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Null until a load succeeds and set back to null when a later load fails; only the load
     * callback in onCreateViewHolder writes it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Used to open preferences, start activities and build dialogs; mostrarAnuncioInt casts it to
     * Activity, so that path needs an Activity context.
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
        // A key that was never saved reads as false, so a fresh install counts as not subscribed.
        return pref.getBoolean(Item, false);
    }

    // Store boolean value in preference
    public void saveSubscribeItemValueToPref(String IMEI, boolean value) {
        SharedPreferences.Editor edit = getPreferenceEditObject();
        edit.putBoolean(IMEI, value);
        // commit writes synchronously, so a getSubscribeItemValueFromPref call right after sees
        // the new value.
        edit.commit();
    }

    @Override
    public void onItemClick(View view, int position) {

        // Cases are list positions that match the insertion order in DatosClases.EJER; for
        // example, position 3 is the HIIT entry and opens ClaseHiitActivity. A position with no
        // case, such as the -1 that getAdapterPosition returns for a row that is no longer bound,
        // does nothing.
        switch (position) {
            case 0:
                // Only the constructor runs and the instance is dropped, so whatever it shows has
                // to start from that constructor.
                DialogClases1 clase1 = new DialogClases1(context);
                break;
            case 1:
                DialogClases2 clase2 = new DialogClases2(context);
                break;
            case 2:
                DialogClases3 clase3 = new DialogClases3(context);
                break;
            case 3:
                Intent c10 = new Intent(getContext(), ClaseHiitActivity.class);
                context.startActivity(c10);
                break;
            case 4:
                Intent c11 = new Intent(getContext(), ClaseTabataActivity.class);
                context.startActivity(c11);
                break;
            case 5:
                // Locked row: with none of the monthly, biyearly or yearly flags true, the
                // subscription screen opens, and any one flag that is true opens DialogClases7.
                // Cases 6 and 7 repeat this check for their own dialogs.
                if (!(getSubscribeItemValueFromPref(SubsActivity.monthlyId)
                        || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                        || getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {
                    Intent b = new Intent(getContext(), SubsActivity.class);
                    context.startActivity(b);
                } else {
                    DialogClases7 clase7 = new DialogClases7(context);
                }
                break;
            case 6:
                if (!(getSubscribeItemValueFromPref(SubsActivity.monthlyId)
                        || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                        || getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {
                    Intent b = new Intent(getContext(), SubsActivity.class);
                    context.startActivity(b);
                } else {
                    DialogClases8 clase8 = new DialogClases8(context);
                }
                break;
            case 7:
                if (!(getSubscribeItemValueFromPref(SubsActivity.monthlyId)
                        || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                        || getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {
                    Intent b = new Intent(getContext(), SubsActivity.class);
                    context.startActivity(b);
                } else {
                    DialogClases9 clase9 = new DialogClases9(context);
                }
                break;
        }
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has loaded; unlike
     * onItemClick, it checks no other flag. The cast throws ClassCastException if the context is
     * not an Activity.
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

    public AdaptadorClases(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Adding an entry to EJER adds a row, but tapping that row does nothing until onItemClick
        // has a case for its index.
        return DatosClases.EJER.size();
    }

    @Override
    public AdaptadorClases.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_classe, parent, false);

        // Runs again for every new holder, and the empty listener means nothing waits for
        // initialization to finish before the load below.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Every new holder starts another load, so the last callback to arrive decides
        // mInterstitialAd; a failure clears an ad that loaded earlier.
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

        return new AdaptadorClases.ViewHolder(inflate, this);
    }

    @Override
    public void onBindViewHolder(final AdaptadorClases.ViewHolder holder, int position) {

        // Uses the same index as onItemClick, so the row shown and the action taken come from one
        // entry.
        DatosClases rutina = DatosClases.EJER.get(position);

        Glide.with(holder.itemView.getContext())
                .load(rutina.getImage())
                .into(holder.image);

        // The second drawable is the row's badge, either a tool icon or the premium icon, taken
        // from the data entry.
        Glide.with(holder.itemView.getContext())
                .load(rutina.getPremium())
                .into(holder.premium);

        // The int overload of setText looks up a string resource id.
        holder.name.setText(rutina.getNombre());
        holder.desc.setText(rutina.getDesc());
    }


    /**
     * Finds the four child views once per inflated row and forwards a tap anywhere on the row to
     * the adapter.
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
         * The position is read at tap time, so it follows rows that moved after binding.
         */
        @Override
        public void onClick(View v) {
            // Llamar al método onItemClick de la interfaz ItemClickListener
            listener.onItemClick(v, getAdapterPosition());
        }
    }

}
