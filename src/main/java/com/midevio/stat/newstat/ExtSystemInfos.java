/*
 * Handles the connection to a device-identifier service and asks it for an OAID with a raw Binder
 * transaction. The answer is written into a JSONObject shared with the caller. The caller supplies
 * that object, a start time from SystemClock.elapsedRealtime and a CountDownLatch. The latch is
 * counted down whether the query succeeds, fails or the service disconnects, so a thread waiting
 * on it can continue in every case.
 */
package com.midevio.stat.newstat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;

import com.midevio.stat.SNC;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

class ExtSystemInfos {
    private ExtSystemInfos() {}

    /**
     * Reads the OAID from the vendor's open device id service once bound. "oaid" is put only when
     * the service returns one; "hw_id_elapsed" is the time in ms from the bind to the answer.
     */
    static class HwConnection implements ServiceConnection {
        private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
        /**
         * The service dispatches on this number, so changing it would invoke a different remote
         * method.
         */
        private static final int TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION;

        private final JSONObject json;
        private final long startTime;
        private final CountDownLatch latch;

        HwConnection(JSONObject json, long startTime, CountDownLatch latch) {
            this.json = json;
            this.startTime = startTime;
            this.latch = latch;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The interface token goes first because the remote side checks it against its
                // descriptor before it reads any arguments.
                data.writeInterfaceToken(DESCRIPTOR);
                service.transact(TRANSACTION_GET_OAID, data, reply, 0);
                // readException rethrows an exception the remote side wrote, so the OAID string is
                // read only on success and a remote failure lands in the catch below.
                reply.readException();
                String oaid = reply.readString();
                if (!TextUtils.isEmpty(oaid)) {
                    json.put("oaid", oaid);
                }
                // This is recorded even when no OAID came back; for example, a bind at 1000 ms and
                // an answer at 1250 ms store 250.
                json.put("hw_id_elapsed", SystemClock.elapsedRealtime() - startTime);
            } catch (Throwable ex) {
                if (SNC.isDebug()) {
                    ex.printStackTrace();
                }
            } finally {
                reply.recycle();
                data.recycle();
                latch.countDown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Releases the waiter if the service goes away; countDown on a latch already at zero
            // has no effect.
            latch.countDown();
        }
    }
}
