/*
 * Builds and shows a borderless dialog that lists the eight exercises of this workout. The whole
 * job runs in the constructor, so a caller only needs to write `new
 * DialogInfoClases6Nivel1Entreno3(context)` and keeps no reference. Each visible row gets three
 * things: a name from string resources, a gif that Glide loads into a GifImageView, and a fixed
 * "20" label. The layout's seven remaining exercise rows are collapsed. Back-key cancel and the
 * close icon both dismiss the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3;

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

public class DialogInfoClases6Nivel1Entreno3 {

    /**
     * The Context backs both the dialog window and every Glide load, so it must be one that can
     * host a dialog, such as the calling activity.
     */
    public DialogInfoClases6Nivel1Entreno3 (Context c) {

        final Dialog dialog = new Dialog(c);
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this order cannot be swapped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses; because the dialog is cancelable, the back key also
        // closes it.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView textName01 = dialog.findViewById(R.id.text01);
        TextView textName02 = dialog.findViewById(R.id.text02);
        TextView textName03 = dialog.findViewById(R.id.text03);
        TextView textName04 = dialog.findViewById(R.id.text04);
        TextView textName05 = dialog.findViewById(R.id.text05);
        TextView textName06 = dialog.findViewById(R.id.text06);
        TextView textName07 = dialog.findViewById(R.id.text07);
        TextView textName08 = dialog.findViewById(R.id.text08);

        // Row n's name and row n's gif must name the same exercise, so the string ids here and the
        // Gifs fields below follow one order: z11, z15, z78, z01, z38, z73, z102, z37.
        textName01.setText(R.string.z11);
        textName02.setText(R.string.z15);
        textName03.setText(R.string.z78);
        textName04.setText(R.string.z01);
        textName05.setText(R.string.z38);
        textName06.setText(R.string.z73);
        textName07.setText(R.string.z102);
        textName08.setText(R.string.z37);

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously, so the animations may appear after the dialog is already
        // visible.
        Glide.with(c).load(Gifs.z11).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.z15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.z78).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.z01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.z38).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.z73).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.z102).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.z37).into(gif08);

        TextView secs01 = dialog.findViewById(R.id.secs01);
        TextView secs02 = dialog.findViewById(R.id.secs02);
        TextView secs03 = dialog.findViewById(R.id.secs03);
        TextView secs04 = dialog.findViewById(R.id.secs04);
        TextView secs05 = dialog.findViewById(R.id.secs05);
        TextView secs06 = dialog.findViewById(R.id.secs06);
        TextView secs07 = dialog.findViewById(R.id.secs07);
        TextView secs08 = dialog.findViewById(R.id.secs08);

        // All eight rows show the same literal "20". These labels are display text only and drive
        // no timer in this class.
        secs01.setText("20");
        secs02.setText("20");
        secs03.setText("20");
        secs04.setText("20");
        secs05.setText("20");
        secs06.setText("20");
        secs07.setText("20");
        secs08.setText("20");

        // The layout defines fifteen rows. All of them are looked up so the unused ones can be
        // collapsed; GONE rather than INVISIBLE means they take no space.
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

        // Only the first eight exercise rows are used in this workout
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show() comes last, after every view has been filled in.
        dialog.show();
    }

}
