// Stand-in for the menu library's panel (the library is not served here): a column of the
// menu's buttons that opens beside the image tapped in the menu bar.
package menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MenuPanel extends LinearLayout {

    public MenuPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** shows or hides the panel */
    public void setOpen(boolean open) {
        setVisibility(open ? VISIBLE : GONE);
    }

    /** lines the panel up with the given view */
    public void setAnchor(View anchor) {
        setX(anchor.getX());
    }
}
