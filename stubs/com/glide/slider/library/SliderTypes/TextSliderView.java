/*
 * Stand-in for the banner slider library's slide, which no registry serves: an image that Glide
 * loads from the slide's URL with the given RequestOptions. The progress bar is not drawn.
 */
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * No caption: the library's TextSliderView can draw a description text over the image.
 */
public class TextSliderView {

    private final ImageView imageView;
    private String url;
    private RequestOptions requestOptions;

    public TextSliderView(Context context) {
        imageView = new ImageView(context);
    }

    public TextSliderView image(String url) {
        this.url = url;
        return this;
    }

    public TextSliderView setRequestOption(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        return this;
    }

    public TextSliderView setBackgroundColor(int color) {
        imageView.setBackgroundColor(color);
        return this;
    }

    public TextSliderView setProgressBarVisible(boolean visible) {
        return this;
    }

    /** Starts the load; SliderLayout adds the returned view. */
    public ImageView load() {
        Glide.with(imageView).load(url).apply(requestOptions).into(imageView);
        return imageView;
    }
}
