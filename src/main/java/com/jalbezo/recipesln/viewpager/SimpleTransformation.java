/*
 * Leaves every page untouched: transformPage does nothing, so pages scroll with no extra
 * animation.
 */
package com.jalbezo.recipesln.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class SimpleTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float v) {
    }
}
