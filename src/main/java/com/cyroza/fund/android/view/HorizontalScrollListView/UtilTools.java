/*
 * The ranking screens' name for ListViewUtils: sizes a ListView to show every row.
 */
package com.cyroza.fund.android.view.HorizontalScrollListView;

import com.cyroza.fund.android.utils.ListViewUtils;

public class UtilTools extends ListViewUtils {
}
