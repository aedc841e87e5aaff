/*
 * Builds and immediately shows a dialog that lists the eight exercises of this workout. Each row
 * gets a name from string resources, an animated preview loaded through Glide and a fixed "20"
 * seconds label. The layout offers fifteen rows, so the unused ones are hidden. All the work
 * happens in the constructor, so creating an instance is the whole call; no reference to the
 * dialog is kept and the closing icon or the back key dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3;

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

    public DialogInfoClases5Nivel2Entreno3(final Context context) {

        // The dialog is created on the passed context, so callers must pass an Activity (Pause_15
        // passes itself); with no title bar and a transparent window background, only the layout's
        // own drawing is visible.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable means the back key dismisses the dialog as well as the closing icon does.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                }
        });

        // Row N's text and row N's animation must name the same exercise key (text01 with trx_11
        // and gif01 with Gifs.trx_11, and so on); reordering one list without the other mismatches
        // names and animations.
        final TextView txt01 = dialog.findViewById(R.id.text01);
        txt01.setText(R.string.trx_11);
        final TextView txt02 = dialog.findViewById(R.id.text02);
        txt02.setText(R.string.trx_15);
        final TextView txt03 = dialog.findViewById(R.id.text03);
        txt03.setText(R.string.trx_02);
        final TextView txt04 = dialog.findViewById(R.id.text04);
        txt04.setText(R.string.trx_01);
        final TextView txt05 = dialog.findViewById(R.id.text05);
        txt05.setText(R.string.trx_03);
        final TextView txt06 = dialog.findViewById(R.id.text06);
        txt06.setText(R.string.trx_04);
        final TextView txt07 = dialog.findViewById(R.id.text07);
        txt07.setText(R.string.trx_05);
        final TextView txt08 = dialog.findViewById(R.id.text08);
        txt08.setText(R.string.trx_06);

        // Each Glide request is tied to the passed context's lifecycle, so loads for a finishing
        // Activity are dropped.
        final GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.trx_11).into(gif01);

        final GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.trx_15).into(gif02);

        final GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.trx_02).into(gif03);

        final GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.trx_01).into(gif04);

        final GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.trx_03).into(gif05);

        final GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.trx_04).into(gif06);

        final GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.trx_05).into(gif07);

        final GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.trx_06).into(gif08);

        // The seconds are literal text set here for display only; nothing in this class links them
        // to a timer.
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

        // findViewById returns null for an id the layout lacks, so each of these ids must exist in
        // the layout or the calls that follow throw.
        final LinearLayout layouEjer01 = dialog.findViewById(R.id.layoutEjer01);
        final LinearLayout layouEjer02 = dialog.findViewById(R.id.layoutEjer02);
        final LinearLayout layouEjer03 = dialog.findViewById(R.id.layoutEjer03);
        final LinearLayout layouEjer04 = dialog.findViewById(R.id.layoutEjer04);
        final LinearLayout layouEjer05 = dialog.findViewById(R.id.layoutEjer05);
        final LinearLayout layouEjer06 = dialog.findViewById(R.id.layoutEjer06);
        final LinearLayout layouEjer07 = dialog.findViewById(R.id.layoutEjer07);
        final LinearLayout layouEjer08 = dialog.findViewById(R.id.layoutEjer08);
        final LinearLayout layouEjer09 = dialog.findViewById(R.id.layoutEjer09);
        final LinearLayout layouEjer10 = dialog.findViewById(R.id.layoutEjer10);
        final LinearLayout layouEjer11 = dialog.findViewById(R.id.layoutEjer11);
        final LinearLayout layouEjer12 = dialog.findViewById(R.id.layoutEjer12);
        final LinearLayout layouEjer13 = dialog.findViewById(R.id.layoutEjer13);
        final LinearLayout layouEjer14 = dialog.findViewById(R.id.layoutEjer14);
        final LinearLayout layouEjer15 = dialog.findViewById(R.id.layoutEjer15);

        // Only rows 1 to 8 are filled above, so rows 9 to 15 are removed with GONE so that they
        // take no space. Adding an exercise means filling the next row and dropping it from this
        // list.
        layouEjer09.setVisibility(View.GONE);
        layouEjer10.setVisibility(View.GONE);
        layouEjer11.setVisibility(View.GONE);
        layouEjer12.setVisibility(View.GONE);
        layouEjer13.setVisibility(View.GONE);
        layouEjer14.setVisibility(View.GONE);
        layouEjer15.setVisibility(View.GONE);

        // Shown only after every view is filled, so the dialog never appears half built.
        dialog.show();
    }
}
