/*
 * Builds and shows a dismissible dialog that lists the fifteen exercises of this workout, one row
 * per exercise. The constructor does all the work: it inflates the shared dialog layout, wires the
 * close icon to dismiss it, then fills each numbered row with an exercise name from string
 * resources, the matching animated GIF loaded through Glide, and a fixed seconds label. No
 * reference to the dialog is kept, so creating the object is the whole call and the caller has
 * nothing more to do.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6;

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

/**
 * * clase del mensaje emergente informativo
 */

public class DialogInfoClases5Nivel3Entreno6 {

    public DialogInfoClases5Nivel3Entreno6(Context context) {

        // The dialog is final so the anonymous click listener below can capture it and dismiss it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own drawing shows around the
        // content, not the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every findViewById below relies on this layout containing the numbered text, gif and
        // secs ids; a missing id returns null and the following call would throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView close = dialog.findViewById(R.id.buttonCerrar);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        // Rows are matched by number: textNN here and gifNN below must use the same z key for row
        // NN. The keys repeat, so rows 1 and 9 both use z01 and rows 5 and 13 both use z28.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z01);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z02);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z63);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z07);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z28);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z11);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z15);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z78);

        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z01);

        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z38);

        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z22);

        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z73);

        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z28);

        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z32);

        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z102);

        // Glide loads each GIF asynchronously with the dialog's context and binds it to its view,
        // so the dialog can appear before the animations arrive.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z01).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z02).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z63).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z07).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z28).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z11).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z15).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z78).into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z01).into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z38).into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z22).into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z73).into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z28).into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z102).into(gif15);

        // Every row gets the same literal 45; these labels are display text only.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("45");

        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("45");

        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("45");

        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("45");

        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("45");

        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("45");

        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("45");

        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("45");

        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("45");

        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("45");

        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("45");

        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("45");

        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("45");

        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("45");

        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("45");

        // Called only after every text row is filled, so the dialog does not appear with empty
        // labels.
        dialog.show();
    }
}
