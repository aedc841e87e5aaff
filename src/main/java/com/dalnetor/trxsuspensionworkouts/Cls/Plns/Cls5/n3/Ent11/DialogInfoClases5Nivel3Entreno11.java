/*
 * Builds and shows a modal dialog listing fifteen exercise rows, each with a name, an animated
 * image and a seconds label. Everything happens inside the constructor: it inflates
 * cuadro_dialogo_clases_no_equip, fills each row's three views, then calls show(). No reference to
 * the dialog is kept, so only the close icon or a back-key cancel can close it. The string
 * resource and the Gifs entry in each row use the same suffix, for example z63 for row 1. Slot 3
 * and slot 15 both use z38.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11;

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
 * Has no fields or methods of its own. Creating an instance with new is enough to display the
 * dialog.
 */
public class DialogInfoClases5Nivel3Entreno11 {
    /**
     * The context must be able to host a window, such as the calling activity. It is also passed
     * to Glide, which ties the image loads to that context's lifecycle.
     */
    public DialogInfoClases5Nivel3Entreno11(Context context){
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView. Called after it, Android throws
        // instead of hiding the title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own drawables set the visible shape,
        // not the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Every id looked up in this constructor must exist in the inflated layout. A missing id
        // makes findViewById return null, and the next call on that view throws a
        // NullPointerException.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // if button is clicked, close the custom dialog
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The exercise names go into the text01 to text15 slots in order. The row order here must
        // match the order of the images and seconds labels below, or names and animations will not
        // line up.
        TextView ejerc001 = (TextView) dialog.findViewById(R.id.text01);
        ejerc001.setText(R.string.z63);
        TextView ejerc002 = (TextView) dialog.findViewById(R.id.text02);
        ejerc002.setText(R.string.z33);
        TextView ejerc003 = (TextView) dialog.findViewById(R.id.text03);
        ejerc003.setText(R.string.z38);
        TextView ejerc004 = (TextView) dialog.findViewById(R.id.text04);
        ejerc004.setText(R.string.z39);
        TextView ejerc005 = (TextView) dialog.findViewById(R.id.text05);
        ejerc005.setText(R.string.z43);
        TextView ejerc006 = (TextView) dialog.findViewById(R.id.text06);
        ejerc006.setText(R.string.z49);
        TextView ejerc007 = (TextView) dialog.findViewById(R.id.text07);
        ejerc007.setText(R.string.z52);
        TextView ejerc008 = (TextView) dialog.findViewById(R.id.text08);
        ejerc008.setText(R.string.z55);
        TextView ejerc009 = (TextView) dialog.findViewById(R.id.text09);
        ejerc009.setText(R.string.z64);
        TextView ejerc010 = (TextView) dialog.findViewById(R.id.text10);
        ejerc010.setText(R.string.z65);
        TextView ejerc011 = (TextView) dialog.findViewById(R.id.text11);
        ejerc011.setText(R.string.z74);
        TextView ejerc012 = (TextView) dialog.findViewById(R.id.text12);
        ejerc012.setText(R.string.z78);
        TextView ejerc013 = (TextView) dialog.findViewById(R.id.text13);
        ejerc013.setText(R.string.z83);
        TextView ejerc014 = (TextView) dialog.findViewById(R.id.text14);
        ejerc014.setText(R.string.z32);
        TextView ejerc015 = (TextView) dialog.findViewById(R.id.text15);
        ejerc015.setText(R.string.z38);

        // Glide loads each image asynchronously into its GifImageView, so the dialog can appear
        // before the animations are ready.
        GifImageView ejercGif001 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z63).into(ejercGif001);
        GifImageView ejercGif002 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(ejercGif002);
        GifImageView ejercGif003 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(ejercGif003);
        GifImageView ejercGif004 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(ejercGif004);
        GifImageView ejercGif005 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(ejercGif005);
        GifImageView ejercGif006 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(ejercGif006);
        GifImageView ejercGif007 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(ejercGif007);
        GifImageView ejercGif008 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(ejercGif008);
        GifImageView ejercGif009 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z64).into(ejercGif009);
        GifImageView ejercGif010 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z65).into(ejercGif010);
        GifImageView ejercGif011 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z74).into(ejercGif011);
        GifImageView ejercGif012 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z78).into(ejercGif012);
        GifImageView ejercGif013 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z83).into(ejercGif013);
        GifImageView ejercGif014 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(ejercGif014);
        GifImageView ejercGif015 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z38).into(ejercGif015);

        // Every row shows the same fixed value of 45 as a literal string, not a string resource.
        TextView secs001 = (TextView) dialog.findViewById(R.id.secs01);
        secs001.setText("45");
        TextView secs002 = (TextView) dialog.findViewById(R.id.secs02);
        secs002.setText("45");
        TextView secs003 = (TextView) dialog.findViewById(R.id.secs03);
        secs003.setText("45");
        TextView secs004 = (TextView) dialog.findViewById(R.id.secs04);
        secs004.setText("45");
        TextView secs005 = (TextView) dialog.findViewById(R.id.secs05);
        secs005.setText("45");
        TextView secs006 = (TextView) dialog.findViewById(R.id.secs06);
        secs006.setText("45");
        TextView secs007 = (TextView) dialog.findViewById(R.id.secs07);
        secs007.setText("45");
        TextView secs008 = (TextView) dialog.findViewById(R.id.secs08);
        secs008.setText("45");
        TextView secs009 = (TextView) dialog.findViewById(R.id.secs09);
        secs009.setText("45");
        TextView secs010 = (TextView) dialog.findViewById(R.id.secs10);
        secs010.setText("45");
        TextView secs011 = (TextView) dialog.findViewById(R.id.secs11);
        secs011.setText("45");
        TextView secs012 = (TextView) dialog.findViewById(R.id.secs12);
        secs012.setText("45");
        TextView secs013 = (TextView) dialog.findViewById(R.id.secs13);
        secs013.setText("45");
        TextView secs014 = (TextView) dialog.findViewById(R.id.secs14);
        secs014.setText("45");
        TextView secs015 = (TextView) dialog.findViewById(R.id.secs15);
        secs015.setText("45");

        // show() is the last step, so the dialog appears only after all fifteen rows have been
        // filled.
        dialog.show();
    }
}
