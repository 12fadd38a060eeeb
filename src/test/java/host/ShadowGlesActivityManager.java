// Stands in for the phone's OpenGL ES 2.0 support: Robolectric's device reports no GL ES version,
// and GPUImage (the editor's GPU view) refuses to start on a device without ES 2.0.
package host;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowGlesActivityManager extends ShadowActivityManager {

    @Implementation
    @Override
    protected ConfigurationInfo getDeviceConfigurationInfo() {
        ConfigurationInfo info = super.getDeviceConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        return info;
    }
}
