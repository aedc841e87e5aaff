/*
 * Builds and shows a dialog that lists the ten exercises of this workout, one row each. Each row
 * gets a name from a string resource, an animated image loaded by Glide from the matching Gifs
 * field, and a fixed "40" seconds label. Rows 11 to 15 of the shared fifteen-row layout are
 * hidden. All the work happens in the constructor, so creating an instance is enough to display
 * the dialog, and callers don't keep the object.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent2;

import android.app.Dialog;
import android.content.Context;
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

public class DialogInfoClases6Nivel2Entreno2 {
    /**
     * The instance holds no state. The dialog lives only through the final local and its listener.
     * Callers pass the activity that hosts them, as P15 does with P15.this.
     */
    public DialogInfoClases6Nivel2Entreno2(Context c) {

        // Final so that the close listener's anonymous class can capture it and dismiss the same
        // dialog.
        final Dialog dialog = new Dialog(c);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the layout line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shapes show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The layout has slots text01 to text15, gif01 to gif15, secs01 to secs15 and layoutEjer01
        // to layoutEjer15. This dialog fills the first ten of each.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar;

        buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only action. Because the dialog is cancellable, back and an
                // outside tap also close it.
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z32);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z64);

        // Each gif slot must use the same Gifs field as the text slot with the same number. For
        // example, slot 07 is z102 in both lists, so a reorder has to change both lists together.
        GifImageView gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(c).load(Gifs.z11).into(gifImageView01);

        GifImageView gifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.z15).into(gifImageView02);

        GifImageView gifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.z78).into(gifImageView03);

        GifImageView gifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.z01).into(gifImageView04);

        GifImageView gifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.z38).into(gifImageView05);

        GifImageView gifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.z73).into(gifImageView06);

        GifImageView gifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.z102).into(gifImageView07);

        GifImageView gifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.z37).into(gifImageView08);

        GifImageView gifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(c).load(Gifs.z32).into(gifImageView09);

        GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(c).load(Gifs.z64).into(gifImageView10);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("40");

        ((TextView) dialog.findViewById(R.id.secs06)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs09)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs10)).setText("40");

        // All fifteen row containers are looked up, but only rows 11 to 15 are touched, because
        // this workout has ten exercises.
        LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);

        LinearLayout layoutEjer06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);

        LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);

        // GONE, unlike INVISIBLE, also frees the row's space, so the list ends right after row 10.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Showing last means every text, image load and visibility change is already set when the
        // dialog first appears.
        dialog.show();
    }
}
