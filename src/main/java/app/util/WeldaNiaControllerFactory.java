/*
 * Maps a tool-strip position to a new controller bound to the given root view; every call builds a
 * fresh instance, so a caller that wants to reuse a tool has to keep the result.
 */
package app.util;

import android.view.View;

import com.ralbenex.freepaint.weldania.control.PhotoBaseController;
import com.ralbenex.freepaint.weldania.control.PhotoColorBrushController;
import com.ralbenex.freepaint.weldania.control.PhotoFilterController;
import com.ralbenex.freepaint.weldania.control.PhotoGradientController;
import com.ralbenex.freepaint.weldania.control.PhotoInversionController;
import com.ralbenex.freepaint.weldania.control.PhotoRotateController;
import com.ralbenex.freepaint.weldania.control.PhotoTailoringController;

/**
 * Builds the photo editor's tool for a tool-strip position, in the order of R.array.tool_titles:
 * rotate, crop, gradient, colour brush, filters, mirror.
 */
public final class WeldaNiaControllerFactory {
    /**
     * type is the position in the tool strip, so for example 3 gives a PhotoColorBrushController
     * and 5 a PhotoInversionController.
     */
    public static PhotoBaseController getController(View rootView, int type) {
        switch (type) {
            case 0:
                return new PhotoRotateController(rootView);
            case 1:
                return new PhotoTailoringController(rootView);
            case 2:
                return new PhotoGradientController(rootView);
            case 3:
                return new PhotoColorBrushController(rootView);
            case 4:
                return new PhotoFilterController(rootView);
            case 5:
                return new PhotoInversionController(rootView);
            // Any position outside 0..5 yields null, so callers have to check the result before
            // using it.
            default:
                return null;
        }
    }
}
