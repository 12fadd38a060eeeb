package com.ralbenex.freepaint.activity

import android.net.Uri
import android.os.Bundle
import base.BaseFragmentActivity
import app.painting.background.FreePaintingFragment
import app.callbacks.PermissionDialog
import app.util.PermissionUtils
import helper.PermissionUtil
import logging.DebugLog
import java.util.Arrays

/**
 * Hosts a FreePaintingFragment once storage read and write permissions are granted. If they are
 * refused, the activity finishes.
 */
class FreePaintingActivity : BaseFragmentActivity() {
    override fun initView(bundle: Bundle?) {
        val permissions = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        // Shared by the permission callback and the already-granted path, so both set up the
        // fragment the same way.
        val onPermissionResult = { rawPermissionGranted: Boolean ->
            if (rawPermissionGranted == true) {

                val pos = intent.getIntExtra("pos", 0)
                val uri = intent.getParcelableExtra<Uri>("posUri")

                // Position 0 with a URI opens the picked image under "posUri". Every other case
                // passes the position under "POS", which defaults to 0.
                if (pos == 0 && uri != null) {
                    val frameLayoutId = getBinding().container.id
                    val bundle = Bundle()
                    bundle.putParcelable("posUri", uri)

                    DebugLog.log("test_pos", bundle.putParcelable("posUri", uri))

                    val paintingFragment = FreePaintingFragment()
                    paintingFragment.arguments = bundle
                    replaceFragment(frameLayoutId, paintingFragment)

                    DebugLog.log("test_pos", uri)

                } else {
                    val frameLayoutId = getBinding().container.id
                    val bundle = Bundle()
                    bundle.putInt("POS", pos)
                    val paintingFragment = FreePaintingFragment()
                    paintingFragment.arguments = bundle
                    replaceFragment(frameLayoutId, paintingFragment)

                    DebugLog.log("test_pos", pos)
                }
            } else {
                this.finish()
            }
        }
        // When permissions are missing, the request is made and setup stops here. The fragment is
        // then added only from the callback.
        if (!PermissionUtil.hasPermissions(
                this,
                *Arrays.copyOf<String>(permissions, 2)
            )
        ) {
            PermissionUtils.requestPermission(
                this, PermissionDialog(
                this,
                Arrays.copyOf<String>(permissions, 2),
                    onPermissionResult
        ), *Arrays.copyOf(permissions, 2)
            )
            return
        }
        // Permissions are already held, so setup continues directly.
        onPermissionResult(true)
    }
}
