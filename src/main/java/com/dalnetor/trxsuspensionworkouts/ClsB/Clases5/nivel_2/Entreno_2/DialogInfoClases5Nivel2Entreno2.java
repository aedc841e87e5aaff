/*
 * Builds and shows a dialog that lists the ten exercises of this workout. Each row gets a name
 * from a string resource, an animated GIF loaded with Glide and a seconds label. The layout has
 * fifteen exercise rows, and the code uses ten of them. The only control is a close icon, which
 * dismisses the dialog. Pause_15 sets its own paused flag before it creates this dialog, and
 * dismissing the dialog does not clear that flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2;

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
 * All the work happens in the constructor: creating the object builds, fills and shows the dialog,
 * so callers just use new and keep no reference to it.
 */
public class DialogInfoClases5Nivel2Entreno2 {

    /**
     * The context both creates the dialog window and scopes the Glide loads, so it has to be one
     * that can show a window; Pause_15 passes itself.
     */
    public DialogInfoClases5Nivel2Entreno2(final Context context) {

        //Wir erstellen ein neues Objekt "Dialog" und wünschen keine Titelleiste
        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the layout being set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Schließen des Dialogs mit dem Zurückbutton wird erlaubt.
        dialog.setCancelable(true);
        // With a transparent window background, only the background drawn by the dialog layout
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Verweis auf die Ansichtsdatei
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Dismissing has no effect on the caller, because the dialog keeps no link back to it. A
        // countdown paused before the dialog opened stays paused.
        ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Row N's name here and gifN below use the same trx_ key in the same order, so rows must
        // be reordered in both lists together.
        TextView ejerNombre01 = dialog.findViewById(R.id.text01);
        ejerNombre01.setText(R.string.trx_11);
        TextView ejerNombre02 = dialog.findViewById(R.id.text02);
        ejerNombre02.setText(R.string.trx_15);
        TextView ejerNombre03 = dialog.findViewById(R.id.text03);
        ejerNombre03.setText(R.string.trx_02);
        TextView ejerNombre04 = dialog.findViewById(R.id.text04);
        ejerNombre04.setText(R.string.trx_01);
        TextView ejerNombre05 = dialog.findViewById(R.id.text05);
        ejerNombre05.setText(R.string.trx_03);
        TextView ejerNombre06 = dialog.findViewById(R.id.text06);
        ejerNombre06.setText(R.string.trx_04);
        TextView ejerNombre07 = dialog.findViewById(R.id.text07);
        ejerNombre07.setText(R.string.trx_05);
        TextView ejerNombre08 = dialog.findViewById(R.id.text08);
        ejerNombre08.setText(R.string.trx_06);
        TextView ejerNombre09 = dialog.findViewById(R.id.text09);
        ejerNombre09.setText(R.string.trx_07);
        TextView ejerNombre10 = dialog.findViewById(R.id.text10);
        ejerNombre10.setText(R.string.trx_08);

        // Glide loads each source held in Gifs asynchronously, so the rows can appear before their
        // animations do.
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gifImageView01);
        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gifImageView02);
        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView03);
        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView04);
        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView05);
        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gifImageView06);
        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gifImageView07);
        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gifImageView08);
        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gifImageView09);
        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gifImageView10);
        // Rows 1 to 10 show a 40-second work time.
        ((TextView) dialog.findViewById(R.id.secs01)).setText("40");
        // The seconds are literal strings rather than resources, so they are the same in every
        // locale.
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

        // The layout defines fifteen exercise rows, and this workout fills only the first ten.
        LinearLayout layout01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = dialog.findViewById(R.id.layoutEjer15);

        // Rows 11 to 15 are collapsed with GONE so they take no space. The other rows keep the
        // visibility set in the layout.
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);

        //Wir zeigen den Dialog an
        dialog.show();
    }
}
