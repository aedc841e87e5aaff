/*
 * Builds and shows a modal dialog that lists the eight exercises of this workout. Each row gets a
 * name string, an animated GIF loaded through Glide and a fixed "20" label, and rows nine to
 * fifteen of the shared layout are hidden. All the work happens in the constructor, so callers
 * only create the object. No reference to the dialog is kept afterwards, so it closes only through
 * its own close button or the back key.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases4Nivel1Entreno4 {

    /**
     * The context must be able to host a dialog window, such as an Activity. It is also passed to
     * Glide, so every GIF load here is tied to that context's lifecycle.
     */
    public DialogInfoClases4Nivel1Entreno4(final Context context) {

        final Dialog dialog = new Dialog(context);
        // It must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A cancelable dialog also closes on the back key, as well as on the close button below.
        dialog.setCancelable(true);
        // The default window frame is replaced with a transparent one, so only the layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The content view must be set before any findViewById call on the dialog, or those
        // lookups return null and the setText calls below throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only closes the dialog and reports nothing back. A caller that paused
                // its own work before opening it has to resume that work itself.
                dialog.dismiss();
            }
        });

        // Text slot N and GIF slot N use the same key (z63 with Gifs.z63, z33 with Gifs.z33, and
        // so on), so each row's label matches its animation. Reordering one list without the other
        // would mismatch the rows.
        TextView textViewDuracion = dialog.findViewById(R.id.text01);
        textViewDuracion.setText(R.string.z63);

        TextView textViewHIIT = dialog.findViewById(R.id.text02);
        textViewHIIT.setText(R.string.z33);

        TextView textViewCardio = dialog.findViewById(R.id.text03);
        textViewCardio.setText(R.string.z38);

        TextView textViewFuerza = dialog.findViewById(R.id.text04);
        textViewFuerza.setText(R.string.z39);

        TextView textViewTotal = dialog.findViewById(R.id.text05);
        textViewTotal.setText(R.string.z43);

        TextView textViewBodyweight = dialog.findViewById(R.id.text06);
        textViewBodyweight.setText(R.string.z49);

        TextView textViewHombros = dialog.findViewById(R.id.text07);
        textViewHombros.setText(R.string.z52);

        TextView textViewCore = dialog.findViewById(R.id.text08);
        textViewCore.setText(R.string.z55);

        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        // Glide loads the GIFs asynchronously, so the dialog can appear before its animations have
        // filled in.
        Glide.with(context).load(Gifs.z63).into(gifImageView01);

        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(gifImageView02);

        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(gifImageView03);

        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gifImageView04);

        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gifImageView05);

        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gifImageView06);

        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(gifImageView07);

        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(gifImageView08);

        // Each row shows the literal text "20". No timer or other value in this class feeds these
        // labels.
        TextView textViewSecs01 = dialog.findViewById(R.id.secs01);
        textViewSecs01.setText("20");

        TextView textViewSecs02 = dialog.findViewById(R.id.secs02);
        textViewSecs02.setText("20");

        TextView textViewSecs03 = dialog.findViewById(R.id.secs03);
        textViewSecs03.setText("20");

        TextView textViewSecs04 = dialog.findViewById(R.id.secs04);
        textViewSecs04.setText("20");

        TextView textViewSecs05 = dialog.findViewById(R.id.secs05);
        textViewSecs05.setText("20");

        TextView textViewSecs06 = dialog.findViewById(R.id.secs06);
        textViewSecs06.setText("20");

        TextView textViewSecs07 = dialog.findViewById(R.id.secs07);
        textViewSecs07.setText("20");

        TextView textViewSecs08 = dialog.findViewById(R.id.secs08);
        textViewSecs08.setText("20");

        // All fifteen rows of the shared layout are looked up, but only rows one to eight were
        // filled above.
        LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);

        // Ocultar los ejercicios que no se usan en este entreno
        layoutEjer09.setVisibility(View.GONE);
        // GONE takes these rows out of the layout, so the dialog shrinks to eight rows. Using row
        // nine would mean filling its slots above and removing its line here.
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The dialog is shown only after every row has been filled.
        dialog.show();
    }
}
