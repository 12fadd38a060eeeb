/*
 * Base for the privacy screen's binding. It holds a back image and a WebView and watches no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PrivacyBaseBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final WebView webView;

    public PrivacyBaseBinding(Object _bindingComponent, View _root
            , ImageView backImage, WebView webView) {
        // The 0 means no observable fields are registered.
        super(_bindingComponent, _root, 0);
        this.backImage = backImage;
        this.webView = webView;
    }

}
