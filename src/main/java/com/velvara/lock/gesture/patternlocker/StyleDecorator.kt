/*
 * Pairs the colour of unselected cells with the selected colour.
 */
package com.velvara.lock.gesture.patternlocker

import androidx.annotation.ColorInt

class StyleDecorator(@ColorInt val unselectedColor: Int, @ColorInt val selectedColor: Int)
