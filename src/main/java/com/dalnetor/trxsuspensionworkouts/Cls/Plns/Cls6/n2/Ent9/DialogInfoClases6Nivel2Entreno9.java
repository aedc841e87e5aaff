/*
 * Builds and shows a pop-up listing the ten exercises of one routine. Each row gets a text
 * resource, an animated GIF loaded through Glide and a fixed label of 40 seconds, and the five
 * spare rows of the shared layout are hidden. All the work happens in the constructor, so creating
 * an instance is what displays the dialog. The caller in P15 keeps no reference to it, and the
 * dialog stays up until its close icon or the back key dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9;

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

/**
 * Has no fields or methods: the Dialog is a constructor local, captured only by the close-icon
 * listener.
 */
public class DialogInfoClases6Nivel2Entreno9 {

    /**
     * The context must be able to host a window, such as the calling Activity, because the dialog
     * is built on it and shown at once. The same context is handed to Glide for each of the ten
     * GIF loads.
     */
    public DialogInfoClases6Nivel2Entreno9(final Context context) {

        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because a window rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own drawing shows, without the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses the dialog. Nothing here resumes the caller, so a
        // countdown paused in P15 stays paused after the dialog is closed.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        //Textos
        ((TextView) dialog.findViewById(R.id.text01)).setText( R.string.z11 );
        ((TextView) dialog.findViewById(R.id.text02)).setText( R.string.z15 );
        ((TextView) dialog.findViewById(R.id.text03)).setText( R.string.z78 );
        ((TextView) dialog.findViewById(R.id.text04)).setText( R.string.z01 );
        ((TextView) dialog.findViewById(R.id.text05)).setText( R.string.z38 );
        ((TextView) dialog.findViewById(R.id.text06)).setText( R.string.z73 );
        ((TextView) dialog.findViewById(R.id.text07)).setText( R.string.z102 );
        ((TextView) dialog.findViewById(R.id.text08)).setText( R.string.z37 );
        ((TextView) dialog.findViewById(R.id.text09)).setText( R.string.z32 );
        ((TextView) dialog.findViewById(R.id.text10)).setText( R.string.z64 );

        //Gifs
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        // Rows are paired by index: row n uses the same key name in R.string above and in Gifs
        // here, so row 10 uses z64 in both. Keeping the two lists in the same order is what keeps
        // each label next to its own animation.
        Glide.with(context).load(Gifs.z11).into(gifImageView01);

        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifImageView02);

        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gifImageView03);

        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gifImageView04);

        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gifImageView05);

        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gifImageView06);

        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gifImageView07);

        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gifImageView08);

        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gifImageView09);

        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gifImageView10);

        //Segundos
        ((TextView) dialog.findViewById(R.id.secs01)).setText( "40" );
        ((TextView) dialog.findViewById(R.id.secs02)).setText( "40" );
        ((TextView) dialog.findViewById(R.id.secs03)).setText( "40" );
        ((TextView) dialog.findViewById(R.id.secs04)).setText( "40" );
        ((TextView) dialog.findViewById(R.id.secs05)).setText( "40" );
        ((TextView) dialog.findViewById(R.id.secs06)).setText( "40" );
        ((TextView) dialog.findViewById(R.id.secs07)).setText( "40" );
        ((TextView) dialog.findViewById(R.id.secs08)).setText( "40" );
        ((TextView) dialog.findViewById(R.id.secs09)).setText( "40" );
        ((TextView) dialog.findViewById(R.id.secs10)).setText( "40" );

        // The shared layout has fifteen exercise rows; all are looked up so the last five can be
        // hidden.
        LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE takes rows 11 to 15 out of the layout, so the list ends after
        // the tenth exercise with no blank space.
        layoutEjer11.setVisibility( View.GONE );
        layoutEjer12.setVisibility( View.GONE );
        layoutEjer13.setVisibility( View.GONE );
        layoutEjer14.setVisibility( View.GONE );
        layoutEjer15.setVisibility( View.GONE );

        // The dialog is shown only after every row is filled and trimmed, so it first appears with
        // its final ten rows.
        dialog.show();

    }

}
