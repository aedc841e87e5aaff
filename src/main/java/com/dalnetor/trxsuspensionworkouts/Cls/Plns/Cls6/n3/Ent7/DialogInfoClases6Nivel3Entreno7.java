/*
 * Builds and shows a pop-up that lists the ten exercises of the routine. The constructor does all
 * the work and keeps no state, so creating the object is enough to show it. It inflates a
 * fifteen-row layout and fills rows 1 to 10, each with a title string, an animation loaded through
 * Glide and a seconds label. It then hides rows 11 to 15. The dialog stays open until the close
 * icon is tapped or it is cancelled.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7;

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

public class DialogInfoClases6Nivel3Entreno7 {

    public DialogInfoClases6Nivel3Entreno7(Context context) {
        // The title bar is removed and the window background is made transparent, so only the
        // layout's own background shows. Because the dialog is cancellable, back or an outside tap
        // also dismisses it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses the dialog. The calling screen must resume its own work,
        // since this class does not call back into it.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView titulo01 = dialog.findViewById(R.id.text01);
        TextView titulo02 = dialog.findViewById(R.id.text02);
        TextView titulo03 = dialog.findViewById(R.id.text03);
        TextView titulo04 = dialog.findViewById(R.id.text04);
        TextView titulo05 = dialog.findViewById(R.id.text05);
        TextView titulo06 = dialog.findViewById(R.id.text06);
        TextView titulo07 = dialog.findViewById(R.id.text07);
        TextView titulo08 = dialog.findViewById(R.id.text08);
        TextView titulo09 = dialog.findViewById(R.id.text09);
        TextView titulo10 = dialog.findViewById(R.id.text10);

        // Each row must use the same key for its title here and its animation below, for example
        // row 1 uses z11 for both. If they get out of step, a title ends up next to the wrong
        // animation.
        titulo01.setText(R.string.z11);
        titulo02.setText(R.string.z15);
        titulo03.setText(R.string.z32);
        titulo04.setText(R.string.z38);
        titulo05.setText(R.string.z39);
        titulo06.setText(R.string.z43);
        titulo07.setText(R.string.z49);
        titulo08.setText(R.string.z74);
        titulo09.setText(R.string.z75);
        titulo10.setText(R.string.z99);


        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads each animation asynchronously into its view, bound to the given context, so
        // the dialog can appear before the images arrive.
        Glide.with(context).load(Gifs.z11).into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z32).into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z38).into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z39).into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z43).into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z49).into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z74).into(gif08);

        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z75).into(gif09);

        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z99).into(gif10);


        TextView secs01 = dialog.findViewById(R.id.secs01);
        TextView secs02 = dialog.findViewById(R.id.secs02);
        TextView secs03 = dialog.findViewById(R.id.secs03);
        TextView secs04 = dialog.findViewById(R.id.secs04);
        TextView secs05 = dialog.findViewById(R.id.secs05);
        TextView secs06 = dialog.findViewById(R.id.secs06);
        TextView secs07 = dialog.findViewById(R.id.secs07);
        TextView secs08 = dialog.findViewById(R.id.secs08);
        TextView secs09 = dialog.findViewById(R.id.secs09);
        TextView secs10 = dialog.findViewById(R.id.secs10);

        // Every row shows the same fixed label. It is not read from the countdown the calling
        // screen runs.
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

        LinearLayout ejer01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout ejer09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout ejer11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = dialog.findViewById(R.id.layoutEjer15);



        // The shared layout has fifteen exercise rows, but this routine fills only ten, so the
        // extra rows are removed with GONE and take no space.
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);

        // The dialog is shown only after every row is filled and the extra rows are hidden, so the
        // user never sees the empty template.
        dialog.show();
    }
}
