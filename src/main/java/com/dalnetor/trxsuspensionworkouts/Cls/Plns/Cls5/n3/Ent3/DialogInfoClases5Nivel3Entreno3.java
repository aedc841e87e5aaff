/*
 * Builds and immediately shows a cancelable, title-less dialog that lists the exercises of this
 * workout. The constructor inflates a fixed layout and fills its first eight exercise rows, each
 * with a title string, a gif loaded through Glide and a seconds label. It then hides rows nine
 * through fifteen. No reference to the dialog is kept, so the close button or the back key are the
 * only ways to dismiss it, and constructing an instance is the whole API.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3;

import android.annotation.SuppressLint;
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

public class DialogInfoClases5Nivel3Entreno3 {

    /**
     * All work happens in the constructor, and the P15 activity creates an instance only for that
     * effect. The lint suppression covers the literal seconds strings set further down.
     */
    @SuppressLint("SetTextI18n")
    public DialogInfoClases5Nivel3Entreno3(final Context context) {
        final Dialog dialog =new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }
        );

        TextView title01 = dialog.findViewById(R.id.text01);
        TextView title02 = dialog.findViewById(R.id.text02);
        TextView title03 = dialog.findViewById(R.id.text03);
        TextView title04 = dialog.findViewById(R.id.text04);
        TextView title05 = dialog.findViewById(R.id.text05);
        TextView title06 = dialog.findViewById(R.id.text06);
        TextView title07 = dialog.findViewById(R.id.text07);
        TextView title08 = dialog.findViewById(R.id.text08);

        // Rows are filled by position: each textNN pairs with the gifNN below it. The string id
        // and the Gifs constant at the same index must therefore name the same exercise, and
        // reordering one list without the other mismatches titles and animations. The eighth
        // entry, z37, is the exercise that the P15 screen prepares, and P15 colours its eighth
        // progress icon.
        title01.setText(R.string.z11);
        title02.setText(R.string.z15);
        title03.setText(R.string.z78);
        title04.setText(R.string.z01);
        title05.setText(R.string.z38);
        title06.setText(R.string.z73);
        title07.setText(R.string.z102);
        title08.setText(R.string.z37);

        //gif
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif08);


        //seconds
        TextView sencs01 = dialog.findViewById(R.id.secs01);
        // Every row gets the same fixed label of 20. These are display text only; no timer in this
        // code reads them.
        sencs01.setText("20");
        TextView sencs02 = dialog.findViewById(R.id.secs02);
        sencs02.setText("20");
        TextView sencs03 = dialog.findViewById(R.id.secs03);
        sencs03.setText("20");
        TextView sencs04 = dialog.findViewById(R.id.secs04);
        sencs04.setText("20");
        TextView sencs05 = dialog.findViewById(R.id.secs05);
        sencs05.setText("20");
        TextView sencs06 = dialog.findViewById(R.id.secs06);
        sencs06.setText("20");
        TextView sencs07 = dialog.findViewById(R.id.secs07);
        sencs07.setText("20");
        TextView sencs08 = dialog.findViewById(R.id.secs08);
        sencs08.setText("20");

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

        // The layout has fifteen exercise rows, but this workout uses only eight. Rows nine to
        // fifteen are set GONE, which also removes the space they would take; INVISIBLE would
        // leave blank gaps.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        //mostrar
        dialog.show();
    }
}
