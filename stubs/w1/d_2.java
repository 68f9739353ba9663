// Stand-in for a material-style dialog (the library class under a short name): a Dialog whose
// content layout k inflates a custom view; h holds its settings.
package w1;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class d_2 extends Dialog {
    public final Map<String, Object> h = new HashMap<>();
    public final DialogLayout k;

    public d_2(Context context, Object behavior, int defaults) {
        super(context);
        k = new DialogLayout(context);
        setContentView(k);
    }

    public static final class DialogLayout extends FrameLayout {
        DialogLayout(Context context) {
            super(context);
        }

        public DialogLayout getContentLayout() {
            return this;
        }

        /** Adds the custom view: layoutRes inflated, or view when no layout is given. */
        public void a(int layoutRes, View view, boolean scrollable, boolean noVerticalPadding,
                boolean horizontalPadding) {
            if (view == null) {
                LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
            } else {
                addView(view);
            }
        }
    }
}
