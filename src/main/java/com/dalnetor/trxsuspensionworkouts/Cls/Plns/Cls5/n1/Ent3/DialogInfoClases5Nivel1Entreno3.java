/*
 * Builds and shows a dialog that lists eight exercises. Each row gets a name string, an animated
 * image loaded by Glide and a fixed "20" in its secs field, and the layout's other seven rows are
 * hidden. All the work runs in the constructor, which ends by showing the dialog, so a caller only
 * has to write new with a Context and needn't keep the object. The close icon dismisses the
 * dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3;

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

public class DialogInfoClases5Nivel1Entreno3 {

    /**
     * mContext serves both the Dialog and every Glide call, so the image loads are tied to that
     * context's lifecycle; P15 passes itself here.
     */
    public DialogInfoClases5Nivel1Entreno3(Context mContext) {

        final Dialog dialog = new Dialog(mContext);
        // Window features must be requested before setContentView, so this line has to stay above
        // the layout call.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only the shapes
        // drawn by the layout are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);



        // The dialog variable is final so this anonymous listener can capture it and dismiss it
        // later.
        ImageView button = (ImageView)dialog.findViewById(R.id.buttonCerrar);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });





        // Row N's text and row N's gif use the same z key (text01 and gif01 both use z11, and so
        // on), so reordering one block without the other shows a name beside the wrong animation.
        TextView text01 = (TextView)dialog.findViewById(R.id.text01) ;
        text01.setText(R.string.z11);

        TextView text02 = (TextView)dialog.findViewById(R.id.text02) ;
        text02.setText(R.string.z15);

        TextView text03 = (TextView)dialog.findViewById(R.id.text03) ;
        text03.setText(R.string.z78);

        TextView text04 = (TextView)dialog.findViewById(R.id.text04) ;
        text04.setText(R.string.z01);

        TextView text05 = (TextView)dialog.findViewById(R.id.text05) ;
        text05.setText(R.string.z38);

        TextView text06 = (TextView)dialog.findViewById(R.id.text06) ;
        text06.setText(R.string.z73);

        TextView text07 = (TextView)dialog.findViewById(R.id.text07) ;
        text07.setText(R.string.z102);

        TextView text08 = (TextView)dialog.findViewById(R.id.text08) ;
        text08.setText(R.string.z37);





        // Glide loads each Gifs value asynchronously, so the dialog can appear before the
        // animations have arrived.
        GifImageView gifImageView01 = (GifImageView)dialog.findViewById(R.id.gif01);
        Glide.with(mContext).load(Gifs.z11).into(gifImageView01);

        GifImageView gifImageView02 = (GifImageView)dialog.findViewById(R.id.gif02);
        Glide.with(mContext).load(Gifs.z15).into(gifImageView02);

        GifImageView gifImageView03 = (GifImageView)dialog.findViewById(R.id.gif03);
        Glide.with(mContext).load(Gifs.z78).into(gifImageView03);

        GifImageView gifImageView04 = (GifImageView)dialog.findViewById(R.id.gif04);
        Glide.with(mContext).load(Gifs.z01).into(gifImageView04);

        GifImageView gifImageView05 = (GifImageView)dialog.findViewById(R.id.gif05);
        Glide.with(mContext).load(Gifs.z38).into(gifImageView05);

        GifImageView gifImageView06 = (GifImageView)dialog.findViewById(R.id.gif06);
        Glide.with(mContext).load(Gifs.z73).into(gifImageView06);

        GifImageView gifImageView07 = (GifImageView)dialog.findViewById(R.id.gif07);
        Glide.with(mContext).load(Gifs.z102).into(gifImageView07);

        GifImageView gifImageView08 = (GifImageView)dialog.findViewById(R.id.gif08);
        Glide.with(mContext).load(Gifs.z37).into(gifImageView08);

        // Every row shows the same literal "20"; nothing here derives the value from the exercise.
        TextView s1 = (TextView)dialog.findViewById(R.id.secs01) ;
        s1.setText("20");

        TextView s2 = (TextView)dialog.findViewById(R.id.secs02) ;
        s2.setText("20");

        TextView s3 = (TextView)dialog.findViewById(R.id.secs03) ;
        s3.setText("20");

        TextView s4 = (TextView)dialog.findViewById(R.id.secs04) ;
        s4.setText("20");

        TextView s5 = (TextView)dialog.findViewById(R.id.secs05) ;
        s5.setText("20");

        TextView s6 = (TextView)dialog.findViewById(R.id.secs06) ;
        s6.setText("20");

        TextView s7 = (TextView)dialog.findViewById(R.id.secs07) ;
        s7.setText("20");
        TextView s8 = (TextView)dialog.findViewById(R.id.secs08) ;
        s8.setText("20");

        // The layout holds fifteen exercise rows, and only the first eight are filled above.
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

        // GONE rather than INVISIBLE, so rows 9 to 15 take no space and the list ends after the
        // eighth exercise.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);





        // show() runs last, after every view is filled; the dialog stays cancelable, so the back
        // key closes it as well as the close icon.
        dialog.show();

    }



}
