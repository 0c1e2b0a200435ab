/*
 * Service1 and Service2 watch each other. Each start command schedules a one-second Timer that
 * posts a message to the main-thread handler. The handler restarts Service2 if it is not running
 * and asks the push SDK to start its service. Binding returns an AliveService stub that starts or
 * stops Service2, and START_STICKY asks the system to recreate the service after it is killed.
 */
package com.midevo.xgpush.alive;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.midevo.commlib.SdkUtils;

import java.util.Timer;
import java.util.TimerTask;

public class Service1 extends Service {

	private String TAG = this.getClass().getName();
	/**
	 * Must equal the what value checked in handleMessage; Service2 checks its own code.
	 */
	private int MsgKeepService2 = 65282;

	private Timer t;

	/**
	 * A Handler built with no Looper uses the constructing thread's looper, which for a Service is
	 * the main thread, so the checks run there rather than on the Timer thread.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MsgKeepService2) {

				keepService2();

				Utils.KeepXGPushService(Service1.this);
			}

			super.handleMessage(msg);
		};
	};

	Thread thread = new Thread(new Runnable() {
		public void run() {
			Timer t = new Timer();
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					keepService2();
				}
			};
		    t.schedule(tt, 10000, 10000);
		}
	});
	
	/**
	 * Any memory-trim level triggers an immediate check of Service2.
	 */
	public void onTrimMemory(int level) {

		SdkUtils.showDebugToast(getBaseContext(), "Service1 onTrimMemory..." + level);
		keepService2();
	}	

	@Override
	public void onCreate() {

		SdkUtils.showDebugToast(getBaseContext(), "Service1 onCreate...");
	}

	private void keepService2() {

		// Compares against the fully qualified class name, which must match Service2.
		boolean isRun = SdkUtils.isServiceRunning(this,
				"com.midevo.xgpush.alive.Service2");
		if (isRun == false) {

			try {
				SdkUtils.showDebugToast(getBaseContext(), "重新启动 Service2");
				// Calls the in-process stub, so this just runs startService on Service2; the catch
				// is needed because the AIDL method declares RemoteException.
				startS2.startService();

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Each start command replaces the one-second timer; onDestroy cancels it.
		if (t != null) t.cancel();
		t = new Timer();
		TimerTask tt = new TimerTask() {
			@Override
			public void run() {
				myHandler.sendEmptyMessage(MsgKeepService2);
			}
		};
		// The first run is after one second, then every second, on the Timer's own background
		// thread, so the task only posts a message.
		t.schedule(tt, 1000, 1000);

		// Asks the system to recreate this service if it is killed while started.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (t != null) t.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// An AIDL Stub extends Binder, so the cast succeeds.
		return (IBinder) startS2;
	}

	/**
	 * Built during construction and shared by onBind and keepService2.
	 */
	private AliveService startS2 = new AliveService.Stub() {

		@Override
		public void stopService() throws RemoteException {
			Intent intent = new Intent(Service1.this.getBaseContext(),
					Service2.class);
			getBaseContext().stopService(intent);
		}

		@Override
		public void startService() throws RemoteException {
			Intent intent = new Intent(Service1.this.getBaseContext(),
					Service2.class);
			getBaseContext().startService(intent);

		}
	};

}
