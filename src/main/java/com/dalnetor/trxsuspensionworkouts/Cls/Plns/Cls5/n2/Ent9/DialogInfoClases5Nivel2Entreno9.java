/*
 * Builds and immediately shows a dialog that lists the ten exercises of one workout. All the work
 * happens in the constructor. It inflates a layout with fifteen rows, fills rows 1 to 10 with a
 * title string, an animated GIF and a fixed seconds label, and hides rows 11 to 15. Callers only
 * construct it, as P15 does from its info button, and keep no reference to it. Titles and GIFs use
 * the same z-keys in the same order, so row N shows the name and the animation of one exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9;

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

public class DialogInfoClases5Nivel2Entreno9 {

    /**
     * Needs a Context that can host a Dialog window, such as the calling Activity. The Dialog is
     * held only by local variables and by the close listener, so it lives until it is dismissed.
     */
    public DialogInfoClases5Nivel2Entreno9(Context context){
        final Dialog dialog =new Dialog(context);
        // This must come before setContentView, because window features cannot be requested once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable true, the back key dismisses the dialog as well as the close icon.
        dialog.setCancelable(true);


        // The views are final locals rather than fields, since nothing reads them once show() has
        // run.
        final TextView text01;
        final TextView text02;
        final TextView text03;
        final TextView text04;
        final TextView text05;
        final TextView text06;
        final TextView text07;
        final TextView text08;
        final TextView text09;
        final TextView text10;

        final TextView secs01;
        final TextView secs02;
        final TextView secs03;
        final TextView secs04;
        final TextView secs05;
        final TextView secs06;
        final TextView secs07;
        final TextView secs08;
        final TextView secs09;
        final TextView secs10;

        final GifImageView gif01;
        final GifImageView gif02;
        final GifImageView gif03;
        final GifImageView gif04;
        final GifImageView gif05;
        final GifImageView gif06;
        final GifImageView gif07;
        final GifImageView gif08;
        final GifImageView gif09;
        final GifImageView gif10;


        final LinearLayout layoutEjer01;
        final LinearLayout layoutEjer02;
        final LinearLayout layoutEjer03;
        final LinearLayout layoutEjer04;
        final LinearLayout layoutEjer05;
        final LinearLayout layoutEjer06;
        final LinearLayout layoutEjer07;
        final LinearLayout layoutEjer08;
        final LinearLayout layoutEjer09;
        final LinearLayout layoutEjer10;
        final LinearLayout layoutEjer11;
        final LinearLayout layoutEjer12;
        final LinearLayout layoutEjer13;
        final LinearLayout layoutEjer14;
        final LinearLayout layoutEjer15;

        // A transparent window background lets only the layout's own drawn content show, instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every findViewById below depends on this inflation having run first; before it, those
        // lookups find nothing.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);




        // The close icon is the only control that dismisses the dialog explicitly; there is no
        // other action.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        text01 = dialog.findViewById(R.id.text01);
        text02 = dialog.findViewById(R.id.text02);
        text03 = dialog.findViewById(R.id.text03);
        text04 = dialog.findViewById(R.id.text04);
        text05 = dialog.findViewById(R.id.text05);
        text06 = dialog.findViewById(R.id.text06);
        text07 = dialog.findViewById(R.id.text07);
        text08 = dialog.findViewById(R.id.text08);
        text09 = dialog.findViewById(R.id.text09);
        text10 = dialog.findViewById(R.id.text10);

        // Row N's title and row N's GIF (loaded below) share one z-key. For example, row 10 gets
        // z64 for both, and P15 uses z64 as its current exercise and tints indicator slot 10.
        text01.setText(R.string.z11);
        text02.setText(R.string.z15);
        text03.setText(R.string.z78);
        text04.setText(R.string.z01);
        text05.setText(R.string.z38);
        text06.setText(R.string.z73);
        text07.setText(R.string.z102);
        text08.setText(R.string.z37);
        text09.setText(R.string.z32);
        text10.setText(R.string.z64);

        gif01  = dialog.findViewById(R.id.gif01);
        gif02  = dialog.findViewById(R.id.gif02);
        gif03  = dialog.findViewById(R.id.gif03);
        gif04  = dialog.findViewById(R.id.gif04);
        gif05  = dialog.findViewById(R.id.gif05);
        gif06  = dialog.findViewById(R.id.gif06);
        gif07  = dialog.findViewById(R.id.gif07);
        gif08  = dialog.findViewById(R.id.gif08);
        gif09  = dialog.findViewById(R.id.gif09);
        gif10  = dialog.findViewById(R.id.gif10);

        // Glide loads each animation asynchronously, so the dialog can appear before the GIFs have
        // arrived.
        Glide.with(context).load(Gifs.z11).into(gif01);
        Glide.with(context).load(Gifs.z15).into(gif02);
        Glide.with(context).load(Gifs.z78).into(gif03);
        Glide.with(context).load(Gifs.z01).into(gif04);
        Glide.with(context).load(Gifs.z38).into(gif05);
        Glide.with(context).load(Gifs.z73).into(gif06);
        Glide.with(context).load(Gifs.z102).into(gif07);
        Glide.with(context).load(Gifs.z37).into(gif08);
        Glide.with(context).load(Gifs.z32).into(gif09);
        Glide.with(context).load(Gifs.z64).into(gif10);

        secs01 = dialog.findViewById(R.id.secs01);
        secs02 = dialog.findViewById(R.id.secs02);
        secs03 = dialog.findViewById(R.id.secs03);
        secs04 = dialog.findViewById(R.id.secs04);
        secs05 = dialog.findViewById(R.id.secs05);
        secs06 = dialog.findViewById(R.id.secs06);
        secs07 = dialog.findViewById(R.id.secs07);
        secs08 = dialog.findViewById(R.id.secs08);
        secs09 = dialog.findViewById(R.id.secs09);
        secs10 = dialog.findViewById(R.id.secs10);

        // A fixed literal, the same for every row, rather than a value computed from any timer.
        secs01.setText("40");
        secs02.setText("40");
        secs03.setText("40");
        secs04.setText("40");
        secs05.setText("40");
        secs06.setText("40");
        secs07.setText("40");
        secs08.setText("40");
        secs09.setText("40");
        secs10.setText("40");

        // All fifteen row containers are looked up, but only the first ten have content filled in
        // above.
        layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);

        // Rows 11 to 15 are hidden. Rows 1 to 10 keep the visibility the layout gives them.
        layoutEjer15.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);


        // Shown last, after every view has been filled in and the unused rows hidden.
        dialog.show();
    }
};
