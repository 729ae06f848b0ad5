/*
 * Stand-in for an ad network's banner view: the ad network is served by no registry here. It
 * shows a plain "Ad" box where a banner would be and fetches nothing.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xF0, 0xE0, 0x60));
    }
}
