/*
 * Builds and shows a dialog that lists fifteen exercises, one per row. Each row gets a name from a
 * string resource, an animated image that Glide loads from the `Gifs` field with the same key, and
 * a fixed seconds label. All the work happens in the constructor and the object keeps nothing, so
 * callers such as `P10` just write `new DialogInfoClases15NoEquip(context)`. The dialog is shown
 * last. It closes through its close button or, because it is cancelable, through the back key.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15;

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
 * Has no fields or methods beyond the constructor. Creating an instance builds and shows a new
 * dialog, so each call opens another copy.
 */
public class DialogInfoClases15NoEquip  {

    /**
     * The context hosts the dialog window and is passed to Glide. It should be an Activity, as
     * `P10` passes. A dialog needs an activity window token to be shown, and Glide then ties the
     * image loads to that activity's lifecycle.
     */
    public DialogInfoClases15NoEquip(Context context) {

        final Dialog dialog = new Dialog(context);
        // Window features must be requested before `setContentView`. Moving this line below the
        // layout call makes the framework throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background hides the default dialog frame, so only what the layout
        // itself draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain every id looked up below: `buttonCerrar`, `text01`–`text15`,
        // `gif01`–`gif15` and `secs01`–`secs15`. A missing id makes `findViewById` return null,
        // and the next call on it throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // This button is the only in-dialog way to close the dialog. The back key also cancels it
        // because of `setCancelable(true)`.
        ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Row n's text and GIF use the same key. For example, `text01` gets `R.string.z03` and
        // `gif01` loads `Gifs.z03`. To change a row, change both the string id here and the `Gifs`
        // field in the matching Glide block.
        TextView r01 = dialog.findViewById(R.id.text01);
        r01.setText(R.string.z03);

        TextView r02 = dialog.findViewById(R.id.text02);
        r02.setText(R.string.z33);

        TextView r03 = dialog.findViewById(R.id.text03);
        r03.setText(R.string.z38);

        TextView r04 = dialog.findViewById(R.id.text04);
        r04.setText(R.string.z39);

        TextView r05 = dialog.findViewById(R.id.text05);
        r05.setText(R.string.z43);

        TextView r06 = dialog.findViewById(R.id.text06);
        r06.setText(R.string.z49);

        TextView r07 = dialog.findViewById(R.id.text07);
        r07.setText(R.string.z52);

        TextView r08 = dialog.findViewById(R.id.text08);
        r08.setText(R.string.z55);

        TextView r09 = dialog.findViewById(R.id.text09);
        r09.setText(R.string.z64);

        TextView r10 = dialog.findViewById(R.id.text10);
        r10.setText(R.string.z65);

        TextView r11 = dialog.findViewById(R.id.text11);
        r11.setText(R.string.z74);

        TextView r12 = dialog.findViewById(R.id.text12);
        r12.setText(R.string.z78);

        TextView r13 = dialog.findViewById(R.id.text13);
        r13.setText(R.string.z83);

        TextView r14 = dialog.findViewById(R.id.text14);
        r14.setText(R.string.z32);

        // Row 15 uses `z38` like row 3, so the same name and the same animation appear twice in
        // the list.
        TextView r15 = dialog.findViewById(R.id.text15);
        r15.setText(R.string.z38);

        
        // Glide loads off the main thread and fills the view when the data arrives. The dialog can
        // therefore be visible before all fifteen animations have appeared.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z03) // link del gif/.. as String or any URI
                .into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z33) // link del gif/.. as String or any URI
                .into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z38) // link del gif/.. as String or any URI
                .into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z39) // link del gif/.. as String or any URI
                .into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z43) // link del gif/.. as String or any URI
                .into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z49) // link del gif/.. as String or any URI
                .into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z52) // link del gif/.. as String or any URI
                .into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z55) // link del gif/.. as String or any URI
                .into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z64) // link del gif/.. as String or any URI
                .into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z65) // link del gif/.. as String or any URI
                .into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z74) // link del gif/.. as String or any URI
                .into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z78) // link del gif/.. as String or any URI
                .into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z83) // link del gif/.. as String or any URI
                .into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z32) // link del gif/.. as String or any URI
                .into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z38) // link del gif/.. as String or any URI
                .into(gif15);



        // Every row shows the literal "40". This is the same number `P10` parses into `duration`,
        // but nothing links them, so changing the exercise length there does not change these
        // labels.
        TextView secs1 = dialog.findViewById(R.id.secs01);
                secs1.setText("40");
        TextView secs2 = dialog.findViewById(R.id.secs02);
                secs2.setText("40");
        TextView secs3 = dialog.findViewById(R.id.secs03);
                secs3.setText("40");
        TextView secs4 = dialog.findViewById(R.id.secs04);
                secs4.setText("40");
        TextView secs5 = dialog.findViewById(R.id.secs05);
                secs5.setText("40");
        TextView secs6 = dialog.findViewById(R.id.secs06);
                secs6.setText("40");
        TextView secs7 = dialog.findViewById(R.id.secs07);
                secs7.setText("40");
        TextView secs8 = dialog.findViewById(R.id.secs08);
                secs8.setText("40");
        TextView secs9 = dialog.findViewById(R.id.secs09);
                secs9.setText("40");
        TextView secs10 = dialog.findViewById(R.id.secs10);
                secs10.setText("40");
        TextView secs11 = dialog.findViewById(R.id.secs11);
                secs11.setText("40");
        TextView secs12 = dialog.findViewById(R.id.secs12);
                secs12.setText("40");
        TextView secs13 = dialog.findViewById(R.id.secs13);
                secs13.setText("40");
        TextView secs14 = dialog.findViewById(R.id.secs14);
                secs14.setText("40");
        TextView secs15 = dialog.findViewById(R.id.secs15);
                secs15.setText("40");

        // Shown only after every view is filled, so the dialog appears complete apart from GIFs
        // still loading.
        dialog.show();
    }
}
