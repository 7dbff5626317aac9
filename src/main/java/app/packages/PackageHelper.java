/*
 * Wraps PackageManager lookups for one context and answers whether the calling app is an instant
 * app. Binder calls from this process go to InstantAppChecker. Calls from other uids are resolved
 * to a package name and checked only on platforms that support instant apps.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Binder;
import android.os.Process;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import app.platform.PlatformCheck;

public final class PackageHelper {
  public final Context context;

  public PackageHelper(Context context) {
    this.context = context;
  }

  /** The helper other code reaches as PackageInfoProvider. */
  public static PackageHelper get(Context context) {
    return new PackageHelper(context);
  }

  public final boolean isCallerInstantApp() {
    // Outside a binder transaction getCallingUid returns this process's own uid, so local calls
    // take this branch.
    if (Binder.getCallingUid() == Process.myUid()) {
      return InstantAppChecker.isInstantApp(context);
    }

    boolean isInstantApp = false;
    if (PlatformCheck.supportsInstantApps()) {
      String packageName =
          context.getPackageManager().getNameForUid(Binder.getCallingUid());
      // getNameForUid returns null for an unknown uid, which leaves the answer false.
      if (packageName != null) {
        isInstantApp = context.getPackageManager().isInstantApp(packageName);
      }
    }

    return isInstantApp;
  }

  public final CharSequence getApplicationLabel(final String packageName)
      throws NameNotFoundException {

    final PackageManager pm = context.getPackageManager();

    return pm.getApplicationLabel(
        pm.getApplicationInfo(packageName, 0));
  }

  /**
   * The flags come first, unlike PackageManager's own order; a package that is not found throws
   * NameNotFoundException.
   */
  @ResultIgnorabilityUnspecified
  public final PackageInfo getPackageInfo(int flags, final String packageName)
      throws NameNotFoundException {

    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  @ResultIgnorabilityUnspecified
  public final ApplicationInfo getApplicationInfo(int flags, final String packageName)
      throws NameNotFoundException {

    return context.getPackageManager().getApplicationInfo(
        packageName, flags);
  }
}
