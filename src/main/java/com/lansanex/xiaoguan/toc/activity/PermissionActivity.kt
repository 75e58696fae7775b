/*
 * Obtains storage access as soon as the activity is created and then closes itself. onCreate calls
 * checkAndRequestPermissions: on API 30 and above it asks for all-files access through
 * XXPermissions, and below that it checks the external storage read and write permissions via
 * PermissionManager. When something is missing, only the permissions not yet held go into the
 * system dialog. Every completed outcome goes to handlePermissionResult, which opens the app's
 * settings page on refusal and then finishes the activity. The system dialog's answer comes back
 * through onRequestPermissionsResult, matched by the companion's request code.
 */
package com.lansanex.xiaoguan.toc.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.utils.XGLog

class PermissionActivity : AppCompatActivity() {

    companion object {
        // 请求码，用于标识权限请求的特定阶段
        private const val REQUEST_CODE_STORAGE_PERMISSION = 1
    }

    /**
     * Opens the system screen where the user grants all-files access; the intent action exists
     * only from API 30, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun guideUserToManageAllFilesAccessPermission() {
        val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
        startActivity(intent)
    }

    private fun guideUserToSettings() {
        // A package-scheme URI built from this app's own package name makes the settings screen
        // open on this app's details page, where refused permissions can be granted by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val packageName = this.packageName
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    // 统一处理权限结果
    private fun handlePermissionResult(permissionGranted: Boolean) {
        // A refusal sends the user to the app details screen, and finish runs whether or not
        // access was granted.
        if (!permissionGranted) {
            guideUserToSettings()
        }
        finish()
    }

    private fun proceedWithAlbumAccess() {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check starts at once; no layout is set here, and the activity exists only to drive
        // the permission flow.
        checkAndRequestPermissions()
    }

    /**
     * 判断权限
     */
    private fun checkAndRequestPermissions() {
        // From API 30, all-files access is requested through XXPermissions instead of the separate
        // read and write permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11及以上
            // 申请所有文件访问权限
            XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    // all is true only when every requested permission was granted; otherwise this
                    // path just logs and does not call handlePermissionResult, so the activity
                    // stays open.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if(all) {
                            // 权限全部同意
                            handlePermissionResult(true)
                        }
                        else {
                            XGLog.d("PermissionActivity", "申请储存权限失败")
                        }
                    }

                    // Any denial, including one where never is true, goes to the settings page
                    // through handlePermissionResult(false).
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        handlePermissionResult(false)
                    }

                })
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10及以上
            // When PermissionManager reports that both read and write are already held, the
            // activity finishes straight away without showing a dialog.
            if (!PermissionManager.hasReadAndWriteExternalStoragePermission()) {
                requestStoragePermissions()
            } else {
                handlePermissionResult(true)
            }
        } else {
            // 检查并请求存储权限
            if (!PermissionManager.hasReadAndWriteExternalStoragePermission()) {
                requestStoragePermissions()
            } else {
                handlePermissionResult(true)
            }
        }
    }

    private fun requestStoragePermissions() {
        // Each permission is checked separately so only the missing ones are requested; for
        // example, with read granted and write refused, the array holds only
        // WRITE_EXTERNAL_STORAGE.
        val writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

        val permissionsNeeded = mutableListOf<String>()

        if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // 如果有权限需要请求，执行权限请求
        if (permissionsNeeded.isNotEmpty()) {
            // The answer arrives asynchronously in onRequestPermissionsResult under
            // REQUEST_CODE_STORAGE_PERMISSION.
            ActivityCompat.requestPermissions(this, permissionsNeeded.toTypedArray(), REQUEST_CODE_STORAGE_PERMISSION)
        } else {
            // Reached when PermissionManager reported missing access but both individual checks
            // pass, so the flow still ends and the activity finishes.
            handlePermissionResult(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_STORAGE_PERMISSION -> {
                // An empty grantResults, which Android delivers when the request is interrupted,
                // counts as a refusal, because all() on an empty array would otherwise return
                // true.
                val allPermissionsGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                handlePermissionResult(allPermissionsGranted)
            }
        }
    }
}
