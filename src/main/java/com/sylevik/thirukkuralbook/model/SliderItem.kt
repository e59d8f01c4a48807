/*
 * A plain holder of two nullable strings, both null until set.
 */
package com.sylevik.thirukkuralbook.model

/** One banner of the home slider: its caption and image link. */
class SliderItem {
    var description: String? = null
    var imageUrl: String? = null
}
