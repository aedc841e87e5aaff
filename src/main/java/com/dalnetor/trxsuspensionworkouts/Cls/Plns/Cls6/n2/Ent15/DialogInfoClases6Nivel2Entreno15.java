/*
 * Builds and shows a borderless, cancelable dialog that lists the fifteen exercises of one
 * routine. Each row gets a name string, a GIF loaded with Glide and a seconds label. Row n uses
 * the ids textNN, gifNN and secsNN, so the text and GIF of a row must name the same exercise key:
 * row 3, for example, uses R.string.z63 and Gifs.z63. The constructor does all the work and keeps
 * no reference, so the dialog lives until the close icon or a cancel dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15;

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

public class DialogInfoClases6Nivel2Entreno15 {

    /**
     * Creating an instance is what shows the dialog, so callers use `new` only for this side
     * effect. The context must be able to host a dialog window; P10 passes itself.
     */
    public DialogInfoClases6Nivel2Entreno15(Context context) {

        final Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView; Android throws if they are
        // requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background stops the default dialog frame from drawing behind the
        // inflated layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain buttonCerrar and ids 01 to 15 for text, gif and secs. A missing
        // id makes findViewById return null, and the following setText or into call would then
        // throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Dismissing only hides the dialog and does not touch the caller's state. P10 sets
                // isPaused before opening it, so its timer stays paused until the user taps
                // continue.
                dialog.dismiss();
            }
        });

        //Text
        TextView texto01 = dialog.findViewById(R.id.text01);
        // Exercises may repeat across rows: rows 1 and 9 both use z01, and rows 5 and 13 both use
        // z28. Each row is set independently.
        texto01.setText(R.string.z01);
        TextView texto02 = dialog.findViewById(R.id.text02);
        texto02.setText(R.string.z02);
        TextView texto03 = dialog.findViewById(R.id.text03);
        texto03.setText(R.string.z63);
        TextView texto04 = dialog.findViewById(R.id.text04);
        texto04.setText(R.string.z07);
        TextView texto05 = dialog.findViewById(R.id.text05);
        texto05.setText(R.string.z28);
        TextView texto06 = dialog.findViewById(R.id.text06);
        texto06.setText(R.string.z11);
        TextView texto07 = dialog.findViewById(R.id.text07);
        texto07.setText(R.string.z15);
        TextView texto08 = dialog.findViewById(R.id.text08);
        texto08.setText(R.string.z78);
        TextView texto09 = dialog.findViewById(R.id.text09);
        texto09.setText(R.string.z01);
        TextView texto10 = dialog.findViewById(R.id.text10);
        texto10.setText(R.string.z38);
        TextView texto11 = dialog.findViewById(R.id.text11);
        texto11.setText(R.string.z22);
        TextView texto12 = dialog.findViewById(R.id.text12);
        texto12.setText(R.string.z73);
        TextView texto13 = dialog.findViewById(R.id.text13);
        texto13.setText(R.string.z28);
        TextView texto14 = dialog.findViewById(R.id.text14);
        texto14.setText(R.string.z32);
        TextView texto15 = dialog.findViewById(R.id.text15);
        texto15.setText(R.string.z102);

        //GIf
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        // Glide ties each request to the given context's lifecycle and loads asynchronously, so
        // GIFs can appear after the dialog is already visible.
        Glide.with(context).load(Gifs.z01).into(
                gifImageView01);
        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z02).into(
                gifImageView02);
        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z63).into(
                gifImageView03);
        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z07).into(
                gifImageView04);
        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z28).into(
                gifImageView05);
        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z11).into(
                gifImageView06);
        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z15).into(
                gifImageView07);
        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z78).into(
                gifImageView08);
        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z01).into(
                gifImageView09);
        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z38).into(
                gifImageView10);
        GifImageView gifImageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z22).into(
                gifImageView11);
        GifImageView gifImageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z73).into(
                gifImageView12);
        GifImageView gifImageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z28).into(
                gifImageView13);
        GifImageView gifImageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(
                gifImageView14);
        GifImageView gifImageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z102).into(
                gifImageView15);

        //Secs
        TextView secs01 = dialog.findViewById(R.id.secs01);
        // Every row shows 40, the same value P10 uses for its countdown. These labels are display
        // text only, and no timer reads them.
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

        // Every row is filled before show, so the first frame already has all the text, and the
        // GIF loads are already queued.
        dialog.show();
    }
}
