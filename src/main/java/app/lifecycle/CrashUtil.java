/*
 * Assembles plain-text crash report pieces: a header of app, root and build facts, a filtered
 * logcat tail, a memory summary, and the process name and device model. Each method works alone
 * and returns its text, or appends to the builder it is given. None of them shares state with the
 * others, so the caller chooses the order. Failures are caught inside each method, so a failed
 * lookup leaves a row or value out or empty instead of ending report writing.
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CrashUtil {

    /**
     * buildHeader writes "Rooted: 'Yes'" as soon as any one of these paths exists on the device.
     */
    public static final String[] suPaths = new String[]{
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/system/xbin/su",
        "/system/bin/su",
        "/system/bin/.ext/su",
        "/system/bin/failsafe/su",
        "/system/sd/xbin/su",
        "/system/usr/we-need-root/su",
        "/sbin/su",
        "/su/bin/su",
    };

    /**
     * Ensure the path exists and is a directory.
     *
     * @param path the directory path
     * @return true: exists and is a directory, false: does not exist or is not a directory or other exceptions
     */
    public static boolean ensureDirectory(String path) {
        // Returns true both when the directory already existed and when it was just created.
        File dir = new File(path);
        try {
            if (!dir.exists()) {
                // The result of mkdirs is ignored. The exists and isDirectory re-check decides the
                // answer, so a directory created by someone else in the meantime still counts.
                dir.mkdirs();
                return dir.exists() && dir.isDirectory();
            }
            // A path that exists as a regular file yields false, and nothing is created.
            return dir.isDirectory();
        } catch (Exception ignored) {
        }
        return false;
    }

    public static String buildHeader(Date startTime, Date crashTime, String appId, String appVersion) {
        StringBuilder sb = new StringBuilder();
        // The pattern gives millisecond precision and a numeric zone offset such as +0800.
        // Locale.US keeps the digits ASCII whatever the device language.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sb.append("Tombstone maker: 'MetaCrash 3.0.12'\n")
            .append("Start time: '").append(dateFormatter.format(startTime)).append("'\n")
            .append("Crash time: '").append(dateFormatter.format(crashTime)).append("'\n")
            .append("App ID: '").append(appId).append("'\n")
            .append("App version: '").append(appVersion).append("'\n")
            .append("Rooted: '");
        boolean isRooted = false;
        // The loop stops at the first su path found. If File.exists throws, the catch keeps
        // whatever value isRooted had reached.
        try {
            for (String suPath : suPaths) {
                if (new File(suPath).exists()) {
                    isRooted = true;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        sb.append(isRooted ? "Yes" : "No").append("'\n")
            .append("API level: '").append(Build.VERSION.SDK_INT).append("'\n")
            .append("OS version: '").append(Build.VERSION.RELEASE).append("'\n")
            .append("ABI list: '").append(TextUtils.join(",", Build.SUPPORTED_ABIS)).append("'\n")
            .append("Build fingerprint: '").append(Build.FINGERPRINT).append("'\n");
        return sb.toString();
    }

    public static void appendLogcat(int pid, StringBuilder sb, String id, int logLines, char priority) {
        // From Android N, logcat filters by --pid itself. Before that, every line is read and
        // filtered by text below.
        boolean matchPid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N; // filter PID parameter after Android N
        // In threadtime format the PID is a space-delimited column. Wrapping it in spaces keeps
        // pid 12 from matching 123 or a timestamp fragment.
        String regex = " " + pid + " ";
        List<String> command = new ArrayList<>();
        command.add("/system/bin/logcat");
        command.add("-b");
        command.add(id);
        command.add("-d");
        command.add("-v");
        command.add("threadtime");
        command.add("-t");
        // Without --pid, the text filter will drop lines from other processes, so more lines are
        // requested. For example, logLines 100 becomes (int)(100 * 1.2) = 120.
        command.add(Integer.toString(matchPid ? logLines : (int) (logLines * 1.2)));
        if (matchPid) {
            command.add("--pid");
            command.add(Integer.toString(pid));
        }
        // "*:" plus priority sets a minimum level for every tag. For example, 'W' keeps warnings
        // and above.
        command.add("*:" + priority);
        // The header line goes in before the command runs, so it appears even when logcat fails or
        // prints nothing.
        sb.append("--------- tail end of log ").append(id).append(" (")
            .append(TextUtils.join(" ", command.toArray())).append(")").append("\n");
        String line;
        BufferedReader br = null;
        try {
            Process process = new ProcessBuilder().command(command).start();
            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // -d makes logcat dump and exit, so reading reaches end of stream instead of blocking.
            while ((line = br.readLine()) != null) {
                if (matchPid || line.contains(regex)) {
                    sb.append(line).append("\n");
                }
            }
        } catch (Exception e) {
            Log.w("xcrash", "Util run logcat command failed", e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Get the device model. On MIUI the market name is preferred, falling back to the
     * "ro.product.model" property; elsewhere {@link Build#MODEL} is used.
     *
     * @return the device model, or empty string if not available
     */
    public static String getDeviceModel() {
        String deviceModel = "";
        String miuiVersion = "";
        String method = "get";
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // This reflectively looks up SystemProperties.get(key, default). The property value
            // stays "" if any reflective step throws.
            Method getMethod = systemProperties.getMethod(method, String.class, String.class);
            miuiVersion = (String) getMethod.invoke(systemProperties, "ro.miui.ui.version.name", "");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // A non-empty UI version property picks the property-based lookup. Otherwise the result is
        // Build.MODEL.
        if (!TextUtils.isEmpty(miuiVersion)) {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method getMethod = systemProperties.getDeclaredMethod(method, String.class, String.class);
                deviceModel = (String) getMethod.invoke(systemProperties, "ro.product.marketname", "");
                // An empty market name falls back to ro.product.model. If that is empty too, the
                // result is "".
                if (TextUtils.isEmpty(deviceModel)) {
                    deviceModel = (String) getMethod.invoke(systemProperties, "ro.product.model", "");
                }
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            deviceModel = Build.MODEL;
        }
        // A null from reflection or Build.MODEL is turned into "", so callers never get null.
        return deviceModel != null ? deviceModel : "";
    }

    public static String getProcessSummary() {
        StringBuilder allInfoMessage = new StringBuilder();
        allInfoMessage.append(" Process Summary (From: android.os.Debug.MemoryInfo)\n");
        allInfoMessage
            .append(String.format(Locale.US, "%21s %8s\n", "", "Pss(KB)"));
        allInfoMessage
            .append(String.format(Locale.US, "%21s %8s\n", "", "------"));
        try {
            Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memInfo);
            // From Android M the helper classes supply each category. Older releases only expose
            // private-dirty fields and totals, so the rows there are estimates marked with "~".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "Java Heap:", AudioPlaybackUtils.getJavaHeap(memInfo)));
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "Native Heap:", NotificationServiceHelper.getNativeHeap(memInfo)));
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "Code:", MemoryCodeStats.getCodeSize(memInfo)));
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "Stack:", MemoryStackStats.getStackSize(memInfo)));
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "Graphics:", MemoryGraphicsStats.getGraphicsSize(memInfo)));
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "Private Other:", ResourceColorUtils.getPrivateOther(memInfo)));
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "System:", MemorySystemStats.getSystemSize(memInfo)));
                allInfoMessage.append(String.format(Locale.US, "%21s %8s %21s %8s\n",
                    "TOTAL:", MemoryTotalPssStats.getTotalPss(memInfo), "TOTAL SWAP:", MemoryTotalSwapStats.getTotalSwap(memInfo)));
            } else {
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "Java Heap:", "~ " + memInfo.dalvikPrivateDirty));
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "Native Heap:", memInfo.nativePrivateDirty + ""));
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "Private Other:", "~ " + memInfo.otherPrivateDirty));
                // System is Pss that is neither private dirty nor private clean. For example,
                // 100000 - 60000 - 10000 = 30000 KB.
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "System:", (memInfo.getTotalPss() - memInfo.getTotalPrivateDirty() - memInfo.getTotalPrivateClean()) + ""));
                allInfoMessage.append(String.format(Locale.US, "%21s %8s\n",
                    "TOTAL:", memInfo.getTotalPss() + ""));
            }
        } catch (Exception e) {
            Log.i("xcrash", "Util getProcessMemoryInfo failed", e);
        }
        return allInfoMessage.toString();
    }

    public static String getProcessName(int pid, Context context) {
        try {
            // The first source is the ActivityManager list of running processes. A matching pid
            // with an empty name falls through to /proc.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
                if (runningApps != null) {
                    for (ActivityManager.RunningAppProcessInfo runningApp : runningApps) {
                        if (runningApp.pid == pid) {
                            String processName = runningApp.processName;
                            if (!TextUtils.isEmpty(processName)) {
                                return processName;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        BufferedReader br = null;
        String line;
        try {
            br = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline holds NUL-separated arguments. trim removes the NUL characters, because they
            // are at or below a space, so the bare process name is left.
            if (!TextUtils.isEmpty(line = br.readLine())) {
                line = line.trim();
                if (!TextUtils.isEmpty(line)) {
                    return line;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception ignored) {
                }
            }
        }
        // null means neither ActivityManager nor /proc yielded a name. Callers must handle it.
        return null;
    }
}
