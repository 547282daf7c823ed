/* Stand-in for the StandOut floating-window library (not served): a Service that puts each window on the screen through WindowManager. */
package wei.mark.standout.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A floating window: the frame the service hands to createAndAttachView. */
public class Window extends FrameLayout {
    public Window(Context context) {
        super(context);
    }

    /** Minimised, the window is hidden until it is shown again. */
    public void miniMum(boolean isMini) {
        setVisibility(isMini ? View.GONE : View.VISIBLE);
    }
}
