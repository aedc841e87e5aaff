/*
 * Builds and shows a modal, title-less dialog that lists fifteen exercise rows. Each row gets a
 * label from a string resource, an animated GIF loaded through Glide from the matching Gifs field,
 * and a fixed seconds value of 35. All the work happens in the constructor: it inflates the
 * layout, wires the close icon, fills every row and then calls show(). Creating an instance is
 * therefore enough to display the dialog, and callers such as P10's info icon do not keep the
 * reference.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18;

import android.annotation.SuppressLint;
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

public class DialogInfoClases6Nivel2Entreno18 {
    @SuppressLint("SetTextI18n")
    public DialogInfoClases6Nivel2Entreno18(Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        // The window feature has to be requested before setContentView, or the platform throws.
        // Dropping the title leaves the inflated layout as the whole dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is cancelable, the back key closes it as well as the close icon.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog panel.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);


        // The close icon only dismisses the dialog. Nothing here resumes the caller's timer, so
        // P10 stays paused until its own play button is pressed.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Rows are filled by index: textNN, gifNN and secsNN with the same NN form one row. Each
        // row uses one key name for both the string resource and the Gifs field, so a row's label
        // and animation stay paired. The same key may repeat across rows, as rows 1, 8 and 9 show.
        TextView mText01 = dialog.findViewById(R.id.text01);
        mText01.setText(R.string.z78);
        TextView mText02 = dialog.findViewById(R.id.text02);
        mText02.setText(R.string.z39);
        TextView mText03 = dialog.findViewById(R.id.text03);
        mText03.setText(R.string.z51);
        TextView mText04 = dialog.findViewById(R.id.text04);
        mText04.setText(R.string.z12);
        TextView mText05 = dialog.findViewById(R.id.text05);
        mText05.setText(R.string.z45);
        TextView mText06 = dialog.findViewById(R.id.text06);
        mText06.setText(R.string.z11);
        TextView mText07 = dialog.findViewById(R.id.text07);
        mText07.setText(R.string.z15);
        TextView mText08 = dialog.findViewById(R.id.text08);
        mText08.setText(R.string.z78);
        TextView mText09 = dialog.findViewById(R.id.text09);
        mText09.setText(R.string.z78);
        TextView mText10 = dialog.findViewById(R.id.text10);
        mText10.setText(R.string.z38);
        TextView mText11 = dialog.findViewById(R.id.text11);
        mText11.setText(R.string.z22);
        TextView mText12 = dialog.findViewById(R.id.text12);
        mText12.setText(R.string.z74);
        TextView mText13 = dialog.findViewById(R.id.text13);
        mText13.setText(R.string.z45);
        TextView mText14 = dialog.findViewById(R.id.text14);
        mText14.setText(R.string.z33);
        TextView mText15 = dialog.findViewById(R.id.text15);
        mText15.setText(R.string.z79);
        // Glide loads each GIF asynchronously and ties the request to the given Context, so the
        // animations may appear after the dialog is already visible.
        GifImageView mGif01 = dialog.findViewById(R.id.gif01);
        Glide.with(mContext).load(Gifs.z78).into(mGif01);
        GifImageView mGif02 = dialog.findViewById(R.id.gif02);
        Glide.with(mContext).load(Gifs.z39).into(mGif02);
        GifImageView mGif03 = dialog.findViewById(R.id.gif03);
        Glide.with(mContext).load(Gifs.z51).into(mGif03);
        GifImageView mGif04 = dialog.findViewById(R.id.gif04);
        Glide.with(mContext).load(Gifs.z12).into(mGif04);
        GifImageView mGif05 = dialog.findViewById(R.id.gif05);
        Glide.with(mContext).load(Gifs.z45).into(mGif05);
        GifImageView mGif06 = dialog.findViewById(R.id.gif06);
        Glide.with(mContext).load(Gifs.z11).into(mGif06);
        GifImageView mGif07 = dialog.findViewById(R.id.gif07);
        Glide.with(mContext).load(Gifs.z15).into(mGif07);
        GifImageView mGif08 = dialog.findViewById(R.id.gif08);
        Glide.with(mContext).load(Gifs.z78).into(mGif08);
        GifImageView mGif09 = dialog.findViewById(R.id.gif09);
        Glide.with(mContext).load(Gifs.z78).into(mGif09);
        GifImageView mGif10 = dialog.findViewById(R.id.gif10);
        Glide.with(mContext).load(Gifs.z38).into(mGif10);
        GifImageView mGif11 = dialog.findViewById(R.id.gif11);
        Glide.with(mContext).load(Gifs.z22).into(mGif11);
        GifImageView mGif12 = dialog.findViewById(R.id.gif12);
        Glide.with(mContext).load(Gifs.z74).into(mGif12);
        GifImageView mGif13 = dialog.findViewById(R.id.gif13);
        Glide.with(mContext).load(Gifs.z45).into(mGif13);
        GifImageView mGif14 = dialog.findViewById(R.id.gif14);
        Glide.with(mContext).load(Gifs.z33).into(mGif14);
        GifImageView mGif15 = dialog.findViewById(R.id.gif15);
        Glide.with(mContext).load(Gifs.z79).into(mGif15);
        // Every seconds label is the literal text 35, set directly rather than from a resource.
        // The SetTextI18n suppression on the constructor covers these literals.
        TextView mSecs01 = dialog.findViewById(R.id.secs01);
        mSecs01.setText("35");
        TextView mSecs02 = dialog.findViewById(R.id.secs02);
        mSecs02.setText("35");
        TextView mSecs03 = dialog.findViewById(R.id.secs03);
        mSecs03.setText("35");
        TextView mSecs04 = dialog.findViewById(R.id.secs04);
        mSecs04.setText("35");
        TextView mSecs05 = dialog.findViewById(R.id.secs05);
        mSecs05.setText("35");
        TextView mSecs06 = dialog.findViewById(R.id.secs06);
        mSecs06.setText("35");
        TextView mSecs07 = dialog.findViewById(R.id.secs07);
        mSecs07.setText("35");
        TextView mSecs08 = dialog.findViewById(R.id.secs08);
        mSecs08.setText("35");
        TextView mSecs09 = dialog.findViewById(R.id.secs09);
        mSecs09.setText("35");
        TextView mSecs10 = dialog.findViewById(R.id.secs10);
        mSecs10.setText("35");
        TextView mSecs11 = dialog.findViewById(R.id.secs11);
        mSecs11.setText("35");
        TextView mSecs12 = dialog.findViewById(R.id.secs12);
        mSecs12.setText("35");
        TextView mSecs13 = dialog.findViewById(R.id.secs13);
        mSecs13.setText("35");
        TextView mSecs14 = dialog.findViewById(R.id.secs14);
        mSecs14.setText("35");
        TextView mSecs15 = dialog.findViewById(R.id.secs15);
        mSecs15.setText("35");

        // show() comes last, so the dialog first appears with all fifteen rows already filled.
        dialog.show();
    }
}
