/*
 * Builds and shows a modal dialog listing fifteen exercises, all inside the constructor, so
 * callers simply write new DialogInfoClases4NoEquip(context) and keep no reference. Each row is
 * filled by position: a name from a string resource, the matching animation loaded through Glide
 * from a Gifs key, and a fixed seconds label. The object holds no fields, and the dialog lives on
 * only through its window and the close-button listener. P10 sets its own isPaused flag before
 * creating this dialog, and dismissing the dialog does not clear that flag, so the timer stays
 * paused until P10's continue button restarts it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4;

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
 * Has no fields or methods beyond the constructor, so an instance carries no state once the dialog
 * is shown.
 */
public class DialogInfoClases4NoEquip {

    //Definir que es lo que hara el constructor de la clase
    public DialogInfoClases4NoEquip(Context contexto) {

        final Dialog dialog = new Dialog(contexto);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the back key close the dialog, which has the same effect as the close icon since
        // neither path notifies the caller.
        dialog.setCancelable(true);

        //--- Referencias XML
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every findViewById below depends on this layout being set first; if it is moved later,
        // each lookup returns null and the first setText or setOnClickListener throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip); // Setear layout al dialog
        //----------------

        //--- ACCION AL CLIC
        // Boton cerrar el dialogo
        ImageView buttonCerrar = (ImageView) dialog.findViewById (R.id.buttonCerrar);
        // The listener captures the final local dialog, which is why that variable is declared
        // final.
        buttonCerrar.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal only hides the dialog and touches no state in the opening activity.
                dialog.dismiss(); //cerrar dialogo
            }
        });
        //--- ACCION AL CLIC

        //Definir textos ejercicios
        TextView text01 = (TextView) dialog.findViewById (R.id.text01);
        // Rows are matched by view ID, not by resource number: text14 and text15 take z76 and z77
        // after z95. Any reordering must change the text and gif lists together so each name stays
        // beside its animation.
        text01.setText(R.string.z03);
        TextView text02 = (TextView) dialog.findViewById (R.id.text02);
        text02.setText(R.string.z28);
        TextView text03 = (TextView) dialog.findViewById (R.id.text03);
        text03.setText(R.string.z37);
        TextView text04 = (TextView) dialog.findViewById (R.id.text04);
        text04.setText(R.string.z39);
        TextView text05 = (TextView) dialog.findViewById (R.id.text05);
        text05.setText(R.string.z43);
        TextView text06 = (TextView) dialog.findViewById (R.id.text06);
        text06.setText(R.string.z49);
        TextView text07 = (TextView) dialog.findViewById (R.id.text07);
        text07.setText(R.string.z55);
        TextView text08 = (TextView) dialog.findViewById (R.id.text08);
        text08.setText(R.string.z62);
        TextView text09 = (TextView) dialog.findViewById (R.id.text09);
        text09.setText(R.string.z70);
        TextView text10 = (TextView) dialog.findViewById (R.id.text10);
        text10.setText(R.string.z78);
        TextView text11 = (TextView) dialog.findViewById (R.id.text11);
        text11.setText(R.string.z88);
        TextView text12 = (TextView) dialog.findViewById (R.id.text12);
        text12.setText(R.string.z93);
        TextView text13 = (TextView) dialog.findViewById (R.id.text13);
        text13.setText(R.string.z95);
        TextView text14 = (TextView) dialog.findViewById (R.id.text14);
        text14.setText(R.string.z76);
        TextView text15 = (TextView) dialog.findViewById (R.id.text15);
        // The fifteenth row closes the list; adding an exercise also needs new text, gif and secs
        // IDs in the layout.
        text15.setText(R.string.z77);

        //Colocar gifs de los ejercicios
        GifImageView gif01 = (GifImageView) dialog.findViewById (R.id.gif01);
        // Glide.with(contexto) ties each load to the context's lifecycle, so loads tied to the
        // opening screen stop when it is destroyed.
        Glide.with(contexto).load(Gifs.z03).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById (R.id.gif02);
        Glide.with(contexto).load(Gifs.z28).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById (R.id.gif03);
        Glide.with(contexto).load(Gifs.z37).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById (R.id.gif04);
        Glide.with(contexto).load(Gifs.z39).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById (R.id.gif05);
        Glide.with(contexto).load(Gifs.z43).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById (R.id.gif06);
        Glide.with(contexto).load(Gifs.z49).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById (R.id.gif07);
        Glide.with(contexto).load(Gifs.z55).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById (R.id.gif08);
        Glide.with(contexto).load(Gifs.z62).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById (R.id.gif09);
        Glide.with(contexto).load(Gifs.z70).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById (R.id.gif10);
        Glide.with(contexto).load(Gifs.z78).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById (R.id.gif11);
        Glide.with(contexto).load(Gifs.z88).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById (R.id.gif12);
        Glide.with(contexto).load(Gifs.z93).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById (R.id.gif13);
        Glide.with(contexto).load(Gifs.z95).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById (R.id.gif14);
        Glide.with(contexto).load(Gifs.z76).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById (R.id.gif15);
        // The fifteenth gif uses the same z77 key as text15, keeping the positional pairing
        // intact.
        Glide.with(contexto).load(Gifs.z77).into(gif15);

        //Segundos y reps de los ejercicios
        TextView secs01 = (TextView) dialog.findViewById (R.id.secs01);
        // The literal matches the 40-second duration that P10 parses for its timer; changing one
        // does not update the other.
        secs01.setText("40");
        TextView secs02 = (TextView) dialog.findViewById (R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) dialog.findViewById (R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) dialog.findViewById (R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) dialog.findViewById (R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) dialog.findViewById (R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) dialog.findViewById (R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) dialog.findViewById (R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) dialog.findViewById (R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) dialog.findViewById (R.id.secs10);
        secs10.setText("40");
        TextView secs11 = (TextView) dialog.findViewById (R.id.secs11);
        secs11.setText("40");
        TextView secs12 = (TextView) dialog.findViewById (R.id.secs12);
        secs12.setText("40");
        TextView secs13 = (TextView) dialog.findViewById (R.id.secs13);
        secs13.setText("40");
        TextView secs14 = (TextView) dialog.findViewById (R.id.secs14);
        secs14.setText("40");
        TextView secs15 = (TextView) dialog.findViewById (R.id.secs15);
        // Every row shows the same 40 because none of these values varies per exercise.
        secs15.setText("40");

        // Showing the dialog only after all rows are filled means it never appears with empty
        // texts or images.
        dialog.show();
        //------ FIN MOSTRAR CUADRO DE DIALOGO

    }

}
