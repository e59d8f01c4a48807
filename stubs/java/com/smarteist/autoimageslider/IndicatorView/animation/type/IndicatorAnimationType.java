/*
 * Stand-in for the smarteist image slider's indicator styles (no indicator is drawn here).
 */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Only WORM here; the library has more styles.
 */
public enum IndicatorAnimationType {
    WORM
}
