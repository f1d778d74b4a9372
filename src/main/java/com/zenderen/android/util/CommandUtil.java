/*
 * Offers two ways to read device state: a system property read by reflection on
 * android.os.SystemProperties.get, and a command run in a new sh process whose standard output is
 * returned. Both return null on failure instead of throwing. One instance is created lazily by the
 * holder class on the first getSingleInstance call.
 */
package com.zenderen.android.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class CommandUtil {
    private CommandUtil() {
    }

    public static CommandUtil getSingleInstance() {
        return CommandUtil.SingletonHolder.INSTANCE;
    }

    public String getProperty(String spName) {
        String ret = null;
        try {
            // Reflection is used because the class is not in the public SDK; any failure, such as
            // a missing class or method, leaves ret null.
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            //参数类型
            Class<?>[] paramTypes = new Class[1];
            paramTypes[0] = String.class;
            Method get = SystemProperties.getMethod("get", paramTypes);
            //参数
            Object[] params = new Object[1];
            params[0] = spName;
            // get is static, so the receiver passed to invoke is null.
            Object obj = get.invoke(null, params);
            if (obj != null) {
                ret = (String) obj;
            }
        } catch (Throwable ignored) {
        }
        return ret;
    }

    // 执行shell命令
    public String exec(String command) {
        BufferedOutputStream pos = null;
        BufferedInputStream pis = null;
        Process process = null;
        String returnMsg = null;
        try {
            // The command is fed on stdin rather than as an argument, so shell syntax such as
            // pipes works.
            process = Runtime.getRuntime().exec("sh");
            pos = new BufferedOutputStream(process.getOutputStream());
            pis = new BufferedInputStream(process.getInputStream());
            pos.write(command.getBytes());
            pos.write('\n');// 不能缺少换行
            pos.flush();
            // Closing stdin gives the shell end of input, so it exits after the one command and
            // the read below can reach end of stream.
            pos.close();

            // The whole output is read before waiting for the shell to exit, so the shell never
            // blocks on a full pipe.
            // Only stdout is read; stderr is dropped.
            returnMsg = getStrFromBufferInputSteam(pis);
            process.waitFor();
        } catch (Exception e) {
            // Any failure, including an interrupted wait, yields null rather than partial output.
            returnMsg = null;
        } finally {
            // On the normal path pos is already closed; this covers an exception thrown before
            // that point.
            if (pos != null) {
                try {
                    pos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pis != null) {
                try {
                    pis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // destroy ends the shell if it is still running, for example after an exception.
                process.destroy();
            }
        }
        return returnMsg;
    }

    /**
     * Reads until the end of the stream. Bytes are decoded with the platform charset, all at once.
     */
    private static String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            return "";
        }
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            int count;
            // read returns -1 at end of stream, which ends the loop.
            while ((count = bufferedInputStream.read(buffer)) > 0) {
                result.write(buffer, 0, count);
            }
        } catch (Exception e) {
            // On a read error the bytes gathered so far are still returned.
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * The JVM initialises this class only on first access, giving lazy, thread-safe creation
     * without locking.
     */
    private static class SingletonHolder {
        private static final CommandUtil INSTANCE = new CommandUtil();
    }
}
