/*
 * Holds the data of one exercise: video key, title and text values, image address, and amounts and
 * series, each as a number plus a string. Values are set once in the constructor and only read
 * through getters.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.Datos;

public class Word {

    private int titulo, texto;

    private String gif, video, cantidad_a, series_a;

    private int cantidad, series;


    /**
     * Parameter order differs from field order: video comes first, and the rest follow title,
     * text, gif, amount and series.
     */
    public Word(String video, int vTitulo, int vTexto, String vGif , int vcantidad, String vcantidad_a, int vseries, String vseries_a) {
        this.titulo = vTitulo;
        this.texto = vTexto;
        this.gif = vGif;
        this.cantidad = vcantidad;
        this.cantidad_a = vcantidad_a;
        this.series = vseries;
        this.series_a = vseries_a;
        this.video = video;

    }

    public int getTitulo() {
        return titulo;
    }

    public int getTexto() {
        return texto;
    }

    public String getGif() {
        return gif;
    }

    public int getCantidad() {
        return cantidad;
    }

    public String getCantidad_a() {
        return cantidad_a;
    }

    public int getSeries() {
        return series;
    }

    public String getSeries_a() {
        return series_a;
    }

    public String getVideo() {
        return video;
    }
}
