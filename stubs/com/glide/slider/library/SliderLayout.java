/*
 * Stand-in for the banner slider library, which no registry serves. It holds the slides, shows
 * one at a time and advances every duration ms, handing on to ViewFlipper; the transformer,
 * indicator and custom animation are accepted and not drawn.
 */
package com.glide.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderTypes.TextSliderView;

/**
 * Extends ViewFlipper, unlike the library's SliderLayout, which is a RelativeLayout around a
 * swipeable ViewPager.
 */
public class SliderLayout extends ViewFlipper {

    public enum Transformer { Accordion }

    public enum PresetIndicators { Center_Bottom }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlider(TextSliderView slider) {
        addView(slider.load());
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators indicator) {
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
    }

    public void setDuration(long duration) {
        setFlipInterval((int) duration);
        startFlipping();
    }
}
