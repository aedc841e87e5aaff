/*
 * Builds and immediately shows a small popup listing the fifteen exercises of this workout, each
 * with its name, an animated GIF and a seconds label. The constructor does all the work: it
 * inflates the layout, fills every row, wires the close icon and shows the dialog. The pause
 * screen opens it from its info button after pausing its own timer and animation. No reference to
 * the dialog is kept, so only the user can dismiss it, by the close icon or, since it is
 * cancelable, by back or an outside tap.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases6Nivel2Entreno5 {


    /**
     * Creating an instance shows the dialog at once. The context must be one that can host a
     * window, such as an Activity; the pause screen passes itself.
     */
    public DialogInfoClases6Nivel2Entreno5 (Context context){

        final Dialog dialog = new Dialog(context);
        // Dropping the title has to happen before setContentView, because Android rejects window
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own background and shape show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Views are looked up in the content set just above, so these lookups must stay after
        // setContentView; an id missing from the layout returns null and the next call throws.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);



        // Closing only dismisses the popup; the caller's paused timer is not resumed here.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows follow the workout order, not the numeric order of the string names: trx_11,
        // trx_15, trx_02, trx_01, then trx_03 through trx_10, then trx_12 through trx_14. The GIF
        // block below uses the same sequence, so reordering a row means changing both blocks
        // together.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        // Glide loads each GIF asynchronously into its slot and ties the request to the given
        // context's lifecycle, so the images can appear after the dialog is already visible.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_09).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_10).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_12).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_13).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_14).into(gif15);

        // Every row shows the same literal "40". It is not a string resource and is not read from
        // any timer, so changing an exercise duration elsewhere does not update this text.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("40");

        // Showing comes last so every row is filled before the dialog becomes visible.
        dialog.show();

    }

}
