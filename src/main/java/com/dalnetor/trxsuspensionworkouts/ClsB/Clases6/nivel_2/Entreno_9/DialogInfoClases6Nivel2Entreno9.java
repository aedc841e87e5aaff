/*
 * Builds and shows a dialog listing the ten exercises of this workout. Each row gets a name
 * string, an animated GIF loaded through Glide from the matching Gifs constant, and a fixed "40"
 * seconds label. The layout has fifteen exercise rows, so rows 11 to 15 are hidden. All the work
 * happens in the constructor, so creating an instance shows the dialog, and the caller needs to
 * keep no reference.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9;

import android.app.Dialog;
import android.content.Context;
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

public class DialogInfoClases6Nivel2Entreno9 {

    public DialogInfoClases6Nivel2Entreno9(final Context context) {

        // Declared final so the close button's anonymous listener can capture it and dismiss it
        // later.
        final Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, or Android throws; removing the
        // title leaves only the custom layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shapes and corners show without
        // the default dialog frame behind them.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);


        // The close icon only dismisses. Because the dialog is cancelable, a back press or a touch
        // outside also closes it.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        // Rows are filled in workout order, not by resource number: row 1 is trx_11, row 2 is
        // trx_15, then trx_02, trx_01 and trx_03 to trx_08. Each textNN uses the same key as the
        // gifNN below it, so a reorder must change both lists together.
        TextView text01 = dialog.findViewById(R.id.text01);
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

        // Glide loads asynchronously and ties the request to the given context, so the GIFs can
        // appear after the dialog is already visible.
        GifImageView giv01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(giv01);

        GifImageView giv02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(giv02);

        GifImageView giv03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(giv03);

        GifImageView giv04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(giv04);

        GifImageView giv05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(giv05);

        GifImageView giv06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(giv06);

        GifImageView giv07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(giv07);

        GifImageView giv08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(giv08);

        GifImageView giv09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(giv09);

        GifImageView giv10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(giv10);



        // Every row shows the literal "40". It is not derived from any timer value, so changing an
        // exercise length elsewhere does not update these labels.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("40");

        // Rows 1 to 10 are looked up but not changed here; only rows 11 to 15 are used.
        LinearLayout ejerc01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout ejerc02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout ejerc03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout ejerc04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout ejerc05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout ejerc06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout ejerc07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout ejerc08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout ejerc09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout ejerc10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout ejerc11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout ejerc12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout ejerc13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout ejerc14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout ejerc15 = dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE, so the unused rows take no space and the list ends after row
        // 10.
        ejerc11.setVisibility(View.GONE);
        ejerc12.setVisibility(View.GONE);
        ejerc13.setVisibility(View.GONE);
        ejerc14.setVisibility(View.GONE);
        ejerc15.setVisibility(View.GONE);


        // Shown last, so the dialog appears only after every text, GIF request and row visibility
        // is set.
        dialog.show();
    }
}
