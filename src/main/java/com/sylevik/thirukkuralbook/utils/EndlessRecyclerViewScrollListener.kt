/*
 * onScrolled compares the adapter's item count with the count recorded when the last load
 * finished. loading stays true from the onLoadMore call until the count grows, and that blocks
 * repeat requests for the same page.
 */
package com.sylevik.thirukkuralbook.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled down to its last few items, once per page.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {
    private var currentPage = 1
    private var previousTotal = 0
    private var loading = false
    private val visibleThreshold = 2

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        // This fires only on downward scrolls. With 20 items, once the last visible position
        // reaches 18, the page goes from 1 to 2 and onLoadMore(2, 20) runs. If no items are ever
        // added, loading never clears and no later page is asked for.
        if (!loading && dy > 0 && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= total) {
            currentPage++
            loading = true
            onLoadMore(currentPage, total)
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)
}
