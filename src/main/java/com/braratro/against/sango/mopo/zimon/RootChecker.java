/*
 * Detects signs of root access on an Android device through independent static probes:
 * file-existence tests for su, BusyBox and Magisk paths, shell commands (which su, su -c id,
 * getprop, touch on /system), build tags, installed-package lookups, and system properties read by
 * reflection. isDeviceRooted chains the probes with short-circuit OR and stops at the first hit,
 * while detectRootDetails runs every probe and stores each outcome in a RootDetectionResult. No
 * state is kept between calls, and every probe catches its own failures and reports false when it
 * cannot run.
 */
package com.braratro.against.sango.mopo.zimon;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Root检测工具类
 * 提供多种方式检测设备是否已Root
 */
public class RootChecker {
    
    private static final String TAG = "RootChecker";
    
    /**
     * 综合检测设备是否已Root
     * @return true表示设备已Root，false表示未Root
     */
    public static boolean isDeviceRooted(Context context) {
        // The order matters for cost and side effects: a hit in checkRootFiles returns before any
        // process is spawned, and checkRWSystem, which tries to create a file under /system, runs
        // only when all eight earlier checks are false.
        return checkRootFiles() ||
               checkSuCommand() ||
               checkTestKeysBuild() ||
               checkSuperUserApps(context) ||
               checkBusyBox() ||
               checkMagisk() ||
               checkSystemProperties() ||
               checkDangerousProps() ||
               checkRWSystem();
    }
    
    /**
     * 详细的Root检测结果
     */
    public static class RootDetectionResult {
        /**
         * Each flag is set by the matching check in detectRootDetails; all default to false, so an
         * instance built directly reports not rooted.
         */
        public boolean rootFilesExist;
        public boolean suCommandAvailable;
        public boolean testKeysBuild;
        public boolean dangerousPropsExist;
        public boolean superUserAppsInstalled;
        public boolean busyBoxInstalled;
        public boolean magiskDetected;
        public boolean suspiciousSystemProperties;
        public boolean systemRW;
        
        /**
         * Returns true when any one flag is set, giving the same verdict isDeviceRooted would give
         * for the same probe outcomes.
         */
        public boolean isRooted() {
            return rootFilesExist || suCommandAvailable || testKeysBuild ||
                   dangerousPropsExist || superUserAppsInstalled || busyBoxInstalled ||
                   magiskDetected || suspiciousSystemProperties || systemRW;
        }
        
        public String getDetectionDetails() {
            // Labels are added in a fixed order that differs from field order, since
            // dangerousPropsExist comes after suspiciousSystemProperties; with only
            // busyBoxInstalled and magiskDetected set, the result is those two labels joined by
            // "、", and with no flags it is the fallback text.
            List<String> details = new ArrayList<>();
            if (rootFilesExist) details.add("发现Root文件");
            if (suCommandAvailable) details.add("SU命令可用");
            if (testKeysBuild) details.add("测试密钥构建");
            if (superUserAppsInstalled) details.add("超级用户应用已安装");
            if (busyBoxInstalled) details.add("BusyBox已安装");
            if (magiskDetected) details.add("检测到Magisk");
            if (suspiciousSystemProperties) details.add("可疑系统属性");
            if (dangerousPropsExist) details.add("危险属性存在");
            if (systemRW) details.add("系统分区可写");
            
            return details.isEmpty() ? "未检测到Root痕迹" : TextUtils.join("、", details);
        }
        
        @Override
        public String toString() {
            return "RootDetectionResult{" +
                    "rooted=" + isRooted() +
                    ", details='" + getDetectionDetails() + '\'' +
                    '}';
        }
    }
    
    /**
     * 详细的Root检测，返回各项检测结果
     */
    public static RootDetectionResult detectRootDetails(Context context) {
        // Unlike isDeviceRooted, every check runs even after one has returned true, so this always
        // spawns each shell process and always attempts the /system write test.
        RootDetectionResult result = new RootDetectionResult();
        
        result.rootFilesExist = checkRootFiles();
        result.suCommandAvailable = checkSuCommand();
        result.testKeysBuild = checkTestKeysBuild();
        result.superUserAppsInstalled = checkSuperUserApps(context);
        result.busyBoxInstalled = checkBusyBox();
        result.magiskDetected = checkMagisk();
        result.suspiciousSystemProperties = checkSystemProperties();
        result.dangerousPropsExist = checkDangerousProps();
        result.systemRW = checkRWSystem();
        
        return result;
    }
    
    /**
     * 检查常见的Root文件是否存在
     */
    public static boolean checkRootFiles() {
        // The two BusyBox paths at the end also appear in checkBusyBox, so a device with only
        // /system/xbin/busybox sets both rootFilesExist and busyBoxInstalled.
        String[] rootFiles = {
            "/system/app/Superuser.apk",
            "/system/xbin/su",
            "/sbin/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/su/bin/su",
            "/system/bin/.ext/su",
            "/system/usr/we-need-root/su",
            "/system/xbin/mu",
            "/system/xbin/busybox",
            "/system/bin/busybox"
        };
        
        // Returns at the first path that exists; a path the app cannot see from its sandbox counts
        // as absent.
        for (String path : rootFiles) {
            File file = new File(path);
            if (file.exists()) {
                Log.d(TAG, "发现Root文件: " + path);
                return true;
            }
        }
        return false;
    }
    
    /**
     * 尝试执行su命令
     */
    public static boolean checkSuCommand() {
        try {
            // 方法1: 使用which命令检查su路径
            // Through sh, so that a device without which falls through to running su directly.
            Process process = Runtime.getRuntime().exec(new String[]{"sh", "-c", "which su"});
            // Only the first stdout line is read, and any non-null line counts as a hit, since
            // which prints the found path there and nothing when su is missing.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String path = reader.readLine();
            process.destroy();
            if (path != null) {
                Log.d(TAG, "发现SU命令");
                return true;
            }
            
            // 方法2: 直接尝试执行su
            process = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String output = reader.readLine();
            process.destroy();
            // The first output line must contain "uid=0", as in "uid=0(root) gid=0(root)"; if su
            // is denied or prints nothing, readLine gives null and the check fails.
            if (output != null && output.contains("uid=0")) {
                Log.d(TAG, "SU命令可执行，返回root权限");
                return true;
            }
        } catch (Exception e) {
            // 异常表示su命令不存在或无法执行
        }
        return false;
    }
    
    /**
     * 检查构建标签是否包含test-keys
     */
    public static boolean checkTestKeysBuild() {
        try {
            // Build.TAGS is a fixed build string, so "release-keys" fails while "test-keys" or
            // "dev-keys,test-keys" passes.
            String tags = Build.TAGS;
            if (tags != null && tags.contains("test-keys")) {
                Log.d(TAG, "发现测试密钥构建: " + tags);
                return true;
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return false;
    }
    
    /**
     * 危险系统属性检查：读取getprop的输出
     */
    public static boolean checkDangerousProps() {
        try {
            // getprop with no arguments prints every property as "[name]: [value]"; the loop scans
            // until a line matches the exact text for ro.debuggable 1 or ro.secure 0, the same two
            // properties checkSystemProperties reads by reflection.
            Process process = Runtime.getRuntime().exec("getprop");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("[ro.debuggable]: [1]") || line.contains("[ro.secure]: [0]")) {
                    Log.d(TAG, "发现危险属性: " + line);
                    // The process is destroyed before the early return as well as after a full
                    // scan.
                    process.destroy();
                    return true;
                }
            }
            process.destroy();
        } catch (Exception e) {
            // getprop无法执行时视为未发现
        }
        return false;
    }
    
    /**
     * 检查超级用户应用是否安装
     */
    public static boolean checkSuperUserApps(Context context) {
        // Magisk manager packages are listed here too, so an installed Magisk app can set
        // superUserAppsInstalled even when checkMagisk finds no Magisk files.
        String[] superUserPackages = {
            "com.noshufou.android.su",
            "com.thirdparty.superuser",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.zachspong.temprootremovejb",
            "com.ramdroid.appquarantine",
            "com.topjohnwu.magisk",
            "io.github.vvb2060.magisk",
            "com.github.huskydg.magisk"
        };
        
        for (String packageName : superUserPackages) {
            try {
                if (isPackageInstalled(context, packageName)) {
                    Log.d(TAG, "发现超级用户应用: " + packageName);
                    return true;
                }
            } catch (Exception e) {
                // An exception stops the scan, so the remaining packages are not checked and the
                // method returns false.
                Log.w(TAG, "检查超级用户应用时出错", e);
                break;
            }
        }
        return false;
    }
    
    /**
     * 检查BusyBox是否安装
     */
    public static boolean checkBusyBox() {
        String[] busyboxPaths = {
            "/system/xbin/busybox",
            "/system/bin/busybox",
            "/sbin/busybox",
            "/data/local/bin/busybox",
            "/data/local/xbin/busybox"
        };
        
        // Same first-hit rule as checkRootFiles, over paths that include two of that method's
        // entries.
        for (String path : busyboxPaths) {
            File file = new File(path);
            if (file.exists()) {
                Log.d(TAG, "发现BusyBox: " + path);
                return true;
            }
        }
        return false;
    }
    
    /**
     * 检查Magisk是否安装
     */
    public static boolean checkMagisk() {
        String[] magiskPaths = {
            "/sbin/.magisk",
            "/dev/.magisk",
            "/data/adb/magisk",
            "/cache/.magisk",
            "/data/adb/magisk.db",
            "/data/adb/magisk_modules"
        };
        
        for (String path : magiskPaths) {
            File file = new File(path);
            if (file.exists()) {
                Log.d(TAG, "发现Magisk文件: " + path);
                return true;
            }
        }
        
        // 检查Magisk模块目录
        try {
            // Second stage: a non-empty /data/adb/modules directory counts as Magisk; list()
            // returns null for an unreadable directory and an empty array for an empty one, and
            // both give false.
            File modulesFile = new File("/data/adb/modules");
            if (modulesFile.exists() && modulesFile.isDirectory()) {
                String[] modules = modulesFile.list();
                if (modules != null && modules.length > 0) {
                    Log.d(TAG, "发现Magisk模块: " + modules.length + "个");
                    return true;
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        
        return false;
    }
    
    /**
     * 检查可疑的系统属性
     */
    public static boolean checkSystemProperties() {
        try {
            // SystemProperties is a hidden platform class reached through reflection; if the class
            // or its get(String) method cannot be found, the exception is swallowed and the result
            // is false.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            
            // Putting the constant first in "1".equals keeps a null return from throwing;
            // ro.debuggable is tested first, and a hit returns without reading ro.secure.
            if ("1".equals(get.invoke(null, "ro.debuggable"))) {
                Log.d(TAG, "系统可调试: ro.debuggable=1");
                return true;
            }
            if ("0".equals(get.invoke(null, "ro.secure"))) {
                Log.d(TAG, "系统不安全: ro.secure=0");
                return true;
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return false;
    }
    
    /**
     * 检查系统分区是否可写（Root的一个标志）
     */
    public static boolean checkRWSystem() {
        try {
            // 尝试在系统分区创建文件
            Process process = Runtime.getRuntime().exec("touch /system/test_root");
            // The command is split on spaces and run without a shell; waitFor blocks until touch
            // exits, and exit code 0 means the file was created, while any nonzero code, such as
            // on a read-only mount, gives false.
            int exitCode = process.waitFor();
            process.destroy();
            
            if (exitCode == 0) {
                Log.d(TAG, "系统分区可写");
                // 清理测试文件
                process = Runtime.getRuntime().exec("rm /system/test_root");
                process.waitFor();
                process.destroy();
                return true;
            }
        } catch (Exception e) {
            // 无法写入系统分区是正常情况
        }
        return false;
    }
    
    /**
     * 检查包是否已安装
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks only for basic package info; an uninstalled package makes the call
            // throw, which the catch turns into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
