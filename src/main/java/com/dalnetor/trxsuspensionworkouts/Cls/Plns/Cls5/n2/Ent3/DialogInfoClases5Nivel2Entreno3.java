/*
 * Builds and shows a dialog that lists the eight exercises of this workout as a side effect of
 * construction. Each of eight numbered slots gets a label from a string resource, the matching
 * animation loaded by Glide into its GifImageView, and a fixed "20" duration text. The layout has
 * fifteen rows, so rows 9 to 15 are hidden. Nothing is stored or returned, so callers just call
 * new and drop the instance.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent3;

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

public class DialogInfoClases5Nivel2Entreno3 {
    /**
     * All work happens in this constructor and the class keeps no fields, so the dialog lives on
     * its own until it is dismissed.
     */
    public DialogInfoClases5Nivel2Entreno3(Context ctx) {

        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key closes the dialog as well as the close image.
        dialog.setCancelable(true);
        // A transparent window background leaves only the background drawn by the layout itself
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView close = dialog.findViewById(R.id.buttonCerrar);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Each numbered slot pairs a text with a gif of the same resource name (z11, z15, ...).
        // Changing one side of a pair without the other gives a label that no longer matches its
        // animation.
        final TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);

        final TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);

        final TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);

        final TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);

        final TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);

        final TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);

        final TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);

        final TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);

        // Glide loads asynchronously, so the animations may appear after the dialog is already
        // showing.
        final GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(ctx).load(Gifs.z11).into(gif01);

        final GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(ctx).load(Gifs.z15).into(gif02);

        final GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(ctx).load(Gifs.z78).into(gif03);

        final GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(ctx).load(Gifs.z01).into(gif04);

        final GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(ctx).load(Gifs.z38).into(gif05);

        final GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(ctx).load(Gifs.z73).into(gif06);

        final GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(ctx).load(Gifs.z102).into(gif07);

        final GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(ctx).load(Gifs.z37).into(gif08);

        // Every slot shows the same literal 20. It is not derived from any timer; P15, for
        // example, counts down 10 seconds.
        final TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("20");

        final TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("20");

        final TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("20");

        final TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("20");

        final TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("20");

        final TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("20");

        final TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("20");

        final TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("20");

        // All fifteen rows are looked up, but only rows 9 to 15 are changed. Rows 1 to 8 keep the
        // visibility set by the layout.
        final LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);


        // Hiding rows 9 to 15 leaves exactly the eight filled slots. A ninth exercise would need
        // its text, gif and secs set and its GONE line removed.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show() comes last, so the dialog opens with every text already set.
        dialog.show();
    }


}
