/*
 * Logs through android.util.Log with a global level and splits long messages into pieces of at
 * most maxLogLength characters. Each level method joins its arguments into one string, checks the
 * level and sends the string through branchPrint with a lambda for the matching Log call. The
 * level and length live in static fields, so the setters on the single instance change them for
 * every caller. d also adds the caller's file, line and method to its tag, and v prefixes its tag
 * with "BobtailLog-".
 */
package com.meta.android.bobtail.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Bobtail 日志类
 */
public final class BobtailLog {
    private static final String TAG = "BobtailLog";

    /**
     * 日志级别
     */
    private static int logLevel;

    /**
     * Shared by all callers; changed through setMaxLogLength.
     */
    private static int maxLogLength = 1000;

    /**
     * A message prints only when logLevel is greater than its number, so the default 0 prints
     * nothing and setLogLevel(3) prints e, w and i but not d or v.
     */
    private static final int LOG_ERROR = 0;
    private static final int LOG_WARN = 1;
    private static final int LOG_INFO = 2;
    private static final int LOG_DEBUG = 3;
    private static final int LOG_VERBOSE = 4;

    //静态内部类实现单例模式
    public static class SingletonHolder {
        //jvm 保证类加载的线程安全
        private static final BobtailLog INSTANCE = new BobtailLog();

        private SingletonHolder() {}
    }
    /**
     * The holder's first construction sees INSTANCE still null and succeeds, and any later
     * construction, such as by reflection, throws.
     */
    private BobtailLog(){
        if (SingletonHolder.INSTANCE != null){
            throw new RuntimeException("不允许反射创建多个实例") ;
        }
    }
    public static BobtailLog getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置日志级别，只打印级别编号小于该值的日志
     *
     * @param level 日志级别
     */
    public void setLogLevel(int level) {
        // Writes the static field, so the new level applies to every log call.
        logLevel = level;
    }

    /**
     * 设置一行日志最大长度，默认 1000
     *
     * @param maxLength 日志最大长度
     */
    public void setMaxLogLength(int maxLength) {
        maxLogLength = maxLength;
    }

    /**
     * 日志打印回调接口
     */
    public interface Print {
        void call(String message);
    }

    public void e(final String tag, Object... msg) {
        if (logLevel > LOG_ERROR) {
            branchPrint(join(msg), message -> Log.e(tag, message));
        }
    }

    public void w(final String tag, Object... msg) {
        if (logLevel > LOG_WARN) {
            branchPrint(join(msg), msg1 -> Log.w(tag, msg1));
        }
    }

    public void i(final String tag, Object... msg) {
        if (logLevel > LOG_INFO) {
            branchPrint(join(msg), msg1 -> Log.i(tag, msg1));
        }
    }

    public void d(final String tag, Object... message) {
        if (logLevel > LOG_DEBUG) {
            final String string = join(message);
            // Only d looks up its calling site, which costs a stack trace on each call that passes
            // the level check.
            final String tag2 = createTag(tag);
            branchPrint(string, msg -> Log.d(tag2, msg));

        }
    }

    public void v(final String tag, Object... msg) {
        if (logLevel > LOG_VERBOSE) {
            branchPrint(join(msg), msg1 -> Log.v(TAG + "-" + tag, msg1));
        }
    }


    /**
     * 将超出最长日志行的内容以最大长度分多行打印
     */
    private static void branchPrint(final String msg, final Print print) {
        if (print == null) {
            return;
        }

        if (msg != null && msg.length() > maxLogLength) {
            // The -1 keeps a message of an exact multiple from gaining an empty piece: with length
            // 2500 and limit 1000, max is 2 and the pieces are 0-1000, 1000-2000 and 2000-2500,
            // while length 2000 gives max 1 and two pieces.
            int max = (msg.length() - 1) / maxLogLength;
            for (int i = 0; i <= max; i++) {
                int offset = maxLogLength * i;
                int end = maxLogLength * (i + 1);
                //结尾索引不能大于最大索引
                end = Math.min(end, msg.length());
                final String content = msg.substring(offset, end);
                print.call(content);
            }
        } else {
            print.call(msg);
        }
    }

    private static String join(Object[] messages) {
        if (messages == null) {
            return null;
        }
        int index = 0;
        int length = messages.length;
        String[] strMessages = new String[length];
        for (int i = 0; i < length; i++) {
            Object message = messages[i];
            // Null arguments appear as "nullptr" instead of failing on toString.
            if (message == null) {
                strMessages[index++] = "nullptr";
                continue;
            }

            if (message instanceof Throwable) {
                // Throwables are logged with their full stack trace.
                strMessages[index++] = "已捕获异常：" + Log.getStackTraceString((Throwable) message);
            } else {
                strMessages[index++] = message.toString();
            }
        }
        // Arguments are joined with "; ", so ("a", 1) becomes "a; 1" and no arguments give an
        // empty string.
        return TextUtils.join("; ", strMessages);
    }

    private static String createTag(String tag) {
        StackTraceElement[] stackArray = Thread.currentThread().getStackTrace();
        String jobTag = tag;
        // Skips native frames, Thread frames such as getStackTrace itself, and this class's
        // frames, so the first frame left is the code that called d.
        for (StackTraceElement info : stackArray) {
            if (info.isNativeMethod()) {
                continue;
            }
            if (info.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (info.getClassName().equals(BobtailLog.class.getName())) {
                continue;
            }
            // Produces a tag like "[BobtailLog]:tag(File.java:42):[method]"; if no frame
            // qualifies, the tag passed in is returned unchanged.
            jobTag =
                    "[BobtailLog]:"
                            + jobTag
                            + "("
                            + info.getFileName()
                            + ":"
                            + info.getLineNumber()
                            + "):["
                            + info.getMethodName()
                            + "]";
            break;
        }
        return jobTag;
    }

}
