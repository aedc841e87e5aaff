package com.dalnetor.trxsuspensionworkouts.Ejer.model;

/**
 * One exercise of the catalogue: its video id, name and subtitle strings, gif and description
 * string.
 */
public class Word {

    private int word, partOfSpeech, texto;

    private String gif, video;

    public Word(String video, int vWord, int vPartOfSpeech, String vGif, int vTexto) {
        this.word = vWord;
        this.partOfSpeech = vPartOfSpeech;
        this.gif = vGif;
        this.texto = vTexto;
        this.video = video;
    }

    public int getWord() {
        return word;
    }

    public int getPartOfSpeech() {
        return partOfSpeech;
    }

    public String getGif() {
        return gif;
    }

    public int getTexto() {
        return texto;
    }

    public String getVideo() {
        return video;
    }
}
