/*
 * Mirror of Service1 with the roles swapped: a one-second Timer posts to a main-thread handler,
 * which restarts Service1 if it is not running and asks the push SDK to start its service. Binding
 * returns an AliveService stub that controls Service1, and START_STICKY asks the system to
 * recreate the service after it is killed.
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

public class Service2 extends Service {

	private String TAG = this.getClass().getName();
	/**
	 * Must equal the what value checked in handleMessage; Service1 uses a different code.
	 */
	private int MsgKeepService1 = 65281;

	private Timer t;

	/**
	 * With no Looper given, the Handler uses the main thread's looper, so keepService1 and the SDK
	 * call run on the main thread.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MsgKeepService1) {

				keepService1();

				Utils.KeepXGPushService(Service2.this);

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
					keepService1();
				}
			};
			t.schedule(tt, 10000, 10000);
		}
	});

	/**
	 * Any memory-trim level triggers an immediate check of Service1.
	 */
	public void onTrimMemory(int level) {

		SdkUtils.showDebugToast(getBaseContext(), "Service2 onTrimMemory..." + level);
		keepService1();
	}

	@Override
	public void onCreate() {

		SdkUtils.showDebugToast(getBaseContext(), "Service2 onCreate...");
	}

	private void keepService1() {

		// The name string must match Service1's fully qualified class name.
		boolean isRun = SdkUtils.isServiceRunning(this,
				"com.midevo.xgpush.alive.Service1");
		if (isRun == false) {

			try {
				SdkUtils.showDebugToast(getBaseContext(), "重新启动 Service1");
				// An in-process call on the stub; any Exception is caught here, which is wider
				// than Service1's RemoteException catch.
				startS1.startService();
			} catch (Exception e) {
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
				myHandler.sendEmptyMessage(MsgKeepService1);
			}
		};
		// One-second delay, then every second, on the Timer thread; the work itself happens in the
		// handler.
		t.schedule(tt, 1000, 1000);

		// Asks the system to recreate this service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (t != null) t.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {

		return (IBinder) startS1;
	}

	/**
	 * Created with the service and returned from onBind; keepService1 calls it directly.
	 */
	private AliveService startS1 = new AliveService.Stub() {

		@Override
		public void stopService() throws RemoteException {
			Intent intent = new Intent(Service2.this.getBaseContext(),
					Service1.class);
			getBaseContext().stopService(intent);
		}

		@Override
		public void startService() throws RemoteException {
			Intent intent = new Intent(Service2.this.getBaseContext(),
					Service1.class);
			getBaseContext().startService(intent);
		}
	};

}
