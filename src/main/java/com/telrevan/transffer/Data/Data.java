/*
 * Plain holder for one feed entry: an image URL, a title and a body text, set once in the
 * constructor and only read after that.
 */
package com.telrevan.transffer.Data;

public class Data {
     private String mImageUrl;
     private String mTitle;
     private String mtext;

    public Data(String mImageUrl, String mTitle, String mtext) {
        this.mImageUrl = mImageUrl;
        this.mTitle = mTitle;
        this.mtext = mtext;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getMtext() {
        return mtext;
    }

}
