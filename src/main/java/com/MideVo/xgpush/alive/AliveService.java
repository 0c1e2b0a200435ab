package com.midevo.xgpush.alive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the keep-alive services, in the shape aidl gives it: the Stub is the
 * binder that a bound client gets, and its calls start or stop the other service.
 */
public interface AliveService extends IInterface {
	void startService() throws RemoteException;

	void stopService() throws RemoteException;

	abstract class Stub extends Binder implements AliveService {
		/**
		 * Both ends of the binder must use this same descriptor string for the local interface
		 * lookup to match.
		 */
		private static final String DESCRIPTOR = "com.midevo.xgpush.alive.AliveService";

		public Stub() {
			// Lets queryLocalInterface hand an in-process caller this object itself, rather than a
			// proxy.
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
