package com.brivimex.atelier.utils

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.brivimex.workshop.R
import java.util.UUID

class PermissionHandler(private val activity: AppCompatActivity) {

    /**
     * POST_NOTIFICATIONS is only a runtime permission from API 33 (TIRAMISU), so it is requested
     * only there.
     */
    private val requiredPermissions by lazy {
        val permissions = mutableListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            permissions += Manifest.permission.POST_NOTIFICATIONS

        permissions
    }


    /**
     * Storage entries are never in requiredPermissions; they take effect only when a caller passes
     * those permissions in.
     */
    private val rationales by lazy {
        val rationales = mutableMapOf(
                Manifest.permission.CAMERA to R.string.permission_rationale_camera,
                Manifest.permission.READ_EXTERNAL_STORAGE to R.string.permission_rationale_read_external_storage,
                Manifest.permission.WRITE_EXTERNAL_STORAGE to R.string.permission_rationale_write_exteral_storage,
                Manifest.permission.READ_PHONE_STATE to R.string.permission_rationale_read_phone_state,
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            rationales[Manifest.permission.POST_NOTIFICATIONS] = R.string.permission_rationale_post_notifications

        rationales
    }

    /**
     * Each call registers a new launcher, under a key of its own, in the activity's registry, which
     * takes it in any state (a dialog's button runs while the screen is resumed). With retry true,
     * the denied ones get one more pass with retry false, so there are at most two rounds.
     */
    private val requestMultiplePermissionsLauncher: (Boolean) -> ActivityResultLauncher<Array<String>> = { retry: Boolean ->
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(UUID.randomUUID().toString(), ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher.unregister()
            val missingPermissions = result.filter { (_, value) -> !value }.map { (key, _) -> key }

            if (missingPermissions.isEmpty()) return@register

            //retry only once
            if (retry) ensurePermissions(missingPermissions, false)
        }
        launcher
    }

    /**
     * The launcher is bound to the list whose head it asks for. On a grant the head is dropped (3
     * entries leave the last 2). On a denial the whole list is passed back in while a rationale is
     * still to be shown; otherwise the head is dropped as well.
     */
    private val requestSinglePermissionLauncher: (List<String>) -> ActivityResultLauncher<String> = { missingPermissions: List<String> ->
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = activity.activityResultRegistry.register(UUID.randomUUID().toString(), ActivityResultContracts.RequestPermission()) { result ->
            launcher.unregister()
            val skip = result || !shouldShowRequestPermissionRationale(missingPermissions[0])
            requestPermissionsOneByOne(missingPermissions.takeLast(if (skip) missingPermissions.size - 1 else missingPermissions.size))
        }
        launcher
    }

    /**
     * With no rationale needed, all missing permissions go into a single system prompt.
     */
    @JvmOverloads
    fun ensurePermissions(permissions: List<String> = requiredPermissions, retry: Boolean = false) {
        val missingPermissions = missingPermissions(permissions)
        // This checks every requested permission, not only the missing ones.
        val permissionsNeedingRationale = permissionsNeedingRationale(permissions)

        if (missingPermissions.isEmpty())
            return //all good

        if (permissionsNeedingRationale.isEmpty()) {
            //request permissions at once
            requestMultiplePermissionsLauncher(retry).launch(missingPermissions.toTypedArray())
        } else {
            //need to give rationale, hence request permissions one at time
            requestPermissionsOneByOne(missingPermissions)
        }
    }

    /**
     * Works on the head of the list and recurses on the rest; it stops on an empty list.
     */
    private fun requestPermissionsOneByOne(missingPermissions: List<String>) {
        if (missingPermissions.isEmpty()) return

        val permission = missingPermissions[0]

        //if permission granted then skip to the next
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            requestPermissionsOneByOne(missingPermissions.takeLast(missingPermissions.size - 1))
            return
        }

        //give a rationale
        if (shouldShowRequestPermissionRationale(permission)) showRationale(permission, missingPermissions)
        else requestSinglePermissionLauncher(missingPermissions).launch(permission)
    }

    /**
     * Cancel skips this permission and moves on; OK launches the system prompt for it.
     */
    private fun showRationale(permission: String, missingPermissions: List<String>) {
        if (hasPermission(permission)) {
            requestPermissionsOneByOne(missingPermissions.takeLast(missingPermissions.size - 1))
            return
        }

        AlertDialog.Builder(activity)
                .setTitle(R.string.permission_rationale_title)
                .setMessage(rationales[permission] ?: R.string.permission_rationale_general_message)
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    requestPermissionsOneByOne(missingPermissions.takeLast(missingPermissions.size - 1))
                }
                .setPositiveButton(R.string.OK) { dialog, _ ->
                    dialog.dismiss()
                    requestSinglePermissionLauncher(missingPermissions).launch(permission)
                }
                .show()
    }

    private fun hasPermission(permission: String) = (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)

    @JvmOverloads
    fun missingPermissions(permissions: List<String> = requiredPermissions) = permissions.filterNot { permission -> hasPermission(permission) }

    private fun permissionsNeedingRationale(permissions: List<String>) = permissions.filter { permission -> shouldShowRequestPermissionRationale(permission) }

    /**
     * Before API 23 (M) there are no runtime rationales, so this is false.
     */
    private fun shouldShowRequestPermissionRationale(permission: String) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        activity.shouldShowRequestPermissionRationale(permission)
    } else false
}
