/*
 * Tracks, in process-wide companion state, whether this app's input method is enabled and set as
 * default and whether the overlay and background-start permissions are granted, writing each
 * result into the shared vm. onCreate stores the context, registers a secure-settings observer and
 * an input-method-changed receiver that re-run the keyboard checks, and attaches the context to vm
 * when it implements PermissionManagerObserver. onDestroy undoes those registrations, and
 * onResumeWhenPermission re-reads all four states on demand. Storage checks, permission requests
 * through XXPermissions and a cascade of intents that opens a permission or app details screen
 * complete it. Most no-argument checks read the stored context with !!, so onCreate must run
 * first.
 */
package com.lansanex.xiaoguan.toc.managers

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lansanex.xiaoguan.toc.App
import com.lansanex.xiaoguan.toc.dialog.MySpecificDialog
import com.lansanex.xiaoguan.toc.utils.showToast
import org.zhx.common.bgstart.library.impl.BgStart

class PermissionManager {
    companion object {
        /**
         * Shared by every caller of the companion; each refresh and request writes its result
         * here, and observers attached in onCreate are registered on it.
         */
        var vm = PermissionViewModel()
        /**
         * Set by onCreate and read with !! by the settings observer and the no-argument checks,
         * which throw NullPointerException while it is still null; onDestroy does not clear it.
         */
        var context: Context? = null
        private var intentFilter: IntentFilter? = null
        /**
         * Non-null while a receiver from registerDefaultKeyboardReceiver is held; the null guard
         * there and the reset in onDestroy depend on this.
         */
        private var inputMethodChangeReceiver: InputMethodChangeReceiver? = null
        private var settingValueChangeContentObserver: SettingValueChangeContentObserver? = null
        private var mySpecificDialog: MySpecificDialog? = null

        /**
         * Re-reads the default input method whenever the system broadcasts that the current input
         * method changed.
         */
        class InputMethodChangeReceiver :BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                // Re-checks the action because onReceive accepts any Intent, even though the
                // filter registers only this one.
                if (intent.action == Intent.ACTION_INPUT_METHOD_CHANGED){
                    Log.d("PermissionManager","监听到了当前输入法变化")
                    // Uses the context handed to onReceive, not the stored companion context.
                    refreshDefaultKeyboard(context)
                }
            }
        }

        /**
         * Handler() binds to the looper of the thread that builds the observer, so onChange runs
         * on that thread, which is the main thread when onCreate is called there.
         */
        class SettingValueChangeContentObserver : ContentObserver(Handler()) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                // Reads the companion context rather than one passed in, so onCreate must have
                // stored it before any change arrives.
                refreshEnabledKeyboard(context!!)
            }
        }


        /**
         * Registers at most once: while a receiver is held, repeated calls do nothing, and
         * onDestroy's reset lets the next onCreate register again.
         */
        private fun registerDefaultKeyboardReceiver() {

            if (inputMethodChangeReceiver == null) {
                intentFilter = IntentFilter()
                intentFilter!!.addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
                inputMethodChangeReceiver = InputMethodChangeReceiver()
                // RECEIVER_EXPORTED lets broadcasts sent from outside this app, such as the
                // system's input method change, reach the receiver.
                context?.registerReceiver(inputMethodChangeReceiver,intentFilter, Context.RECEIVER_EXPORTED)
                Log.d("Receiver", "Registered")
            }
        }

        /**
         * Watches the secure setting listing enabled input methods; notifyForDescendants is false,
         * so only changes to that exact URI trigger refreshEnabledKeyboard.
         */
        private fun registerEnabledKeyboardObserver() {
            settingValueChangeContentObserver = SettingValueChangeContentObserver()
            context?.contentResolver?.registerContentObserver(
                Settings.Secure.getUriFor("enabled_input_methods"),
                false,
                settingValueChangeContentObserver!!
            )
        }

        /**
         * Only valid on API 30 and up; hasStoragePermission picks this or the legacy check by
         * version.
         */
        @RequiresApi(Build.VERSION_CODES.R)
        fun hasManageExternalStoragePermission(): Boolean {
            return Environment.isExternalStorageManager()

        }

        /**
         * Legacy storage check that is true only when both WRITE and READ external storage are
         * granted; for example, read granted with write denied gives false.
         */
        fun hasReadAndWriteExternalStoragePermission(): Boolean {
            val hasWritePermission =
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED

            val hasReadPermission =
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED

            return hasWritePermission && hasReadPermission
        }

        /**
         * Single-permission variant of the legacy check, using the stored context.
         */
        fun hasReadExternalStoragePermission(): Boolean {
            return ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }


        fun hasStoragePermission(): Boolean {
            // On API 30 and up this checks all-files access; below that, both read and write
            // grants are needed.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                hasReadAndWriteExternalStoragePermission()
            }
        }


        /**
         * Single-permission variant of the legacy check, using the stored context.
         */
        fun hasWriteExternalStoragePermission(): Boolean {
            return ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }


        @SuppressLint("QueryPermissionsNeeded")
        fun jumpToPermissionsEditorActivity(context: Context) {
            // On MIUI, nested try blocks attempt one intent after another; any Exception from one,
            // such as no matching activity, moves to the next, and a failure of the last is
            // swallowed, so the method can return without opening anything.
            if (DeviceManager.isMIUI()) {
                try {
                    val appDetailIntent = Intent()
                    // First attempt: the MIUI permission editor action resolved implicitly, with
                    // no FLAG_ACTIVITY_NEW_TASK.
                    appDetailIntent.setAction("miui.intent.action.APP_PERM_EDITOR")
                    appDetailIntent.addCategory(Intent.CATEGORY_DEFAULT)
                    appDetailIntent.putExtra("extra_pkgname", context.getPackageName())
                    context.startActivity(appDetailIntent)
                } catch (ignore: java.lang.Exception) {
                    try {
                        val localIntent =
                            Intent("miui.intent.action.APP_PERM_EDITOR")
                        localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Second attempt names the security center editor activity explicitly and
                        // puts a fixed package name in the extra instead of
                        // context.getPackageName().
                        localIntent.component = ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                        )
                        localIntent.putExtra("extra_pkgname", "com.lansanex.xiaoguan.toc")
                        context.startActivity(localIntent)
                    } catch (e: java.lang.Exception) {
                        try {
                            val localIntent: Intent = Intent(
                                "miui.intent.action.APP_PERM_EDITOR"
                            )
                            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Third attempt targets the same activity through setClassName,
                            // passing the running package name.
                            localIntent.setClassName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                            )
                            localIntent.putExtra("extra_pkgname", context.getPackageName())
                            context.startActivity(localIntent)
                        } catch (e1: java.lang.Exception) {
                            try {
                                val appDetailIntent: Intent =
                                    Intent("miui.intent.action.APP_PERM_EDITOR")
                                appDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                appDetailIntent.putExtra("extra_pkgname", context.getPackageName())
                                // Fourth attempt starts the implicit action only after confirming
                                // that some activity can handle it with MATCH_DEFAULT_ONLY.
                                val list: List<ResolveInfo> =
                                    context.packageManager.queryIntentActivities(

                                        appDetailIntent, PackageManager.MATCH_DEFAULT_ONLY
                                    )
                                // An empty match list throws, so the app details fallbacks
                                // below are tried.
                                if (list.size > 0) {
                                    context.startActivity(appDetailIntent)
                                } else {
                                    throw java.lang.Exception("No activity found")
                                }
                            } catch (ignored: java.lang.Exception) {
                                try {
                                    // Fifth and sixth attempts leave the MIUI intents for the
                                    // standard app details page of this package, first through the
                                    // Settings constant, then through the same action written as a
                                    // literal string.
                                    val appDetailIntent: Intent =
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    appDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    appDetailIntent.setData(
                                        Uri.fromParts(
                                            "package",
                                            context.getPackageName(),
                                            null
                                        )
                                    )
                                    context.startActivity(appDetailIntent)
                                } catch (ignore1: java.lang.Exception) {
                                    try {
                                        val intent = Intent()
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                        intent.data = Uri.fromParts("package", context.packageName, null)
                                        context.startActivity(intent)
                                    } catch (ignore2: java.lang.Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                // Other devices go straight to app details with no NEW_TASK flag and no catch
                // here, so a failure to start reaches the caller.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.fromParts("package", context.getPackageName(), null))
                context.startActivity(intent)
            }

        }

        /**
         * Order matters: the context must be stored before both registrations, which read it.
         */
        fun onCreate(context: Context) {
            PermissionManager.context = context
            registerEnabledKeyboardObserver()    //监听是否开启输入法
            registerDefaultKeyboardReceiver()    //监听默认输入法变化
            // Only a context implementing PermissionManagerObserver is attached to vm; onDestroy
            // detaches it by the same test.
            if (context is PermissionManagerObserver) {
                vm.registerObserver(context)
            }
        }

        /**
         * Each registration is undone only if its field is set, and the field is nulled even when
         * unregistering throws, so a second onDestroy does nothing to either.
         */
        fun onDestroy() {
            if (inputMethodChangeReceiver != null) {
                try {
                    context?.unregisterReceiver(inputMethodChangeReceiver)
                    Log.d("Receiver", "Unregistered")


                } catch (e: IllegalArgumentException) {
                    // Receiver 没有注册
                    Log.e("Receiver", "Receiver not registered")
                }
                // Cleared after the attempt so registerDefaultKeyboardReceiver's null guard lets
                // the next onCreate register again.
                inputMethodChangeReceiver = null
            }
            if (settingValueChangeContentObserver != null) {
                try {
                    context?.contentResolver?.unregisterContentObserver(settingValueChangeContentObserver!!)
                    Log.d("Receiver", "Unregistered")
                } catch (e: IllegalArgumentException) {
                    Log.e("Receiver", "Receiver not registered")
                }
                settingValueChangeContentObserver = null
            }
            // Uses the stored context, so this detaches whatever context onCreate last attached.
            val currentContext = PermissionManager.context
            if (currentContext is PermissionManagerObserver) {
                vm.unregisterObserver(currentContext)
            }
        }

        /**
         * Re-reads every tracked state into vm at once, for example after the user returns from a
         * settings screen; needs the stored context.
         */
        fun onResumeWhenPermission() {
            refreshEnabledKeyboard(context!!)
            refreshDefaultKeyboard(context!!)
            refreshFloatPermission(context!!)
            refreshAlertWindow(context!!)
        }

        /**
         * Only updates vm on MIUI; elsewhere isAllowAlertWindow keeps whatever value it already
         * had.
         */
        fun refreshAlertWindow(context: Context) {
            if (App.isMIUI) {
                vm.isAllowAlertWindow = BgStart.getInstance().hasBgStartPermission(context)
            }
        }

        /**
         * The setting holds the default input method as a component id that begins with its
         * package, e.g. "com.example.ime/.Service" contains "com.example.ime" and gives true; a
         * null setting gives false.
         */
        fun refreshDefaultKeyboard(context: Context) {
            val id = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
            Log.d("PermissionManager","是否是默认输入法：$id")
            vm.setIsDefaultKeyboard(if (id!=null) id.contains(context.packageName) else false)
        }

        /**
         * Marks the keyboard enabled if any entry of InputMethodManager's enabled list comes from
         * this app's package; an empty list yields false.
         */
        fun refreshEnabledKeyboard(context: Context) {
            val packageName = context.packageName
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val enabledInputMethodList = imm.enabledInputMethodList
            var isEnabled = false
            // Scans the whole list without stopping at the first match; the outcome is the same.
            for (i in enabledInputMethodList) {
                val pkName = i.packageName
                if (pkName == packageName) {
                    isEnabled = true
                }
            }
            if (isEnabled) {  //输入法已启用
                vm.isEnabledKeyboard = true
            } else {  //未启用
                vm.isEnabledKeyboard = false;

            }
        }

        /**
         * Copies XXPermissions' current view of the overlay permission into vm without prompting
         * the user.
         */
        fun refreshFloatPermission(context: Context) {
            val isGranted = XXPermissions.isGranted(context, Permission.SYSTEM_ALERT_WINDOW)
            vm.isAllowFloatPermission = isGranted
        }

        /**
         * The callback sets vm from the all flag and shows a success toast only when all is true.
         */
        fun requestFloatPermission(context: Context) {
            XXPermissions.with(context)
                .permission(Permission.SYSTEM_ALERT_WINDOW)
                .request { _, all ->
                    vm.isAllowFloatPermission = all
                    if (all) {
                        showToast(context,"获取悬浮窗权限成功")
                    }
                }
        }

        /**
         * Requests MANAGE_EXTERNAL_STORAGE and reduces the result to one flag for complete.
         */
        fun requestStoragePermission(activity: Context,complete : (isAllGranted : Boolean)-> Unit) {
             XXPermissions.with(activity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback{
                    override fun onGranted(
                        permissions: MutableList<String>,
                        all: Boolean
                    ) {
                        // onGranted passes all to complete; onDenied reports false.
                        complete(all)
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        never: Boolean
                    ) {
                        // never is not passed on, so complete cannot tell a permanent denial from
                        // a one-time one.
                        complete(false)
                    }
                })
            }
    }
}
