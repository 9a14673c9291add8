/*
 * Serves many unrelated roles through one class: the constructor sets an int type and decides what
 * the four untyped Object slots hold. Each method then casts those slots to the types its role
 * expects. Roles include a tabs-service client, a camera zoom controller, a stream-spec builder,
 * an emoji index, a metadata loader with a per-file cache, an executor-backed event dispatcher, a
 * hash-chain one-time-key engine, and holders that build an events reporter from a component.
 * Calling a method on a holder built for another role gives a cast or null error, or works on
 * unrelated data.
 */
package app.support;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;

import androidx.appcompat.widget.v_2;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.k_2;
import androidx.lifecycle.z1_2;

import camera.DynamicRangeInfo;

import cameracompat.CharacteristicsCompat;

import cameraimpl.HashCombiner;
import cameraimpl.ImplementationConfig;
import cameraimpl.StreamSpecData;
import cameraimpl.StreamSpecSource;

import camerazoom.ZoomHandler;

import captureconfig.CaptureOptionsBuilder;

import collections.CompactMap;
import collections.LongSparseMap;

import com.privovik.common.network.interceptors.SwitchRunnable;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherContractV2;
import com.stripe.android.link.analytics.LinkAnalyticsHelper;

import component.LauncherComponent;
import component.SheetComponent;

import coroutines.ContextModule;

import app.logging.DispatchTask;

import emoji.EmojiEntry;
import emoji.EmojiNode;

import emojidata.EmojiList;

import eventsource.Callback;
import eventsource.ConnectionPool;
import eventsource.HandlerSignal;
import eventsource.StackTraceText;

import flow.FlowModule;

import format.MessageFormat;

import googlepay.GooglePayClientFactory;

import grpcapi.BalancerProvider;
import grpcapi.BalancerRegistry;
import grpcapi.ProxiedSocketAddress;

import grpcinternal.BalancerHelper;
import grpcinternal.ChannelTracker;
import grpcinternal.PolicySelection;

import inject.SingletonCache;
import inject.ValueProvider;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;

import keyedhash.KeyedHash;

import launch.LaunchArgs;

import linkcomponent.LinkComponent;

import linkevents.EventsReporter;
import linkevents.EventsReporterFactory;

import logging.EventLogger;

import metadataio.MetadataReader;
import metadataio.ResourceMetadataSource;

import metadatastore.MetadataGuard;
import metadatastore.MetadataStore;

import navigation.Navigator;

import oid.DigestId;

import phonedata.MetadataSource;
import phonedata.PhoneMetadataEntry;

import reporting.ReportingModule;

import scope.ScopeOwner;

import session.SessionModule;

import state.StateHolder;

import tabservice.TabsService;

import wots.HashAddress;
import wots.HashAddressBuilder;
import wots.WotsParameters;
import wots.WotsUtil;

import wotskeys.WotsPublicKey;

public final class TaggedHolder implements ZoomHandler, MetadataGuard, ConnectionPool {

    // Selects which role this instance plays; the slots below are interpreted accordingly.
    public int type;

    /**
     * The role's main input, e.g. the service for type 0, camera characteristics for type 1, the
     * resolution for type 2, the executor for type 7 and the hash parameters for type 22.
     */
    public Object primary;

    /**
     * The second slot, e.g. the current target crop region for type 1, the error handler for type
     * 7, the created balancer for type 19 and the keyed hash for type 22.
     */
    public Object secondary;

    /**
     * The third slot, e.g. the pending zoom completer for type 1, the metadata store for type 6,
     * the logger for type 7 and the secret key seed for type 22.
     */
    public Object tertiary;

    /**
     * The fourth slot, e.g. the crop region awaited in capture results for type 1, the set of
     * loaded file names for type 6, the semaphore read by runOnEventThread for type 7 and the
     * public seed for type 22.
     */
    public Object quaternary;

    public TaggedHolder() {
        this(9, 0);
    }

    public TaggedHolder(Object unused) {
        this(18, 0);
    }

    /**
     * Only the type is stored; the second argument is ignored and every slot stays null.
     */
    public TaggedHolder(int type, int other) {
        this.type = type;
    }

    public TaggedHolder(StateHolder stateHolder, z1_2 handle, Navigator navigator) {
        this(stateHolder, handle, navigator, 17);
    }

    public TaggedHolder(v_2 widget, z1_2 handle, ScopeOwner scopeOwner) {
        this(widget, handle, scopeOwner, 16);
    }

    /**
     * Type 22 setup: the keyed hash gets the digest size and tree digest, and tertiary and
     * quaternary get digestSize-byte placeholders that setSeeds replaces. chain and
     * generatePublicKey read those slots, so setSeeds belongs before them.
     */
    public TaggedHolder(WotsParameters params) {
        this.type = 22;
        if (params == null) {
            throw new NullPointerException("params == null");
        }
        this.primary = params;
        DigestId treeDigest = params.treeDigest;
        int digestSize = params.digestSize;
        this.secondary = new KeyedHash(digestSize, treeDigest);
        this.tertiary = new byte[digestSize];
        this.quaternary = new byte[digestSize];
    }

    /**
     * Stores only primary. The SessionModule form uses it with type 10 and the
     * SheetComponent-plus-Object form with type 14.
     */
    public TaggedHolder(Object value, int type) {
        this.type = type;
        this.primary = value;
    }

    /**
     * The arguments are stored out of order: first goes to tertiary, second to secondary and third
     * to primary, and quaternary points back at this holder. Types 12, 16 and 17 are built this
     * way.
     */
    public TaggedHolder(Object first, Object second, Object third, int type) {
        this.type = type;
        this.tertiary = first;
        this.primary = third;
        this.secondary = second;
        this.quaternary = this;
    }

    public TaggedHolder(GooglePayClientFactory clientFactory, GooglePayPaymentMethodLauncherContractV2.Args args, z1_2 handle, int unused) {
        this(clientFactory, args, handle);
    }

    public TaggedHolder(SessionModule sessionModule) {
        this(sessionModule, 10);
    }

    public TaggedHolder(SessionModule sessionModule, Application application, LaunchArgs launchArgs) {
        this(sessionModule, application, launchArgs, 12);
    }

    /**
     * Same as the one-argument LinkComponent form (type 11); the int only picks this overload.
     */
    public TaggedHolder(LinkComponent component, int unused) {
        this(component);
    }

    public TaggedHolder(SheetComponent component, int unused) {
        this(component);
    }

    /**
     * Unlike the one-argument SheetComponent form (type 13), this stores the component alone under
     * type 14 and builds no reporter factory.
     */
    public TaggedHolder(SheetComponent component, Object unused) {
        this((Object) component, 14);
    }

    public TaggedHolder(LauncherComponent component, int unused) {
        this(component);
    }

    /**
     * Type 7 dispatcher: tasks run on the executor, errors go to the handler, and failures are
     * logged. quaternary starts null, so runOnEventThread skips the semaphore step.
     */
    public TaggedHolder(ExecutorService executor, ConnectionPool handler, EventLogger logger) {
        this.type = 7;
        this.primary = executor;
        this.secondary = handler;
        this.tertiary = logger;
        this.quaternary = null;
    }

    /**
     * Type 6: the concurrent map records which file names have already been merged into the store,
     * so getCachedValue parses each file once.
     */
    public TaggedHolder(MetadataSource source, MetadataReader reader, MetadataStore store) {
        this.type = 6;
        this.primary = source;
        this.secondary = reader;
        this.tertiary = store;
        this.quaternary = new ConcurrentHashMap<>();
    }

    /**
     * Type 1 zoom controller. No target or awaited region exists until setZoomRatio runs, so
     * getCropRegion falls back to the full sensor area.
     */
    public TaggedHolder(CharacteristicsCompat characteristics) {
        this.type = 1;
        this.secondary = null;
        this.quaternary = null;
        this.primary = characteristics;
    }

    public TaggedHolder(CustomTabsServiceConnection connection, TabsService service, ComponentName name, Context context) {
        this.type = 0;
        this.quaternary = connection;
        this.primary = service;
        this.secondary = name;
        this.tertiary = context;
    }

    /**
     * Type 3: indexes every entry of the list into the EmojiNode trie and records each entry's id
     * in a char array with two cells per entry.
     */
    public TaggedHolder(Typeface typeface, EmojiList list) {
        this.type = 3;
        this.quaternary = typeface;
        this.primary = list;
        this.tertiary = new EmojiNode(1024);
        this.secondary = new char[((EmojiList) this.primary).size() * 2];
        int count = ((EmojiList) this.primary).size();
        for (int i = 0; i < count; i++) {
            EmojiEntry entry = new EmojiEntry(this, i);
            // Character.toChars writes one char for an id in the basic plane and two for a
            // supplementary id, starting at i*2, so each entry owns a fixed pair of cells. E.g.
            // with 3 entries the array holds 6 chars and entry 2 starts at index 4.
            Character.toChars(entry.getId(), (char[]) this.secondary, i * 2);
            // The condition is false for an entry with no codepoints, whose end index on the next
            // line would be -1.
            com.bumptech.glide.d_2.p(entry.getCodepointsLength() > 0, "invalid metadata codepoint length");
            ((EmojiNode) this.tertiary).put(entry, 0, entry.getCodepointsLength() - 1);
        }
    }

    /**
     * Type 4 gets two CompactMaps, a SparseArray and a LongSparseMap. Type 5 gets an empty list
     * and an empty string in quaternary. Any other type leaves every slot null.
     */
    public TaggedHolder(int type) {
        this.type = type;
        if (type != 4) {
            if (type != 5) {
                return;
            }
            this.primary = null;
            this.secondary = new ArrayList<>();
            this.tertiary = null;
            this.quaternary = "";
            return;
        }
        this.primary = new CompactMap();
        this.secondary = new SparseArray<>();
        this.tertiary = new LongSparseMap();
        this.quaternary = new CompactMap();
    }

    /**
     * Type 2 builder seeded from an existing spec. buildResult checks the three required values
     * again, so a spec with a null resolution still fails there.
     */
    public TaggedHolder(StreamSpecSource spec) {
        this.type = 2;
        this.primary = spec.getResolution();
        this.secondary = spec.getDynamicRange();
        this.tertiary = spec.getExpectedFrameRateRange();
        this.quaternary = spec.getImplementationOptions();
    }

    /**
     * Type 19: looks up the provider registered under the selection's policy name and asks it for
     * a balancer bound to the helper. An unknown name throws IllegalStateException before any
     * balancer is created.
     */
    public TaggedHolder(PolicySelection selection, BalancerHelper helper) {
        this.type = 19;
        this.quaternary = selection;
        this.primary = helper;
        BalancerRegistry registry = selection.registry;
        String policyName = selection.policyName;
        BalancerProvider provider = registry.getProvider(policyName);
        this.tertiary = provider;
        if (provider == null) {
            throw new IllegalStateException(MessageFormat.formatText("Could not find policy '", policyName,
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."));
        }
        this.secondary = provider.newBalancer(helper);
    }

    public TaggedHolder(StreamSpecSource spec, int unused) {
        this(spec);
    }

    /**
     * Type 8: the client factory, args and handle go to tertiary, primary and secondary, and
     * quaternary points at this holder.
     */
    public TaggedHolder(GooglePayClientFactory clientFactory, GooglePayPaymentMethodLauncherContractV2.Args args, z1_2 handle) {
        this.type = 8;
        this.quaternary = this;
        this.tertiary = clientFactory;
        this.primary = args;
        this.secondary = handle;
    }

    /**
     * Type 13; types 11 and 15 follow the same steps. An events-reporter factory is built from the
     * component's modules and providers, and its wrapped form in quaternary is what
     * createAnalyticsHelper reads.
     */
    public TaggedHolder(SheetComponent component) {
        this.type = 13;
        this.secondary = this;
        this.primary = component;
        ReportingModule reportingModule = component.reportingModule;
        FlowModule flowModule = component.flowModule;
        ContextModule contextModule = component.contextModule;
        ValueProvider executorProvider = component.executorProvider;
        ValueProvider factoryProvider = component.factoryProvider;
        ValueProvider workContextProvider = component.workContextProvider;
        EventsReporterFactory reporterFactory = new EventsReporterFactory(reportingModule, flowModule, contextModule,
                executorProvider, factoryProvider, workContextProvider);
        this.tertiary = reporterFactory;
        this.quaternary = SingletonCache.wrap(reporterFactory);
    }

    /**
     * Same setup as the SheetComponent form, under type 15.
     */
    public TaggedHolder(LauncherComponent component) {
        this.type = 15;
        this.secondary = this;
        this.primary = component;
        ReportingModule reportingModule = component.reportingModule;
        FlowModule flowModule = component.flowModule;
        ContextModule contextModule = component.contextModule;
        ValueProvider executorProvider = component.executorProvider;
        ValueProvider factoryProvider = component.factoryProvider;
        ValueProvider workContextProvider = component.workContextProvider;
        EventsReporterFactory reporterFactory = new EventsReporterFactory(reportingModule, flowModule, contextModule,
                executorProvider, factoryProvider, workContextProvider);
        this.tertiary = reporterFactory;
        this.quaternary = SingletonCache.wrap(reporterFactory);
    }

    /**
     * Same setup as the SheetComponent form, under type 11.
     */
    public TaggedHolder(LinkComponent component) {
        this.type = 11;
        this.secondary = this;
        this.primary = component;
        ReportingModule reportingModule = component.reportingModule;
        FlowModule flowModule = component.flowModule;
        ContextModule contextModule = component.contextModule;
        ValueProvider executorProvider = component.executorProvider;
        ValueProvider factoryProvider = component.factoryProvider;
        ValueProvider workContextProvider = component.workContextProvider;
        EventsReporterFactory reporterFactory = new EventsReporterFactory(reportingModule, flowModule, contextModule,
                executorProvider, factoryProvider, workContextProvider);
        this.tertiary = reporterFactory;
        this.quaternary = SingletonCache.wrap(reporterFactory);
    }

    public TaggedHolder(MessageFormat unused) {
        this(20, 0);
    }

    /**
     * Type 21: keeps the tracker in quaternary, a fresh Object in primary and an empty HashSet in
     * secondary.
     */
    public TaggedHolder(ChannelTracker tracker) {
        this.type = 21;
        this.quaternary = tracker;
        this.primary = new Object();
        this.secondary = new HashSet<>();
    }

    public TaggedHolder(ChannelTracker tracker, int unused) {
        this(tracker);
    }

    /**
     * Collects the name of every missing required value so one exception lists all of them, e.g. a
     * null resolution and a null frame-rate range both appear in the message. Implementation
     * options in quaternary may be null.
     */
    public StreamSpecData buildResult() {
        String missing;
        if ((Size) this.primary == null) {
            missing = " resolution";
        } else {
            missing = "";
        }

        if ((DynamicRangeInfo) this.secondary == null) {
            missing = missing.concat(" dynamicRange");
        }

        if ((Range) this.tertiary == null) {
            missing = HashCombiner.appendText(missing, " expectedFrameRateRange");
        }

        if (missing.isEmpty()) {
            return new StreamSpecData((Size) this.primary, (DynamicRangeInfo) this.secondary, (Range) this.tertiary,
                    (ImplementationConfig) this.quaternary);
        } else {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
    }

    /**
     * Reads the slots as proxy address, target address, username and password. Slots holding other
     * types throw ClassCastException here.
     */
    public ProxiedSocketAddress buildAddress() {
        SocketAddress proxyAddress = (SocketAddress) this.primary;
        InetSocketAddress targetAddress = (InetSocketAddress) this.secondary;
        String username = (String) this.tertiary;
        String password = (String) this.quaternary;
        ProxiedSocketAddress address = new ProxiedSocketAddress(proxyAddress, targetAddress, username, password);
        return address;
    }

    @Override
    public void onStop() {
        // Stop and start are not run inline: both are posted through runOnEventThread as a
        // HandlerSignal, with code 0 for stop and 1 for start.
        runOnEventThread(new HandlerSignal(this, 0));
    }

    @Override
    public void onStart() {
        runOnEventThread(new HandlerSignal(this, 1));
    }

    /**
     * Clears the target region, so applyCropRegion adds nothing, and clears the awaited region.
     * Any pending completer gets an OperationCanceledException through d and is then dropped.
     */
    @Override
    public void resetZoom() {
        this.quaternary = null;
        this.secondary = null;
        Object pending = this.tertiary;
        if ((k_2) pending != null) {
            ((k_2) pending).d(new CameraControl.OperationCanceledException("Camera is not active."));
            this.tertiary = null;
        }
    }

    /**
     * The pending zoom is finished only when a capture result's request used exactly the region
     * setZoomRatio stored. Results from earlier requests leave it waiting. After b(null) both
     * slots are cleared, so a later matching result does nothing.
     */
    @Override
    public void onCaptureResult(TotalCaptureResult result) {
        if ((k_2) this.tertiary != null) {
            CaptureRequest request = result.getRequest();
            Rect cropRegion = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);

            Rect pendingRegion = (Rect) this.quaternary;
            if (pendingRegion != null && pendingRegion.equals(cropRegion)) {
                ((k_2) this.tertiary).b(null);
                this.tertiary = null;
                this.quaternary = null;
            }
        }
    }

    @Override
    public float getMaxZoomRatio() {
        Float maxZoom = (Float) ((CharacteristicsCompat) this.primary).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A missing or below-1 maximum is reported as 1, which keeps the range at or above
        // getMinZoomRatio. E.g. 0.5 gives 1.0 and 4.0 gives 4.0.
        if (maxZoom == null) {
            return 1.0F;
        } else {
            if (maxZoom < 1.0F) {
                return 1.0F;
            }

            return maxZoom;
        }
    }

    @Override
    public float getMinZoomRatio() {
        return 1.0F;
    }

    @Override
    public void applyCropRegion(CaptureOptionsBuilder builder) {
        Rect cropRegion = (Rect) this.secondary;
        // With no target region set, the option is left out of the request.
        if (cropRegion != null) {
            builder.setOption(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }

    }

    @Override
    public Rect getCropRegion() {
        Rect cropRegion = (Rect) this.secondary;
        // Falls back to the sensor's active array when no zoom was set. getClass throws
        // NullPointerException if the characteristics lack that key.
        if (cropRegion == null) {
            cropRegion = (Rect) ((CharacteristicsCompat) this.primary).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            cropRegion.getClass();
        }

        return cropRegion;
    }

    @Override
    public void setZoomRatio(float zoomRatio, k_2 completer) {
        Rect sensorRect = (Rect) ((CharacteristicsCompat) this.primary).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        sensorRect.getClass();
        // Centres a crop of the active array shrunk by zoomRatio, with float results truncated to
        // int. E.g. a 4000x3000 array at ratio 2 gives a 2000x1500 crop, left 1000 and top 750,
        // i.e. Rect(1000, 750, 3000, 2250).
        float cropWidth = sensorRect.width() / zoomRatio;
        float cropHeight = sensorRect.height() / zoomRatio;
        float left = (sensorRect.width() - cropWidth) / 2.0F;
        float top = (sensorRect.height() - cropHeight) / 2.0F;
        this.secondary = new Rect((int) left, (int) top, (int) (left + cropWidth), (int) (top + cropHeight));
        // Only one zoom request waits at a time: an older completer gets a cancellation before the
        // new one replaces it.
        k_2 pending = (k_2) this.tertiary;
        if (pending != null) {
            pending.d(new CameraControl.OperationCanceledException("There is a new zoomRatio being set"));
        }

        // The new region also becomes the awaited region that onCaptureResult compares with each
        // capture's crop.
        this.quaternary = (Rect) this.secondary;
        this.tertiary = completer;
    }

    // Applies the chaining function to startHash the given number of times.
    public byte[] chain(byte[] startHash, int steps, HashAddress address) {
        // Preconditions: startHash must be digestSize bytes and steps at most w - 1, so with w =
        // 16 the longest chain is 15 steps. steps 0 returns startHash itself.
        int digestSize = ((WotsParameters) this.primary).digestSize;
        if (startHash.length == digestSize) {
            address.toByteArray();
            if (steps <= ((WotsParameters) this.primary).winternitzParameter - 1) {
                if (steps == 0) {
                    return startHash;
                } else {
                    // Recurses first, so step s hashes the output of the earlier steps and
                    // recursion depth equals steps. E.g. steps 3 applies the keyed step with hash
                    // addresses 0, 1 and 2, in that order.
                    byte[] previous = this.chain(startHash, steps - 1, address);
                    HashAddressBuilder keyBuilder = new HashAddressBuilder();
                    keyBuilder.layerAddress = address.layerAddress;
                    keyBuilder.treeAddress = address.treeAddress;
                    keyBuilder.otsAddress = address.otsAddress;
                    keyBuilder.chainAddress = address.chainAddress;
                    // Each step derives its own key (keyAndMask 0) and bitmask (keyAndMask 1) from
                    // the public seed in quaternary and that step's address. Every link of every
                    // chain is therefore keyed separately.
                    keyBuilder.hashAddress = steps - 1;
                    keyBuilder.keyAndMask = 0;
                    HashAddress keyAddress = new HashAddress(keyBuilder);
                    byte[] key = ((KeyedHash) this.secondary).prfHash((byte[]) this.quaternary, keyAddress.toByteArray());
                    HashAddressBuilder maskBuilder = new HashAddressBuilder();
                    maskBuilder.layerAddress = keyAddress.layerAddress;
                    maskBuilder.treeAddress = keyAddress.treeAddress;
                    maskBuilder.otsAddress = keyAddress.otsAddress;
                    maskBuilder.chainAddress = keyAddress.chainAddress;
                    maskBuilder.hashAddress = keyAddress.hashAddress;
                    maskBuilder.keyAndMask = 1;
                    HashAddress maskAddress = new HashAddress(maskBuilder);
                    byte[] bitmask = ((KeyedHash) this.secondary).prfHash((byte[]) this.quaternary, maskAddress.toByteArray());
                    byte[] masked = new byte[digestSize];

                    // The previous value is XORed with the bitmask before the keyed hash, byte by
                    // byte over digestSize bytes.
                    for (int i = 0; i < digestSize; ++i) {
                        masked[i] = (byte) (previous[i] ^ bitmask[i]);
                    }

                    KeyedHash keyedHash = (KeyedHash) this.secondary;
                    int keyLength = key.length;
                    int hashSize = keyedHash.digestSize;
                    // Both the key and the masked input must match the keyed hash's own digest
                    // size, or coreHash is not reached.
                    if (keyLength != hashSize) {
                        throw new IllegalArgumentException("wrong key length");
                    }
                    if (digestSize != hashSize) {
                        throw new IllegalArgumentException("wrong in length");
                    }
                    return keyedHash.coreHash(0, key, masked);
                }
            } else {
                throw new IllegalArgumentException("max chain length must not be greater than w");
            }
        } else {
            throw new IllegalArgumentException(MessageFormat.formatNumber("startHash needs to be ", digestSize, "bytes"));
        }
    }

    /**
     * Builds the address from the layer, tree and OTS fields only; chain, hash and keyAndMask are
     * not copied from the given address before the seed is hashed.
     */
    public byte[] prf(byte[] seed, HashAddress address) {
        HashAddressBuilder builder = new HashAddressBuilder();
        builder.layerAddress = address.layerAddress;
        builder.treeAddress = address.treeAddress;
        builder.otsAddress = address.otsAddress;
        HashAddress keyAddress = new HashAddress(builder);
        return ((KeyedHash) this.secondary).prfHash(seed, keyAddress.toByteArray());
    }

    /**
     * For each of params.length chains, derives the start value from the secret seed in tertiary
     * and the chain index encoded by WotsUtil.bigEndianBytes with length 32. It then runs the full
     * chain of w - 1 steps. The address is rebuilt with chainAddress set to the index so each
     * chain hashes under its own address.
     */
    public WotsPublicKey generatePublicKey(HashAddress address) {
        byte[][] publicKey = new byte[((WotsParameters) this.primary).length][];
        int index = 0;

        while (true) {
            WotsParameters params = (WotsParameters) this.primary;
            if (index >= params.length) {
                return new WotsPublicKey(params, publicKey);
            }

            HashAddressBuilder builder = new HashAddressBuilder();
            builder.layerAddress = address.layerAddress;
            builder.treeAddress = address.treeAddress;
            builder.otsAddress = address.otsAddress;
            builder.chainAddress = index;
            builder.hashAddress = address.hashAddress;
            builder.keyAndMask = address.keyAndMask;
            address = new HashAddress(builder);
            if (index < 0 || index >= ((WotsParameters) this.primary).length) {
                break;
            }

            publicKey[index] = this.chain(
                    ((KeyedHash) this.secondary).prfHash((byte[]) this.tertiary, WotsUtil.bigEndianBytes(32, index)),
                    ((WotsParameters) this.primary).winternitzParameter - 1, address);
            index++;
        }

        throw new IllegalArgumentException("index out of bounds");
    }

    /**
     * Both seeds must be exactly digestSize bytes, checked secret seed first. The arrays are
     * stored as given, so changing them afterwards changes what chain and generatePublicKey
     * compute.
     */
    public void setSeeds(byte[] secretKeySeed, byte[] publicSeed) {
        int length = secretKeySeed.length;
        int digestSize = ((WotsParameters) this.primary).digestSize;
        if (length != digestSize) {
            throw new IllegalArgumentException("size of secretKeySeed needs to be equal to size of digest");
        } else if (publicSeed.length == digestSize) {
            this.tertiary = secretKeySeed;
            this.quaternary = publicSeed;
        } else {
            throw new IllegalArgumentException("size of publicSeed needs to be equal to size of digest");
        }
    }

    public LinkAnalyticsHelper createAnalyticsHelper() {
        // Valid only for types 11, 13 and 15, whose quaternary holds the wrapped reporter factory;
        // every branch reads it the same way.
        switch (this.type) {
            case 11:
                return new LinkAnalyticsHelper((EventsReporter) ((ValueProvider) this.quaternary).get());
            case 13:
                return new LinkAnalyticsHelper((EventsReporter) ((ValueProvider) this.quaternary).get());
            default:
                return new LinkAnalyticsHelper((EventsReporter) ((ValueProvider) this.quaternary).get());
        }
    }

    /**
     * Double-checked loading: the unlocked containsKey skips the lock once a file is recorded, and
     * the recheck inside the lock stops two threads merging one file twice. The name is recorded
     * only after all entries are added, so a read failure leaves it unrecorded and a later call
     * retries, while entries already added stay. Every file feeds the same store.
     */
    public MetadataStore getCachedValue(String fileName) {
        if (!((Map) this.quaternary).containsKey(fileName)) {
            synchronized (this) {
                if (!((Map) this.quaternary).containsKey(fileName)) {
                    for (PhoneMetadataEntry entry : (List<PhoneMetadataEntry>) this.readFile(fileName)) {
                        ((MetadataStore) this.tertiary).add(entry);
                    }
                    ((Map) this.quaternary).put(fileName, fileName);
                }
            }
        }

        return (MetadataStore) this.tertiary;
    }

    /**
     * Logs the failure, then passes it on to the handler through notifyError.
     */
    public void reportError(Exception error) {
        ((EventLogger) this.tertiary).warn("Caught unexpected error from EventHandler: " + error.toString());
        ((EventLogger) this.tertiary).debug(new StackTraceText(error, 0), "Stack trace: {}");
        this.notifyError(error);
    }

    @Override
    public void requestWithCallback(String event, Callback callback) {
        // Posts the event with its callback through runOnEventThread as a SwitchRunnable with code
        // 10.
        this.runOnEventThread(new SwitchRunnable(this, event, callback, 10));
    }

    public void notifyError(Throwable error) {
        // If the handler's onError throws, that exception is logged instead of being rethrown to
        // the caller.
        try {
            ((ConnectionPool) this.secondary).onError(error);
        } catch (Throwable handlerError) {
            ((EventLogger) this.tertiary).warn("Caught unexpected error from EventHandler.onError(): " + handlerError.toString());
            ((EventLogger) this.tertiary).debug(new StackTraceText(error, 0), "Stack trace: {}");
        }

    }

    public void runOnEventThread(Runnable task) {
        // When a semaphore is present, a permit is taken before submitting. If execute throws, the
        // permit is released and the exception rethrown, so a rejected task holds no permit; this
        // method does not release the permit of a task that was accepted.
        if ((Semaphore) this.quaternary != null) {
            try {
                ((Semaphore) this.quaternary).acquire();
            } catch (InterruptedException e) {
                throw new RejectedExecutionException("Thread interrupted while waiting for event thread semaphore", e);
            }
        }

        try {
            ((Executor) this.primary).execute(new DispatchTask(this, 10, task));
        } catch (Exception e) {
            Semaphore semaphore = (Semaphore) this.quaternary;
            if (semaphore != null) {
                semaphore.release();
            }

            throw e;
        }

    }

    @Override
    public void onMessage(String text) {
        // Messages (code 12) and errors (code 11) reach the handler only through the executor, as
        // DispatchTask instances.
        this.runOnEventThread(new DispatchTask(this, 12, text));
    }

    @Override
    public void onError(Throwable error) {
        this.runOnEventThread(new DispatchTask(this, 11, error));
    }

    public List readFile(String path) {
        List entries;
        // Argument and state errors from opening or parsing are rethrown as IllegalStateException
        // naming the path; other exceptions pass through unchanged. The reader instance is only
        // null-checked, because parse is called statically.
        try {
            InputStream stream = ((ResourceMetadataSource) (MetadataSource) this.primary).open(path);
            ((MetadataReader) this.secondary).getClass();
            entries = MetadataReader.parse(stream);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new IllegalStateException(HashCombiner.joinText("Failed to read file ", path), e);
        }

        return (List) entries;
    }
}
