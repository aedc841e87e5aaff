/*
 * Builds and immediately shows a borderless, cancelable dialog that lists fifteen rows, each
 * pairing a text label, an animated GIF and a seconds label. Row n takes its string resource and
 * its Gifs entry from the same name, so text03 and gif03 both use z38, and every seconds label
 * gets the literal "35". The caller only constructs the object and keeps no reference; the
 * dialog's own close icon dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11;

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

public class DialogInfoClases6Nivel1Entreno11 {
    /**
     * All the work happens in the constructor. The context both creates the Dialog and owns the
     * Glide requests, so image loading is tied to that context's lifecycle.
     */
    public DialogInfoClases6Nivel1Entreno11(final Context context) {

        final Dialog dialog= new Dialog(context);
        // The title feature has to be requested before setContentView below, or the platform
        // throws. Requesting it keeps a system title bar out of the custom layout.
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable (new ColorDrawable(Color.TRANSPARENT ));
        // Every findViewById below searches this layout, so each id must exist in it; otherwise
        // the later setText or into call gets null and fails.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        final TextView text01 = dialog.findViewById(R.id.text01);
        // The text rows and the GIF rows use the same order of names, from z63 first to z38 last,
        // so label n describes the animation in slot n.
        text01.setText(R.string.z63);
        final TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z33);
        final TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z38);
        final TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z39);
        final TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z43);
        final TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z49);
        final TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z52);
        final TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z55);
        final TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z64);
        final TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z65);
        final TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z74);
        final TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z78);
        final TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z83);
        final TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z32);
        final TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z38);
        // Glide loads each GIF asynchronously into its view. The dialog is shown before the loads
        // finish, so images appear as they arrive.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z63).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z64).into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z65).into(gif10);
        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z74).into(gif11);
        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z78).into(gif12);
        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z83).into(gif13);
        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gif14);
        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z38).into(gif15);
        // Each seconds label is set from a local string literal rather than a resource, so
        // changing a row's value means editing its literal here.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        String secs01a = "35";
        secs01.setText(secs01a);
        TextView secs02 = dialog.findViewById(R.id.secs02);
        String secs02a = "35";
        secs02.setText(secs02a);
        TextView secs03 = dialog.findViewById(R.id.secs03);
        String secs03a = "35";
        secs03.setText(secs03a);
        TextView secs04 = dialog.findViewById(R.id.secs04);
        String secs04a = "35";
        secs04.setText(secs04a);
        TextView secs05 = dialog.findViewById(R.id.secs05);
        String secs05a = "35";
        secs05.setText(secs05a);
        TextView secs06 = dialog.findViewById(R.id.secs06);
        String secs06a = "35";
        secs06.setText(secs06a);
        TextView secs07 = dialog.findViewById(R.id.secs07);
        String secs07a = "35";
        secs07.setText(secs07a);
        TextView secs08 = dialog.findViewById(R.id.secs08);
        String secs08a = "35";
        secs08.setText(secs08a);
        TextView secs09 = dialog.findViewById(R.id.secs09);
        String secs09a= "35";
        secs09.setText(secs09a);
        TextView secs10 = dialog.findViewById(R.id.secs10);
        String secs10a= "35";
        secs10.setText(secs10a);
        TextView secs11 = dialog.findViewById(R.id.secs11);
        String secs11a= "35";
        secs11.setText(secs11a);
        TextView secs12 = dialog.findViewById(R.id.secs12);
        String secs12a= "35";
        secs12.setText(secs12a);
        TextView secs13 = dialog.findViewById(R.id.secs13);
        String secs13a= "35";
        secs13.setText(secs13a);
        TextView secs14 = dialog.findViewById(R.id.secs14);
        String secs14a= "35";
        secs14.setText(secs14a);
        TextView secs15 = dialog.findViewById(R.id.secs15);
        String secs15a= "35";
        secs15.setText(secs15a);

        // The close icon only dismisses the dialog. Because setCancelable(true) was set, the back
        // key closes it as well.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // show comes last so that the dialog appears with all of its texts already set.
        dialog.show();

    }
}
