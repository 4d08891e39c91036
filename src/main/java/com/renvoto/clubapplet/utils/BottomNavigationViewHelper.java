/*
 * Makes a bottom navigation bar show every item's label and keep the items in place when one is
 * selected.
 */
package com.renvoto.clubapplet.utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewHelper {

    /**
     * 所有标签都显示文字, 选中时不移动
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
