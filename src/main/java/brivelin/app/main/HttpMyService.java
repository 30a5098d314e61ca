/*
 * Runs a foreground service that hosts a local HTTP server on port 10393 and holds wake and Wi-Fi
 * locks while IoUtils.isWakeLockOn says so. The server is kept in the static field server, so
 * startServer builds at most one at a time; onCreate and the remote start command both call it,
 * and it does nothing while a server exists. updateLocks brings the locks in line with the setting
 * each time it runs. onDestroy tears down the server, the shared IoUtils instance and both locks.
 * A Callable left in pendingTask runs once, after the next remote start command.
 */
package brivelin.app.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.AccessController;
import java.util.concurrent.Callable;

import app.convert.NotificationChannelHelper;
import notification.NotificationBuilder;
import app.privileged.ProviderLoader;
import app.provider.ServerProvider;
import app.server.WebServer;

public class HttpMyService extends Service {
   /**
    * Work queued elsewhere to run once the server is up. The remote start command runs and clears
    * it, and onDestroy drops it without running it.
    */
   public static Callable pendingTask;
   /**
    * The single shared server. Null means none is running or the last start failed, which lets
    * startServer try again.
    */
   public static HttpResponder server;
   public PowerManager.WakeLock wakeLock;
   public WifiManager.WifiLock wifiLock;

   /**
    * When the setting is on, creates each lock lazily and acquires it. When it is off, releases
    * each lock and nulls it, so the next on state makes fresh locks.
    */
   public final void updateLocks() {
      String message;
      if (IoUtils.isWakeLockOn(this)) {
         if (this.wakeLock == null) {
            PowerManager powerManager = (PowerManager)this.getSystemService("power");
            // Level 1 is a partial wake lock: the CPU keeps running while the screen may turn off.
            this.wakeLock = powerManager.newWakeLock(1, "MyApp::MyWakelockTag");
            // onCreate and each start command acquire again; one release must free it.
            this.wakeLock.setReferenceCounted(false);
         }

         // The timeout is 7,200,000 ms, which is two hours; after that the lock frees itself
         // unless updateLocks runs again.
         this.wakeLock.acquire(7200000L);
         Log.d("MyApp::MyWakelockTag", "wake log running=====");
         if (this.wifiLock == null) {
            message = "wifi";
            WifiManager wifiManager = (WifiManager)this.getApplicationContext().getSystemService(message);
            message = "MyApp::MyWiFilockTag";
            this.wifiLock = wifiManager.createWifiLock(1, message);
            this.wifiLock.setReferenceCounted(false);
         }

         // The Wi-Fi lock has no timeout and stays held until the off branch or onDestroy releases
         // it.
         this.wifiLock.acquire();
         message = "wifi lock running=====";
      } else {
         PowerManager.WakeLock currentWakeLock = this.wakeLock;
         if (currentWakeLock != null) {
            currentWakeLock.release();
            this.wakeLock = null;
         }

         WifiManager.WifiLock currentWifiLock = this.wifiLock;
         if (currentWifiLock != null) {
            currentWifiLock.release();
            this.wifiLock = null;
         }

         Log.d("MyApp::MyWakelockTag", "wake lock off=====");
         message = "wifi lock off=====";
      }

      Log.d("MyApp::MyWiFilockTag", message);
   }

   @Override
   public final IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      // Creation brings the server up too; a later remote start command finds it running and
      // leaves it alone.
      startServer(this);
      this.updateLocks();
   }

   @Override
   public final void onDestroy() {
      Log.d("==========http service", "=====destroyed=====");
      pendingTask = null;
      HttpResponder responder = server;
      if (responder != null) {
         responder.stopServer();
         server = null;
      }

      // Empties the shared IoUtils instance and drops it, so the next remote start command builds
      // a new one.
      IoUtils deviceUtils = IoUtils.instance;
      if (deviceUtils != null) {
         deviceUtils.items.clear();
         IoUtils.instance = null;
      }

      PowerManager.WakeLock currentWakeLock = this.wakeLock;
      if (currentWakeLock != null) {
         currentWakeLock.release();
         this.wakeLock = null;
      }

      WifiManager.WifiLock currentWifiLock = this.wifiLock;
      if (currentWifiLock != null) {
         currentWifiLock.release();
         this.wifiLock = null;
      }

      super.onDestroy();
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      // With a null intent, no notification is posted and no command runs; the method only returns
      // 2.
      if (intent != null) {
         Intent stopIntent = new Intent(this, RemoteDia.class);
         stopIntent.putExtra("intent_which", "intent_remote_stop");
         stopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
         // Android 12 and newer require a mutability flag on each PendingIntent.
         // FLAG_UPDATE_CURRENT keeps an existing matching pending intent and refreshes its extras.
         int pendingFlags = AppHelper.isAndroid12OrNewer() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
         PendingIntent contentIntent = PendingIntent.getActivity(this, 0, stopIntent, pendingFlags);
         int sdkInt = Build.VERSION.SDK_INT;
         // Notification channels exist only from API 26. Creating an existing channel again does
         // nothing, so it is safe to do on every start.
         if (sdkInt >= 26) {
            NotificationChannel channel = NotificationChannelHelper.newServerChannel();
            NotificationChannelHelper.configureServerChannel(channel);
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
         }

         NotificationBuilder builder = new NotificationBuilder(this, "SERVER_CHANNEL_ID");
         builder.notification.icon = R.drawable.remote_computer;
         builder.setTitle("Laptop/Computer Access Service ");
         builder.setText("Click here to stop the service");
         builder.contentIntent = contentIntent;
         builder.markOngoing();
         builder.priority = 1;
         builder.behavior = 1;
         Notification notification = builder.build();
         int serviceType = sdkInt >= 30 ? 1 : 0;

         try {
            // Any exception while posting the notification is ignored, so command handling below
            // still runs.
            com.bumptech.glide.d_2.v(this, 12873, notification, serviceType);
         } catch (Exception ignored) {
         }

         // intent_wake_lock only refreshes the locks. intent_action_remote ensures IoUtils and the
         // server exist, then runs the queued task. Any other value does nothing more.
         String action = intent.getStringExtra("intent_action");
         if ("intent_wake_lock".equals(action)) {
            this.updateLocks();
            return 2;
         }

         if ("intent_action_remote".equals(action)) {
            if (IoUtils.instance == null) {
               IoUtils.instance = new IoUtils(this);
            }

            startServer(this);
            this.updateLocks();
            // The server can still be null here if startServer hit an IOException, hence the
            // check.
            if (server != null && !server.active) {
               server.active = true;
            }

            // The task runs on this thread at most once. It is cleared afterwards even if it
            // threw, so a failing task is not retried.
            Callable task = pendingTask;
            if (task != null) {
               try {
                  task.call();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               pendingTask = null;
            }
         }
      }

      // 2 is START_NOT_STICKY: after the process is killed, the system does not recreate the
      // service until another start command arrives.
      return 2;
   }

   public static void startServer(Context context) {
      if (server == null) {
         HttpResponder responder = new HttpResponder();
         // The responder is published before the socket starts, so server stays non-null from here
         // on unless startup throws IOException.
         server = responder;

         try {
            // Port 10393 on the wildcard address, so the server listens on every interface.
            InetSocketAddress address = new InetSocketAddress(10393);
            ServerProvider provider;
            // Under ServerProvider.lock, uses the cached provider or loads one through a
            // privileged action.
            synchronized (ServerProvider.lock) {
               provider = ServerProvider.instance;
               if (provider == null) {
                  provider = (ServerProvider)AccessController.doPrivileged(new ProviderLoader());
               }
            }

            // getClass throws NullPointerException when provider is null; this method does not
            // catch it.
            provider.getClass();
            WebServer webServer = new WebServer(address);
            responder.server = webServer;
            // Both routes share the responder and the context; the last argument, 0 for /path and
            // 1 for /local, tells the handlers apart.
            webServer.addHandler("/path", new RequestHandler(responder, context, 0));
            responder.server.addHandler("/local", new RequestHandler(responder, context, 1));
            responder.server.start();
            Log.d("====SEVER STARTED==", "STARTED===");
         } catch (IOException e) {
            // Marks the responder stopped and clears server, so the next call builds a fresh one.
            responder.stopped = true;
            server = null;
            e.printStackTrace();
         }
      }

   }
}
