/*
 * Stand-in for the smarteist image slider's page transforms (pages change without one here).
 */
package com.smarteist.autoimageslider;

/**
 * Only one transform here; the library has many.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
