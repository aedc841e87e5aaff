/*
 * Builds and shows a popup listing fifteen exercise rows, each pairing a string resource title, an
 * animated GIF loaded through Glide and a fixed seconds label. All the work happens in the
 * constructor, and the Dialog lives only in local variables and the close button's listener, so a
 * caller just creates an instance to display it. The layout cuadro_dialogo_clases_no_equip must
 * define text01 to text15, gif01 to gif15, secs01 to secs15 and buttonCerrar, because the views
 * are used without null checks.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18;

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
 * Has no fields or methods; an instance is only the result of the constructor's side effect of
 * showing the dialog.
 */
public class DialogInfoClases6Nivel3Entreno18 {

    /**
     * The context must be able to host a Dialog, as an Activity does when P10 passes itself, and
     * Glide is bound to this same context, so the GIF loads follow its lifecycle rather than the
     * dialog's.
     */
    public DialogInfoClases6Nivel3Entreno18(Context context) {

        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added; it removes the default title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Besides buttonCerrar, the back key can also dismiss the dialog.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismissing only hides this popup; any pause state the caller set before opening
                // it stays as it was.
                dialog.dismiss();

            }
        });

        // Titles are set by resource ID, and the matching Gifs constant below uses the same name,
        // so row n's title and GIF stay paired; row 1, for example, uses z78 for both.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z78);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z39);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z51);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z12);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z45);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z11);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z15);

        TextView text08 = dialog.findViewById(R.id.text08);
        // Rows 1, 8 and 9 all use z78, and rows 5 and 13 both use z45; repeated exercises are
        // listed once per row rather than merged.
        text08.setText(R.string.z78);

        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z78);

        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z38);

        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z22);

        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z74);

        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z45);

        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z33);

        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z79);

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously, so the dialog can appear at once and the animations
        // fill in as they arrive.
        Glide.with(context)
                .load(Gifs.z78)
                .into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z39)
                .into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z51)
                .into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z12)
                .into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z45)
                .into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z11)
                .into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z22)
                .into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z74)
                .into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z45)
                .into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z33)
                .into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z79)
                .into(gif15);

        TextView secs01 = dialog.findViewById(R.id.secs01);
        // Every row shows the same literal "35"; the value is not computed from any timer.
        secs01.setText("35");

        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("35");

        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("35");

        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("35");

        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("35");

        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("35");

        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("35");

        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("35");

        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("35");

        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("35");

        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("35");

        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("35");

        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("35");

        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("35");

        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("35");

        // Called only after all titles and labels are set, so the dialog does not appear with
        // empty rows.
        dialog.show();

    }

}
