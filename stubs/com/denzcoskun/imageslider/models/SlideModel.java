/*
 * Stand-in for the image slider library, which no registry here serves: one slide.
 */
package com.denzcoskun.imageslider.models;

public class SlideModel {
    final String imageUrl;
    final String title;

    public SlideModel(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    @Override
    public String toString() {
        return title + "\n" + imageUrl;
    }
}
