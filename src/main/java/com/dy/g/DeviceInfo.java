/*
 * Static helpers that read device and app state from Android system services. They cover telephony
 * ids, Wi-Fi address, running tasks, processes and services, package info and memory, plus intents
 * for installing an APK and going to the home screen. Each method obtains its own service from the
 * given Context and keeps no state. Two methods, getMacAddress and isTopActivity, are instance
 * methods.
 */
package com.dy.g;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Android取得设备信息的详细解决方案
 */
public class DeviceInfo {
    /**
     * IP地址整数转化成字符串的格式
     */
    public static String formatIpAddress(int i) {
        return new StringBuilder().append(i & 0xFF).append(".").append((i >> 8) & 0xFF).append(".").append((i >> 16) & 0xFF).append(".").append((i >> 24) & 0xFF).toString();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取手机的MAC地址
     */
    public String getMacAddress(Context ctx) {
        // Returns a labelled sentence rather than the bare address, so callers cannot use the
        // result directly as a MAC value.
        StringBuilder sb = new StringBuilder();
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo(); // 从wifi获取Mac地址
        sb.append("本机的mac地址是：").append(info.getMacAddress()); //Mac地址
        return sb.toString();
    }

    /**
     * 功能:判断前台是否是其他应用
     */
    public static boolean isOtherAppOnTop(Context ctx) {
        ActivityManager am = getActivityManager(ctx);
        // Only the single topmost task is asked for. An empty list counts as "not another app".
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            String pkgName = tasks.get(0).topActivity.getPackageName();
            if (!pkgName.equals(ctx.getPackageName())) {
                // 如果前台应用不是自身包
                return true;
            }
        }
        return false;
    }

    /**
     * 功能:根据包名判断该应用是否处于前台
     */
    public boolean isTopActivity(Context ctx, String packName) {
        ActivityManager activityManager = getActivityManager(ctx);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        // True only when the top task's package matches packName exactly.
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            String activityName = runningTaskInfo.get(0).topActivity.getPackageName();
            if (activityName.equals(packName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 功能:判断app是否在前台运行
     */
    public static boolean isAppInForeground(Context ctx) {
        ActivityManager am = getActivityManager(ctx);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // The first process whose name equals the package name decides the result. Secondary
        // processes with other names are ignored, and if no process matches, the result is false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(ctx.getPackageName())) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 功能:获取设备的Unique ID
     */
    public static String getUniqueId(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice, androidId, simSerial;
        // Prefixing with "" turns a null id into the text "null", so hashCode never sees null and
        // the UUID is always built.
        tmDevice = "" + tm.getDeviceId();
        simSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // The most significant bits come from the Android ID hash. The least significant bits
        // combine the device id hash in the top half with the SIM serial hash.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | simSerial.hashCode());
        return deviceUuid.toString();
    }

    /**
     * 功能:安装应用程序
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("application/vnd.android.package-archive");
        intent.setData(Uri.fromFile(file));
        // setData and setType each clear the other field, so the combined call is what leaves both
        // data and type set.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // A new-task flag lets a non-Activity context start the installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 功能:跳转到设备主页
     */
    public static void goToHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The new-task flag lets a non-Activity context start the home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * 功能:获得设备型号
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 功能:获得android系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 功能:获得进程名称
     */
    public static String getCurrentProcessName(Context context) {
        try {
            // Matches this process's pid against the running-process list. Any exception, or no
            // match, returns null.
            int pID = android.os.Process.myPid();
            ActivityManager mActivityManager = getActivityManager(context);
            List<ActivityManager.RunningAppProcessInfo> rapiList = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo proInfo : rapiList) {
                if (proInfo.pid == pID) {
                    String processName = proInfo.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 功能:判断服务是否运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = getActivityManager(context);
        // Only the first 30 running services are checked. An empty list returns false at once.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 功能:获得 PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Flag 0 fetches basic package info only.
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                0);
        return pi;
    }

    /**
     * 功能:获得当前应用的VersionCode
     */
    public static int getVersionCode(Context context) {
        // Falls back to 0 when the package cannot be found.
        int versionCode = 0;
        try {
            PackageInfo pi = getPackageInfo(context);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 功能:获得当前应用的VersionName
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo pi = getPackageInfo(context);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 功能:从当前Context中获得应用label
     */
    public static String getAppName(Context context) {
        String appName = null;
        int labelRes = 0;
        try {
            // Looks up the label by its resource id. When the package lookup fails, the result
            // stays null.
            labelRes = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取自身设备IP地址
     */
    public static String getIpAddress(Context ctx) {
        String ipaddress = "";
        try {
            WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            ipaddress = formatIpAddress(ipAddress);
        } catch (Exception ex) {
            // On failure the returned text is an error message, not an address, so callers cannot
            // tell the two apart by type.
            ipaddress = " 获取IP出错了!!!!请保证是WIFI,或者请重新打开网络!\n" + ex.getMessage();
        }
        return ipaddress;
    }

    public static ActivityManager getActivityManager(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am;
    }

    /**
     * 功能:返回可用内存大小(MB)
     */
    public static int getAvailableMemory(Context context) {
        ActivityManager am = getActivityManager(context);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Integer division by 1048576 (2^20) truncates to whole megabytes; for example,
        // 1,610,612,736 bytes gives 1536.
        int availableMegs = (int) (mi.availMem / 1048576L);
        return availableMegs;
    }

    /**
     * 功能:结束其他服务进程和后台进程,返回结束的数量
     */
    public static int cleanMemory(Context context) {
        int count = 0;
        ActivityManager am = getActivityManager(context);
        // Looks at up to 100 running services and skips this app's own process. The count goes up
        // for every kill call that returns without throwing, whether or not the process actually
        // ended.
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(100);
        if (serviceList != null) {
            for (ActivityManager.RunningServiceInfo service : serviceList) {
                if (service.pid == android.os.Process.myPid()) {
                    continue;
                }
                try {
                    android.os.Process.killProcess(service.pid);
                    count++;
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                // A larger importance value means less important, so only processes below the
                // visible level are targeted. Each package in such a process is counted, so one
                // process can add several to the count.
                if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    String[] pkgList = appProcess.pkgList;
                    for (String pkg : pkgList) {
                        try {
                            am.killBackgroundProcesses(pkg);
                            count++;
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * 获得设备号,GSM手机的 IMEI 和 CDMA手机的 MEID.
     *
     * @return null if device ID is not available.
     */
    public static String getDeviceId(Context ctx) {
        // 这个函数会根据设备的类型(可能是GSM，也可能是CDMA，需要READ_PHONE_STATE许可)。
        // 返回当前设备的唯一ID,
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // The device id comes straight from TelephonyManager and needs READ_PHONE_STATE, which
        // BaseSplashActivity asks for before its splash starts.
        return telephonyManager.getDeviceId(); // android.Manifest.permission.READ_PHONE_STATE权限;
    }
}
