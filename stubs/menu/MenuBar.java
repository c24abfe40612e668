// Stand-in for the menu library's bar (the library is not served here): a row of the images that
// open the menu panel.
package menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MenuBar extends LinearLayout {

    public MenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** redraws the bar */
    public void refresh() {
        invalidate();
    }
}
