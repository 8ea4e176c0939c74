/*
 * Hosts the web portal in a WebView and sends outside links, store links and APK downloads to
 * other apps. onCreate prompts for notification permission, creates the notification channel, sets
 * up edge-to-edge bars and configures the WebView with a version-tagged user agent. It then
 * launches a version check, passing InitialLoadCallback only on a fresh start. The static helpers
 * take the activity as their first argument and work on its webView, error views and lastUrl.
 * Opening a link outside tries a purpose-built intent first, then a fallback URL, and finally the
 * APK download URL.
 */
package com.example.mywebapplication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.example.mywebapplication.network.AppVersionCheckResponse;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wlegion.webapp.R;

import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.ResultLifecycleContainer;
import unnamed.MainThreadExecutor;
import unnamed.CoroutineBuilders;
import unnamed.FirebaseAppRef;
import unnamed.ResultLauncher;
import unnamed.ResultRegistry;
import unnamed.KotlinSupport;
import unnamed.RequiredUpdateShowListener;
import unnamed.RationaleAcceptListener;
import unnamed.TokenSuccessHandler;
import unnamed.ViewInsets;
import unnamed.MainActivityListener;
import unnamed.PackageFlags;
import unnamed.DialogParams;
import unnamed.SystemBarInsetsListener;
import unnamed.AppCompatStateProvider;
import unnamed.UpdateCallback;
import unnamed.RetryClickListener;
import unnamed.AppCompatContextListener;
import unnamed.ScrimColors;
import unnamed.WebDownloadListener;
import unnamed.CompatActivity;
import unnamed.PermissionChecks;
import unnamed.EdgeToEdgeImpl;
import unnamed.InitialLoadCallback;
import unnamed.DialogBuilder;
import unnamed.EdgeToEdgeApi28;
import unnamed.TargetUrlCallback;
import unnamed.AppAlertDialog;
import unnamed.EdgeToEdgeApi29;
import unnamed.UpdateClickListener;
import unnamed.KeyValuePair;
import unnamed.EdgeToEdgeApi30;
import unnamed.VersionInfo;
import unnamed.DarkModeDetector;
import unnamed.BackPressCallback;
import unnamed.VersionCheckFlow;
import unnamed.BlankChecks;
import unnamed.BarStyle;
import unnamed.MainWebViewClient;
import unnamed.TokenFetchRunnable;
import unnamed.MapCapacity;
import unnamed.ListenerAdapter;
import unnamed.ResultContract;
import unnamed.TaskSource;
import unnamed.TaskImpl;
import unnamed.ResultLifecycleObserver;
import unnamed.StringPrefixes;
import unnamed.TaskThreads;

public final class MainActivity extends CompatActivity {
   public final String TAG = "MainActivity";
   /**
    * Bound to the result key registered in the constructor; it has to be created there because
    * registration is refused once the lifecycle reaches STARTED.
    */
   public final ResultLauncher activityLauncher;
   /**
    * These three views are null until onCreate finds them in the layout, and every later use
    * checks for null before touching them.
    */
   public WebView webView;
   public View networkErrorView;
   public TextView networkErrorMessage;
   /**
    * Read by shouldAddAppHeaders: a request whose URL equals this value is never marked as needing
    * app headers.
    */
   public String lastUrl;

   public MainActivity() {
      // Done in the constructor so both registrations exist before any lifecycle callback runs.
      this.savedStateController.registry.registerProvider("androidx:appcompat", new AppCompatStateProvider(this));
      this.addContextAvailableListener(new AppCompatContextListener(this));
      // Registers the activity result launcher; this has to happen before the activity is started.
      ResultContract contract = new ResultContract();
      MainActivityListener callback = new MainActivityListener(this);
      ResultRegistry registry = this.resultRegistry;
      // Each registration takes the next counter value, so a counter at 3 gives the key
      // activity_rq#3 and the next registration gets activity_rq#4.
      String key = "activity_rq#" + this.nextRequestCode.getAndIncrement();
      LinkedHashMap containers = registry.keyToContainers;
      LifecycleRegistry lifecycle = this.lifecycleRegistry;
      // Lifecycle states are ordered INITIALIZED < CREATED < STARTED < RESUMED, so only STARTED or
      // RESUMED are rejected; inside the constructor the state has not yet reached STARTED.
      if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
         throw new IllegalStateException("LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.getCurrentState()
                 + ". LifecycleOwners must call register before they are STARTED.");
      }
      registry.registerKey(key);
      // An existing container for the key is reused; otherwise a new one is tied to this lifecycle
      // and stored under the key below.
      ResultLifecycleContainer container = (ResultLifecycleContainer) containers.get(key);
      if (container == null) {
         container = new ResultLifecycleContainer(lifecycle);
      }
      ResultLifecycleObserver observer = new ResultLifecycleObserver(registry, key, callback, contract);
      // The observer is held both by the lifecycle and by the container's own list.
      container.lifecycle.addObserver(observer);
      container.observers.add(observer);
      containers.put(key, container);
      this.activityLauncher = new ResultLauncher(registry, key, contract);
   }

   /**
    * From API 33 the flags overload of getPackageInfo is used, and from API 28 the long version
    * code is read instead of the int field. Any PackageManager failure is rethrown unchanged
    * through sneakyThrow.
    */
   public final VersionInfo getAppVersionInfo() {
      try {
         int sdkInt = Build.VERSION.SDK_INT;
         PackageInfo packageInfo;
         if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageFlags.noFlags());
         } else {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
         }

         // On API 26 an int versionCode of 42 becomes 42L; a null versionName becomes the empty
         // string below.
         long versionCode = sdkInt >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : (long)packageInfo.versionCode;
         String versionName = packageInfo.versionName;
         if (versionName == null) {
            versionName = "";
         }

         return new VersionInfo(versionCode, versionName);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Recurses at most once. If the given URL fails, it retries with the APK URL and passes along
    * the new exception. If the APK URL then fails, it logs that passed-in exception, which is the
    * failure of the first URL, and returns false.
    */
   public final boolean openUrlWithFallback(String url, Exception originalException) {
      try {
         this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
         return true;
      } catch (Exception e) {
         if (!url.equals("https://portal.example/static/apps/Portal_App.apk")) {
            return this.openUrlWithFallback("https://portal.example/static/apps/Portal_App.apk", e);
         } else {
            Log.e(this.TAG, "Failed to open fallback URL: ".concat(url), originalException);
            return false;
         }
      }
   }

   public final boolean openExternalUrl(String url) {
      try {
         this.startActivity(buildExternalIntent(url));
         return true;
      } catch (ActivityNotFoundException ex) {
         String fallbackUrl = "https://play.google.com/store/apps/details?id=com.example.portal";
         if (StringPrefixes.startsWith(url, "intent://", true)) {
            String browserFallbackUrl;
            try {
               // A parse failure here counts as having no fallback extra, so the store web page
               // stays the target.
               browserFallbackUrl = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).getStringExtra("browser_fallback_url");
            } catch (Throwable parseError) {
               browserFallbackUrl = null;
            }

            if (browserFallbackUrl != null) {
               fallbackUrl = browserFallbackUrl;
            }
         } else if (!StringPrefixes.startsWith(url, "market://", true)) {
            // The result is not used: every other URL falls back to the APK download.
            StringPrefixes.startsWith(url, "https://play.google.com/store/apps/details?id=com.example.portal", true);
            fallbackUrl = "https://portal.example/static/apps/Portal_App.apk";
         }

         return this.openUrlWithFallback(fallbackUrl, ex);
      } catch (Exception ex) {
         Log.e(this.TAG, "Failed to open external URL: ".concat(url), ex);
         return false;
      }
   }

   /**
    * A null or blank upgrade URL becomes the store web page. If that cannot be opened, the APK URL
    * is tried as well, and its result is ignored.
    */
   public final void openStoreOrFallback(String upgradeUrl) {
      String url;
      if (upgradeUrl != null) {
         url = BlankChecks.isBlank(upgradeUrl) ? null : upgradeUrl;
         if (url == null) {
            url = "https://play.google.com/store/apps/details?id=com.example.portal";
         }
      } else {
         url = "https://play.google.com/store/apps/details?id=com.example.portal";
      }

      if (!this.openExternalUrl(url)) {
         Log.w(this.TAG, "Falling back to APK update URL");
         this.openExternalUrl("https://portal.example/static/apps/Portal_App.apk");
      }

   }

   public final void showNotificationRationale() {
      DialogBuilder builder = new DialogBuilder(this);
      DialogParams params = builder.params;
      params.title = "Разрешить уведомления";
      params.message = "Нам нужно отправлять вам уведомления о новых работах чтобы вы их не пропустили...";
      RationaleAcceptListener acceptListener = new RationaleAcceptListener(this);
      // The positive button runs RationaleAcceptListener; the negative button gets text but no
      // listener.
      params.positiveText = "Понятно";
      params.positiveListener = acceptListener;
      params.negativeText = "Не надо";
      builder.create().show();
   }

   /**
    * This is the inverse of showNetworkError. Either throwUninitialized throws or the throw null
    * after it does, so a missing view always ends in an exception.
    */
   public final void showWebView() {
      View view = this.networkErrorView;
      if (view == null) {
         KotlinSupport.throwUninitialized("networkErrorView");
         throw null;
      } else {
         view.setVisibility(View.GONE);
         view = this.webView;
         if (view == null) {
            KotlinSupport.throwUninitialized("webView");
            throw null;
         } else {
            view.setVisibility(View.VISIBLE);
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      int sdkInt = Build.VERSION.SDK_INT;
      // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
      // check. When it is not granted, the rationale dialog is shown in both branches.
      if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
         if (PermissionChecks.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            Log.d(this.TAG, "Notification permission already granted");
         } else if (this.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            this.showNotificationRationale();
         } else {
            this.showNotificationRationale();
         }
      }

      NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
      // The same channel id is used by the push messaging service, and creating a channel again
      // with an existing id does not add a second one.
      notificationManager.createNotificationChannel(new NotificationChannel("default_channel_id", "Default Channel", NotificationManager.IMPORTANCE_DEFAULT));

      // Edge-to-edge: transparent status bar, scrimmed navigation bar.
      DarkModeDetector detector = DarkModeDetector.DEFAULT;
      BarStyle statusBarStyle = new BarStyle(Color.TRANSPARENT, Color.TRANSPARENT, detector);
      BarStyle navigationBarStyle = new BarStyle(ScrimColors.lightScrim, ScrimColors.darkScrim, detector);
      View decorView = this.getWindow().getDecorView();
      Resources resources = decorView.getResources();
      // Dark mode is detected from the decor view's resources for each bar and passed to setUp so
      // the bar contrast follows the current theme.
      boolean statusBarDark = detector.detect(resources);
      Resources navigationResources = decorView.getResources();
      boolean navigationBarDark = detector.detect(navigationResources);
      EdgeToEdgeImpl edgeToEdge;
      // Picks the newest implementation the running API level supports: 30 and up, 29, 28, or the
      // base class.
      if (sdkInt >= Build.VERSION_CODES.R) {
         edgeToEdge = new EdgeToEdgeApi30();
      } else if (sdkInt >= Build.VERSION_CODES.Q) {
         edgeToEdge = new EdgeToEdgeApi29();
      } else if (sdkInt >= Build.VERSION_CODES.P) {
         edgeToEdge = new EdgeToEdgeApi28();
      } else {
         edgeToEdge = new EdgeToEdgeImpl();
      }
      Window window = this.getWindow();
      edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
      edgeToEdge.adjustLayoutInDisplayCutoutMode(this.getWindow());

      // The layout must be set before any findViewById call below, or those lookups return null.
      this.setContentView(R.layout.activity_main);
      ConstraintLayout mainLayout = this.findViewById(R.id.main);
      ViewInsets.setOnApplyWindowInsetsListener(mainLayout, new SystemBarInsetsListener());
      this.webView = this.findViewById(R.id.myWebView);
      this.networkErrorView = this.findViewById(R.id.networkErrorView);
      this.networkErrorMessage = this.findViewById(R.id.networkErrorMessage);
      WebView mainView = this.webView;
      if (mainView == null) {
         KotlinSupport.throwUninitialized("webView");
         throw null;
      } else {
         // clearCache(true) also removes cached files on disk; together with LOAD_NO_CACHE below,
         // pages are always fetched from the network.
         mainView.clearCache(true);
         this.findViewById(R.id.networkRetryButton).setOnClickListener(new RetryClickListener(this));
         WebView storageView = this.webView;
         if (storageView == null) {
            KotlinSupport.throwUninitialized("webView");
            throw null;
         } else {
            storageView.getSettings().setDomStorageEnabled(true);
            WebView cacheView = this.webView;
            if (cacheView == null) {
               KotlinSupport.throwUninitialized("webView");
               throw null;
            } else {
               cacheView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
               VersionInfo versionInfo = this.getAppVersionInfo();
               WebView view = this.webView;
               if (view == null) {
                  KotlinSupport.throwUninitialized("webView");
                  throw null;
               } else {
                  String userAgent = view.getSettings().getUserAgentString();
                  view = this.webView;
                  if (view == null) {
                     KotlinSupport.throwUninitialized("webView");
                     throw null;
                  } else {
                     // For versionName 1.4 and versionCode 17, the default agent gets "
                     // PortalAndroid/1.4 (17)" appended.
                     view.getSettings().setUserAgentString(userAgent + " PortalAndroid/" + versionInfo.versionName + " (" + versionInfo.versionCode + ")");
                     CookieManager cookieManager = CookieManager.getInstance();
                     cookieManager.setAcceptCookie(true);
                     view = this.webView;
                     if (view == null) {
                        KotlinSupport.throwUninitialized("webView");
                        throw null;
                     } else {
                        // Third-party cookies are enabled per WebView, so this needs the instance
                        // itself.
                        cookieManager.setAcceptThirdPartyCookies(view, true);
                        view = this.webView;
                        if (view == null) {
                           KotlinSupport.throwUninitialized("webView");
                           throw null;
                        } else {
                           view.setDownloadListener(new WebDownloadListener(this));
                           view = this.webView;
                           if (view == null) {
                              KotlinSupport.throwUninitialized("webView");
                              throw null;
                           } else {
                              view.setWebViewClient(new MainWebViewClient(this));
                              view = this.webView;
                              if (view == null) {
                                 KotlinSupport.throwUninitialized("webView");
                                 throw null;
                              } else {
                                 view.getSettings().setJavaScriptEnabled(true);
                                 // When state is restored, the saved back/forward history comes
                                 // back through restoreState and the version check runs with no
                                 // callback. Only a fresh start passes InitialLoadCallback.
                                 if (savedInstanceState != null) {
                                    mainView = this.webView;
                                    if (mainView == null) {
                                       KotlinSupport.throwUninitialized("webView");
                                       throw null;
                                    } else {
                                       mainView.restoreState(savedInstanceState);
                                       this.runVersionCheck(null);
                                    }
                                 } else {
                                    this.runVersionCheck(new InitialLoadCallback(this));
                                 }
                                 // Registered with this activity as the lifecycle owner, so the
                                 // callback is tied to the activity's lifecycle.
                                 this.getBackDispatcher().addCallback(this, new BackPressCallback(this));
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      this.setIntent(intent);
      String targetUrl = intent.getStringExtra("target_url");
      if (targetUrl != null) {
         this.showWebView();
         this.runVersionCheck(new TargetUrlCallback(this, targetUrl));
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      WebView view = this.webView;
      if (view == null) {
         KotlinSupport.throwUninitialized("webView");
         throw null;
      } else {
         // Writes the WebView history into the bundle that onCreate later passes to restoreState.
         view.saveState(outState);
      }
   }

   /**
    * Builds five headers in insertion order. For versionName 1.4 and code 17 these are android,
    * 1.4 and "17", plus no-cache for both cache headers. The loop bound of 5 matches the array
    * length.
    */
   public final LinkedHashMap buildRequestHeaders() {
      VersionInfo info = this.getAppVersionInfo();
      KeyValuePair[] pairs = new KeyValuePair[]{new KeyValuePair("X-App-Platform", "android"), new KeyValuePair("X-App-Version", info.versionName), new KeyValuePair("X-App-Build", String.valueOf(info.versionCode)), new KeyValuePair("Cache-Control", "no-cache"), new KeyValuePair("Pragma", "no-cache")};
      LinkedHashMap headers = new LinkedHashMap<>(MapCapacity.forSize(5));
      for (int i = 0; i < 5; i++) {
         KeyValuePair pair = pairs[i];
         headers.put(pair.first, pair.second);
      }
      return headers;
   }

   /**
    * Launches VersionCheckFlow in the activity's lifecycle scope, so it stops with the activity.
    * The callback may be null.
    */
   public final void runVersionCheck(UpdateCallback callback) {
      CoroutineBuilders.launch(KotlinSupport.lifecycleScope(this), new VersionCheckFlow(this, callback));
   }

   /**
    * Gets the default messaging instance while locking on the class, then runs the token fetch on
    * its token executor, which completes taskSource. Both the success and failure listeners run on
    * the main thread. Note that TokenSuccessHandler takes the auth token before the user id.
    */
   public static final void fetchTokenAndRegister(MainActivity activity, String userId, String authToken) {
      FirebaseMessaging messaging;
      synchronized (FirebaseMessaging.class) {
         messaging = FirebaseMessaging.getInstance(FirebaseAppRef.getDefault());
      }
      TaskSource taskSource = new TaskSource();
      messaging.tokenExecutor.execute(new TokenFetchRunnable(messaging, taskSource));
      TaskImpl task = taskSource.task;
      ListenerAdapter successListener = new ListenerAdapter(new TokenSuccessHandler(activity, authToken, userId));
      MainThreadExecutor executor = TaskThreads.mainThread;
      task.addOnSuccessListener(executor, successListener);
      task.addOnFailureListener(executor, new MainActivityListener(activity));
   }

   public static Intent buildExternalIntent(String url) throws URISyntaxException {
      if (StringPrefixes.startsWith(url, "intent://", true)) {
         Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
         intent.addCategory("android.intent.category.BROWSABLE");
         intent.setComponent(null);
         intent.setSelector(null);
         return intent;
      } else if (StringPrefixes.startsWith(url, "market://", true)) {
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
         intent.setPackage("com.android.vending");
         return intent;
      } else {
         String scheme = Uri.parse(url).getScheme();
         if (scheme != null) {
            scheme = scheme.toLowerCase(Locale.ROOT);
         } else {
            scheme = "";
         }

         String host = Uri.parse(url).getHost();
         String lowerHost = null;
         if (host != null) {
            lowerHost = host.toLowerCase(Locale.ROOT);
         }

         if (scheme.equals("https") && KotlinSupport.areEqual(lowerHost, "play.google.com")) {
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            marketIntent.setPackage("com.android.vending");
            return marketIntent;
         } else {
            return new Intent("android.intent.action.VIEW", Uri.parse(url));
         }
      }
   }

   // The update-required page check runs only on the portal's own pages.
   public static boolean shouldCheckForUpdatePrompt(String url) {
      return isOwnSiteUrl(url);
   }

   /**
    * Keeps the csrf token per uid; a token that is new or changed for that uid registers the FCM
    * token with it.
    */
   public static void saveCsrfToken(MainActivity activity, String uid, String token) {
      // Tokens live in the private csrf_tokens preferences, keyed by uid. The same token again
      // causes no write and no registration. A uid with nothing stored gets null from getString,
      // which never equals the token, so it is saved and registered. The token must not be null.
      SharedPreferences preferences = activity.getSharedPreferences("csrf_tokens", MODE_PRIVATE);
      if (!token.equals(preferences.getString(uid, null))) {
         preferences.edit().putString(uid, token).apply();
         fetchTokenAndRegister(activity, uid, token);
      }
   }

   /**
    * Accepts only http or https with a host that is exactly the portal host or ends with a dot
    * plus that host. A host that merely ends in the same letters without the dot does not match.
    */
   public static boolean isOwnSiteUrl(String url) {
      Uri uri = Uri.parse(url);
      String scheme = uri.getScheme();
      if (scheme != null) {
         scheme = scheme.toLowerCase(Locale.ROOT);
      } else {
         scheme = null;
      }

      String host = uri.getHost();
      String lowerHost = null;
      if (host != null) {
         lowerHost = host.toLowerCase(Locale.ROOT);
      }

      return (KotlinSupport.areEqual(scheme, "https") || KotlinSupport.areEqual(scheme, "http"))
              && (KotlinSupport.areEqual(lowerHost, "portal.example") || lowerHost != null && lowerHost.endsWith(".portal.example"));
   }

   public static final boolean handleExternalUrl(MainActivity activity, String url) {
      Uri uri = Uri.parse(url);
      String scheme = uri.getScheme();
      if (scheme == null) {
         return false;
      } else {
         scheme = scheme.toLowerCase(Locale.ROOT);
         String host = uri.getHost();
         String lowerHost = null;
         if (host != null) {
            lowerHost = host.toLowerCase(Locale.ROOT);
         }

         if (!scheme.equals("intent") && !scheme.equals("market") && (!scheme.equals("https") || !KotlinSupport.areEqual(lowerHost, "play.google.com"))) {
            if (!scheme.equals("https")) {
               return false;
            }
            String path = uri.getPath();
            if (path == null) {
               return false;
            }
            path = path.toLowerCase(Locale.ROOT);
            if (!path.endsWith(".apk")) {
               return false;
            }
         }

         // The APK URL is tried when the first attempt fails, and true is returned either way, so
         // the WebView does not load this URL.
         if (!activity.openExternalUrl(url)) {
            Log.w(activity.TAG, "Falling back to APK update URL for external URL: " + url);
            activity.openExternalUrl("https://portal.example/static/apps/Portal_App.apk");
         }
         return true;
      }
   }

   // True when a request to the own site is missing one of the app headers.
   public static final boolean shouldAddAppHeaders(MainActivity activity, String url, Map headers) {
      // A URL equal to lastUrl is never marked. A key that is absent and a key mapped to null both
      // count as missing, and the key lookups are case-sensitive.
      return isOwnSiteUrl(url) && !KotlinSupport.areEqual(activity.lastUrl, url) && (headers.get("X-App-Platform") == null || headers.get("X-App-Version") == null
              || headers.get("X-App-Build") == null);
   }

   /**
    * The message text is set before any visibility changes, so it is already in place when the
    * error view appears.
    */
   public static final void showNetworkError(MainActivity activity, String message) {
      TextView messageView = activity.networkErrorMessage;
      if (messageView == null) {
         KotlinSupport.throwUninitialized("networkErrorMessage");
         throw null;
      }
      messageView.setText(message);
      View webView = activity.webView;
      if (webView == null) {
         KotlinSupport.throwUninitialized("webView");
         throw null;
      }
      webView.setVisibility(View.GONE);
      View errorView = activity.networkErrorView;
      if (errorView == null) {
         KotlinSupport.throwUninitialized("networkErrorView");
         throw null;
      }
      errorView.setVisibility(View.VISIBLE);
   }

   /**
    * Title and message from the server response override the resource defaults. The update button
    * runs UpdateClickListener with the response, and the continue button has no listener.
    */
   public static final void showRecommendedUpdateDialog(MainActivity activity, AppVersionCheckResponse response) {
      DialogBuilder builder = new DialogBuilder(activity);
      DialogParams params = builder.params;
      String title = response.getTitle();
      if (title == null) {
         title = activity.getString(R.string.update_recommended_title);
      }
      params.title = title;
      String message = response.getMessage();
      if (message == null) {
         message = activity.getString(R.string.update_recommended_message);
      }
      params.message = message;
      String updateText = activity.getString(R.string.update_action);
      UpdateClickListener updateListener = new UpdateClickListener(activity, response);
      params.positiveText = updateText;
      params.positiveListener = updateListener;
      params.negativeText = activity.getString(R.string.update_continue_action);
      builder.create().show();
   }

   /**
    * The dialog cannot be cancelled and its update button gets no click listener here. Instead,
    * the dialog, activity and response go to RequiredUpdateShowListener, which runs once the
    * dialog is shown.
    */
   public static final void showRequiredUpdateDialog(MainActivity activity, AppVersionCheckResponse response) {
      DialogBuilder builder = new DialogBuilder(activity);
      DialogParams params = builder.params;
      String title = response.getTitle();
      if (title == null) {
         title = activity.getString(R.string.update_required_title);
      }
      params.title = title;
      String message = response.getMessage();
      if (message == null) {
         message = activity.getString(R.string.update_required_message);
      }
      params.message = message;
      params.positiveText = activity.getString(R.string.update_action);
      params.positiveListener = null;
      params.cancelable = false;
      AppAlertDialog dialog = builder.create();
      dialog.setOnShowListener(new RequiredUpdateShowListener(dialog, activity, response));
      dialog.show();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so the throwable propagates unchanged. The RuntimeException
      // return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
