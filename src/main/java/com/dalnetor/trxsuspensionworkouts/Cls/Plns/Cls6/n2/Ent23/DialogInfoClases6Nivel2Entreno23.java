/*
 * Builds and immediately shows a modal info dialog listing the exercises of one workout: ten rows,
 * each with a name, an animated preview loaded through Glide and a fixed seconds label, while the
 * layout's other five rows are hidden. All the work happens in the constructor, so creating an
 * instance is the whole call. Callers such as P15 just write new and keep no reference. The dialog
 * is closed by its own close button or by the back key, since it is cancelable.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23;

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

public class DialogInfoClases6Nivel2Entreno23 {

    /**
     * The context must be able to host a window, as an activity does; P15 passes itself. The
     * layout must contain every id looked up below, because each lookup result is used directly
     * with no null check.
     */
    public DialogInfoClases6Nivel2Entreno23(final Context context) {

        final Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, because Android throws if a
        // feature is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own drawn background is visible
        // behind the rows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses; the dialog keeps no other state and calls nothing in the
        // caller.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Rows are filled by position, so textNN, gifNN and secsNN with the same NN describe one
        // exercise. The string resource and the Gifs entry at each position must stay paired; for
        // example, row 01 uses z11 in both places and row 10 uses z99.
        final TextView title = (TextView) dialog.findViewById(R.id.text01);
        title.setText(R.string.z11);
        final TextView title2 = (TextView) dialog.findViewById(R.id.text02);
        title2.setText(R.string.z15);
        final TextView title3 = (TextView) dialog.findViewById(R.id.text03);
        title3.setText(R.string.z32);
        final TextView title4 = (TextView) dialog.findViewById(R.id.text04);
        title4.setText(R.string.z38);
        final TextView title5 = (TextView) dialog.findViewById(R.id.text05);
        title5.setText(R.string.z39);
        final TextView title6 = (TextView) dialog.findViewById(R.id.text06);
        title6.setText(R.string.z43);
        final TextView title7 = (TextView) dialog.findViewById(R.id.text07);
        title7.setText(R.string.z49);
        final TextView title8 = (TextView) dialog.findViewById(R.id.text08);
        title8.setText(R.string.z74);
        final TextView title9 = (TextView) dialog.findViewById(R.id.text09);
        title9.setText(R.string.z75);
        final TextView title10 = (TextView) dialog.findViewById(R.id.text10);
        title10.setText(R.string.z99);

        // Glide loads each Gifs value asynchronously with the given context, so a row can appear
        // before its animation has finished loading.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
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

        // Every row gets the same duration label as plain text; nothing here reads it back.
        final TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("35");
        final TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("35");
        final TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("35");
        final TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("35");
        final TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("35");
        final TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("35");
        final TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("35");
        final TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("35");
        final TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("35");
        final TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("35");

        // The shared layout provides fifteen exercise rows and this workout fills ten of them.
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

        // GONE hides rows 11 to 15 and also removes their space, so the list ends after row 10.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Shown only after every row is populated.
        dialog.show();
    }

}
