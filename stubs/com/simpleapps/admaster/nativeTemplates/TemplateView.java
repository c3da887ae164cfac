// Stand-in for the admaster ad library's native-ad template (not served here): a frame that the
// ad stand-in fills with a blank placeholder ad.
package com.simpleapps.admaster.nativeTemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
