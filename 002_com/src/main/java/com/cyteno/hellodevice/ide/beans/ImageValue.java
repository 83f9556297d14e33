/*
 * An AWT Component that carries an int value, the value it had before the last setValue, and an
 * ImageHolder naming its picture; the file-name getters delegate to that holder.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Component;

/**
 * Pairs an int value with an ImageHolder. setValue keeps the previous value in oldValue.
 */
public class ImageValue extends Component {

    static final long serialVersionUID = -3448891719217009701L;
    ImageHolder image;
    int  value;
    int  oldValue;



    public ImageValue() {
        value = 0;
        oldValue = 0;
        image = new ImageHolder();
    }



    /**
     * oldValue starts at 0 here, as the int default.
     */
    public ImageValue(int value) {
        this.value = value;
        image = new ImageHolder();
    }



    /**
     * fileName becomes the last segment of fullFileName, as ImageHolder splits it.
     */
    public ImageValue(int value, String fullFileName) {
        this.value = value;
        image = new ImageHolder(fullFileName);
    }

    public int getValue() {
        return value;
    }

    public int getOldValue() {
        return oldValue;

    }
    /**
     * For example, value 3 followed by setValue(5) gives oldValue 3 and value 5; setting the same
     * value twice makes both equal.
     */
    public void setValue(int value) {
        oldValue = this.value;
        this.value = value;
    }
    public ImageHolder getImage() {
        return image;

    }


    /**
     * A null holder here makes getFullFileName and getFileName throw NullPointerException.
     */
    public void setImage(ImageHolder image) {
        this.image=image;
    }

    /**
     * Has the same effect as setImage.
     */
    public void assignImage(ImageHolder image) {
        this.image=image;
    }

    public String getFullFileName() {
        return image.getFullFileName();
    }

    public String getFileName() {
        return image.getFileName();

    }


}
