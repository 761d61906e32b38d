/*
 * Stand-in for the image slider library, which no registry here serves. It shows one slide at a
 * time as its title and image address, since the images' host can't be reached from here; a tap
 * moves to the next slide, and after the last back to the first.
 */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends TextView {
    private final List<SlideModel> slides = new ArrayList<>();
    private int current;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!slides.isEmpty()) {
                showSlide((current + 1) % slides.size());
            }
        });
    }

    /**
     * Unlike the library, which displays the images scaled according to centerCrop, this stub
     * ignores centerCrop and shows each slide as text.
     */
    public void setImageList(List<SlideModel> imageList, boolean centerCrop) {
        slides.clear();
        slides.addAll(imageList);
        if (!slides.isEmpty()) {
            showSlide(0);
        }
    }

    private void showSlide(int index) {
        current = index;
        setText(slides.get(index).toString());
    }
}
