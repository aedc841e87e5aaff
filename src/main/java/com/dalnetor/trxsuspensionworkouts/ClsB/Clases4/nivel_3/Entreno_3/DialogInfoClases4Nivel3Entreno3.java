/*
 * Builds and at once shows a dialog that lists the eight exercises of this workout. Each row pairs
 * a name string, an animated GIF and a fixed "20" seconds label. All the work happens in the
 * constructor: it inflates a fifteen-row layout, fills rows 01 to 08 in the same exercise order
 * for text and GIF, and hides the rest. Callers create it with new and discard the reference, so
 * only the shown Dialog outlives the call.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3;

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

/**
 * Holds no fields; the object only carries the constructor, which returns after show() with the
 * dialog still on screen.
 */
public class DialogInfoClases4Nivel3Entreno3 {


    /**
     * The context must be able to host a window, such as an Activity; Glide is bound to the same
     * context, so the GIF loads follow its lifecycle.
     */
    public DialogInfoClases4Nivel3Entreno3(final Context context) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses; setCancelable(true) above also lets the back key dismiss
        // the dialog.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row order here must match the GIF order below: row n gets the string and the Gifs field
        // with the same suffix, so row 02 shows trx_15 as both text and animation.
        TextView t01 = dialog.findViewById(R.id.text01);
        t01.setText(R.string.trx_11);
        TextView t02 = dialog.findViewById(R.id.text02);
        t02.setText(R.string.trx_15);
        TextView t03 = dialog.findViewById(R.id.text03);
        t03.setText(R.string.trx_02);
        TextView t04 = dialog.findViewById(R.id.text04);
        t04.setText(R.string.trx_01);
        TextView t05 = dialog.findViewById(R.id.text05);
        t05.setText(R.string.trx_03);
        TextView t06 = dialog.findViewById(R.id.text06);
        t06.setText(R.string.trx_04);
        TextView t07 = dialog.findViewById(R.id.text07);
        t07.setText(R.string.trx_05);
        TextView t08 = dialog.findViewById(R.id.text08);
        t08.setText(R.string.trx_06);

        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gifImageView01);
        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gifImageView02);
        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView03);
        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView04);
        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView05);
        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gifImageView06);
        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gifImageView07);
        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gifImageView08);

        // Every row shows the same duration label, written as a literal; a change to one
        // exercise's length has to be made here by hand.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("20");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("20");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("20");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("20");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("20");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("20");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("20");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("20");

        // The layout always holds fifteen rows; GONE rather than INVISIBLE also frees the hidden
        // rows' space, so the list ends right after row 08.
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

        // Rows 09 through 15 are hidden. Rows 01 to 08 stay visible.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show() comes last so the dialog appears already filled; no reference is kept, so the
        // dialog dismisses itself.
        dialog.show();
    }
}
