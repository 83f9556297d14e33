package com.cyteno.hellodevice.ide.beans;

import java.awt.Component;

/**
 * Pairs an int value with an ImageFile. setValue keeps the previous value in oldValue.
 */
public class ImageValueComponent extends Component {

    static final long serialVersionUID = -3448891719217009701L;
    ImageFile image;
    int  value;
    int  oldValue;



    public ImageValueComponent() {
        value = 0;
        oldValue = 0;
        image = new ImageFile();
    }



    /**
     * oldValue starts at 0 here, as the int default.
     */
    public ImageValueComponent(int value) {
        this.value = value;
        image = new ImageFile();
    }



    public ImageValueComponent(int value, String fullFileName) {
        this.value = value;
        image = new ImageFile(fullFileName);
    }

    public int getValue() {
        return value;
    }

    public int getOldValue() {
        return oldValue;

    }
    public void setValue(int value) {
        oldValue = this.value;
        this.value = value;
    }
    public ImageFile getImage() {
        return image;

    }


    public void setImage(ImageFile image) {
        this.image=image;
    }

    /**
     * Has the same effect as setImage.
     */
    public void assignImage(ImageFile image) {
        this.image=image;
    }

    public String getFullFileName() {
        return image.getFullFileName();
    }

    public String getFileName() {
        return image.getFileName();

    }


}
