/*
 * Defines a fixed catalogue of supplement entries and exposes them through one static list. Each
 * entry pairs a string resource id with a drawable resource id. The list is filled once, when the
 * class is first initialised, with 29 entries. SuplementosAdapter reads the list for its item
 * count and for the name and image bound at each position.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups;

import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic POJO
 */
public class DatosSuplementos {
    /**
     * String resource id rather than the text itself; the adapter passes it to
     * TextView.setText(int), which resolves it to the localized string.
     */
    private int name;
    /**
     * Drawable resource id, handed to Glide as the image source for the row.
     */
    private int idImage;

    public DatosSuplementos(int name, int idImage) {
        this.name = name;
        this.idImage = idImage;
    }

    public int getName() { return name; }
    public int getIdImage() { return idImage; }

    /**
     * Shared by every adapter instance, and list order is display order. Index i here must match
     * case i in SuplementosAdapter.onItemClick, so inserting or removing an entry shifts which
     * screen each row opens.
     */
    public static final List<DatosSuplementos> gymtotal = new ArrayList<>();
    static {
        // Entry 0 (suplemento1 with sua) appears at adapter position 0 and opens SubA when tapped.
        gymtotal.add(new DatosSuplementos(R.string.suplemento1, R.drawable.sua));
        gymtotal.add(new DatosSuplementos(R.string.suplemento2, R.drawable.sub));
        gymtotal.add(new DatosSuplementos(R.string.suplemento3, R.drawable.suc));
        gymtotal.add(new DatosSuplementos(R.string.suplemento4, R.drawable.sud));
        gymtotal.add(new DatosSuplementos(R.string.suplemento5, R.drawable.sue));
        gymtotal.add(new DatosSuplementos(R.string.suplemento6, R.drawable.suf));
        gymtotal.add(new DatosSuplementos(R.string.suplemento7, R.drawable.sug));
        gymtotal.add(new DatosSuplementos(R.string.suplemento8, R.drawable.suh));
        gymtotal.add(new DatosSuplementos(R.string.suplemento9, R.drawable.sui));
        gymtotal.add(new DatosSuplementos(R.string.suplemento10, R.drawable.suj));
        gymtotal.add(new DatosSuplementos(R.string.suplemento11, R.drawable.suk));
        gymtotal.add(new DatosSuplementos(R.string.suplemento12, R.drawable.sul));
        gymtotal.add(new DatosSuplementos(R.string.suplemento13, R.drawable.sum));
        gymtotal.add(new DatosSuplementos(R.string.suplemento14, R.drawable.sun));
        gymtotal.add(new DatosSuplementos(R.string.suplemento15, R.drawable.suo));
        gymtotal.add(new DatosSuplementos(R.string.suplemento16, R.drawable.sup));
        gymtotal.add(new DatosSuplementos(R.string.suplemento17, R.drawable.suq));
        gymtotal.add(new DatosSuplementos(R.string.suplemento18, R.drawable.sur));
        gymtotal.add(new DatosSuplementos(R.string.suplemento19, R.drawable.sus));
        gymtotal.add(new DatosSuplementos(R.string.suplemento20, R.drawable.sut));
        gymtotal.add(new DatosSuplementos(R.string.suplemento21, R.drawable.suu));
        gymtotal.add(new DatosSuplementos(R.string.suplemento22, R.drawable.suv));
        gymtotal.add(new DatosSuplementos(R.string.suplemento23, R.drawable.suw));
        gymtotal.add(new DatosSuplementos(R.string.suplemento24, R.drawable.sux));
        gymtotal.add(new DatosSuplementos(R.string.suplemento25, R.drawable.suy));
        gymtotal.add(new DatosSuplementos(R.string.suplemento26, R.drawable.suz));
        gymtotal.add(new DatosSuplementos(R.string.suplemento27, R.drawable.suza));
        gymtotal.add(new DatosSuplementos(R.string.suplemento28, R.drawable.suzb));
        gymtotal.add(new DatosSuplementos(R.string.suplemento29, R.drawable.suzc));

    }
}
