/*
 * Reads up to four identifiers by reflection on a class named com.android.id.impl.IdProviderImpl,
 * which is present only on system images that ship it. The static initializer loads the class,
 * creates one shared instance and resolves each getter separately. A getter that fails to resolve
 * stays null. Each toJson call constructs a helper that invokes every resolved getter with the
 * given Context, then returns the non-null results as JSON, or null when none came back.
 */
package com.midevio.stat.newstat;

import android.content.Context;

import com.midevio.stat.SNC;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidHelper {
    final String udid;
    final String oaid;
    final String vaid;
    final String aaid;

    /**
     * These statics are set once during class initialization and shared by all calls.
     */
    private static Class<?> idProviderClass;
    private static Object idProviderInstance;

    private static Method getUdidMethod;
    private static Method getOaidMethod;
    private static Method getVaidMethod;
    private static Method getAaidMethod;

    static {
        // If loading or instantiating the class fails, idProviderInstance stays null. Every
        // invokeIdMethod then returns null, and toJson returns null.
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProviderInstance = idProviderClass.newInstance();
            // Each lookup has its own try, so a missing getter does not discard the ones found
            // before or after it.
            try {
                getUdidMethod = idProviderClass.getMethod("getUDID", Context.class);
            } catch (NoSuchMethodException | SecurityException ignore) {
            }
            try {
                getOaidMethod = idProviderClass.getMethod("getOAID", Context.class);
            } catch (NoSuchMethodException | SecurityException ignore) {
            }
            try {
                getVaidMethod = idProviderClass.getMethod("getVAID", Context.class);
            } catch (NoSuchMethodException | SecurityException ignore) {
            }
            try {
                getAaidMethod = idProviderClass.getMethod("getAAID", Context.class);
            } catch (NoSuchMethodException | SecurityException ignore) {
            }
        } catch (Exception ignore) {
        }
    }

    private OaidHelper(Context context) {
        udid = invokeIdMethod(context, getUdidMethod);
        oaid = invokeIdMethod(context, getOaidMethod);
        vaid = invokeIdMethod(context, getVaidMethod);
        aaid = invokeIdMethod(context, getAaidMethod);
    }

    /**
     * Returns null when the instance or method is missing, when the getter returns null, or when
     * invocation fails. A non-String result throws ClassCastException inside the try, so it also
     * ends as null.
     */
    private static String invokeIdMethod(Context context, Method method) {
        if (idProviderInstance != null && method != null) {
            try {
                Object ret = method.invoke(idProviderInstance, context);
                if (ret != null) {
                    return (String) ret;
                }
            } catch (Exception ex) {
                if (SNC.isDebug()) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * No caching is done: every call invokes the getters again. Returns null instead of an empty
     * object when no identifier was obtained.
     */
    public static JSONObject toJson(Context context) {
        OaidHelper helper = new OaidHelper(context);
        if (!helper.hasAnyId()) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            // Only non-null identifiers get a key, so the object can hold anywhere from one to
            // four entries.
            if (helper.udid != null) {
                json.put("udid", helper.udid);
            }
            if (helper.oaid != null) {
                json.put("oaid", helper.oaid);
            }
            if (helper.vaid != null) {
                json.put("vaid", helper.vaid);
            }
            if (helper.aaid != null) {
                json.put("aaid", helper.aaid);
            }
            return json;
        } catch (JSONException e) {
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * True if at least one of the four getters produced a value.
     */
    private boolean hasAnyId() {
        return udid != null || oaid != null || vaid != null || aaid != null;
    }
}
