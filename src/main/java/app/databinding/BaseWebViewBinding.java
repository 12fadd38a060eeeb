/*
 * Holds the back button and the WebView for web page bindings; the subclass supplies both, and 0
 * local field observers are reserved.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseWebViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webView;

  public BaseWebViewBinding(Object _bindingComponent, View _root, ImageView back,
      WebView webView) {
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.webView = webView;
  }
}
