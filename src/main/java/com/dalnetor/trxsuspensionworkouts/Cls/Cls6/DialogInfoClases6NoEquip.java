/*
 * Builds and shows the info dialog for a routine of ten exercises: each row gets a name from the
 * string resources, an animated image loaded through Glide, and a fixed 40-seconds label, while
 * rows 11 to 15 of the shared layout are hidden. All the work happens in the constructor and no
 * field keeps the dialog, so creating an instance is the whole call; P15 does this from its info
 * button. The dialog closes from its close image or, because it is cancelable, from back or a tap
 * outside it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6;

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

public class DialogInfoClases6NoEquip {
    /**
     * Expects cuadro_dialogo_clases_no_equip to contain every id looked up here; a missing id
     * makes findViewById return null, and the call that follows then throws.
     */
    public DialogInfoClases6NoEquip(Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        // The title must be removed before setContentView, because window features cannot be
        // requested once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own background and shape show,
        // with no default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // Besides back or an outside tap, this is the only way to close the dialog. It only
        // dismisses, so a caller that paused something must resume it itself.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { dialog.dismiss(); }
        });
        // Row n takes the n-th key of the list z02, z03, z08, z11, z15, z18, z22, z23, z28, z34.
        // The GIF lines below use the same keys in the same order, so a row's text and image must
        // be changed together.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);text01.setText(mContext.getResources().getString(R.string.z02));
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);text02.setText(mContext.getResources().getString(R.string.z03));
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);text03.setText(mContext.getResources().getString(R.string.z08));
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);text04.setText(mContext.getResources().getString(R.string.z11));
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);text05.setText(mContext.getResources().getString(R.string.z15));
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);text06.setText(mContext.getResources().getString(R.string.z18));
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);text07.setText(mContext.getResources().getString(R.string.z22));
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);text08.setText(mContext.getResources().getString(R.string.z23));
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);text09.setText(mContext.getResources().getString(R.string.z28));
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);text10.setText(mContext.getResources().getString(R.string.z34));
        // Glide loads each Gifs entry asynchronously into its view, so an image may appear after
        // the dialog is already on screen.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);Glide.with(mContext).load(Gifs.z02).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);Glide.with(mContext).load(Gifs.z03).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);Glide.with(mContext).load(Gifs.z08).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);Glide.with(mContext).load(Gifs.z11).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);Glide.with(mContext).load(Gifs.z15).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);Glide.with(mContext).load(Gifs.z18).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);Glide.with(mContext).load(Gifs.z22).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);Glide.with(mContext).load(Gifs.z23).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);Glide.with(mContext).load(Gifs.z28).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);Glide.with(mContext).load(Gifs.z34).into(gif10);
        // Every row shows the same literal 40, which matches the 40-second duration P15 counts
        // down; changing that duration does not update these labels.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);secs01.setText("40");
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);secs02.setText("40");
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);secs03.setText("40");
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);secs04.setText("40");
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);secs05.setText("40");
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);secs06.setText("40");
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);secs07.setText("40");
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);secs08.setText("40");
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);secs09.setText("40");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);secs10.setText("40");
        // The layout has fifteen row containers, but only the first ten are filled above; the last
        // five are fetched only so they can be hidden.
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
        // GONE rather than INVISIBLE, so the five hidden rows take no space.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);
        // The dialog is shown only after all rows are filled, so it never appears half set up;
        // only the Glide images can still arrive later.
        dialog.show();
    }
}
