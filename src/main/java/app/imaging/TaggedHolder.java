/*
 * Bundles many small, unrelated adapters into one class. The int tag selects the role, and the
 * primary and secondary fields hold that role's two collaborators. The roles include camera2
 * wrappers for a CameraManager, CameraDevice and capture session; an image-reader wrapper that
 * stamps tags onto images; a grouped linked map with a bitmap pool keyed by size and config;
 * disk-cache write locks; a program-stream timestamp search; text-field helpers; and a quality
 * selector. Each method casts the two fields to the types its role expects, so it only works on a
 * holder built by the matching constructor. The bitmap pool role chains two holders: get2, put2
 * and removeLast fill a reusable key, then delegate to a nested tag-27 holder that keeps buckets
 * in a circular list behind a sentinel head.
 */
package app.imaging;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.datastore.preferences.protobuf.q_2;
import androidx.lifecycle.d1_2;

import activity.ActivityPermissions;

import bitmaps.BitmapSizes;
import bitmaps.BufferUtils;

import callback.AvailabilityListener;
import callback.RequestCaptureCallback;

import camera.ForwardingListener;
import camera.ImageHandle;
import camera.ResizedImage;
import camera.StateValue;

import cameraimpl.CameraInfoHandle;
import cameraimpl.HashCombiner;
import cameraimpl.ImageAvailableListener;
import cameraimpl.ImageReaderHandle;
import cameraimpl.TagSet;

import capture.ContentCaptureSupport;

import compat.AvailabilityCallbackWrapper;
import compat.CaptureCallbackWrapper;
import compat.DeviceParams;
import compat.ManagerParams;
import compat.SessionParams;
import compat.SessionStateCallbackWrapper;
import compat.StateCallbackWrapper;

import diskcache.CacheDirectoryProvider;
import diskcache.DiskWriteLock;

import emoji.EditTextHelper;

import engine.CacheStrategy;
import engine.SourceLoader;

import extractor.InputSource;
import extractor.SearchResult;
import extractor.TimestampFinder;

import font.FontCallback;
import font.FontResult;

import imageinfo.TaggedImageInfo;

import imagewrap.ImageInfoWrapper;

import inspector.BatchController;
import inspector.BatchStorage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import lazy.ValueHolder;

import load.HeaderParser;
import load.HeaderReader;

import logging.CameraLogger;

import modelload.LoadData;

import permission.ContextPermissions;

import pool.ResourcePool;

import processing.PendingRequest;

import psreader.BytePeeker;
import psreader.PackHeader;

import quality.BaseFallbackRule;
import quality.FallbackRule;
import quality.VideoQuality;

import recycle.BitmapKey;
import recycle.DecodeOptions;
import recycle.KeyPool;
import recycle.LinkedEntry;
import recycle.PoolStrategy;
import recycle.PoolableKey;

import res.Styleable;

import runnables.IndexedRunnable;

import session.OutputConfigHolder;
import session.SessionConfig;
import session.SessionConfigHolder;

import signal.CancelListener;

import support.SerialExecutor;
import support.ViewSupport;

import tasks.CancelToken;

import util.Bytes;
import util.ClockAdjuster;
import util.ParsableBytes;

import variant.PoolVariant;

public class TaggedHolder implements ImageReaderHandle, TimestampFinder, ValueHolder, CancelListener, HeaderReader, com.bumptech.glide.load.data.d_2, PoolStrategy, CacheDirectoryProvider {
   // Selects which of the merged behaviours this instance provides.
   public int tag;
   /**
    * First collaborator of the role chosen by tag. Every method casts it to the type it needs, so
    * calling a method meant for another role throws ClassCastException.
    */
   public Object primary;
   /**
    * Second collaborator, cast the same way. The pool constructor stores a nested holder here, and
    * createResult clears it to null after one use.
    */
   public Object secondary;

   /**
    * Collects each output configuration's surface in list order into a list presized to the input;
    * an empty input gives an empty list.
    */
   public static ArrayList toSurfaces(List configs) {
      ArrayList surfaces = new ArrayList(configs.size());
      Iterator iterator = configs.iterator();

      while(iterator.hasNext()) {
         OutputConfigHolder config = (OutputConfigHolder)iterator.next();
         surfaces.add(config.impl.getSurface());
      }

      return surfaces;
   }

   /**
    * Below API 29 this returns null, since ContentCaptureSession does not exist there. Otherwise
    * primary must be the session and secondary the view, and requireNonNull throws if the view has
    * no autofill id.
    */
   public final AutofillId createAutofillId(long sessionId) {
      if (Build.VERSION.SDK_INT >= 29) {
         ContentCaptureSession session = (ContentCaptureSession)this.primary;
         View view = (View)this.secondary;
         com.bumptech.glide.load.data.i_2 autofillId = ViewSupport.getAutofillId(view);
         Objects.requireNonNull(autofillId);
         return ContentCaptureSupport.newAutofillId(session, (AutofillId)autofillId.N, sessionId);
      } else {
         return null;
      }
   }

   /**
    * Number key listeners are returned unchanged; any other listener, null included, is wrapped by
    * the EditTextHelper held in secondary.
    */
   public final KeyListener getKeyListener(KeyListener listener) {
      return !(listener instanceof NumberKeyListener) ? ((EditTextHelper)this.secondary).impl.wrapKeyListener(listener) : listener;
   }

   public final InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
      EditTextHelper helper = (EditTextHelper)this.secondary;
      // A null connection is returned as null, so the helper never wraps one.
      if (connection == null) {
         return null;
      }
      return helper.impl.wrapInputConnection(connection, info);
   }

   /**
    * Wraps the framework callback together with the executor, then opens the camera on the handler
    * from the ManagerParams in secondary. A CameraAccessException is rethrown as the compat
    * exception, so callers deal with a single type.
    */
   public void openCamera2(String cameraId, SerialExecutor executor, CameraDevice.StateCallback callback) throws CameraAccessExceptionCompat {
      Objects.requireNonNull(executor);
      Objects.requireNonNull(callback);
      StateCallbackWrapper compatStateCallback = new StateCallbackWrapper(executor, callback);
      ManagerParams params = (ManagerParams)this.secondary;

      try {
         ((CameraManager)this.primary).openCamera(cameraId, compatStateCallback, params.handler);
      } catch (CameraAccessException e) {
         throw new CameraAccessExceptionCompat(e);
      }
   }

   public static void validateConfiguration(CameraDevice cameraDevice, SessionConfigHolder configuration) {
      // Calling getClass() on each argument forces a NullPointerException on null before any other
      // check runs.
      cameraDevice.getClass();
      configuration.getClass();
      SessionConfig sessionConfig = configuration.config;
      // A session without a state callback fails here, before the outputs or the executor are
      // examined.
      Objects.requireNonNull(sessionConfig.getStateCallback());
      List outputs = sessionConfig.getOutputConfigurations();
      if (outputs == null) {
         throw new IllegalArgumentException("Invalid output configurations");
      } else if (sessionConfig.getExecutor() == null) {
         throw new IllegalArgumentException("Invalid executor");
      } else {
         String cameraId = cameraDevice.getId();
         Iterator iterator = outputs.iterator();

         // This path cannot honour physical camera ids, so a non-empty id only logs a warning and
         // the output is still used through its plain surface.
         while(iterator.hasNext()) {
            OutputConfigHolder output = (OutputConfigHolder)iterator.next();
            String physicalCameraId = output.impl.getPhysicalCameraId();
            if (physicalCameraId != null && !physicalCameraId.isEmpty()) {
               CameraLogger.warn("CameraDeviceCompat", HashCombiner.concat("Camera ", cameraId, ": Camera doesn't support physicalCameraId ", physicalCameraId, ". Ignoring."));
            }
         }

      }
   }

   /**
    * Reads characteristics straight from the CameraManager in primary and converts a
    * CameraAccessException into the compat type.
    */
   public CameraCharacteristics getCharacteristics(String cameraId) throws CameraAccessExceptionCompat {
      try {
         return ((CameraManager)this.primary).getCameraCharacteristics(cameraId);
      } catch (CameraAccessException e) {
         throw CameraAccessExceptionCompat.c(e);
      }
   }

   /**
    * Always empty: this path reports no physical cameras.
    */
   public Set getPhysicalCameraIds() throws CameraAccessExceptionCompat {
      return Collections.emptySet();
   }

   /**
    * Status 0 posts the result value to the recipient; any other status posts that status instead.
    * Both branches go through secondary's Handler, so the recipient is called on the handler's
    * thread, never inline.
    */
   public final void postResult(FontResult result) {
      int status = result.status;
      if (status == 0) {
         FontCallback recipient = (FontCallback)this.primary;
         Handler handler = (Handler)this.secondary;
         handler.post(new android.support.v4.media.h_2(this, recipient, result.value, 1));
      } else {
         FontCallback recipient = (FontCallback)this.primary;
         Handler handler = (Handler)this.secondary;
         handler.post(new IndexedRunnable(this, recipient, status, 5));
      }

   }

   /**
    * Looks up or creates the wrapper while holding the map's lock. A listener registered twice
    * therefore reuses one wrapper, and unregisterAvailability can later find that wrapper by the
    * same listener.
    */
   public void registerAvailability(SerialExecutor executor, AvailabilityListener callback) {
      ManagerParams params = (ManagerParams)this.secondary;
      AvailabilityCallbackWrapper compatCallback;
      synchronized(params.callbackMap) {
         compatCallback = (AvailabilityCallbackWrapper)params.callbackMap.get(callback);
         if (compatCallback == null) {
            compatCallback = new AvailabilityCallbackWrapper(executor, callback);
            params.callbackMap.put(callback, compatCallback);
         }
      }

      ((CameraManager)this.primary).registerAvailabilityCallback(compatCallback, params.handler);
   }

   /**
    * Removes the wrapper from the map, sets its disabled flag under the wrapper's own lock, then
    * unregisters it from the manager. For a null or never-registered listener compatCallback stays
    * null, and that null is what gets passed on.
    */
   public void unregisterAvailability(AvailabilityListener callback) {
      AvailabilityCallbackWrapper compatCallback = null;
      if (callback != null) {
         ManagerParams params = (ManagerParams)this.secondary;
         synchronized(params.callbackMap) {
            compatCallback = (AvailabilityCallbackWrapper)params.callbackMap.remove(callback);
         }
      }

      if (compatCallback != null) {
         synchronized(compatCallback.lock) {
            compatCallback.disabled = true;
         }
      }

      ((CameraManager)this.primary).unregisterAvailabilityCallback(compatCallback);
   }

   /**
    * The messages name the conditions handed along before construction: the list is non-null, not
    * empty, and every entry is in VideoQuality.SUPPORTED. The constructor then stores an
    * unmodifiable copy under tag 10.
    */
   public static TaggedHolder fromQualities(List qualities, FallbackRule fallbackStrategy) {
      com.bumptech.glide.d_2.x(qualities, "qualities cannot be null");
      com.bumptech.glide.d_2.p(!qualities.isEmpty(), "qualities cannot be empty");
      Iterator iterator = qualities.iterator();

      while(iterator.hasNext()) {
         VideoQuality quality = (VideoQuality)iterator.next();
         com.bumptech.glide.d_2.p(VideoQuality.SUPPORTED.contains(quality), "qualities contain invalid quality: " + quality);
      }

      return new TaggedHolder(qualities, fallbackStrategy);
   }

   /**
    * Example: width 100, height 50 and ARGB_8888 give "[100x50], ARGB_8888".
    */
   public static String describeSize(int width, int height, Bitmap.Config config) {
      return "[" + width + "x" + height + "], " + config;
   }

   /**
    * Reads index 14 of Styleable.TEXT_VIEW and defaults to true when the attribute is absent. The
    * TypedArray is recycled in finally, even when the read throws, and only then is the value
    * passed to the helper's setEnabled.
    */
   public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
      EditText view = (EditText)this.primary;
      TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, Styleable.TEXT_VIEW, defStyleAttr, 0);

      boolean attrValue;
      try {
         attrValue = true;
         if (typedArray.hasValue(14)) {
            attrValue = typedArray.getBoolean(14, true);
         }
      } finally {
         typedArray.recycle();
      }

      ((EditTextHelper)this.secondary).impl.setEnabled(attrValue);
   }

   /**
    * Returns the last value stored under key, or null, and moves the key's group to the front of
    * the ring. Example: with head, A, B in order, taking B gives head, B, A. Because evictLast
    * walks backwards from the tail, groups that were requested recently are evicted last.
    */
   public final Object takeFromBucket(PoolableKey key) {
      Map keyPool = (Map)this.secondary;
      LinkedEntry entry = (LinkedEntry)keyPool.get(key);
      if (entry == null) {
         entry = new LinkedEntry(key);
         keyPool.put(key, entry);
      } else {
         key.offer();
      }

      // Unlink the entry and move it to the head of the list.
      LinkedEntry before = entry.prev;
      before.next = entry.next;
      entry.next.prev = before;
      LinkedEntry head = (LinkedEntry)this.primary;
      entry.prev = head;
      entry.next = head.next;
      entry.next.prev = entry;
      entry.prev.next = entry;
      // Values leave from the end of the list, so the value added most recently comes back first.
      // An empty group returns null but stays linked and mapped.
      ArrayList values = entry.values;
      int size = values != null ? values.size() : 0;
      if (size > 0) {
         values = entry.values;
         return values.remove(size - 1);
      }

      return null;
   }

   /**
    * Appends value to the group for key, creating and linking the group when it is missing. New
    * groups are spliced in just before head, at the tail. A group that is only ever added to is
    * therefore the first one evictLast reaches, until a take moves it to the front.
    */
   public final void addToBucket(PoolableKey key, Object value) {
      Map keyPool = (Map)this.secondary;
      LinkedEntry entry = (LinkedEntry)keyPool.get(key);
      if (entry == null) {
         entry = new LinkedEntry(key);
         entry.next = entry;
         entry.prev = entry;
         // Link the new entry at the tail of the list.
         LinkedEntry head = (LinkedEntry)this.primary;
         entry.prev = head.prev;
         entry.next = head;
         head.prev = entry;
         entry.prev.next = entry;
         keyPool.put(key, entry);
      } else {
         // As in takeFromBucket, the duplicate key is handed to offer() and the mapped key stays
         // in use.
         key.offer();
      }

      // The values list is created lazily, so a fresh entry costs no list until its first value.
      if (entry.values == null) {
         entry.values = new ArrayList();
      }

      entry.values.add(value);
   }

   /**
    * Walks from the tail towards head and returns the last value of the first group that still
    * holds one. Returns null once only the sentinel head remains.
    */
   public final Object evictLast() {
      for(LinkedEntry prev = ((LinkedEntry)this.primary).prev; !prev.equals((LinkedEntry)this.primary); prev = prev.prev) {
         ArrayList values = prev.values;
         int size = values != null ? values.size() : 0;
         Object removed = null;
         if (size > 0) {
            values = prev.values;
            removed = values.remove(size - 1);
         }

         if (removed != null) {
            return removed;
         }

         // An empty group is unlinked, removed from the map, and its key offered. The loop then
         // continues from its predecessor, which unlinking leaves reachable through prev.prev.
         LinkedEntry before = prev.prev;
         before.next = prev.next;
         prev.next.prev = before;
         Map keyPool = (Map)this.secondary;
         Object entryKey = prev.key;
         keyPool.remove(entryKey);
         PoolableKey key = (PoolableKey)entryKey;
         key.offer();
      }

      return null;
   }

   @Override
   public final void writePackEnd() {
      // Resets the view over Bytes.EMPTY with a length taken from that array.
      ParsableBytes view = (ParsableBytes)this.secondary;
      byte[] packEndData = Bytes.EMPTY;
      view.reset(packEndData.length, packEndData);
   }

   @Override
   public final int getSizeInBytes(Bitmap bitmap) {
      return BitmapSizes.getByteSize(bitmap);
   }

   /**
    * Submits the request list as a burst. The wrapper pairs callback with executor, and the
    * framework delivers to the SessionParams handler. The sequence id from captureBurst is
    * returned.
    */
   public int captureBurst2(ArrayList captureCallbacks, Executor executor, RequestCaptureCallback callback) throws CameraAccessException {
      CaptureCallbackWrapper compatCallback = new CaptureCallbackWrapper(executor, callback);
      SessionParams params = (SessionParams)this.secondary;
      return ((CameraCaptureSession)this.primary).captureBurst(captureCallbacks, compatCallback, params.handler);
   }

   /**
    * Same wrapping as the burst call, but installs a repeating request; the framework's sequence
    * id is returned.
    */
   public int startRepeating(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      CaptureCallbackWrapper compatCallback = new CaptureCallbackWrapper(executor, callback);
      SessionParams params = (SessionParams)this.secondary;
      return ((CameraCaptureSession)this.primary).setRepeatingRequest(request, compatCallback, params.handler);
   }

   /**
    * Validates the configuration, then creates the session from plain surfaces on the handler from
    * DeviceParams.
    */
   public void configureSession(SessionConfigHolder configuration) throws CameraAccessExceptionCompat {
      validateConfiguration((CameraDevice)this.primary, configuration);
      SessionConfig sessionConfig = configuration.config;
      // Only the surface-list overload of createCaptureSession is used, and it takes neither an
      // input configuration nor a session type. Reprocessing and session type 1 are therefore
      // rejected before anything is created.
      if (sessionConfig.getInputConfiguration() != null) {
         throw new IllegalArgumentException("Reprocessing sessions not supported until API 23");
      } else if (sessionConfig.getSessionType() == 1) {
         throw new IllegalArgumentException("High speed capture sessions not supported until API 23");
      } else {
         SessionStateCallbackWrapper outputConfig = new SessionStateCallbackWrapper(sessionConfig.getExecutor(), sessionConfig.getStateCallback());
         ArrayList surfaces = toSurfaces(sessionConfig.getOutputConfigurations());
         DeviceParams params = (DeviceParams)this.secondary;
         CameraDevice cameraDevice = (CameraDevice)this.primary;
         Handler handler = params.handler;

         try {
            cameraDevice.createCaptureSession(surfaces, outputConfig, handler);
         } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
         }
      }
   }

   /**
    * Pairs the pending request's key with its first tag value in a new TagSet, and wraps the image
    * with its own size and a tagged info carrying the original timestamp. A null image returns
    * null without consuming the pending request.
    */
   public final ResizedImage createResult(ImageHandle image) {
      if (image == null) {
         return null;
      } else {
         com.bumptech.glide.d_2.z((PendingRequest)this.secondary != null, "Pending request should not be null");
         PendingRequest request = (PendingRequest)this.secondary;
         // Only the first tag value is used; an empty tagValues list throws
         // IndexOutOfBoundsException here.
         Pair resultCandidate = new Pair(request.tagKey, request.tagValues.get(0));
         TagSet emptyTags = TagSet.EMPTY;
         ArrayMap arrayMap = new ArrayMap();
         arrayMap.put((String)resultCandidate.first, resultCandidate.second);
         TagSet tagsBundle = new TagSet(arrayMap);
         // Clearing the request means it tags a single image. Before the next non-null image
         // arrives, a new PendingRequest must be placed in secondary.
         this.secondary = null;
         Size size = new Size(image.getWidth(), image.getHeight());
         TaggedImageInfo imageInfo = new TaggedImageInfo(tagsBundle, image.getImageInfo().getTimestamp());
         return new ResizedImage(image, size, new ImageInfoWrapper(imageInfo));
      }
   }

   @Override
   public final ImageHandle acquireLatestImage() {
      return this.createResult(((ImageReaderHandle)this.primary).acquireLatestImage());
   }

   @Override
   public final ImageHandle acquireNextImage() {
      return this.createResult(((ImageReaderHandle)this.primary).acquireNextImage());
   }

   @Override
   public final void d(Exception e) {
      SourceLoader job = (SourceLoader)this.secondary;
      LoadData currentRunner = (LoadData)this.primary;
      LoadData runner = job.loadingData;
      if (runner != null && runner == currentRunner) {
         SourceLoader loader = (SourceLoader)this.secondary;
         LoadData loadData = (LoadData)this.primary;
         loader.callback.onDataFetcherFailed(loader.originalKey, e, loadData.fetcher, loadData.fetcher.c());
      }
   }

   @Override
   public final void n(Object resource) {
      SourceLoader job = (SourceLoader)this.secondary;
      LoadData currentRunner = (LoadData)this.primary;
      LoadData runner = job.loadingData;
      if (runner != null && runner == currentRunner) {
         SourceLoader loader = (SourceLoader)this.secondary;
         LoadData loadData = (LoadData)this.primary;
         CacheStrategy strategy = loader.helper.cacheStrategy;
         if (resource != null && strategy.isDataCacheable(loadData.fetcher.c())) {
            loader.dataToCache = resource;
            loader.callback.reschedule();
         } else {
            loader.callback.onDataFetcherReady(loadData.sourceKey, resource, loadData.fetcher, loadData.fetcher.c(), loader.originalKey);
         }
      }
   }

   @Override
   public final Object getValue() {
      Activity activity = (Activity)this.primary;
      String permission = (String)this.secondary;
      int state;
      // A result of 0 is PackageManager.PERMISSION_GRANTED. When the permission is not granted,
      // the rationale check decides between state 2 and state 3.
      if (ContextPermissions.checkSelfPermission(activity, permission) != 0) {
         if (!ActivityPermissions.shouldShowRationale(activity, permission)) {
            state = 3;
         } else {
            state = 2;
         }
      } else {
         state = 0;
      }

      // Maps the state to a label: 0 gives GRANTED, 2 gives DENIED and 3 gives BLOCKED/NOT ASKED.
      return state != 0 ? state != 1 ? state != 2 ? state != 3 ? "UNKNOWN" : "BLOCKED/NOT ASKED" : "DENIED" : "GRANTED (INSTALL)" : "GRANTED";
   }

   @Override
   public final String getKey(int width, int height, Bitmap.Config config) {
      return describeSize(width, height, config);
   }

   @Override
   public final String getKeyForBitmap(Bitmap bitmap) {
      return describeSize(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
   }

   @Override
   public final File getCacheFile() {
      Context context = (Context)this.primary;
      File externalFilesDir = context.getCacheDir();
      if (externalFilesDir == null) {
         return null;
      } else {
         String cacheSubDirName = (String)this.secondary;
         return cacheSubDirName != null ? new File(externalFilesDir, cacheSubDirName) : externalFilesDir;
      }
   }

   /**
    * When the controller is enabled, the stored batch entry is removed from preferences. When
    * requeue is true, the events in primary are appended back to the storage's event list. The two
    * steps are independent.
    */
   public final void commit(boolean requeue) {
      if (((BatchController)this.secondary).enabled) {
         ((BatchStorage)((BatchController)this.secondary).storage).preferences.edit().remove("avo_inspector_batch_key").apply();
      }

      if (requeue) {
         ((BatchStorage)((BatchController)this.secondary).storage).events.addAll((List)this.primary);
      }

   }

   @Override
   public final Bitmap get2(int width, int height, Bitmap.Config config) {
      KeyPool pool = (KeyPool)this.primary;
      PoolableKey key = (PoolableKey)((Queue)pool.queue).poll();
      BitmapKey bitmapKey = (BitmapKey)(key == null ? pool.create() : key);
      bitmapKey.width = width;
      bitmapKey.height = height;
      bitmapKey.config = config;
      return (Bitmap)((TaggedHolder)this.secondary).takeFromBucket(bitmapKey);
   }

   @Override
   public final void put2(Bitmap toAdd) {
      KeyPool pool = (KeyPool)this.primary;
      int width = toAdd.getWidth();
      int height = toAdd.getHeight();
      Bitmap.Config config = toAdd.getConfig();
      PoolableKey key = (PoolableKey)((Queue)pool.queue).poll();
      BitmapKey bitmapKey = (BitmapKey)(key == null ? pool.create() : key);
      bitmapKey.width = width;
      bitmapKey.height = height;
      bitmapKey.config = config;
      ((TaggedHolder)this.secondary).addToBucket(bitmapKey, toAdd);
   }

   @Override
   public final Bitmap removeLast() {
      return (Bitmap)((TaggedHolder)this.secondary).evictLast();
   }

   @Override
   public final int decodeFrom(HeaderParser imageHeaderParser) throws IOException {
      // Tag 22 reads from a ByteBuffer; every other tag reads from an InputStream. Both positions
      // are restored in finally, even when the parser throws, so the next parser sees the same
      // data from the start.
      switch(this.tag) {
         case 22: {
            ByteBuffer buffer = (ByteBuffer)this.primary;
            DecodeOptions decodeOptions = (DecodeOptions)this.secondary;

            int result;
            try {
               result = imageHeaderParser.readBuffer(buffer, decodeOptions);
            } finally {
               BufferUtils.rewind((ByteBuffer)this.primary);
            }

            return result;
         }
         default: {
            InputStream is = (InputStream)this.primary;
            DecodeOptions decodeOptions = (DecodeOptions)this.secondary;

            int result;
            try {
               result = imageHeaderParser.readStream(is, decodeOptions);
            } finally {
               ((InputStream)this.primary).reset();
            }

            return result;
         }
      }
   }

   @Override
   public final int getHeight() {
      return ((ImageReaderHandle)this.primary).getHeight();
   }

   @Override
   public final int getWidth() {
      return ((ImageReaderHandle)this.primary).getWidth();
   }

   @Override
   public final int getPlaneCount() {
      return ((ImageReaderHandle)this.primary).getPlaneCount();
   }

   @Override
   public final int getFormat() {
      return ((ImageReaderHandle)this.primary).getFormat();
   }

   @Override
   public final void close() {
      ((ImageReaderHandle)this.primary).close();
   }

   @Override
   public final void release() {
      ((ImageReaderHandle)this.primary).release();
   }

   @Override
   public final Surface getSurface() {
      return ((ImageReaderHandle)this.primary).getSurface();
   }

   @Override
   public final void addOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
      ((ImageReaderHandle)this.primary).addOnImageAvailableListener(new ForwardingListener(this, listener, 1), executor);
   }

   @Override
   public final void onCancel() {
      ((CancelToken)this.primary).cancel();
   }

   @Override
   public final SearchResult parseStream(InputSource input, long timestampOffsetUs) {
      long startPosition = input.position;
      // Example: with 5000 bytes left in the input, limit is 5000 rather than 20000, so the peek
      // never reads past the end.
      int limit = (int)Math.min((long)20000, input.length - startPosition);
      ((ParsableBytes)this.secondary).reset(limit);
      input.peekFully(((ParsableBytes)this.secondary).data, 0, limit, false);
      ParsableBytes scratchBuffer = (ParsableBytes)this.secondary;
      int lastPacketLimit = -1;
      int lastPacketPosition = -1;
      // -9223372036854775807L is used throughout as the no-timestamp marker, both for
      // readScrValue's result and for the returned times.
      long firstScrTimeUsInPacket = -9223372036854775807L;

      while(scratchBuffer.bytesLeft() >= 4) {
         byte[] data = scratchBuffer.data;
         // Advances one byte at a time until the four bytes at the position read as 442.
         if (BytePeeker.peekInt(scratchBuffer.position, data) != 442) {
            scratchBuffer.skipBytes(1);
         } else {
            scratchBuffer.skipBytes(4);
            long scrUs = PackHeader.readScrValue(scratchBuffer);
            // Packs without a usable clock value are skipped, but their bytes are still consumed
            // below.
            if (scrUs != -9223372036854775807L) {
               long scrTimeUsInPacket = ((ClockAdjuster)this.primary).adjust(scrUs);
               // Example with target 1,000,000: if the first valid pack reads 1,200,000, it
               // returns that time with the window start (kind -1). If an earlier pack at 800,000
               // had been recorded, it instead returns that pack's position (kind 0).
               if (scrTimeUsInPacket > timestampOffsetUs) {
                  return firstScrTimeUsInPacket == -9223372036854775807L ? new SearchResult(scrTimeUsInPacket, startPosition, -1) : new SearchResult(-9223372036854775807L, startPosition + (long)lastPacketPosition, 0);
               }

               // Example: a pack at 950,000 gives 1,050,000, which exceeds 1,000,000, so its
               // current offset is returned as the read position (kind 0).
               if (100000L + scrTimeUsInPacket > timestampOffsetUs) {
                  long initialInputStreamOffset = startPosition + (long)scratchBuffer.position;
                  return new SearchResult(-9223372036854775807L, initialInputStreamOffset, 0);
               }

               // Packs more than 100000 µs before the target are remembered, so a later overshoot
               // can step back to the latest of them.
               firstScrTimeUsInPacket = scrTimeUsInPacket;
               lastPacketPosition = scratchBuffer.position;
            }

            int nextStartCodeOffset = scratchBuffer.limit;
            // Skip the rest of the pack: stuffing, optional system header and the following PES packets.
            skipPack: {
               // At least ten bytes must remain for the fixed fields and the stuffing-length byte.
               // If they do not, the scan jumps to the window's limit and ends.
               if (scratchBuffer.bytesLeft() < 10) {
                  scratchBuffer.setPosition(nextStartCodeOffset);
               } else {
                  scratchBuffer.skipBytes(9);
                  // Only the low three bits give the stuffing length, so 0 to 7 bytes are skipped.
                  int packStuffingLength = scratchBuffer.readUnsignedByte() & 7;
                  if (scratchBuffer.bytesLeft() < packStuffingLength) {
                     scratchBuffer.setPosition(nextStartCodeOffset);
                  } else {
                     scratchBuffer.skipBytes(packStuffingLength);
                     if (scratchBuffer.bytesLeft() >= 4) {
                        data = scratchBuffer.data;
                        // A 443 word starts an optional header whose 16-bit length says how many
                        // bytes to skip; a truncated header ends the scan.
                        if (BytePeeker.peekInt(scratchBuffer.position, data) == 443) {
                           scratchBuffer.skipBytes(4);
                           int systemHeaderLength = scratchBuffer.readUnsignedShort();
                           if (scratchBuffer.bytesLeft() < systemHeaderLength) {
                              scratchBuffer.setPosition(nextStartCodeOffset);
                              break skipPack;
                           }

                           scratchBuffer.skipBytes(systemHeaderLength);
                        }

                        while(scratchBuffer.bytesLeft() >= 4) {
                           byte[] pesHeaderBuffer = scratchBuffer.data;
                           int startCodePrefix = BytePeeker.peekInt(scratchBuffer.position, pesHeaderBuffer);
                           // Stops at the next pack (442), at 441, or at any word whose top three
                           // bytes are not 00 00 01, leaving that position for the outer loop.
                           if (startCodePrefix == 442 || startCodePrefix == 441 || startCodePrefix >>> 8 != 1) {
                              break;
                           }

                           scratchBuffer.skipBytes(4);
                           if (scratchBuffer.bytesLeft() < 2) {
                              scratchBuffer.setPosition(nextStartCodeOffset);
                              break;
                           }

                           int pesPacketLength = scratchBuffer.readUnsignedShort();
                           // A packet length running past the window is clamped to the limit,
                           // which ends both loops.
                           int endOfPacketPosition = Math.min(scratchBuffer.limit, scratchBuffer.position + pesPacketLength);
                           scratchBuffer.setPosition(endOfPacketPosition);
                        }
                     } else {
                        scratchBuffer.setPosition(nextStartCodeOffset);
                     }
                  }
               }
            }

            // Records where this pack's data ended; the final result uses it if no earlier return
            // happens.
            lastPacketLimit = scratchBuffer.position;
         }
      }

      // When every valid pack in the window was well before the target, it returns the latest time
      // with the end of the last pack (kind -2). Without any valid pack it returns NO_RESULT.
      return firstScrTimeUsInPacket != -9223372036854775807L ? new SearchResult(firstScrTimeUsInPacket, startPosition + (long)lastPacketLimit, -2) : SearchResult.NO_RESULT;
   }

   @Override
   public final String toString() {
      int switchingField = this.tag;
      switch(switchingField) {
         case 10:
            return "QualitySelector{preferredQualities=" + (List)this.primary + ", fallbackStrategy=" + (BaseFallbackRule)this.secondary + "}";
         case 26:
            return "AttributeStrategy:\n  " + (TaggedHolder)this.secondary;
         case 27:
            StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
            LinkedEntry current = ((LinkedEntry)this.primary).next;

            boolean hadAtLeastOneItem;
            for(hadAtLeastOneItem = false; !current.equals((LinkedEntry)this.primary); current = current.next) {
               hadAtLeastOneItem = true;
               builder.append('{');
               builder.append(current.key);
               builder.append(':');
               ArrayList values = current.values;
               int count;
               if (values != null) {
                  count = values.size();
               } else {
                  count = 0;
               }

               builder.append(count);
               builder.append("}, ");
            }

            // Drops the final ", " so the last group is followed directly by " )". An empty map
            // prints "GroupedLinkedMap(  )".
            if (hadAtLeastOneItem) {
               builder.delete(builder.length() - 2, builder.length());
            }

            builder.append(" )");
            return builder.toString();
         default:
            return super.toString();
      }
   }

   /**
    * Decrements the waiter count for safeKey inside the monitor. Example: a count of 2 drops to 1
    * and the entry stays; a count of 1 drops to 0, and the entry is removed and checked to be the
    * same lock.
    */
   public final void releaseLock(String safeKey) {
      DiskWriteLock writeLock;
      synchronized(this) {
         Object lock = ((Map)this.primary).get(safeKey);
         com.bumptech.glide.d_2.y(lock);
         writeLock = (DiskWriteLock)lock;
         int interestedThreads = writeLock.interestedThreads;
         // Releasing a key with a count below 1 throws before any state changes.
         if (interestedThreads < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + writeLock.interestedThreads);
         }

         if ((writeLock.interestedThreads = interestedThreads - 1) == 0) {
            DiskWriteLock removed = (DiskWriteLock)((Map)this.primary).remove(safeKey);
            if (!removed.equals(writeLock)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }

            // Keep a small number of released locks for reuse.
            com.bumptech.glide.m_2 lockPool = (com.bumptech.glide.m_2)this.secondary;
            synchronized(lockPool.a) {
               // The pool grows to at most 10 locks; further released locks are simply dropped.
               if (lockPool.a.size() < 10) {
                  lockPool.a.offer(removed);
               }
            }
         }
      }

      // The map is updated first; the lock itself is unlocked only afterwards, outside the monitor
      // on this.
      writeLock.lock.unlock();
   }

   /**
    * Note the argument order, secondary then primary, unlike the (primary, tag, secondary)
    * constructor below.
    */
   public TaggedHolder(Object secondary, Object primary, int tag) {
      this.tag = tag;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * Sets only the tag; both fields stay null until assigned.
    */
   public TaggedHolder(int tag, HolderVariant variant) {
      this.tag = tag;
   }

   // 27: grouped linked map, 28: write lock map with a lock pool, otherwise: bitmap key pool with its grouped map.
   public TaggedHolder(int tag, PoolVariant variant) {
      // Tag 27 gets a sentinel head with an empty map, and tag 28 a map of write locks with a lock
      // pool. Any other tag gets a key pool plus a nested tag-27 map, which the bitmap pool
      // methods use.
      this.tag = tag;
      if (tag != 27) {
         if (tag != 28) {
            this.primary = new KeyPool();
            this.secondary = new TaggedHolder(27, (PoolVariant)null);
            return;
         }

         this.primary = new HashMap();
         this.secondary = new com.bumptech.glide.m_2(1, 0);
         return;
      }

      this.primary = new LinkedEntry(null);
      this.secondary = new HashMap();
   }

   /**
    * Stores primary and secondary exactly as given; no null checks are made.
    */
   public TaggedHolder(Object primary, int tag, Object secondary) {
      this.tag = tag;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Rejects the pair only when qualities is empty and the fallback is NONE. The stored list is an
    * unmodifiable copy, so later edits to the caller's list do not show through.
    */
   public TaggedHolder(List qualities, FallbackRule fallbackStrategy) {
      this.tag = 10;
      com.bumptech.glide.d_2.p(!qualities.isEmpty() || fallbackStrategy != BaseFallbackRule.NONE, "No preferred quality and fallback strategy.");
      this.primary = Collections.unmodifiableList(new ArrayList(qualities));
      this.secondary = fallbackStrategy;
   }

   /**
    * Delegates to the tag-15 buffer constructor; the second argument is ignored.
    */
   public TaggedHolder(int capacity, Object unused) {
      this(capacity);
   }

   /**
    * Two colours placed at positions 0 and 1.
    */
   public TaggedHolder(int startColor, int endColor) {
      this.tag = 13;
      this.primary = new int[]{startColor, endColor};
      this.secondary = new float[]{0.0F, 1.0F};
   }

   /**
    * Three colours placed at 0, 0.5 and 1.
    */
   public TaggedHolder(int startColor, int centerColor, int endColor) {
      this.tag = 13;
      this.primary = new int[]{startColor, centerColor, endColor};
      this.secondary = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * getClass() makes a null device fail immediately with NullPointerException.
    */
   public TaggedHolder(CameraDevice cameraDevice, DeviceParams params) {
      this.tag = 6;
      cameraDevice.getClass();
      this.primary = cameraDevice;
      this.secondary = params;
   }

   /**
    * getClass() makes a null session fail immediately with NullPointerException.
    */
   public TaggedHolder(CameraCaptureSession cameraCaptureSession, SessionParams params) {
      this.tag = 5;
      cameraCaptureSession.getClass();
      this.primary = cameraCaptureSession;
      this.secondary = params;
   }

   /**
    * Delegates to the tag-17 constructor; the int is ignored.
    */
   public TaggedHolder(ClockAdjuster adjuster, int unused) {
      this(adjuster);
   }

   /**
    * The helper is created from the same EditText stored in primary.
    */
   public TaggedHolder(EditText editText) {
      this.tag = 1;
      this.primary = editText;
      this.secondary = new EditTextHelper(editText, false);
   }

   /**
    * The live data starts with an initial StateValue, so it already holds a value before any
    * update.
    */
   public TaggedHolder(CameraInfoHandle handle) {
      this.tag = 4;
      this.primary = handle;
      d1_2 liveData = new d1_2();
      this.secondary = liveData;
      liveData.k(new StateValue(5, null));
   }

   /**
    * "camera" is Context.CAMERA_SERVICE, so primary is the device's CameraManager.
    */
   public TaggedHolder(Context context, ManagerParams params) {
      this.tag = 7;
      this.primary = (CameraManager)context.getSystemService("camera");
      this.secondary = params;
   }

   /**
    * The fresh ParsableBytes is the scratch buffer that parseStream resizes for each search and
    * writePackEnd resets.
    */
   public TaggedHolder(ClockAdjuster adjuster) {
      this.tag = 17;
      this.primary = adjuster;
      this.secondary = new ParsableBytes();
   }

   /**
    * A null TextView throws NullPointerException here, so later calls can rely on primary being
    * set.
    */
   public TaggedHolder(TextView textView) {
      this.tag = 2;
      if (textView != null) {
         this.primary = textView;
      } else {
         throw new NullPointerException();
      }
   }

   public TaggedHolder(ResourcePool pool) {
      this.tag = 8;
      this.primary = pool;
   }

   /**
    * Sizes both arrays from colors, so positions must have at least as many entries; a null
    * element throws NullPointerException when unboxed.
    */
   public TaggedHolder(ArrayList colors, ArrayList positions) {
      this.tag = 13;
      int size = colors.size();
      this.primary = new int[size];
      this.secondary = new float[size];

      for(int i = 0; i < size; ++i) {
         ((int[])this.primary)[i] = (Integer)colors.get(i);
         ((float[])this.secondary)[i] = (Float)positions.get(i);
      }

   }

   /**
    * Allocates a byte array of the given capacity as secondary and builds the primary output over
    * that same array with the same capacity.
    */
   public TaggedHolder(int capacity) {
      this.tag = 15;
      byte[] buffer = new byte[capacity];
      this.secondary = buffer;
      Logger logger = androidx.datastore.preferences.protobuf.s_2.b;
      q_2 output = new q_2(buffer, capacity);
      this.primary = output;
   }
}
