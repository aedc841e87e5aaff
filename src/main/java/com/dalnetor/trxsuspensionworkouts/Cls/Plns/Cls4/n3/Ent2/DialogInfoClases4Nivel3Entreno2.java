/*
 * Builds and immediately shows a dialog that lists a routine's exercises, one row per exercise.
 * All the work happens in the constructor: it inflates cuadro_dialogo_clases_no_equip, fills rows
 * 1 to 10 with a name string, an animated GIF loaded through Glide and a fixed seconds label,
 * hides rows 11 to 15, then shows the dialog. The object keeps no state after construction, so a
 * caller such as P15 only constructs it and drops the reference. The close icon, the back key or a
 * tap outside dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2;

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

public class DialogInfoClases4Nivel3Entreno2 {

    public DialogInfoClases4Nivel3Entreno2(Context mCtx){
        Context context=mCtx;
        final Dialog dialog = new Dialog(context);
        // Android accepts window features only before content is set, so this call has to stay
        // ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Fully transparent, so only the layout's own background shows
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every id looked up below must exist in this layout; findViewById would return null for a
        // missing one, and the next setText or into call would throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //TEXTOS==================================
        TextView text01 = dialog.findViewById(R.id.text01);
        // Row n of the text block and row n of the GIF block use the same key (z11 here with
        // Gifs.z11 in gif01), so both lists must be edited together to keep each name beside its
        // animation.
        text01.setText(R.string.z11);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z64);
        //GIFS======================================
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously and ties the request to the given context, so images
        // may appear after the dialog is already visible.
        Glide.with(context).load(Gifs.z11).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gif10);
        //TIEMPO====================================
        TextView time01 = dialog.findViewById(R.id.secs01);
        // The seconds shown are literal strings, the same for all ten rows, and are not read from
        // any timer.
        time01.setText("50");
        TextView time02 = dialog.findViewById(R.id.secs02);
        time02.setText("50");
        TextView time03 = dialog.findViewById(R.id.secs03);
        time03.setText("50");
        TextView time04 = dialog.findViewById(R.id.secs04);
        time04.setText("50");
        TextView time05 = dialog.findViewById(R.id.secs05);
        time05.setText("50");
        TextView time06 = dialog.findViewById(R.id.secs06);
        time06.setText("50");
        TextView time07 = dialog.findViewById(R.id.secs07);
        time07.setText("50");
        TextView time08 = dialog.findViewById(R.id.secs08);
        time08.setText("50");
        TextView time09 = dialog.findViewById(R.id.secs09);
        time09.setText("50");
        TextView time10 = dialog.findViewById(R.id.secs10);
        time10.setText("50");
        //LAYOUT DICIONAL PARA OCULTAR O VISUALIZAR===============================
        LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01); LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02); LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03); LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04); LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06); LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07); LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08); LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09); LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11); LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12); LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13); LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14); LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE, so the five empty rows take no space and the list ends right
        // after row 10.
        layoutEjer11.setVisibility(View.GONE); layoutEjer12.setVisibility(View.GONE); layoutEjer13.setVisibility(View.GONE); layoutEjer14.setVisibility(View.GONE); layoutEjer15.setVisibility(View.GONE);

        // Shown last so the dialog opens already filled and with its close listener attached.
        dialog.show();
    }
}
