package com.dalnetor.trxsuspensionworkouts.MiRutina.model;

/**
 * One exercise of the routine catalogue: its video id, name, muscle group, gif, description and
 * the key under which a day's note for it is kept. It has no setters.
 */
public class Word {

    private final String video, gif, editText;

    private final int word, partOfSpeech, texto;

    public Word(String video, int word, int partOfSpeech, String gif, int texto, String editText) {
        this.video = video;
        this.word = word;
        this.partOfSpeech = partOfSpeech;
        this.gif = gif;
        this.texto = texto;
        this.editText = editText;
    }

    public String getVideo() {
        return video;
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

    public String getEditText() {
        return editText;
    }
}
