/*
 * Visibility helpers return the receiver for chaining; hide uses GONE, so hidden views take no
 * layout space.
 */
package com.brivimex.atelier.utils

import android.view.View
import android.widget.TextView

fun View.show(): View {
    visibility = View.VISIBLE
    return this
}

fun View.hide(): View {
    visibility = View.GONE
    return this
}

fun View.showIf(test: Boolean) = if (test) show() else hide()

fun List<Pair<TextView, Any>>.setTexts(): List<Pair<TextView, Any>> {
    forEach { (textView, value) -> textView.text = value.toString() }
    return this
}
