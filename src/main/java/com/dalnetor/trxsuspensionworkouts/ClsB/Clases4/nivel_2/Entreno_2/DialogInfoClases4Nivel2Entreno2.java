/*
 * Builds and immediately shows a pop-up that lists the exercises of one workout, ten rows in all,
 * each with a title string, an animated GIF and a fixed duration of 40. The dialog uses a shared
 * layout with fifteen exercise rows, so the rows this workout does not fill are hidden. All work
 * happens in the constructor, and the created object keeps no reference afterwards. The close
 * image, a back press or a tap outside the dialog dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2;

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

public class DialogInfoClases4Nivel2Entreno2 {
    /**
     * Shows the dialog as a side effect of construction, so callers only need to create the
     * object. The context must be able to host a window, such as an activity.
     */
    public DialogInfoClases4Nivel2Entreno2(Context context) {

        final Dialog dialog = new Dialog(context);
        // Removing the title must happen before setContentView; Android rejects window feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background shape show without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //text
        TextView text01 = dialog.findViewById(R.id.text01);
        // The text rows, GIF rows and seconds rows share the same index, so text01, gif01 and
        // secs01 describe one exercise. Reordering an exercise means changing all three lines for
        // that index together.
        text01.setText(R.string.trx_11);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);

        //gif
        GifImageView gif01v = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF from the matching Gifs field asynchronously into its view, so the
        // dialog can appear before the animations arrive.
        Glide.with(context).load(Gifs.trx_11).into(gif01v);
        GifImageView gif02v = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02v);
        GifImageView gif03v = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03v);
        GifImageView gif04v = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04v);
        GifImageView gif05v = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05v);
        GifImageView gif06v = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06v);
        GifImageView gif07v = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07v);
        GifImageView gif08v = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08v);
        GifImageView gif09v = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gif09v);
        GifImageView gif10v = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gif10v);

        //secs
        TextView secs01v = dialog.findViewById(R.id.secs01);
        // Every exercise here gets the same literal value of 40, set as plain text rather than as
        // a computed duration.
        secs01v.setText("40");
        TextView secs02v = dialog.findViewById(R.id.secs02);
        secs02v.setText("40");
        TextView secs03v = dialog.findViewById(R.id.secs03);
        secs03v.setText("40");
        TextView secs04v = dialog.findViewById(R.id.secs04);
        secs04v.setText("40");
        TextView secs05v = dialog.findViewById(R.id.secs05);
        secs05v.setText("40");
        TextView secs06v = dialog.findViewById(R.id.secs06);
        secs06v.setText("40");
        TextView secs07v = dialog.findViewById(R.id.secs07);
        secs07v.setText("40");
        TextView secs08v = dialog.findViewById(R.id.secs08);
        secs08v.setText("40");
        TextView secs09v = dialog.findViewById(R.id.secs09);
        secs09v.setText("40");
        TextView secs10v = dialog.findViewById(R.id.secs10);
        secs10v.setText("40");

        // exercise rows; the unused ones are hidden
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

        // Only rows 1 to 10 are filled above, so rows 11 to 15 are collapsed with GONE to take no
        // space. If an exercise is added, its row must also be made visible again here.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Shown last, so that every row is filled and hidden before the dialog first appears.
        dialog.show();
    }
}
