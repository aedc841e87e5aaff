/*
 * Shows a modal that lists fifteen exercises of this workout, with a name label, an animated GIF
 * and a duration label on each row. The constructor does all the work: it inflates the layout into
 * a new Dialog, fills the rows, wires the close icon and calls show(). Callers such as Pause_10
 * therefore just write new DialogInfoClases5Nivel2Entreno6(context) and keep no reference. Row n
 * of the text, gif and secs blocks must use the same exercise key so that labels and animations
 * match.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6;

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

import java.util.Objects;

/**
 * Holds no fields; an instance exists only to run the constructor, and the dialog lives on without
 * it.
 */
public class DialogInfoClases5Nivel2Entreno6  {

    /**
     * context must be able to host a window; Pause_10 passes itself.
     */
    public DialogInfoClases5Nivel2Entreno6(final Context context) {

        final Dialog dialog = new Dialog(context);
        // Has to come before setContentView, because window features can only be requested before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own drawing show. requireNonNull
        // throws a NullPointerException at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every lookup below relies on this layout having the ids text01–text15, gif01–gif15,
        // secs01–secs15 and buttonCerrar. A missing id gives null, and the following setText or
        // into call then fails.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        // Dismissing is the only action, since the dialog keeps no state; because it is
        // cancelable, the back key closes it too.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows are positional and not unique per exercise: trx_01, trx_02, trx_07 and trx_20 each
        // appear twice. Row 10, trx_03, is the exercise that Pause_10 announces before opening
        // MainActivity10.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_01);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_02);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_17);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_07);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_20);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_11);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_15);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_02);

        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_01);

        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_03);

        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_22);

        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_04);

        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_20);

        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_07);

        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_05);

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads each Gifs constant asynchronously into its view, so the dialog can appear
        // before the animations are ready.
        Glide.with(context).load(Gifs.trx_01).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_02).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_17).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_07).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_20).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_11).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_15).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_02).into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_01).into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_03).into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_22).into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_04).into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_20).into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_07).into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_05).into(gif15);

        TextView secs01 = dialog.findViewById(R.id.secs01);
        // Every row shows the same fixed "40". Pause_10 parses that same literal for its
        // countdown, but the two are separate, so changing one does not change the other.
        secs01.setText("40");

        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("40");

        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("40");

        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("40");

        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("40");

        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("40");

        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("40");

        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("40");

        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("40");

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

        // Called last, so the dialog is fully filled before it appears.
        dialog.show();

    }

}
