/*
 * Builds and shows a dialog that lists the fifteen entries of a workout. Each entry's text view
 * gets a string resource, its GIF view gets the matching Gifs constant loaded through Glide, and
 * its seconds label gets the literal "35". All the work happens in the constructor, so creating an
 * instance is what displays the dialog, and no further calls are needed; P10 does this from its
 * info button. The three blocks are parallel lists: position n in the text, GIF and seconds blocks
 * describes the same entry, so editing one entry means touching all three.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19;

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

public class DialogInfoClases6Nivel1Entreno19 {

    /**
     * The context must be able to host a dialog (P10 passes itself). It is also handed to Glide,
     * which ties each image load to that context's lifecycle.
     */
    public DialogInfoClases6Nivel1Entreno19(final Context context) {

        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        // Removing the title leaves only the custom layout visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable lets the back key dismiss the dialog as well as the close button.
        dialog.setCancelable(true);
        // A transparent window background drops the default dialog frame, so only the layout's own
        // shapes show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Closing only dismisses the dialog. The caller's timer is not resumed, so P10 stays
        // paused until its continue button is pressed.
        ImageView btnCerrar = (ImageView) dialog.findViewById (R.id.buttonCerrar);
        btnCerrar.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {dialog.dismiss();}});

        // Entries 9 and 10 use z64 and z65, the same strings P10 holds as the previous and current
        // exercise names.
        TextView te01 = (TextView) dialog.findViewById(R.id.text01);
        te01.setText(R.string.z63);
        TextView te02 = (TextView) dialog.findViewById(R.id.text02);
        te02.setText(R.string.z33);
        TextView te03 = (TextView) dialog.findViewById(R.id.text03);
        te03.setText(R.string.z38);
        TextView te04 = (TextView) dialog.findViewById(R.id.text04);
        te04.setText(R.string.z39);
        TextView te05 = (TextView) dialog.findViewById(R.id.text05);
        te05.setText(R.string.z43);
        TextView te06 = (TextView) dialog.findViewById(R.id.text06);
        te06.setText(R.string.z49);
        TextView te07 = (TextView) dialog.findViewById(R.id.text07);
        te07.setText(R.string.z52);
        TextView te08 = (TextView) dialog.findViewById(R.id.text08);
        te08.setText(R.string.z55);
        TextView te09 = (TextView) dialog.findViewById(R.id.text09);
        te09.setText(R.string.z64);
        TextView te10 = (TextView) dialog.findViewById(R.id.text10);
        te10.setText(R.string.z65);
        TextView te11 = (TextView) dialog.findViewById(R.id.text11);
        te11.setText(R.string.z74);
        TextView te12 = (TextView) dialog.findViewById(R.id.text12);
        te12.setText(R.string.z78);
        TextView te13 = (TextView) dialog.findViewById(R.id.text13);
        te13.setText(R.string.z83);
        TextView te14 = (TextView) dialog.findViewById(R.id.text14);
        te14.setText(R.string.z32);
        // Entry 15 repeats entry 3's string, z38. The GIF block repeats Gifs.z38 at the same
        // position, so the text and GIF for that entry stay matched.
        TextView te15 = (TextView) dialog.findViewById(R.id.text15);
        te15.setText(R.string.z38);


        // Each Glide load is asynchronous and fills its view once the GIF is fetched, so the
        // dialog can appear before its animations do.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z63).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z64).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z65).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z74).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z78).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z83).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z38).into(gif15);


        // Every seconds label is set from the same literal and not from any timer value. P10's
        // countdown runs 40 seconds from its own string, so changing one does not change the
        // other.
        TextView s01 = (TextView) dialog.findViewById(R.id.secs01);
        s01.setText("35");
        TextView s02 = (TextView) dialog.findViewById(R.id.secs02);
        s02.setText("35");
        TextView s03 = (TextView) dialog.findViewById(R.id.secs03);
        s03.setText("35");
        TextView s04 = (TextView) dialog.findViewById(R.id.secs04);
        s04.setText("35");
        TextView s05 = (TextView) dialog.findViewById(R.id.secs05);
        s05.setText("35");
        TextView s06 = (TextView) dialog.findViewById(R.id.secs06);
        s06.setText("35");
        TextView s07 = (TextView) dialog.findViewById(R.id.secs07);
        s07.setText("35");
        TextView s08 = (TextView) dialog.findViewById(R.id.secs08);
        s08.setText("35");
        TextView s09 = (TextView) dialog.findViewById(R.id.secs09);
        s09.setText("35");
        TextView s10 = (TextView) dialog.findViewById(R.id.secs10);
        s10.setText("35");
        TextView s11 = (TextView) dialog.findViewById(R.id.secs11);
        s11.setText("35");
        TextView s12 = (TextView) dialog.findViewById(R.id.secs12);
        s12.setText("35");
        TextView s13 = (TextView) dialog.findViewById(R.id.secs13);
        s13.setText("35");
        TextView s14 = (TextView) dialog.findViewById(R.id.secs14);
        s14.setText("35");
        TextView s15 = (TextView) dialog.findViewById(R.id.secs15);
        s15.setText("35");



        // The dialog is shown only after every view is filled, so it never displays the layout's
        // placeholder text.
        dialog.show();

    }
}
