/*
 * Builds and shows, on construction, a dialog with no title that previews one workout as a list of
 * up to fifteen exercise rows, of which this code fills eight and hides the rest. Each filled row
 * pairs a name string with the GIF from Gifs under the same key, loaded by Glide, plus a fixed
 * "20" seconds label. The object keeps no state: the Dialog lives only as a local that the close
 * listener captures, so creating an instance is the whole job and callers need not keep the
 * reference.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10;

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

public class DialogInfoClases6Nivel2Entreno10 {

    /**
     * Pause_15 passes itself as the context, which both the Dialog and every Glide.with call below
     * use.
     */
    public DialogInfoClases6Nivel2Entreno10(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The window background is made transparent so only the layout's own drawn background
        // shows around its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must be set before any findViewById on the dialog, since the lookups
        // search this layout.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // The close icon only dismisses; because the dialog is cancelable, the back key dismisses
        // it as well.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        

        // Rows show, in order, trx_11, trx_15, trx_02, trx_01 and trx_03 to trx_06; each text key
        // must stay in step with the Gifs key loaded into the same row below.
        TextView text1 = (TextView) dialog.findViewById(R.id.text01);
        text1.setText(R.string.trx_11);
        TextView text2 = (TextView) dialog.findViewById(R.id.text02);
        text2.setText(R.string.trx_15);
        TextView text3 = (TextView) dialog.findViewById(R.id.text03);
        text3.setText(R.string.trx_02);
        TextView text4 = (TextView) dialog.findViewById(R.id.text04);
        text4.setText(R.string.trx_01);
        TextView text5 = (TextView) dialog.findViewById(R.id.text05);
        text5.setText(R.string.trx_03);
        TextView text6 = (TextView) dialog.findViewById(R.id.text06);
        text6.setText(R.string.trx_04);
        TextView text7 = (TextView) dialog.findViewById(R.id.text07);
        text7.setText(R.string.trx_05);
        TextView text8 = (TextView) dialog.findViewById(R.id.text08);
        text8.setText(R.string.trx_06);


        // Glide loads each GIF asynchronously, so the dialog can appear before the animations
        // arrive.
        GifImageView gifImageView1 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gifImageView1);
        GifImageView gifImageView2 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gifImageView2);
        GifImageView gifImageView3 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView3);
        GifImageView gifImageView4 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView4);
        GifImageView gifImageView5 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView5);
        GifImageView gifImageView6 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gifImageView6);
        GifImageView gifImageView7 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gifImageView7);
        GifImageView gifImageView8 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gifImageView8);


        // Every row shows the same 20; this is display text only and does not drive any timer.
        TextView secs1 = (TextView) dialog.findViewById(R.id.secs01);
        secs1.setText("20");
        TextView secs2 = (TextView) dialog.findViewById(R.id.secs02);
        secs2.setText("20");
        TextView secs3 = (TextView) dialog.findViewById(R.id.secs03);
        secs3.setText("20");
        TextView secs4 = (TextView) dialog.findViewById(R.id.secs04);
        secs4.setText("20");
        TextView secs5 = (TextView) dialog.findViewById(R.id.secs05);
        secs5.setText("20");
        TextView secs6 = (TextView) dialog.findViewById(R.id.secs06);
        secs6.setText("20");
        TextView secs7 = (TextView) dialog.findViewById(R.id.secs07);
        secs7.setText("20");
        TextView secs8 = (TextView) dialog.findViewById(R.id.secs08);
        secs8.setText("20");


        // The layout holds fifteen exercise rows; all are looked up so the unused ones can be
        // hidden.
        LinearLayout layout1 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layout2 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layout3 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layout4 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layout5 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layout6 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layout7 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layout8 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layout9 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);

        // Rows 9 to 15 are set to GONE so they take no space; to list another exercise, fill the
        // next row's text, GIF and seconds and drop its GONE line.
        layout9.setVisibility(View.GONE);
        layout10.setVisibility(View.GONE);
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);

        // Shown last, after every view has been filled.
        dialog.show();
    }


}
