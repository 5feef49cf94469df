/* Stand-in for the banner slider library's description animation: accepted, animates nothing. */
package com.glide.slider.library.Animations;

public class DescriptionAnimation {
}
