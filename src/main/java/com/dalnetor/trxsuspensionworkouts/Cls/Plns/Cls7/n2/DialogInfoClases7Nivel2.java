/*
 * Builds and at once shows an untitled dialog that lists the fifteen exercises of a routine, one
 * row each, with a name string, an animated GIF and a fixed "40" in the row's secs field. Building
 * the object is the whole action: the constructor inflates the layout, wires the close icon, fills
 * every row in order and calls show, so callers just write new DialogInfoClases7Nivel2(context)
 * and keep no reference. The same resource name (z02, z15, z52 …) picks both the text and the Gifs
 * entry of a row, so reordering or replacing an exercise means editing both lines together.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2;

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

public class DialogInfoClases7Nivel2 {

	/**
	 * The context must be able to host a Dialog, and it is also handed to Glide for every GIF
	 * load, which ties those loads to that context's lifecycle.
	 */
	public DialogInfoClases7Nivel2 (Context context) {

			final Dialog dialogo = new Dialog(context);
			// The title feature has to be dropped before setContentView, which is why this call
			// comes first; setCancelable(true) then lets the back key close the dialog as well as
			// the close icon.
			dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogo.setCancelable(true);
			// A transparent window background removes the default dialog frame, so only the shape
			// drawn by the layout itself shows.
			dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogo.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

			ImageView btnClose = (ImageView) dialogo.findViewById(R.id.buttonCerrar);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

											// Only dismisses the dialog; this class holds nothing
											// of the caller, so a screen that paused itself before
											// opening it has to resume on its own.
											dialogo.dismiss();
				}
			});

			((TextView) dialogo.findViewById(R.id.text01)).setText(R.string.z02);
			((TextView) dialogo.findViewById(R.id.text02)).setText(R.string.z15);
			((TextView) dialogo.findViewById(R.id.text03)).setText(R.string.z52);
			((TextView) dialogo.findViewById(R.id.text04)).setText(R.string.z44);
			((TextView) dialogo.findViewById(R.id.text05)).setText(R.string.z23);
			((TextView) dialogo.findViewById(R.id.text06)).setText(R.string.z38);
			((TextView) dialogo.findViewById(R.id.text07)).setText(R.string.z78);
			((TextView) dialogo.findViewById(R.id.text08)).setText(R.string.z93);
			((TextView) dialogo.findViewById(R.id.text09)).setText(R.string.z88);
			((TextView) dialogo.findViewById(R.id.text10)).setText(R.string.z63);
			((TextView) dialogo.findViewById(R.id.text11)).setText(R.string.z45);
			((TextView) dialogo.findViewById(R.id.text12)).setText(R.string.z55);
			((TextView) dialogo.findViewById(R.id.text13)).setText(R.string.z39);
			((TextView) dialogo.findViewById(R.id.text14)).setText(R.string.z75);
			((TextView) dialogo.findViewById(R.id.text15)).setText(R.string.z49);

		// Each GIF view is filled asynchronously by Glide from the Gifs constant that matches the
		// row's text, so an image may appear after the dialog is already on screen.
		GifImageView gif01 = (GifImageView) dialogo.findViewById(R.id.gif01);
		Glide.with(context).load(Gifs.z02).into(gif01);

		GifImageView gif02 = dialogo.findViewById(R.id.gif02);
		Glide.with(context).load(Gifs.z15).into(gif02);

		GifImageView gif03 = (GifImageView) dialogo.findViewById(R.id.gif03);
		Glide.with(context).load(Gifs.z52).into(gif03);

		GifImageView gif04 = (GifImageView) dialogo.findViewById(R.id.gif04);
		Glide.with(context).load(Gifs.z44).into(gif04);

		GifImageView gif05 = (GifImageView) dialogo.findViewById(R.id.gif05);
		Glide.with(context).load(Gifs.z23).into(gif05);

		GifImageView gif06 = (GifImageView) dialogo.findViewById(R.id.gif06);
		Glide.with(context).load(Gifs.z38).into(gif06);

		GifImageView gif07 = (GifImageView) dialogo.findViewById(R.id.gif07);
		Glide.with(context).load(Gifs.z78).into(gif07);

		GifImageView gif08 = (GifImageView) dialogo.findViewById(R.id.gif08);
		Glide.with(context).load(Gifs.z93).into(gif08);

		GifImageView gif09 = (GifImageView) dialogo.findViewById(R.id.gif09);
		Glide.with(context).load(Gifs.z88).into(gif09);

		GifImageView gif10 = (GifImageView) dialogo.findViewById(R.id.gif10);
		Glide.with(context).load(Gifs.z63).into(gif10);

		GifImageView gif11 = (GifImageView) dialogo.findViewById(R.id.gif11);
		Glide.with(context).load(Gifs.z45).into(gif11);

		GifImageView gif12 = (GifImageView) dialogo.findViewById(R.id.gif12);
		Glide.with(context).load(Gifs.z55).into(gif12);

		GifImageView gif13 = (GifImageView) dialogo.findViewById(R.id.gif13);
		Glide.with(context).load(Gifs.z39).into(gif13);

		GifImageView gif14 = (GifImageView) dialogo.findViewById(R.id.gif14);
		Glide.with(context).load(Gifs.z75).into(gif14);

		GifImageView gif15 = (GifImageView) dialogo.findViewById(R.id.gif15);
		Glide.with(context).load(Gifs.z49).into(gif15);

			((TextView) dialogo.findViewById(R.id.secs01)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs02)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs03)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs04)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs05)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs06)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs07)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs08)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs09)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs10)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs11)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs12)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs13)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs14)).setText("40");
			((TextView) dialogo.findViewById(R.id.secs15)).setText("40");

		// show comes last, after every text and secs field has been set, so the dialog never
		// appears with empty text rows; only GIFs may still be loading.
		dialogo.show();

	}
	}
