/*
 * Runs in the background and uploads the courier's stored position about every five minutes while
 * it also turns location updates on and off as the network changes. Creating the service injects
 * the API, starts the location manager, registers two receivers and schedules a daemon timer. The
 * timer thread posts a message to the handler, which reads the coordinates from LoginInfoUtil and
 * sends them with recordPosition. A private broadcast ends the whole cycle, and onDestroy then
 * releases location, the timer and both receivers.
 */
package com.evritro.distribution.ui.home.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.evritro.distribution.data.api.FridgeOrderApi;
import com.evritro.distribution.data.rxjava.ResponseAction;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.RxSchedulers;
import com.evritro.distribution.model.ResponseParser;
import com.evritro.distribution.model.order.LocationParser;
import com.evritro.distribution.ui.base.BaseService;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.color.DeliveryUtils;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class LocationService extends BaseService implements NetBroadcastReceiver.NetEventListener {

  private ReceiveBroadCastReceiver mReceiver;
  private NetBroadcastReceiver myReceiver;
  private LocationManager locationManager;
  private boolean isStarted = false;

  private Context mContext;
  private Timer mTimer;

  /**
   * Runs on the timer's thread, so it only posts message 1 and leaves the work to the handler's
   * thread.
   */
  TimerTask mTimerTask = new TimerTask() {
    @Override
    public void run() {
      Message message = new Message();
      message.what = 1;
      handler.sendMessage(message);
    }
  };

  @Inject
  FridgeOrderApi api;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    mContext = this.getApplicationContext();
    // Must run before any upload, because recordPosition uses the injected api.
    getServiceGraph().inject(this);
    locationManager = new LocationManager(this.getApplicationContext());
    locationManager.initLocation();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.evritro.orderManager.LocationService");
    mReceiver = new ReceiveBroadCastReceiver();
    // The receivers registered here must stay registered until onDestroy, which unregisters both.
    this.registerReceiver(mReceiver, intentFilter);

    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    myReceiver = new NetBroadcastReceiver();
    myReceiver.setNetEventListener(this);
    this.registerReceiver(myReceiver, filter);

    if (mTimer != null && mTimerTask != null) {
      mTimerTask.cancel();
    }
    // A daemon timer does not keep the process alive. The first run comes after 1000 ms and each
    // later run comes after the fixed period.
    mTimer = new Timer(true);
    // 5分钟定时器
    mTimer.schedule(mTimerTask, 1000, 300000);
  }

  /**
   * Has no explicit Looper, so it handles messages on the thread that built the service instance,
   * not on the timer thread.
   */
  final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          // Uploads nothing when no one is logged in.
          if (LoginInfoUtil.getLoginInfo(mContext) == null) {
            return;
          }
          LocationParser locationParser = new LocationParser();
          locationParser.setLatitude(LoginInfoUtil.getInstance().getLatitude());
          locationParser.setLongitude(LoginInfoUtil.getInstance().getLongitude());
          locationParser.setPsDeliverId(DeliveryUtils.getDeliverId(mContext));
          // A coordinate of zero or below counts as no fix. For example, 31.2 and 121.5 are
          // uploaded, but a latitude of 0 is skipped.
          if (LoginInfoUtil.getInstance().getLongitude() > 0
              && LoginInfoUtil.getInstance().getLatitude() > 0) {
            recordPosition(locationParser);
          }
          break;
      }
      super.handleMessage(msg);
    }
  };

  private void recordPosition(LocationParser locationParser) {
    // The request runs on the io scheduler and the result comes back on the main thread. The
    // response action does nothing, and only the data is logged.
    api.recordPosition(locationParser)
        .compose(RxSchedulers.<ResponseParser<Object>>ioToMain())
        .doOnNext(RxSchedulers.handleResponse(new ResponseAction() {
          @Override
          public void call(ResponseParser responseParser) {

          }
        }))
        .subscribe(new ErrorObserver<ResponseParser<Object>>() {
          @Override
          public void onNext(ResponseParser<Object> info) {
            super.onNext(info);
            Logger.log("tag", "-------LocationService--------" + info.getData());
          }
        });
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent skips starting location and returns START_STICKY. Otherwise the superclass
    // decides the return value.
    int result = START_STICKY;
    if (intent != null) {
      // Starts location only if the location manager is not already running and a network is
      // available.
      if (!locationManager.isStarted() && isNetworkConnected(this)) {
        locationManager.startLocation();
      }
      result = super.onStartCommand(intent, START_STICKY, startId);
    }

    return result;
  }

  @Override
  public void onDestroy() {
    locationManager.stopLocation();
    if (mTimer != null) {
      mTimer.cancel();
    }
    this.unregisterReceiver(mReceiver);
    this.unregisterReceiver(myReceiver);
    super.onDestroy();
  }

  /**
   * Returns false for a null context or when there is no active network. Otherwise it returns the
   * network's availability.
   */
  public boolean isNetworkConnected(Context context) {
    if (context != null) {
      ConnectivityManager mConnectivityManager = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
      if (mNetworkInfo != null) {
        return mNetworkInfo.isAvailable();
      }
    }
    return false;
  }

  @Override
  public void onNetChange(int netMobile) {
    // -1 stops location. Any other value starts it once, and the isStarted flag keeps repeated
    // connectivity broadcasts from restarting it.
    if (netMobile == -1) {
      isStarted = false;
      Logger.log("tag", "定位关闭");
      locationManager.stopLocation();
    } else {
      Logger.log("tag", "定位开启");
      if (!isStarted) {
        isStarted = true;
        locationManager.startLocation();
      }
    }
  }

  /**
   * On the "com.evritro.orderManager.LocationService" broadcast, this stops and destroys location,
   * cancels the upload task and stops the service. The receivers are unregistered later, in
   * onDestroy.
   */
  public class ReceiveBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      locationManager.stopLocation();
      locationManager.onDestroy();
      if (mTimer != null && mTimerTask != null) {
        mTimerTask.cancel();
      }
      LocationService.this.stopSelf();
      Logger.log("tag", "------ReceiveOrderLocationService-----");
    }
  }

}
