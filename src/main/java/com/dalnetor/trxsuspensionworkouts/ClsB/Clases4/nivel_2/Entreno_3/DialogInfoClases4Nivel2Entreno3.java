/*
 * Builds and immediately shows a floating dialog listing the eight exercises of this workout, each
 * row getting a name string, an animated GIF and a seconds label. All work happens in the
 * constructor, so a caller such as the pause screen only has to construct the object. The close
 * icon or a touch outside dismisses it. The layout holds fifteen exercise rows, and the rows past
 * the eighth are hidden so only this workout's entries appear.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3;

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

public class DialogInfoClases4Nivel2Entreno3 {
    /**
     * Nothing is stored in fields: the dialog lives on through its own window and the close
     * listener that captures it, and the context doubles as the Glide request owner.
     */
    public DialogInfoClases4Nivel2Entreno3(final Context context) {
        final Dialog dialog;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //quitar barra superior android
        dialog.setCancelable(true); // se puede cerrar tocando fuera

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //fondo transparente

        // The content view must be set before any findViewById call, otherwise every lookup below
        // returns null and the first setText throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView btnClose = dialog.findViewById(R.id.buttonCerrar);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows are addressed by numbered ids, and row N of the names, GIFs and seconds must use
        // the same number so that name, animation and time line up in one entry.
        TextView textEjer01 = dialog.findViewById(R.id.text01);
        TextView textEjer02 = dialog.findViewById(R.id.text02);
        TextView textEjer03 = dialog.findViewById(R.id.text03);
        TextView textEjer04 = dialog.findViewById(R.id.text04);
        TextView textEjer05 = dialog.findViewById(R.id.text05);
        TextView textEjer06 = dialog.findViewById(R.id.text06);
        TextView textEjer07 = dialog.findViewById(R.id.text07);
        TextView textEjer08 = dialog.findViewById(R.id.text08);


        // The order here is the routine's exercise order, not the numeric order of the resources:
        // row 1 is trx_11, row 2 trx_15, then trx_02, trx_01 and trx_03 to trx_06. The GIF loads
        // below follow the same sequence and must be kept in step with it.
        textEjer01.setText(R.string.trx_11);
        textEjer02.setText(R.string.trx_15);
        textEjer03.setText(R.string.trx_02);
        textEjer04.setText(R.string.trx_01);
        textEjer05.setText(R.string.trx_03);
        textEjer06.setText(R.string.trx_04);
        textEjer07.setText(R.string.trx_05);
        textEjer08.setText(R.string.trx_06);

        // Glide loads each GIF asynchronously into its view, so the dialog can appear before the
        // animations have arrived.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);

        // Each of the eight rows shows the same fixed 20-second value as plain text.
        TextView secEjer01 = dialog.findViewById(R.id.secs01);
        secEjer01.setText("20");
        TextView secEjer02 = dialog.findViewById(R.id.secs02);
        secEjer02.setText("20");
        TextView secEjer03 = dialog.findViewById(R.id.secs03);
        secEjer03.setText("20");
        TextView secEjer04 = dialog.findViewById(R.id.secs04);
        secEjer04.setText("20");
        TextView secEjer05 = dialog.findViewById(R.id.secs05);
        secEjer05.setText("20");
        TextView secEjer06 = dialog.findViewById(R.id.secs06);
        secEjer06.setText("20");
        TextView secEjer07 = dialog.findViewById(R.id.secs07);
        secEjer07.setText("20");
        TextView secEjer08 = dialog.findViewById(R.id.secs08);
        secEjer08.setText("20");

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

        // Rows 9 to 15 exist in the layout but are not used by this workout. GONE removes them
        // from layout entirely, so the list collapses to eight entries with no blank gaps.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // Shown only after every view is filled, so the dialog first appears with its final
        // contents.
        dialog.show();
    }


}
